/*
 * Holds typed references to the views of the pm layout, so callers can reach them without doing
 * their own id lookups. A caller gets an instance from one of the inflate methods, which build the
 * view tree and pass its root to bind, or calls bind directly on a tree inflated elsewhere. bind
 * looks up each required id under the root. It either constructs the object with every reference
 * filled in or throws on the first id it cannot find, so a returned binding never holds a null
 * view. The references are final, so they are not refreshed if the tree changes later.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. The
 * constructor is private, so instances come only from bind.
 */
public final class PmBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot. It is the same object as
   * the public main field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each quick button is a separate required field, and bind fails if any one of them is absent
   * from the layout.
   */
  @NonNull
  public final Button btnQuick1;

  @NonNull
  public final Button btnQuick2;

  @NonNull
  public final Button btnQuick3;

  @NonNull
  public final Button btnQuick4;

  @NonNull
  public final Button btnQuick5;

  @NonNull
  public final Button btnQuick6;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView carplak1;

  @NonNull
  public final TextView carplak3;

  @NonNull
  public final TextView carplak4;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final View divider3;

  @NonNull
  public final EditText editTextText5;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageButton imageButton7;

  @NonNull
  public final ImageView imageView11;

  /**
   * Not looked up as a child: bind assigns the root itself here, so main and getRoot return the
   * same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final LinearLayout quickButtonsContainer;

  @NonNull
  public final RecyclerView recpm;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView trCar;

  @NonNull
  public final TextView trDrivername;

  @NonNull
  public final RoundedImageView trDriverpic;

  @NonNull
  public final TextView varplak2;

  /**
   * Only stores views that bind has already resolved and performs no checks of its own, so every
   * argument must be non-null to keep the promise made by the field annotations.
   */
  private PmBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnQuick1,
      @NonNull Button btnQuick2, @NonNull Button btnQuick3, @NonNull Button btnQuick4,
      @NonNull Button btnQuick5, @NonNull Button btnQuick6, @NonNull CardView cardView2,
      @NonNull TextView carplak1, @NonNull TextView carplak3, @NonNull TextView carplak4,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull View divider3, @NonNull EditText editTextText5,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageButton imageButton7,
      @NonNull ImageView imageView11, @NonNull CoordinatorLayout main,
      @NonNull LinearLayout quickButtonsContainer, @NonNull RecyclerView recpm,
      @NonNull TextView textView36, @NonNull TextView trCar, @NonNull TextView trDrivername,
      @NonNull RoundedImageView trDriverpic, @NonNull TextView varplak2) {
    this.rootView = rootView;
    this.btnQuick1 = btnQuick1;
    this.btnQuick2 = btnQuick2;
    this.btnQuick3 = btnQuick3;
    this.btnQuick4 = btnQuick4;
    this.btnQuick5 = btnQuick5;
    this.btnQuick6 = btnQuick6;
    this.cardView2 = cardView2;
    this.carplak1 = carplak1;
    this.carplak3 = carplak3;
    this.carplak4 = carplak4;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.divider3 = divider3;
    this.editTextText5 = editTextText5;
    this.horizontalScrollView = horizontalScrollView;
    this.imageButton7 = imageButton7;
    this.imageView11 = imageView11;
    this.main = main;
    this.quickButtonsContainer = quickButtonsContainer;
    this.recpm = recpm;
    this.textView36 = textView36;
    this.trCar = trCar;
    this.trDrivername = trDrivername;
    this.trDriverpic = trDriverpic;
    this.varplak2 = varplak2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static PmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static PmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false for attaching, even when attaching is requested, so the inflater returns
    // the layout root rather than the parent. parent is still passed so that the root receives
    // layout parameters suited to that container.
    View root = inflater.inflate(R.layout.pm, parent, false);
    // Attaches by hand after inflation; with a null parent this call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if an id is missing, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a CoordinatorLayout and which contains every id checked below.
   * The lookups search below the root.
   */
  @NonNull
  public static PmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The labelled block lets every failed lookup jump to one error path, with id still holding
    // the id that failed. Only a complete set of views reaches the return inside the block.
    missingId: {
      id = R.id.btn_quick_1;
      Button btnQuick1 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick1 == null) {
        break missingId;
      }

      id = R.id.btn_quick_2;
      Button btnQuick2 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick2 == null) {
        break missingId;
      }

      id = R.id.btn_quick_3;
      Button btnQuick3 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick3 == null) {
        break missingId;
      }

      id = R.id.btn_quick_4;
      Button btnQuick4 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick4 == null) {
        break missingId;
      }

      id = R.id.btn_quick_5;
      Button btnQuick5 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick5 == null) {
        break missingId;
      }

      id = R.id.btn_quick_6;
      Button btnQuick6 = ViewBindings.findChildViewById(rootView, id);
      if (btnQuick6 == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.carplak1;
      TextView carplak1 = ViewBindings.findChildViewById(rootView, id);
      if (carplak1 == null) {
        break missingId;
      }

      id = R.id.carplak3;
      TextView carplak3 = ViewBindings.findChildViewById(rootView, id);
      if (carplak3 == null) {
        break missingId;
      }

      id = R.id.carplak4;
      TextView carplak4 = ViewBindings.findChildViewById(rootView, id);
      if (carplak4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.editTextText5;
      EditText editTextText5 = ViewBindings.findChildViewById(rootView, id);
      if (editTextText5 == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.imageButton7;
      ImageButton imageButton7 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton7 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      // The root is cast rather than looked up. If it is not a CoordinatorLayout, this throws
      // ClassCastException, and the ids after this point are never checked.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      id = R.id.quick_buttons_container;
      LinearLayout quickButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (quickButtonsContainer == null) {
        break missingId;
      }

      id = R.id.recpm;
      RecyclerView recpm = ViewBindings.findChildViewById(rootView, id);
      if (recpm == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.tr_car;
      TextView trCar = ViewBindings.findChildViewById(rootView, id);
      if (trCar == null) {
        break missingId;
      }

      id = R.id.tr_drivername;
      TextView trDrivername = ViewBindings.findChildViewById(rootView, id);
      if (trDrivername == null) {
        break missingId;
      }

      id = R.id.tr_driverpic;
      RoundedImageView trDriverpic = ViewBindings.findChildViewById(rootView, id);
      if (trDriverpic == null) {
        break missingId;
      }

      id = R.id.varplak2;
      TextView varplak2 = ViewBindings.findChildViewById(rootView, id);
      if (varplak2 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as main.
      return new PmBinding((CoordinatorLayout) rootView, btnQuick1, btnQuick2, btnQuick3, btnQuick4,
          btnQuick5, btnQuick6, cardView2, carplak1, carplak3, carplak4, constraintLayout8,
          constraintLayout9, divider3, editTextText5, horizontalScrollView, imageButton7,
          imageView11, main, quickButtonsContainer, recpm, textView36, trCar, trDrivername,
          trDriverpic, varplak2);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the view rather than a number. For example, a missing recpm yields a name of the form
    // package:id/recpm.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null; a missing view always ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

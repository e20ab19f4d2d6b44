/*
 * Holds typed references to the views of the kif layout: image buttons, an EditText and a Button,
 * a RecyclerView, images and text views under a ScrollView root. The inflate overloads create the
 * layout and pass its root to bind. bind looks each child up by id in a fixed order and builds the
 * object only when all are found; a missing view ends the search at once with a
 * NullPointerException naming that id. No listener, adapter or text is set here, so any such setup
 * must be done by whoever holds the binding.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class KifBinding {
  /**
   * rootView and main are the same ScrollView object, exposed through getRoot and through the
   * public field respectively.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnDecrease;

  @NonNull
  public final ImageButton btnIncrease;

  /**
   * Two ConstraintLayout children are bound, constraintLayout10 and constraintRoot; neither is the
   * root, which is the ScrollView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout10;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageButton exit;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ScrollView main;

  @NonNull
  public final EditText pricenum;

  @NonNull
  public final Button sendprice;

  @NonNull
  public final RecyclerView tarakoneshlist;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView56;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView txtmojodi;

  /**
   * Arguments are positional and many share a type, so a swapped pair of TextViews at the call in
   * bind would compile yet wire fields to the wrong views.
   */
  private KifBinding(@NonNull ScrollView rootView, @NonNull ImageButton btnDecrease,
      @NonNull ImageButton btnIncrease, @NonNull ConstraintLayout constraintLayout10,
      @NonNull ConstraintLayout constraintRoot, @NonNull ImageButton exit,
      @NonNull ImageView imageView17, @NonNull ImageView imageView5, @NonNull ScrollView main,
      @NonNull EditText pricenum, @NonNull Button sendprice, @NonNull RecyclerView tarakoneshlist,
      @NonNull TextView textView17, @NonNull TextView textView3, @NonNull TextView textView34,
      @NonNull TextView textView54, @NonNull TextView textView56, @NonNull TextView textView59,
      @NonNull TextView txtmojodi) {
    this.rootView = rootView;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.constraintLayout10 = constraintLayout10;
    this.constraintRoot = constraintRoot;
    this.exit = exit;
    this.imageView17 = imageView17;
    this.imageView5 = imageView5;
    this.main = main;
    this.pricenum = pricenum;
    this.sendprice = sendprice;
    this.tarakoneshlist = tarakoneshlist;
    this.textView17 = textView17;
    this.textView3 = textView3;
    this.textView34 = textView34;
    this.textView54 = textView54;
    this.textView56 = textView56;
    this.textView59 = textView59;
    this.txtmojodi = txtmojodi;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static KifBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KifBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps inflate returning the layout root rather than parent. Attaching is
    // then done with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KifBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null, so with btnDecrease and exit both
      // missing the message names btnDecrease only.
      id = R.id.btnDecrease;
      // findChildViewById searches below rootView, not rootView itself, and its result is cast to
      // the declared type. A view of another class under this id therefore throws
      // ClassCastException instead of the missing-view error.
      ImageButton btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btnIncrease;
      ImageButton btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.constraintLayout10;
      ConstraintLayout constraintLayout10 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout10 == null) {
        break missingId;
      }

      id = R.id.constraintRoot;
      ConstraintLayout constraintRoot = ViewBindings.findChildViewById(rootView, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageButton exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // main needs no lookup or null check because it is rootView itself; the cast throws
      // ClassCastException if the layout root is not a ScrollView.
      ScrollView main = (ScrollView) rootView;

      id = R.id.pricenum;
      EditText pricenum = ViewBindings.findChildViewById(rootView, id);
      if (pricenum == null) {
        break missingId;
      }

      id = R.id.sendprice;
      Button sendprice = ViewBindings.findChildViewById(rootView, id);
      if (sendprice == null) {
        break missingId;
      }

      id = R.id.tarakoneshlist;
      RecyclerView tarakoneshlist = ViewBindings.findChildViewById(rootView, id);
      if (tarakoneshlist == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView56;
      TextView textView56 = ViewBindings.findChildViewById(rootView, id);
      if (textView56 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.txtmojodi;
      TextView txtmojodi = ViewBindings.findChildViewById(rootView, id);
      if (txtmojodi == null) {
        break missingId;
      }

      // rootView is cast again here, yielding the same object as main.
      return new KifBinding((ScrollView) rootView, btnDecrease, btnIncrease, constraintLayout10,
          constraintRoot, exit, imageView17, imageView5, main, pricenum, sendprice,
          tarakoneshlist, textView17, textView3, textView34, textView54, textView56, textView59,
          txtmojodi);
    }
    // Reached only via break. getResourceName converts the saved id to a package:id/name string,
    // such as one ending in id/txtmojodi, and the NullPointerException carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

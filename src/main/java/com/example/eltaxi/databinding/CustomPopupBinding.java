/*
 * Gives typed access to the custom_popup layout: a LinearLayout root holding five
 * ConstraintLayouts whose names start with btn, a sixth called modeltaxi, five image buttons, an
 * image view and six text views. inflate builds the tree and hands its root to bind. bind resolves
 * all eighteen children in declaration order and names the first absent one in a
 * NullPointerException.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class CustomPopupBinding implements ViewBinding {
  /**
   * The popup's outer view; bind casts the given root to LinearLayout, and getRoot returns it with
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field type is ConstraintLayout, so the view with id btneltaxi must be a ConstraintLayout
   * or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintLayout btneltaxi;

  @NonNull
  public final ConstraintLayout btnkhadamati;

  @NonNull
  public final ConstraintLayout btnmodati;

  @NonNull
  public final ConstraintLayout btntaxi1;

  @NonNull
  public final ConstraintLayout btnwoman;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageButton imageButton3;

  @NonNull
  public final ImageButton imageButton5;

  @NonNull
  public final ImageButton imageButton8;

  @NonNull
  public final ImageButton imageButton9;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ConstraintLayout modeltaxi;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  /**
   * Private; its argument order follows the field order, so adding a view means updating the
   * fields, this signature and the call in bind together.
   */
  private CustomPopupBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btneltaxi, @NonNull ConstraintLayout btnkhadamati,
      @NonNull ConstraintLayout btnmodati, @NonNull ConstraintLayout btntaxi1,
      @NonNull ConstraintLayout btnwoman, @NonNull ImageButton imageButton,
      @NonNull ImageButton imageButton3, @NonNull ImageButton imageButton5,
      @NonNull ImageButton imageButton8, @NonNull ImageButton imageButton9,
      @NonNull ImageView imageView2, @NonNull ConstraintLayout modeltaxi,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15) {
    this.rootView = rootView;
    this.btneltaxi = btneltaxi;
    this.btnkhadamati = btnkhadamati;
    this.btnmodati = btnmodati;
    this.btntaxi1 = btntaxi1;
    this.btnwoman = btnwoman;
    this.imageButton = imageButton;
    this.imageButton3 = imageButton3;
    this.imageButton5 = imageButton5;
    this.imageButton8 = imageButton8;
    this.imageButton9 = imageButton9;
    this.imageView2 = imageView2;
    this.modeltaxi = modeltaxi;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root then carries no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the flag below decides attaching; parent is still passed so the
    // root's layout params match it.
    View root = inflater.inflate(R.layout.custom_popup, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPopupBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Control leaves this labeled block either by the return at its end or by a break at the first
    // null lookup; the code after the block runs only after a break.
    missingId: {
      id = R.id.btneltaxi;
      ConstraintLayout btneltaxi = ViewBindings.findChildViewById(rootView, id);
      if (btneltaxi == null) {
        break missingId;
      }

      id = R.id.btnkhadamati;
      ConstraintLayout btnkhadamati = ViewBindings.findChildViewById(rootView, id);
      if (btnkhadamati == null) {
        break missingId;
      }

      id = R.id.btnmodati;
      ConstraintLayout btnmodati = ViewBindings.findChildViewById(rootView, id);
      if (btnmodati == null) {
        break missingId;
      }

      id = R.id.btntaxi1;
      ConstraintLayout btntaxi1 = ViewBindings.findChildViewById(rootView, id);
      if (btntaxi1 == null) {
        break missingId;
      }

      id = R.id.btnwoman;
      ConstraintLayout btnwoman = ViewBindings.findChildViewById(rootView, id);
      if (btnwoman == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // The cast to ImageButton happens on assignment, so a view of another class with this id
      // throws ClassCastException, not the missing-id exception.
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageButton imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.imageButton5;
      ImageButton imageButton5 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton5 == null) {
        break missingId;
      }

      id = R.id.imageButton8;
      ImageButton imageButton8 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton8 == null) {
        break missingId;
      }

      id = R.id.imageButton9;
      ImageButton imageButton9 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton9 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.modeltaxi;
      ConstraintLayout modeltaxi = ViewBindings.findChildViewById(rootView, id);
      if (modeltaxi == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      // Every child was found. The arguments must stay in the constructor's order, and swapping
      // two views of the same type, such as two TextViews, would compile but bind them to the
      // wrong fields.
      return new CustomPopupBinding((LinearLayout) rootView, btneltaxi, btnkhadamati, btnmodati,
          btntaxi1, btnwoman, imageButton, imageButton3, imageButton5, imageButton8, imageButton9,
          imageView2, modeltaxi, textView10, textView11, textView12, textView13, textView14,
          textView15);
    }
    // Example: if textView13 is missing, id was last set to R.id.textView13, textView14 and
    // textView15 are skipped, and the message names textView13 by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

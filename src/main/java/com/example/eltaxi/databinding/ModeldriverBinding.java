/*
 * Gives callers typed handles to the views of the modeldriver layout. Both inflate overloads build
 * the tree from R.layout.modeldriver and pass it to bind. bind finds the nine required children
 * under the root and hands them, with the root, to the private constructor. bind also works on a
 * tree inflated elsewhere, provided its root is a ConstraintLayout that contains every listed id.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ModeldriverBinding {
  /**
   * Root of the bound tree, exposed only through getRoot; bind casts it to ConstraintLayout after
   * the lookups, so a tree with another root class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnsel;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final TextView dCar;

  @NonNull
  public final TextView dPrice;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final TextView metrs;

  @NonNull
  public final TextView times;

  /**
   * Called only from bind once every lookup has succeeded, so every field is non-null for the
   * object's lifetime.
   */
  private ModeldriverBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnsel,
      @NonNull ConstraintLayout constraintLayout6, @NonNull TextView dCar,
      @NonNull TextView dPrice, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull ImageView imageView20, @NonNull TextView metrs, @NonNull TextView times) {
    this.rootView = rootView;
    this.btnsel = btnsel;
    this.constraintLayout6 = constraintLayout6;
    this.dCar = dCar;
    this.dPrice = dPrice;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.metrs = metrs;
    this.times = times;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeldriverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout attributes into LayoutParams,
    // so whoever adds getRoot to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeldriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that adding is decided below; the parent is still
    // passed so that LayoutParams suited to it are built.
    View root = inflater.inflate(R.layout.modeldriver, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so callers
    // passing true must give a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeldriverBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Since id is set before each lookup, a break leaves it on the first absent view in this
    // order: if btnsel exists but constraintLayout6 does not, id is R.id.constraintLayout6 and the
    // later ids are never checked.
    missingId: {
      id = R.id.btnsel;
      Button btnsel = ViewBindings.findChildViewById(rootView, id);
      if (btnsel == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.d_car;
      TextView dCar = ViewBindings.findChildViewById(rootView, id);
      if (dCar == null) {
        break missingId;
      }

      id = R.id.d_price;
      TextView dPrice = ViewBindings.findChildViewById(rootView, id);
      if (dPrice == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.metrs;
      TextView metrs = ViewBindings.findChildViewById(rootView, id);
      if (metrs == null) {
        break missingId;
      }

      id = R.id.times;
      TextView times = ViewBindings.findChildViewById(rootView, id);
      if (times == null) {
        break missingId;
      }

      return new ModeldriverBinding((ConstraintLayout) rootView, btnsel, constraintLayout6, dCar,
          dPrice, imageView18, imageView19, imageView20, metrs, times);
    }
    // getResourceName returns the full package:type/entry form, so an absent times view is
    // reported with type id and entry times.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives callers typed handles to the modelsearch layout, whose root ConstraintLayout is also
 * exposed as fullbox. inflate builds the tree from R.layout.modelsearch and passes it to bind.
 * bind searches for four children and throws on the first absent one; otherwise it wraps them with
 * the root.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ModelsearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider14;

  /**
   * Holds the same object as rootView, so getRoot and fullbox return one view.
   */
  @NonNull
  public final ConstraintLayout fullbox;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final TextView saddress;

  @NonNull
  public final TextView stitle;

  private ModelsearchBinding(@NonNull ConstraintLayout rootView, @NonNull View divider14,
      @NonNull ConstraintLayout fullbox, @NonNull ImageView imageView27,
      @NonNull TextView saddress, @NonNull TextView stitle) {
    this.rootView = rootView;
    this.divider14 = divider14;
    this.fullbox = fullbox;
    this.imageView27 = imageView27;
    this.saddress = saddress;
    this.stitle = stitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modelsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelsearchBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.divider14;
      // divider14 is kept as a plain View, so any view class under that id is accepted.
      View divider14 = ViewBindings.findChildViewById(rootView, id);
      if (divider14 == null) {
        break missingId;
      }

      // The root layout itself is the "fullbox" view.
      ConstraintLayout fullbox = (ConstraintLayout) rootView;

      // fullbox needs no lookup because findChildViewById skips the root view itself and so could
      // never find it; id still holds R.id.divider14 here and is replaced before the next lookup.
      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      id = R.id.saddress;
      TextView saddress = ViewBindings.findChildViewById(rootView, id);
      if (saddress == null) {
        break missingId;
      }

      id = R.id.stitle;
      TextView stitle = ViewBindings.findChildViewById(rootView, id);
      if (stitle == null) {
        break missingId;
      }

      // The earlier fullbox cast has already checked the root's class, so this cast cannot fail.
      return new ModelsearchBinding((ConstraintLayout) rootView, divider14, fullbox, imageView27,
          saddress, stitle);
    }
    // id names the first absent one of divider14, imageView27, saddress and stitle, the only ids
    // this method searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

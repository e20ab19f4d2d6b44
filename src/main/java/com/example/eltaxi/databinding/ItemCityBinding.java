/*
 * Binds the item_city layout to an image view and a city-name text view under a LinearLayout root.
 * inflate turns the layout into views and hands the root to bind. bind requires both children,
 * checking imageView14 first, and throws naming the first one that is missing.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ItemCityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final TextView txtCityName;

  /**
   * Only bind calls this, after both lookups succeeded.
   */
  private ItemCityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView14,
      @NonNull TextView txtCityName) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.txtCityName = txtCityName;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, the layout root is returned even if a parent is given, while the parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.item_city, parent, false);
    if (attachToParent) {
      // A null parent together with a true flag fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A missing imageView14 is reported ahead of a missing txtCityName because the lookups stop at
    // the first failure.
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.txtCityName;
      TextView txtCityName = ViewBindings.findChildViewById(rootView, id);
      if (txtCityName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemCityBinding((LinearLayout) rootView, imageView14, txtCityName);
    }
    // Maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

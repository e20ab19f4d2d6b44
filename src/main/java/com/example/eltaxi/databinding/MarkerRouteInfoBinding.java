/*
 * Binds the marker_route_info layout, whose root is a LinearLayout with a single bound TextView,
 * txtInfo. Both inflate methods end in bind, which looks up that one child and throws a
 * NullPointerException naming its id if it is absent, so no labeled block is needed.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class MarkerRouteInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtInfo;

  private MarkerRouteInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.txtInfo = txtInfo;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static MarkerRouteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerRouteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root; parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.marker_route_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerRouteInfoBinding bind(@NonNull View rootView) {
    int id = R.id.txtInfo;
    TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
    if (txtInfo == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException here, after txtInfo was already
    // found.
    return new MarkerRouteInfoBinding((LinearLayout) rootView, txtInfo);
  }
}

/*
 * Binds the loading layout's GifImageView and message TextView to final fields, built by inflate
 * or by bind on an existing root. bind looks up the GIF view before the message, so if both are
 * absent the exception names the GIF view's id.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

public final class LoadingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifImageView;

  @NonNull
  public final TextView message;

  private LoadingBinding(@NonNull ConstraintLayout rootView, @NonNull GifImageView gifImageView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.gifImageView = gifImageView;
    this.message = message;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new layout root, not parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gifImageView;
      GifImageView gifImageView = ViewBindings.findChildViewById(rootView, id);
      if (gifImageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only after both lookups return non-null; the cast assumes a ConstraintLayout root.
      return new LoadingBinding((ConstraintLayout) rootView, gifImageView, message);
    }
    // getResourceName turns the failing int id into its package:id/name form, e.g. ending in
    // id/message when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

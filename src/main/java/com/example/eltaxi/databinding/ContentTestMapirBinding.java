/*
 * Wraps the content_test_mapir layout, whose ConstraintLayout root has no child views bound by id,
 * so bind only checks and casts the root.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;

public final class ContentTestMapirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentTestMapirBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTestMapirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTestMapirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_test_mapir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTestMapirBinding bind(@NonNull View rootView) {
    // Needed because no child lookup would touch a null root; the cast below accepts null, so
    // without this check a null would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException.
    return new ContentTestMapirBinding((ConstraintLayout) rootView);
  }
}

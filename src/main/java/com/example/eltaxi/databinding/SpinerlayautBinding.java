/*
 * Wraps the spinerlayaut layout, whose root is a single TextView, so that getRoot returns that
 * TextView after inflate or bind.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.eltaxi.R;

public final class SpinerlayautBinding {
  @NonNull
  private final TextView rootView;

  private SpinerlayautBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinerlayautBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinerlayautBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.spinerlayaut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinerlayautBinding bind(@NonNull View rootView) {
    // There are no children to look up, so this null check is the only validation; the cast below
    // throws ClassCastException if the root is not a TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SpinerlayautBinding((TextView) rootView);
  }
}

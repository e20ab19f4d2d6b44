/*
 * Gives callers typed handles to the pishin layout: an ImageButton, a RecyclerView and a TextView,
 * plus the root ConstraintLayout, which is also exposed as main. inflate builds the tree from
 * R.layout.pishin and passes it to bind. bind throws on the first absent child and otherwise wraps
 * the views it found.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class PishinBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton back;

  /**
   * Same object as rootView; bind assigns it by casting the root rather than searching, so getRoot
   * and main always agree.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recpishine;

  @NonNull
  public final TextView textView16;

  private PishinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton back,
      @NonNull ConstraintLayout main, @NonNull RecyclerView recpishine,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.back = back;
    this.main = main;
    this.recpishine = recpishine;
    this.textView16 = textView16;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PishinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PishinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pishin, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes this addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PishinBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root layout itself is the "main" view.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // The root is never searched for an id, because findChildViewById only visits descendants;
      // that is why main comes from a cast instead.
      id = R.id.recpishine;
      RecyclerView recpishine = ViewBindings.findChildViewById(rootView, id);
      if (recpishine == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // All three lookups succeeded; the cast here repeats the one for main and so cannot fail.
      return new PishinBinding((ConstraintLayout) rootView, back, main, recpishine, textView16);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

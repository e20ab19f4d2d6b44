/*
 * Gives callers typed handles to the nine required views of the modelsafar layout, two of them
 * Buttons (btncancel and btnsel). inflate builds the tree from R.layout.modelsafar and forwards it
 * to bind. bind finds each child under the root and throws on the first absent one; otherwise it
 * constructs the object around the root and the children it found. Fields are final and set once,
 * so a different tree needs a new bind.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ModelsafarBinding {
  /**
   * Kept private; getRoot returns it typed as ConstraintLayout, matching the cast that bind
   * applies.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btncancel;

  @NonNull
  public final Button btnsel;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textmabda;

  @NonNull
  public final TextView textmaghsad;

  /**
   * Only bind calls this, after every lookup returned a view, so no field can be null.
   */
  private ModelsafarBinding(@NonNull ConstraintLayout rootView, @NonNull Button btncancel,
      @NonNull Button btnsel, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView25,
      @NonNull TextView textView27, @NonNull TextView textView28, @NonNull TextView textmabda,
      @NonNull TextView textmaghsad) {
    this.rootView = rootView;
    this.btncancel = btncancel;
    this.btnsel = btnsel;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView28 = textView28;
    this.textmabda = textmabda;
    this.textmaghsad = textmaghsad;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelsafarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, which leaves the root without LayoutParams until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelsafarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only uses parent to build LayoutParams; the add is
    // done below when requested.
    View root = inflater.inflate(R.layout.modelsafar, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelsafarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // If both Buttons are absent, only btncancel is reported, because id is set to R.id.btncancel
    // and the break fires before btnsel is searched.
    missingId: {
      id = R.id.btncancel;
      Button btncancel = ViewBindings.findChildViewById(rootView, id);
      if (btncancel == null) {
        break missingId;
      }

      id = R.id.btnsel;
      Button btnsel = ViewBindings.findChildViewById(rootView, id);
      if (btnsel == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textmabda;
      TextView textmabda = ViewBindings.findChildViewById(rootView, id);
      if (textmabda == null) {
        break missingId;
      }

      id = R.id.textmaghsad;
      TextView textmaghsad = ViewBindings.findChildViewById(rootView, id);
      if (textmaghsad == null) {
        break missingId;
      }

      // Reached only when all nine views were found; a root that is not a ConstraintLayout fails
      // at this cast instead.
      return new ModelsafarBinding((ConstraintLayout) rootView, btncancel, btnsel, constraintLayout,
          constraintLayout2, textView25, textView27, textView28, textmabda, textmaghsad);
    }
    // Runs only after a break, when id names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

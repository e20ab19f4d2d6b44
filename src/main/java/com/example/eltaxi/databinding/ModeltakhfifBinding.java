/*
 * Gives callers typed handles to the eleven required views of the modeltakhfif layout, whose root
 * is a MaterialCardView rather than a ConstraintLayout. inflate builds the tree from
 * R.layout.modeltakhfif and hands it to bind. bind finds each child beneath the card and throws on
 * the first one that is absent. Otherwise it builds the object around the card and its children,
 * so getRoot returns the card.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBindings;

public final class ModeltakhfifBinding {
  /**
   * Typed as MaterialCardView; bind casts the given root to that class after the lookups, so a
   * layout with another top element fails there.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  /**
   * The view with id copy is a LinearLayout, unlike the TextView fields, so the layout must
   * declare it as LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout copy;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView tcode;

  @NonNull
  public final TextView tcount;

  @NonNull
  public final TextView timesel;

  @NonNull
  public final TextView tmodel;

  @NonNull
  public final TextView tpm;

  @NonNull
  public final TextView ttakhfif;

  /**
   * Matches the id tv_copy_label in the layout; the field name is the camel-case form of that id.
   */
  @NonNull
  public final TextView tvCopyLabel;

  /**
   * Only bind invokes this, with every argument already checked non-null.
   */
  private ModeltakhfifBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout constraintLayout5, @NonNull LinearLayout copy,
      @NonNull ImageView imageView16, @NonNull TextView model, @NonNull TextView tcode,
      @NonNull TextView tcount, @NonNull TextView timesel, @NonNull TextView tmodel,
      @NonNull TextView tpm, @NonNull TextView ttakhfif, @NonNull TextView tvCopyLabel) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.copy = copy;
    this.imageView16 = imageView16;
    this.model = model;
    this.tcode = tcode;
    this.tcount = tcount;
    this.timesel = timesel;
    this.tmodel = tmodel;
    this.tpm = tpm;
    this.ttakhfif = ttakhfif;
    this.tvCopyLabel = tvCopyLabel;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeltakhfifBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card's own layout_width and layout_height yield no LayoutParams until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModeltakhfifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes LayoutParams, and the add happens
    // below only when asked for.
    View root = inflater.inflate(R.layout.modeltakhfif, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModeltakhfifBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Order matters for the report: if both copy and tpm are missing, id becomes R.id.copy and the
    // method stops there, so tpm is never named.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.copy;
      LinearLayout copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.tcode;
      TextView tcode = ViewBindings.findChildViewById(rootView, id);
      if (tcode == null) {
        break missingId;
      }

      id = R.id.tcount;
      TextView tcount = ViewBindings.findChildViewById(rootView, id);
      if (tcount == null) {
        break missingId;
      }

      id = R.id.timesel;
      TextView timesel = ViewBindings.findChildViewById(rootView, id);
      if (timesel == null) {
        break missingId;
      }

      id = R.id.tmodel;
      TextView tmodel = ViewBindings.findChildViewById(rootView, id);
      if (tmodel == null) {
        break missingId;
      }

      id = R.id.tpm;
      TextView tpm = ViewBindings.findChildViewById(rootView, id);
      if (tpm == null) {
        break missingId;
      }

      id = R.id.ttakhfif;
      TextView ttakhfif = ViewBindings.findChildViewById(rootView, id);
      if (ttakhfif == null) {
        break missingId;
      }

      id = R.id.tv_copy_label;
      TextView tvCopyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLabel == null) {
        break missingId;
      }

      return new ModeltakhfifBinding((MaterialCardView) rootView, constraintLayout5, copy,
          imageView16, model, tcode, tcount, timesel, tmodel, tpm, ttakhfif, tvCopyLabel);
    }
    // getResourceName builds the package:type/entry text from id, for example type id and entry
    // ttakhfif when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

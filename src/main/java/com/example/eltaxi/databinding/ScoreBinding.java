/*
 * Holds typed references to the views of the score layout, whose root is a ConstraintLayout. The
 * inflate methods build the tree without letting the inflater attach it, optionally add it to the
 * parent, and then pass the root to bind. bind resolves each required id below the root in a fixed
 * order. The first id that resolves to null stops the process and is reported by name in a
 * NullPointerException; otherwise all views are stored in one object.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

/**
 * The fields are final and public, set once by bind through the private constructor.
 */
public final class ScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout base;

  @NonNull
  public final GridLayout checkBoxContainer;

  @NonNull
  public final EditText description;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * The root of the tree, the same object getRoot returns, rather than a child found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RadioButton negative;

  @NonNull
  public final RadioButton positive;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Button sendscore;

  @NonNull
  public final TextView trDrivername2;

  @NonNull
  public final RoundedImageView trDriverpic2;

  private ScoreBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout base,
      @NonNull GridLayout checkBoxContainer, @NonNull EditText description,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout main,
      @NonNull RadioButton negative, @NonNull RadioButton positive, @NonNull RatingBar ratingBar,
      @NonNull ScrollView scrollView2, @NonNull Button sendscore,
      @NonNull TextView trDrivername2, @NonNull RoundedImageView trDriverpic2) {
    this.rootView = rootView;
    this.base = base;
    this.checkBoxContainer = checkBoxContainer;
    this.description = description;
    this.linearLayout2 = linearLayout2;
    this.main = main;
    this.negative = negative;
    this.positive = positive;
    this.ratingBar = ratingBar;
    this.scrollView2 = scrollView2;
    this.sendscore = sendscore;
    this.trDrivername2 = trDrivername2;
    this.trDriverpic2 = trDriverpic2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left off here so the returned view is the layout root, which bind expects,
    // instead of the parent container.
    View root = inflater.inflate(R.layout.score, parent, false);
    if (attachToParent) {
      // Manual attach; a null parent with attachToParent true throws NullPointerException before
      // any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id checked below; a tree from another layout
   * fails on the first id it lacks.
   */
  @NonNull
  public static ScoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Jumping out of this block is the only way to reach the error path, and id then holds the id
    // whose lookup returned null.
    missingId: {
      id = R.id.base;
      ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.checkBoxContainer;
      GridLayout checkBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the lookups. If it is not a ConstraintLayout,
      // ClassCastException is thrown, and the ids after this point, such as negative and positive,
      // are never checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.negative;
      RadioButton negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.positive;
      RadioButton positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.sendscore;
      Button sendscore = ViewBindings.findChildViewById(rootView, id);
      if (sendscore == null) {
        break missingId;
      }

      id = R.id.tr_drivername2;
      TextView trDrivername2 = ViewBindings.findChildViewById(rootView, id);
      if (trDrivername2 == null) {
        break missingId;
      }

      id = R.id.tr_driverpic2;
      RoundedImageView trDriverpic2 = ViewBindings.findChildViewById(rootView, id);
      if (trDriverpic2 == null) {
        break missingId;
      }

      // The root is passed both as the private root and as main, so both references point to one
      // view.
      return new ScoreBinding((ConstraintLayout) rootView, base, checkBoxContainer, description,
          linearLayout2, main, negative, positive, ratingBar, scrollView2, sendscore,
          trDrivername2, trDriverpic2);
    }
    // Converts the failed numeric id into a name of the form package:id/entry, so the exception
    // message names the missing view, for example one ending in id/ratingBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

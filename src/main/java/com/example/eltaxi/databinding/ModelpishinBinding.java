/*
 * Gives callers typed handles to the seventeen required views of the modelpishin layout, one of
 * them a RoundedImageView from the com.makeramen library. inflate builds the tree from
 * R.layout.modelpishin and defers to bind. bind looks up each child beneath the root and stops at
 * the first one that is absent. Otherwise it passes all of them, with the root, to the private
 * constructor. The object keeps those references unchanged, and getRoot returns the top
 * ConstraintLayout.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.eltaxi.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class ModelpishinBinding {
  /**
   * Root of the bound tree; bind obtains it by casting the view it was given, so the layout's top
   * element must be a ConstraintLayout or ClassCastException is thrown after all lookups pass.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView canseltext;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView29;

  /**
   * Typed as RoundedImageView, so the view with id picdriver must be that class or a subclass; a
   * plain ImageView under that id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final RoundedImageView picdriver;

  @NonNull
  public final Button setfactor;

  @NonNull
  public final TextView texprice;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textcar;

  @NonNull
  public final TextView textdriver;

  @NonNull
  public final TextView textmabda;

  @NonNull
  public final TextView textmaghsad;

  @NonNull
  public final TextView texttarikh;

  @NonNull
  public final TextView timetext;

  /**
   * Only bind reaches this constructor, after confirming every argument is non-null, which is what
   * backs the NonNull marks on the public fields.
   */
  private ModelpishinBinding(@NonNull ConstraintLayout rootView, @NonNull TextView canseltext,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView13, @NonNull ImageView imageView25,
      @NonNull ImageView imageView29, @NonNull RoundedImageView picdriver,
      @NonNull Button setfactor, @NonNull TextView texprice, @NonNull TextView textView25,
      @NonNull TextView textView28, @NonNull TextView textcar, @NonNull TextView textdriver,
      @NonNull TextView textmabda, @NonNull TextView textmaghsad, @NonNull TextView texttarikh,
      @NonNull TextView timetext) {
    this.rootView = rootView;
    this.canseltext = canseltext;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView13 = imageView13;
    this.imageView25 = imageView25;
    this.imageView29 = imageView29;
    this.picdriver = picdriver;
    this.setfactor = setfactor;
    this.texprice = texprice;
    this.textView25 = textView25;
    this.textView28 = textView28;
    this.textcar = textcar;
    this.textdriver = textdriver;
    this.textmabda = textmabda;
    this.textmaghsad = textmaghsad;
    this.texttarikh = texttarikh;
    this.timetext = timetext;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelpishinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_width and layout_height cannot become LayoutParams
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelpishinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching is kept
    // separate so that the flag below controls it.
    View root = inflater.inflate(R.layout.modelpishin, parent, false);
    // Requires a non-null parent when true, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelpishinBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // The lookups run in the order of the fields: with picdriver and timetext both absent, the
    // break happens at picdriver with id set to R.id.picdriver, so only that one is named and
    // timetext is never searched.
    missingId: {
      id = R.id.canseltext;
      // findChildViewById searches the root's descendants, not the root, so none of these
      // seventeen ids can match the root view itself.
      TextView canseltext = ViewBindings.findChildViewById(rootView, id);
      if (canseltext == null) {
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

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.imageView29;
      ImageView imageView29 = ViewBindings.findChildViewById(rootView, id);
      if (imageView29 == null) {
        break missingId;
      }

      id = R.id.picdriver;
      RoundedImageView picdriver = ViewBindings.findChildViewById(rootView, id);
      if (picdriver == null) {
        break missingId;
      }

      id = R.id.setfactor;
      Button setfactor = ViewBindings.findChildViewById(rootView, id);
      if (setfactor == null) {
        break missingId;
      }

      id = R.id.texprice;
      TextView texprice = ViewBindings.findChildViewById(rootView, id);
      if (texprice == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textcar;
      TextView textcar = ViewBindings.findChildViewById(rootView, id);
      if (textcar == null) {
        break missingId;
      }

      id = R.id.textdriver;
      TextView textdriver = ViewBindings.findChildViewById(rootView, id);
      if (textdriver == null) {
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

      id = R.id.texttarikh;
      TextView texttarikh = ViewBindings.findChildViewById(rootView, id);
      if (texttarikh == null) {
        break missingId;
      }

      id = R.id.timetext;
      TextView timetext = ViewBindings.findChildViewById(rootView, id);
      if (timetext == null) {
        break missingId;
      }

      // Reached only if no break fired; the cast of rootView is the last point that can fail.
      return new ModelpishinBinding((ConstraintLayout) rootView, canseltext, constraintLayout,
          constraintLayout2, imageView13, imageView25, imageView29, picdriver, setfactor,
          texprice, textView25, textView28, textcar, textdriver, textmabda, textmaghsad,
          texttarikh, timetext);
    }
    // The resource name is built only on failure, so a successful bind does no string work;
    // getResourceName gives the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, which also propagates out of either inflate
    // overload.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

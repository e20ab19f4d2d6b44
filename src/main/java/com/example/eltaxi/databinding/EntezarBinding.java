/*
 * Holds typed references to the views of the entezar layout so callers can use them without
 * repeated id lookups. Both inflate methods build the view tree and pass its root to bind. bind
 * finds each required child by id and stops at the first one that is absent, throwing with that
 * id's resource name. If every child is found, bind passes all the references to the private
 * constructor, and the object does not change after that.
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
import androidx.recyclerview.widget.RecyclerView;

import com.example.eltaxi.R;

import pl.droidsonroids.gif.GifImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, because the constructor is private, so each field of an instance
 * holds a non-null view.
 */
public final class EntezarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final Button laghv;

  @NonNull
  public final GifImageView loading;

  /**
   * Refers to the root view itself rather than to a child, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rec;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textmabda;

  @NonNull
  public final TextView textmaghsad;

  /**
   * Only stores the references; bind has already checked that each view is present and of the
   * right type.
   */
  private EntezarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageView8, @NonNull Button laghv, @NonNull GifImageView loading,
      @NonNull ConstraintLayout main, @NonNull RecyclerView rec, @NonNull TextView textView22,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26,
      @NonNull TextView textView28, @NonNull TextView textView29, @NonNull TextView textmabda,
      @NonNull TextView textmaghsad) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageView8 = imageView8;
    this.laghv = laghv;
    this.loading = loading;
    this.main = main;
    this.rec = rec;
    this.textView22 = textView22;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.textView29 = textView29;
    this.textmabda = textmabda;
    this.textmaghsad = textmaghsad;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EntezarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntezarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, so bind gets
    // the right tree; the parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.entezar, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntezarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A failed lookup leaves id at the missing view and breaks out of this block to the throw
    // below; the lookup order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.constraintLayout;
      // Null means no child has this id; the result is cast on assignment, so a view of another
      // class with this id throws ClassCastException instead of breaking out.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.laghv;
      Button laghv = ViewBindings.findChildViewById(rootView, id);
      if (laghv == null) {
        break missingId;
      }

      id = R.id.loading;
      GifImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // No lookup or null check here: main is the root itself, taken by a cast that throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rec;
      RecyclerView rec = ViewBindings.findChildViewById(rootView, id);
      if (rec == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = ViewBindings.findChildViewById(rootView, id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = ViewBindings.findChildViewById(rootView, id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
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

      // Reached only when all fourteen lookups succeed; the root is passed twice, as rootView and
      // as main.
      return new EntezarBinding((ConstraintLayout) rootView, constraintLayout, constraintLayout2,
          imageView8, laghv, loading, main, rec, textView22, textView24, textView25, textView26,
          textView28, textView29, textmabda, textmaghsad);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so a missing
    // RecyclerView gives a message ending in id/rec.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning, so no partly bound object escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_message layout to four required views under a LinearLayout root: an image view
 * and three text views. Inflating passes the root to bind. bind looks each view up in a fixed
 * order, stops at the first one it cannot find and throws with that id's name; otherwise it stores
 * all four in an immutable object.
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

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ItemMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ImageView, so the lookup in bind fails with ClassCastException if this id belongs to
   * another kind of view.
   */
  @NonNull
  public final ImageView imgMessageType;

  @NonNull
  public final TextView tvMessageContent;

  @NonNull
  public final TextView tvMessageDate;

  @NonNull
  public final TextView tvMessageSender;

  /**
   * Just stores references already checked in bind.
   */
  private ItemMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMessageType,
      @NonNull TextView tvMessageContent, @NonNull TextView tvMessageDate,
      @NonNull TextView tvMessageSender) {
    this.rootView = rootView;
    this.imgMessageType = imgMessageType;
    this.tvMessageContent = tvMessageContent;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageSender = tvMessageSender;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the item root; a supplied parent only shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The lookup order is image, content, date, then sender, so with content and sender both
    // missing, only tvMessageContent is named.
    missingId: {
      id = R.id.imgMessageType;
      ImageView imgMessageType = ViewBindings.findChildViewById(rootView, id);
      if (imgMessageType == null) {
        break missingId;
      }

      id = R.id.tvMessageContent;
      TextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tvMessageDate;
      TextView tvMessageDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tvMessageSender;
      TextView tvMessageSender = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSender == null) {
        break missingId;
      }

      // The cast of the root throws if item_message's top view is not a LinearLayout.
      return new ItemMessageBinding((LinearLayout) rootView, imgMessageType, tvMessageContent,
          tvMessageDate, tvMessageSender);
    }
    // Resolves the numeric id into a package:type/entry string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

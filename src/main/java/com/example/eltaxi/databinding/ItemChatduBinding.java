/*
 * Binds the item_chatdu layout to three typed views: an inner LinearLayout container and two text
 * views. inflate produces the tree and passes its root to bind. bind finds messageContainer, then
 * tvMessage, then tvTime, and throws on the first one absent; otherwise it builds an immutable
 * holder.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ItemChatduBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested LinearLayout found by id, distinct from the root, which is never looked up.
   */
  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the references only; presence and type were checked in bind.
   */
  private ItemChatduBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageContainer, @NonNull TextView tvMessage,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.messageContainer = messageContainer;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatduBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the item root even when a parent is supplied, and the parent
    // still sizes the root's layout params.
    View root = inflater.inflate(R.layout.item_chatdu, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatduBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups run in field order; if messageContainer and tvTime are both missing, only
    // messageContainer is reported.
    missingId: {
      id = R.id.messageContainer;
      // The assignment casts to LinearLayout, so a view of another class with this id throws
      // ClassCastException rather than breaking out.
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws.
      return new ItemChatduBinding((LinearLayout) rootView, messageContainer, tvMessage, tvTime);
    }
    // The resource name makes the message readable, for example ending in id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

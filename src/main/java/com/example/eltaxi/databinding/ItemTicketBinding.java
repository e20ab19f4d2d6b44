/*
 * Binds the item_ticket layout, rooted at a CardView, to six text views and one plain View.
 * inflate builds the card and hands it to bind. bind finds the seven children one by one and
 * throws with the first missing id's name. If all are found, it returns an object holding final
 * references into that card.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTicketBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvTicketBakhsh;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketId;

  @NonNull
  public final TextView tvTicketModel;

  @NonNull
  public final TextView tvTicketPreview;

  @NonNull
  public final TextView tvTicketTitle;

  /**
   * Typed as plain View, so any class of view with this id satisfies the lookup; only its absence
   * fails.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Receives views already checked by bind, so no argument is null.
   */
  private ItemTicketBinding(@NonNull CardView rootView, @NonNull TextView tvTicketBakhsh,
      @NonNull TextView tvTicketDate, @NonNull TextView tvTicketId, @NonNull TextView tvTicketModel,
      @NonNull TextView tvTicketPreview, @NonNull TextView tvTicketTitle,
      @NonNull View viewStatus) {
    this.rootView = rootView;
    this.tvTicketBakhsh = tvTicketBakhsh;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketId = tvTicketId;
    this.tvTicketModel = tvTicketModel;
    this.tvTicketPreview = tvTicketPreview;
    this.tvTicketTitle = tvTicketTitle;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the card rather than the parent; the parent only shapes the
    // card's layout params.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookups follow field order from tvTicketBakhsh to viewStatus, and the first failure ends the
    // search, so later missing ids go unreported.
    missingId: {
      id = R.id.tvTicketBakhsh;
      // The typed assignment throws ClassCastException if this id is on a view that is not a
      // TextView.
      TextView tvTicketBakhsh = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketBakhsh == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketId;
      TextView tvTicketId = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tvTicketModel;
      TextView tvTicketModel = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketModel == null) {
        break missingId;
      }

      id = R.id.tvTicketPreview;
      TextView tvTicketPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketPreview == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.viewStatus;
      // Any view with this id is accepted; null still triggers the throw.
      View viewStatus = ViewBindings.findChildViewById(rootView, id);
      if (viewStatus == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a CardView.
      return new ItemTicketBinding((CardView) rootView, tvTicketBakhsh, tvTicketDate, tvTicketId,
          tvTicketModel, tvTicketPreview, tvTicketTitle, viewStatus);
    }
    // Resolves the numeric id of the missing view to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, final access to the views of the item_transaction layout: an icon, a status
 * indicator and text views for amount, date, description, status and type. Either inflate overload
 * builds the layout and passes its root to bind. bind finds each child by id and calls the private
 * constructor only if all of them are present. Otherwise it throws, naming the first id it could
 * not find. getRoot returns the CardView at the top.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ItemTransactionBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTypeIcon;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvType;

  /**
   * Typed as plain View, so whatever view class the layout uses under this id passes the cast in
   * bind.
   */
  @NonNull
  public final View viewStatusIndicator;

  /**
   * Private, so instances come only from bind, after every field has passed its null check.
   */
  private ItemTransactionBinding(@NonNull CardView rootView, @NonNull ImageView ivTypeIcon,
      @NonNull TextView tvAmount, @NonNull TextView tvDate, @NonNull TextView tvDescription,
      @NonNull TextView tvStatus, @NonNull TextView tvType, @NonNull View viewStatusIndicator) {
    this.rootView = rootView;
    this.ivTypeIcon = ivTypeIcon;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.viewStatusIndicator = viewStatusIndicator;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflate would otherwise return parent rather than the new
    // root. addView attaches the root afterwards and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the missing view, e.g.
    // R.id.tv_date when only the date view is absent. The return on success skips the throw below,
    // and the cast there needs a CardView root.
    missingId: {
      id = R.id.iv_type_icon;
      ImageView ivTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeIcon == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_status_indicator;
      View viewStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusIndicator == null) {
        break missingId;
      }

      return new ItemTransactionBinding((CardView) rootView, ivTypeIcon, tvAmount, tvDate,
          tvDescription, tvStatus, tvType, viewStatusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

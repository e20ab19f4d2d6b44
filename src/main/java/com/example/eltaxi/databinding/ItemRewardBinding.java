/*
 * Binds the item_reward layout, whose root is a CardView, to a button, an image view and three
 * text views. inflate creates the card and passes it to bind. bind looks up the five children in
 * field order, stops at the first one missing and throws with its resource name. Otherwise it
 * returns an object whose final fields all point into that card.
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
import androidx.cardview.widget.CardView;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class ItemRewardBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Only a view of type Button under this id passes the typed lookup in bind; another class throws
   * ClassCastException.
   */
  @NonNull
  public final Button btnGet;

  @NonNull
  public final ImageView imgReward;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtPoint;

  @NonNull
  public final TextView txtTitle;

  /**
   * Stores the five child references and the card; the checks all happened in bind.
   */
  private ItemRewardBinding(@NonNull CardView rootView, @NonNull Button btnGet,
      @NonNull ImageView imgReward, @NonNull TextView txtDesc, @NonNull TextView txtPoint,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.imgReward = imgReward;
    this.txtDesc = txtDesc;
    this.txtPoint = txtPoint;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself even with a parent, while the parent's type still
    // decides the card's layout params.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Order is btnGet, imgReward, txtDesc, txtPoint, txtTitle; with imgReward and txtTitle both
    // missing, only imgReward is reported.
    missingId: {
      id = R.id.btnGet;
      Button btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.imgReward;
      ImageView imgReward = ViewBindings.findChildViewById(rootView, id);
      if (imgReward == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtPoint;
      TextView txtPoint = ViewBindings.findChildViewById(rootView, id);
      if (txtPoint == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if item_reward's top view is not a CardView.
      return new ItemRewardBinding((CardView) rootView, btnGet, imgReward, txtDesc, txtPoint,
          txtTitle);
    }
    // Turns the id that failed into its package:type/entry name, such as one ending in
    // id/txtPoint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

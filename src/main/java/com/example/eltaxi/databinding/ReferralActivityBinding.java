/*
 * Holds typed references to the views of the referral_activity layout, whose root is a ScrollView.
 * The inflate methods build the tree and hand its root to bind, and bind checks each required id
 * under that root before constructing the object. If any one is missing, bind throws instead of
 * returning, so every public field of a returned binding is non-null.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind; the private constructor simply stores the views bind resolved.
 */
public final class ReferralActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnCopy;

  @NonNull
  public final CardView btnShare;

  @NonNull
  public final RecyclerView rvRewards;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvSignupsCount;

  @NonNull
  public final TextView tvTravelsCount;

  private ReferralActivityBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull CardView btnCopy, @NonNull CardView btnShare, @NonNull RecyclerView rvRewards,
      @NonNull TextView tvPoints, @NonNull TextView tvReferralCode,
      @NonNull TextView tvSignupsCount, @NonNull TextView tvTravelsCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnShare = btnShare;
    this.rvRewards = rvRewards;
    this.tvPoints = tvPoints;
    this.tvReferralCode = tvReferralCode;
    this.tvSignupsCount = tvSignupsCount;
    this.tvTravelsCount = tvTravelsCount;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so the returned view is the layout root itself, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.referral_activity, parent, false);
    // When attachToParent is true, parent must not be null, because it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike some layouts, no field here aliases the root, so the root appears only through getRoot.
   */
  @NonNull
  public static ReferralActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A failed lookup breaks out with id still set to the id that failed, and the code after the
    // block reports that id.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCopy;
      CardView btnCopy = ViewBindings.findChildViewById(rootView, id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnShare;
      CardView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      id = R.id.tvPoints;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvSignupsCount;
      TextView tvSignupsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSignupsCount == null) {
        break missingId;
      }

      id = R.id.tvTravelsCount;
      TextView tvTravelsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTravelsCount == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every lookup has succeeded. A tree with a different
      // root type therefore passes all the id checks and then throws ClassCastException here.
      return new ReferralActivityBinding((ScrollView) rootView, btnBack, btnCopy, btnShare,
          rvRewards, tvPoints, tvReferralCode, tvSignupsCount, tvTravelsCount);
    }
    // The resource name, of the form package:id/entry, makes the NullPointerException message
    // identify the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

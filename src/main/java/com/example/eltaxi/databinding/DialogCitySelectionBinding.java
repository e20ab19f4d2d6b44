/*
 * Gives typed access to the dialog_city_selection layout: a LinearLayout root with a ListView, a
 * text view and a ProgressBar. inflate builds the tree and passes it to bind, which looks up the
 * three children in order and throws, naming the first one not found.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCitySelectionBinding implements ViewBinding {
  /**
   * Same object the caller receives from getRoot; bind casts the root to LinearLayout, so another
   * root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView cityListView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  private DialogCitySelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView cityListView, @NonNull TextView emptyText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cityListView = cityListView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only shapes the layout params. The addView
    // below attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_city_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCitySelectionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // For example, a layout lacking emptyText passes the cityListView check, sets id to
    // R.id.emptyText and breaks. progressBar is never looked up, so the message names emptyText.
    missingId: {
      id = R.id.cityListView;
      ListView cityListView = ViewBindings.findChildViewById(rootView, id);
      if (cityListView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new DialogCitySelectionBinding((LinearLayout) rootView, cityListView, emptyText,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

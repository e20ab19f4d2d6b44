/*
 * Binds the views of the selection_location_mapir layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree and end in bind, and
 * bind can also take a root inflated elsewhere. bind looks up each required child by id and
 * returns a binding only when every one is found; otherwise it throws, naming the first id it
 * could not find. The root is a CoordinatorLayout and is exposed through getRoot and through the
 * coordinator field.
 */
package com.example.eltaxi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.example.eltaxi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mapbox.mapboxsdk.maps.MapView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind, and every public field refers to a
 * view that was found.
 */
public final class SelectionLocationMapirBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imageView12;

  /**
   * Mapbox MapView from com.mapbox.mapboxsdk, not the osmdroid MapView used in StartSafarBinding.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final EditText montakhabname;

  @NonNull
  public final ImageButton sabtmontakhab;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ListView searchResultsListView;

  private SelectionLocationMapirBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnMyLocation, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView imageView12, @NonNull MapView map, @NonNull EditText montakhabname,
      @NonNull ImageButton sabtmontakhab, @NonNull ImageButton searchButton,
      @NonNull EditText searchEditText, @NonNull ListView searchResultsListView) {
    this.rootView = rootView;
    this.btnMyLocation = btnMyLocation;
    this.coordinator = coordinator;
    this.imageView12 = imageView12;
    this.map = map;
    this.montakhabname = montakhabname;
    this.sabtmontakhab = sabtmontakhab;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.searchResultsListView = searchResultsListView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionLocationMapirBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionLocationMapirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the root is added by hand below; passing parent still lets the
    // inflater build layout params from it.
    View root = inflater.inflate(R.layout.selection_location_mapir, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionLocationMapirBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run where
    // every lookup succeeds reaches the return.
    missingId: {
      id = R.id.btnMyLocation;
      // findChildViewById returns null when no view has this id; a view with this id but another
      // class fails with ClassCastException at this assignment instead.
      FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      // The root itself is the coordinator, so no lookup is needed; a root that is not a
      // CoordinatorLayout throws ClassCastException here, after btnMyLocation has been found.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.montakhabname;
      EditText montakhabname = ViewBindings.findChildViewById(rootView, id);
      if (montakhabname == null) {
        break missingId;
      }

      id = R.id.sabtmontakhab;
      ImageButton sabtmontakhab = ViewBindings.findChildViewById(rootView, id);
      if (sabtmontakhab == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchResultsListView;
      ListView searchResultsListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsListView == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and coordinator refer to the same view.
      return new SelectionLocationMapirBinding((CoordinatorLayout) rootView, btnMyLocation,
          coordinator, imageView12, map, montakhabname, sabtmontakhab, searchButton, searchEditText,
          searchResultsListView);
    }
    // If btnMyLocation and imageView12 were found but map was not, id is R.id.map, and
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the selectedlocations layout, including an osmdroid
 * MapView, under a CoordinatorLayout root. The inflate methods build the tree, optionally attach
 * it to a parent, and pass its root to bind. bind looks up each required id below that root and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding never
 * holds a null view.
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
import androidx.viewbinding.ViewBinding;

import com.example.eltaxi.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.osmdroid.views.MapView;

import androidx.viewbinding.ViewBindings;

public final class SelectedlocationsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnMyLocation;

  /**
   * Not found by id: bind stores the root itself here, so coordinator and getRoot refer to the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imageView12;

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

  private SelectedlocationsBinding(@NonNull CoordinatorLayout rootView,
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

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedlocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedlocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so the inflater returns the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.selectedlocations, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a CoordinatorLayout and which contains all the ids below. The
   * lookups run in order, and only the first missing id is reported.
   */
  @NonNull
  public static SelectedlocationsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.btnMyLocation;
      FloatingActionButton btnMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnMyLocation == null) {
        break missingId;
      }

      // The root cast comes right after the first lookup. A root of another type throws
      // ClassCastException here, before map or any later id is checked.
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

      // rootView is passed as both the private root and coordinator.
      return new SelectedlocationsBinding((CoordinatorLayout) rootView, btnMyLocation, coordinator,
          imageView12, map, montakhabname, sabtmontakhab, searchButton, searchEditText,
          searchResultsListView);
    }
    // At this point id holds the id whose lookup failed. Its resource name, of the form
    // package:id/entry, goes into the exception message, so a missing map view is reported by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

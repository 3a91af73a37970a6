/*
 * Holds typed references to the views of the activity_transit_stops_list layout, whose root is a
 * ConstraintLayout. inflate builds the tree, leaving any attaching to addView, and then calls
 * bind. bind checks six child ids in a fixed order. It returns a binding only when all are
 * present; otherwise it throws with the resource name of the first missing one.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityTransitStopsListBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AppBarTransitStopsList;

  @NonNull
  public final TextView btnFavoritesEdit;

  /**
   * Bound by the same R.id.pBar name as the traffic segment list layout; the R class holds one
   * constant per id name, so both layouts share that number.
   */
  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final Toolbar toolbarTransitStops;

  @NonNull
  public final ConstraintLayout transitListHeader;

  @NonNull
  public final LinearLayout transitStopContentArea;

  /**
   * Private, so instances come only from bind after every reference has passed its null check.
   */
  private ActivityTransitStopsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AppBarTransitStopsList, @NonNull TextView btnFavoritesEdit,
      @NonNull ProgressBar pBar, @NonNull Toolbar toolbarTransitStops,
      @NonNull ConstraintLayout transitListHeader,
      @NonNull LinearLayout transitStopContentArea) {
    this.rootView = rootView;
    this.AppBarTransitStopsList = AppBarTransitStopsList;
    this.btnFavoritesEdit = btnFavoritesEdit;
    this.pBar = pBar;
    this.toolbarTransitStops = toolbarTransitStops;
    this.transitListHeader = transitListHeader;
    this.transitStopContentArea = transitStopContentArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitStopsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the tree is detached and its root gets no layout params from XML layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitStopsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new root rather than the parent,
    // and bind gets the right view.
    View root = inflater.inflate(R.layout.activity_transit_stops_list, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitStopsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below, so if btnFavoritesEdit and pBar are both absent, only
    // btnFavoritesEdit is reported.
    missingId: {
      id = R.id.AppBar_transitStopsList;
      AppBarLayout AppBarTransitStopsList = ViewBindings.findChildViewById(rootView, id);
      if (AppBarTransitStopsList == null) {
        break missingId;
      }

      id = R.id.btnFavoritesEdit;
      TextView btnFavoritesEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoritesEdit == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.toolbar_transit_stops;
      Toolbar toolbarTransitStops = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTransitStops == null) {
        break missingId;
      }

      id = R.id.transitListHeader;
      ConstraintLayout transitListHeader = ViewBindings.findChildViewById(rootView, id);
      if (transitListHeader == null) {
        break missingId;
      }

      id = R.id.transitStopContentArea;
      LinearLayout transitStopContentArea = ViewBindings.findChildViewById(rootView, id);
      if (transitStopContentArea == null) {
        break missingId;
      }

      // Throws ClassCastException when the supplied root is not a ConstraintLayout.
      return new ActivityTransitStopsListBinding((ConstraintLayout) rootView,
          AppBarTransitStopsList, btnFavoritesEdit, pBar, toolbarTransitStops, transitListHeader,
          transitStopContentArea);
    }
    // getResourceName can itself throw Resources.NotFoundException if the id is not defined in
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

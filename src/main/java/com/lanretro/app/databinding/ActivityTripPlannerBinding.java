/*
 * Binds the trip planner screen, a CoordinatorLayout holding an app bar, a toolbar, a map view, an
 * image view and two included sections, into final fields. The included top and bottom sections
 * are wrapped in their own ActivityTripPlannerTopBinding and ActivityTripPlannerBottomBinding
 * objects, so their inner views are reached through includeTop and includeBottom. inflate builds
 * the tree and calls bind. bind checks each required view in declaration order and either returns
 * a full binding or throws, naming the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.lanretro.app.R;

public final class ActivityTripPlannerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout TripPlannerAppBar;

  @NonNull
  public final ImageView btn511Area;

  @NonNull
  public final ActivityTripPlannerBottomBinding includeBottom;

  @NonNull
  public final ActivityTripPlannerTopBinding includeTop;

  @NonNull
  public final MapView mapViewTripPlanner;

  @NonNull
  public final CoordinatorLayout rootTripPlanner;

  @NonNull
  public final Toolbar toolbarTripplanner;

  private ActivityTripPlannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout TripPlannerAppBar, @NonNull ImageView btn511Area,
      @NonNull ActivityTripPlannerBottomBinding includeBottom,
      @NonNull ActivityTripPlannerTopBinding includeTop, @NonNull MapView mapViewTripPlanner,
      @NonNull CoordinatorLayout rootTripPlanner, @NonNull Toolbar toolbarTripplanner) {
    this.rootView = rootView;
    this.TripPlannerAppBar = TripPlannerAppBar;
    this.btn511Area = btn511Area;
    this.includeBottom = includeBottom;
    this.includeTop = includeTop;
    this.mapViewTripPlanner = mapViewTripPlanner;
    this.rootTripPlanner = rootTripPlanner;
    this.toolbarTripplanner = toolbarTripplanner;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the root rather than the parent.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_trip_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.TripPlannerAppBar;
      AppBarLayout TripPlannerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (TripPlannerAppBar == null) {
        break missingId;
      }

      id = R.id.btn511Area;
      ImageView btn511Area = ViewBindings.findChildViewById(rootView, id);
      if (btn511Area == null) {
        break missingId;
      }

      id = R.id.include_bottom;
      // Looked up as a plain View, because the nested binding checks its type and its children.
      View includeBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeBottom == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. A view missing inside the included
      // bottom layout therefore throws from that bind, naming the inner id, even when
      // mapViewTripPlanner or the toolbar are also absent here.
      ActivityTripPlannerBottomBinding binding_includeBottom = ActivityTripPlannerBottomBinding.bind(includeBottom);

      id = R.id.include_top;
      View includeTop = ViewBindings.findChildViewById(rootView, id);
      if (includeTop == null) {
        break missingId;
      }
      ActivityTripPlannerTopBinding binding_includeTop = ActivityTripPlannerTopBinding.bind(includeTop);

      id = R.id.mapViewTripPlanner;
      MapView mapViewTripPlanner = ViewBindings.findChildViewById(rootView, id);
      if (mapViewTripPlanner == null) {
        break missingId;
      }

      // The root doubles as rootTripPlanner, so it is cast rather than searched for. A root of
      // another type throws ClassCastException here, after the include and map lookups have
      // passed.
      CoordinatorLayout rootTripPlanner = (CoordinatorLayout) rootView;

      id = R.id.toolbar_tripplanner;
      Toolbar toolbarTripplanner = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTripplanner == null) {
        break missingId;
      }

      return new ActivityTripPlannerBinding((CoordinatorLayout) rootView, TripPlannerAppBar,
          btn511Area, binding_includeBottom, binding_includeTop, mapViewTripPlanner,
          rootTripPlanner, toolbarTripplanner);
    }
    // Reached only through break. id then holds the resource id whose lookup returned null, for
    // example R.id.toolbar_tripplanner when only the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the bottom section of the trip planner, a LinearLayout with three chips and a routes list,
 * into final fields. ActivityTripPlannerBinding obtains it by calling bind on the view in its
 * include_bottom slot, and inflate gives the same result for a standalone tree. bind looks up each
 * required child in turn and either returns a binding with every field set or throws for the first
 * id it cannot find.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.lanretro.app.R;

public final class ActivityTripPlannerBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the root carries this id and is assigned directly in bind rather than
   * looked up.
   */
  @NonNull
  public final LinearLayout TripPlannerSummary;

  @NonNull
  public final Chip chipTripPlannerDetails;

  @NonNull
  public final Chip chipTripPlannerNavigation;

  @NonNull
  public final Chip chipTripPlannerSaveTrip;

  @NonNull
  public final LinearLayout routesList;

  private ActivityTripPlannerBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout TripPlannerSummary, @NonNull Chip chipTripPlannerDetails,
      @NonNull Chip chipTripPlannerNavigation, @NonNull Chip chipTripPlannerSaveTrip,
      @NonNull LinearLayout routesList) {
    this.rootView = rootView;
    this.TripPlannerSummary = TripPlannerSummary;
    this.chipTripPlannerDetails = chipTripPlannerDetails;
    this.chipTripPlannerNavigation = chipTripPlannerNavigation;
    this.chipTripPlannerSaveTrip = chipTripPlannerSaveTrip;
    this.routesList = routesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the root comes back rather than the parent. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_trip_planner_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerBottomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast happens before the lookups, so a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.chipTripPlannerDetails;
      Chip chipTripPlannerDetails = ViewBindings.findChildViewById(rootView, id);
      if (chipTripPlannerDetails == null) {
        break missingId;
      }

      id = R.id.chipTripPlannerNavigation;
      Chip chipTripPlannerNavigation = ViewBindings.findChildViewById(rootView, id);
      if (chipTripPlannerNavigation == null) {
        break missingId;
      }

      id = R.id.chipTripPlannerSaveTrip;
      Chip chipTripPlannerSaveTrip = ViewBindings.findChildViewById(rootView, id);
      if (chipTripPlannerSaveTrip == null) {
        break missingId;
      }

      id = R.id.routes_list;
      LinearLayout routesList = ViewBindings.findChildViewById(rootView, id);
      if (routesList == null) {
        break missingId;
      }

      LinearLayout TripPlannerSummary = rootView_;

      return new ActivityTripPlannerBottomBinding((LinearLayout) rootView, TripPlannerSummary,
          chipTripPlannerDetails, chipTripPlannerNavigation, chipTripPlannerSaveTrip, routesList);
    }
    // Example: with all three chips present but no routes_list child, id is R.id.routes_list and
    // the thrown message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

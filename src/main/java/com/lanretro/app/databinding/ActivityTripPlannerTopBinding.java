/*
 * Binds the top section of the trip planner into final fields. The section is a LinearLayout with
 * seven text views and one image view. ActivityTripPlannerBinding reaches it by calling bind on
 * its include_top view, and inflate gives the same result for a standalone tree. bind checks each
 * required child in field order, returning a binding with every field set or throwing for the
 * first id it cannot find.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripPlannerTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBike;

  @NonNull
  public final TextView btnDrive;

  @NonNull
  public final TextView btnTransit;

  @NonNull
  public final TextView btnTripPlannerOptions;

  @NonNull
  public final TextView btnWalk;

  /**
   * Same object as rootView. bind assigns the root here because the root itself carries this id,
   * and child lookups do not match the root.
   */
  @NonNull
  public final LinearLayout TripPlannerDataEntry;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final ImageView tvSwap;

  private ActivityTripPlannerTopBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBike,
      @NonNull TextView btnDrive, @NonNull TextView btnTransit,
      @NonNull TextView btnTripPlannerOptions, @NonNull TextView btnWalk,
      @NonNull LinearLayout TripPlannerDataEntry, @NonNull TextView tvDestination,
      @NonNull TextView tvOrigin, @NonNull ImageView tvSwap) {
    this.rootView = rootView;
    this.btnBike = btnBike;
    this.btnDrive = btnDrive;
    this.btnTransit = btnTransit;
    this.btnTripPlannerOptions = btnTripPlannerOptions;
    this.btnWalk = btnWalk;
    this.TripPlannerDataEntry = TripPlannerDataEntry;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
    this.tvSwap = tvSwap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the root, and parent only supplies layout
    // parameters. attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_trip_planner_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // instead of the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.btnBike;
      TextView btnBike = ViewBindings.findChildViewById(rootView, id);
      if (btnBike == null) {
        break missingId;
      }

      id = R.id.btnDrive;
      TextView btnDrive = ViewBindings.findChildViewById(rootView, id);
      if (btnDrive == null) {
        break missingId;
      }

      id = R.id.btnTransit;
      TextView btnTransit = ViewBindings.findChildViewById(rootView, id);
      if (btnTransit == null) {
        break missingId;
      }

      id = R.id.btnTripPlannerOptions;
      TextView btnTripPlannerOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnTripPlannerOptions == null) {
        break missingId;
      }

      id = R.id.btnWalk;
      TextView btnWalk = ViewBindings.findChildViewById(rootView, id);
      if (btnWalk == null) {
        break missingId;
      }

      // This assignment cannot fail, so its place among the lookups does not change which missing
      // id is reported.
      LinearLayout TripPlannerDataEntry = rootView_;

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvSwap;
      ImageView tvSwap = ViewBindings.findChildViewById(rootView, id);
      if (tvSwap == null) {
        break missingId;
      }

      return new ActivityTripPlannerTopBinding((LinearLayout) rootView, btnBike, btnDrive,
          btnTransit, btnTripPlannerOptions, btnWalk, TripPlannerDataEntry, tvDestination,
          tvOrigin, tvSwap);
    }
    // Example: when btnWalk exists but tvDestination does not, id is R.id.tvDestination and the
    // exception message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

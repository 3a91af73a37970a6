/*
 * Binds the trip details screen into final fields. The screen is a ConstraintLayout holding an app
 * bar, a toolbar, two linear layouts, a scroll view and three text views. inflate builds the tree
 * and passes its root to bind, which looks up the eight required children in declaration order. A
 * complete lookup returns a binding whose fields are all non-null. The first null lookup leaves
 * the block and throws with that view's resource name.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityTripPlannerDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout DetailsList;

  @NonNull
  public final AppBarLayout TripDetailsAppBar;

  @NonNull
  public final TextView TripDetailsDistanceOrCost;

  @NonNull
  public final TextView TripDetailsDistanceOrCostLabel;

  @NonNull
  public final LinearLayout TripDetailsHeader;

  @NonNull
  public final ScrollView TripDetailsScrollArea;

  @NonNull
  public final TextView TripDetailsTime;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTripPlannerDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout DetailsList, @NonNull AppBarLayout TripDetailsAppBar,
      @NonNull TextView TripDetailsDistanceOrCost,
      @NonNull TextView TripDetailsDistanceOrCostLabel, @NonNull LinearLayout TripDetailsHeader,
      @NonNull ScrollView TripDetailsScrollArea, @NonNull TextView TripDetailsTime,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.DetailsList = DetailsList;
    this.TripDetailsAppBar = TripDetailsAppBar;
    this.TripDetailsDistanceOrCost = TripDetailsDistanceOrCost;
    this.TripDetailsDistanceOrCostLabel = TripDetailsDistanceOrCostLabel;
    this.TripDetailsHeader = TripDetailsHeader;
    this.TripDetailsScrollArea = TripDetailsScrollArea;
    this.TripDetailsTime = TripDetailsTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root while parent only supplies
    // layout parameters. A true attachToParent needs a non-null parent, since addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_trip_planner_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // No field here aliases the root. All eight fields come from child lookups, and the root is
      // only cast when the binding is built.
      id = R.id.DetailsList;
      LinearLayout DetailsList = ViewBindings.findChildViewById(rootView, id);
      if (DetailsList == null) {
        break missingId;
      }

      id = R.id.TripDetailsAppBar;
      AppBarLayout TripDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (TripDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.TripDetailsDistanceOrCost;
      TextView TripDetailsDistanceOrCost = ViewBindings.findChildViewById(rootView, id);
      if (TripDetailsDistanceOrCost == null) {
        break missingId;
      }

      id = R.id.TripDetailsDistanceOrCostLabel;
      TextView TripDetailsDistanceOrCostLabel = ViewBindings.findChildViewById(rootView, id);
      if (TripDetailsDistanceOrCostLabel == null) {
        break missingId;
      }

      id = R.id.TripDetailsHeader;
      LinearLayout TripDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (TripDetailsHeader == null) {
        break missingId;
      }

      id = R.id.TripDetailsScrollArea;
      ScrollView TripDetailsScrollArea = ViewBindings.findChildViewById(rootView, id);
      if (TripDetailsScrollArea == null) {
        break missingId;
      }

      id = R.id.TripDetailsTime;
      TextView TripDetailsTime = ViewBindings.findChildViewById(rootView, id);
      if (TripDetailsTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups succeed. A root of another
      // type that has every child fails here with ClassCastException, while one missing a child
      // still gets the missing-view error.
      return new ActivityTripPlannerDetailsBinding((ConstraintLayout) rootView, DetailsList,
          TripDetailsAppBar, TripDetailsDistanceOrCost, TripDetailsDistanceOrCostLabel,
          TripDetailsHeader, TripDetailsScrollArea, TripDetailsTime, toolbar);
    }
    // Example: if only TripDetailsScrollArea and toolbar are absent, the scroll area is checked
    // first, so id is R.id.TripDetailsScrollArea and the message names it; the toolbar lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

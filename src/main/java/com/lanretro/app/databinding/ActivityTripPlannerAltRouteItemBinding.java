/*
 * Gives typed access to the three text views of an alternative-route item built from
 * R.layout.activity_trip_planner_alt_route_item, under a FrameLayout root. The inflate overloads
 * build the item and call bind. bind looks up the modes overview, distance and time in that order
 * and creates an instance only when all three exist, throwing otherwise, so every public field is
 * non-null.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripPlannerAltRouteItemBinding implements ViewBinding {
  /**
   * A FrameLayout, unlike the LinearLayout roots of the other row bindings, so getRoot returns
   * FrameLayout and callers casting the root must use that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tripModesOverview;

  @NonNull
  public final TextView tripTravelDistance;

  @NonNull
  public final TextView tripTravelTime;

  private ActivityTripPlannerAltRouteItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tripModesOverview, @NonNull TextView tripTravelDistance,
      @NonNull TextView tripTravelTime) {
    this.rootView = rootView;
    this.tripModesOverview = tripModesOverview;
    this.tripTravelDistance = tripTravelDistance;
    this.tripTravelTime = tripTravelTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerAltRouteItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerAltRouteItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for layout parameters; a non-null parent is
    // required whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_trip_planner_alt_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerAltRouteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tripModesOverview;
      TextView tripModesOverview = ViewBindings.findChildViewById(rootView, id);
      if (tripModesOverview == null) {
        break missingId;
      }

      // If the modes overview exists but this view does not, id holds R.id.tripTravelDistance at
      // the break, the message names it, and the time lookup is skipped.
      id = R.id.tripTravelDistance;
      TextView tripTravelDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripTravelDistance == null) {
        break missingId;
      }

      id = R.id.tripTravelTime;
      TextView tripTravelTime = ViewBindings.findChildViewById(rootView, id);
      if (tripTravelTime == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityTripPlannerAltRouteItemBinding((FrameLayout) rootView, tripModesOverview,
          tripTravelDistance, tripTravelTime);
    }
    // id holds the first ID that was not found; its resource name replaces the bare integer in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

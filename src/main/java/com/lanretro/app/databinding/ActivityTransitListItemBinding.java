/*
 * Binds one row of the activity_transit_list_item layout: a FrameLayout root with eight required
 * children, six text views and two LinearLayouts. Both inflate overloads create the row without
 * letting the inflater attach it, then call bind. bind looks up the ids in a fixed sequence and
 * builds the object only when all eight are found. The first id that comes back null is reported
 * in a NullPointerException, so a tree missing several views names only one.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTransitListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * transitTimeEta and transitTimeSchedule are LinearLayout containers and are bound separately
   * from the text views transitTime and transitTimeScheduleValue; each must exist under the root.
   */
  @NonNull
  public final TextView transitCarrier;

  @NonNull
  public final TextView transitRoute;

  @NonNull
  public final TextView transitRouteLine2;

  @NonNull
  public final TextView transitTime;

  @NonNull
  public final LinearLayout transitTimeEta;

  @NonNull
  public final LinearLayout transitTimeSchedule;

  @NonNull
  public final TextView transitTimeScheduleValue;

  @NonNull
  public final TextView transitTitle;

  /**
   * Private, so bind is the only way to get an instance, and it passes only checked references.
   */
  private ActivityTransitListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView transitCarrier, @NonNull TextView transitRoute,
      @NonNull TextView transitRouteLine2, @NonNull TextView transitTime,
      @NonNull LinearLayout transitTimeEta, @NonNull LinearLayout transitTimeSchedule,
      @NonNull TextView transitTimeScheduleValue, @NonNull TextView transitTitle) {
    this.rootView = rootView;
    this.transitCarrier = transitCarrier;
    this.transitRoute = transitRoute;
    this.transitRouteLine2 = transitRouteLine2;
    this.transitTime = transitTime;
    this.transitTimeEta = transitTimeEta;
    this.transitTimeSchedule = transitTimeSchedule;
    this.transitTimeScheduleValue = transitTimeScheduleValue;
    this.transitTitle = transitTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with no parent, the row's XML layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the row root, not the parent, so bind receives the
    // right view. With a non-null parent, layout params are still created.
    View root = inflater.inflate(R.layout.activity_transit_list_item, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Worked case: if the layout lacks transit_time_schedule but has every other id, five lookups
    // succeed, the sixth breaks out, and the message names transit_time_schedule.
    // transit_time_schedule_value and transit_title are never searched.
    missingId: {
      id = R.id.transit_carrier;
      TextView transitCarrier = ViewBindings.findChildViewById(rootView, id);
      if (transitCarrier == null) {
        break missingId;
      }

      id = R.id.transit_route;
      TextView transitRoute = ViewBindings.findChildViewById(rootView, id);
      if (transitRoute == null) {
        break missingId;
      }

      id = R.id.transit_route_line_2;
      TextView transitRouteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (transitRouteLine2 == null) {
        break missingId;
      }

      id = R.id.transit_time;
      TextView transitTime = ViewBindings.findChildViewById(rootView, id);
      if (transitTime == null) {
        break missingId;
      }

      id = R.id.transit_time_eta;
      LinearLayout transitTimeEta = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeEta == null) {
        break missingId;
      }

      id = R.id.transit_time_schedule;
      LinearLayout transitTimeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeSchedule == null) {
        break missingId;
      }

      id = R.id.transit_time_schedule_value;
      TextView transitTimeScheduleValue = ViewBindings.findChildViewById(rootView, id);
      if (transitTimeScheduleValue == null) {
        break missingId;
      }

      id = R.id.transit_title;
      TextView transitTitle = ViewBindings.findChildViewById(rootView, id);
      if (transitTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even after all eight lookups
      // succeeded.
      return new ActivityTransitListItemBinding((FrameLayout) rootView, transitCarrier,
          transitRoute, transitRouteLine2, transitTime, transitTimeEta, transitTimeSchedule,
          transitTimeScheduleValue, transitTitle);
    }
    // Only a break reaches here, so id is the first lookup that returned null, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the transit popup item layout, whose root is a FrameLayout holding four text views and two
 * LinearLayouts. Both inflate overloads inflate the layout and pass the root to bind. bind maps
 * the layout's snake_case ids to camelCase fields and checks them in a fixed order. It throws with
 * the first absent view's resource name, or builds the binding once all six views are found.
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

public final class ActivityMapTransitPopupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null.
   */
  private ActivityMapTransitPopupItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView transitRoute, @NonNull TextView transitRouteLine2,
      @NonNull TextView transitTime, @NonNull LinearLayout transitTimeEta,
      @NonNull LinearLayout transitTimeSchedule, @NonNull TextView transitTimeScheduleValue) {
    this.rootView = rootView;
    this.transitRoute = transitRoute;
    this.transitRouteLine2 = transitRouteLine2;
    this.transitTime = transitTime;
    this.transitTimeEta = transitTimeEta;
    this.transitTimeSchedule = transitTimeSchedule;
    this.transitTimeScheduleValue = transitTimeScheduleValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapTransitPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapTransitPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False as the attach flag means the return value is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.activity_map_transit_popup_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapTransitPopupItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The field is named transitRoute but the lookup uses the id transit_route; renaming either
      // side on its own breaks the match.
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
      // findChildViewById is generic, so the view is cast to LinearLayout on assignment; a view
      // with this id but of another type throws ClassCastException here instead of breaking.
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

      // The root must be a FrameLayout; any other root type fails at this cast after all six
      // lookups have passed.
      return new ActivityMapTransitPopupItemBinding((FrameLayout) rootView, transitRoute,
          transitRouteLine2, transitTime, transitTimeEta, transitTimeSchedule,
          transitTimeScheduleValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated transit-item layout, a FrameLayout root with six TextViews and two
 * LinearLayouts below it, and exposes each child as a final field so callers skip repeated id
 * lookups. Both inflate overloads end in bind, which can also be called on an existing root. bind
 * finds every child before the private constructor runs, so a finished binding never holds a null
 * field.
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

public final class ActivityMainTransitItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityMainTransitItemBinding(@NonNull FrameLayout rootView,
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
  public static ActivityMainTransitItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params; the caller has to attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTransitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so this call returns the item root rather
    // than the parent. The parent only supplies layout params, and the addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_transit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTransitItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    // id is set before each lookup, so a break leaves it naming the view just searched. For
    // example, if transit_route and transit_title are both absent, the block exits at
    // transit_route and that is the name reported.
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

      // The root is cast only after all children are found; a root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      return new ActivityMainTransitItemBinding((FrameLayout) rootView, transitCarrier,
          transitRoute, transitRouteLine2, transitTime, transitTimeEta, transitTimeSchedule,
          transitTimeScheduleValue, transitTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

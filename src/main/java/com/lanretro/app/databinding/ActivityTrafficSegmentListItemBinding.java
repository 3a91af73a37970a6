/*
 * Binds one row of the activity_traffic_segment_list_item layout: a FrameLayout root with a title,
 * three route text lines, an icon and a LinearLayout meant to hold nested content. inflate builds
 * the row detached from the parent and then calls bind. bind resolves the six child ids one after
 * another, and the object exists only when all are present. Otherwise a NullPointerException names
 * the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTrafficSegmentListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView trafficRouteLine1;

  @NonNull
  public final TextView trafficRouteLine2;

  @NonNull
  public final TextView trafficRouteLine3;

  @NonNull
  public final LinearLayout trafficSegmentEventList;

  @NonNull
  public final ImageView trafficSegmentIcon;

  @NonNull
  public final TextView trafficTitle;

  /**
   * Private and reached only through bind, so each reference here has already been checked for
   * null.
   */
  private ActivityTrafficSegmentListItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView trafficRouteLine1, @NonNull TextView trafficRouteLine2,
      @NonNull TextView trafficRouteLine3, @NonNull LinearLayout trafficSegmentEventList,
      @NonNull ImageView trafficSegmentIcon, @NonNull TextView trafficTitle) {
    this.rootView = rootView;
    this.trafficRouteLine1 = trafficRouteLine1;
    this.trafficRouteLine2 = trafficRouteLine2;
    this.trafficRouteLine3 = trafficRouteLine3;
    this.trafficSegmentEventList = trafficSegmentEventList;
    this.trafficSegmentIcon = trafficSegmentIcon;
    this.trafficTitle = trafficTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficSegmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficSegmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the row itself, not the parent, so
    // bind receives the row root in both cases.
    View root = inflater.inflate(R.layout.activity_traffic_segment_list_item, parent, false);
    // Attaching needs a non-null parent; a null parent with a true flag throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficSegmentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters for the error only. If traffic_route_line_2 is missing, lookup stops there:
    // traffic_route_line_3 and later ids are never searched, and the message names
    // traffic_route_line_2 even if they are missing too.
    missingId: {
      id = R.id.traffic_route_line_1;
      TextView trafficRouteLine1 = ViewBindings.findChildViewById(rootView, id);
      if (trafficRouteLine1 == null) {
        break missingId;
      }

      id = R.id.traffic_route_line_2;
      TextView trafficRouteLine2 = ViewBindings.findChildViewById(rootView, id);
      if (trafficRouteLine2 == null) {
        break missingId;
      }

      id = R.id.traffic_route_line_3;
      TextView trafficRouteLine3 = ViewBindings.findChildViewById(rootView, id);
      if (trafficRouteLine3 == null) {
        break missingId;
      }

      id = R.id.traffic_segment_event_list;
      LinearLayout trafficSegmentEventList = ViewBindings.findChildViewById(rootView, id);
      if (trafficSegmentEventList == null) {
        break missingId;
      }

      id = R.id.trafficSegmentIcon;
      ImageView trafficSegmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficSegmentIcon == null) {
        break missingId;
      }

      id = R.id.traffic_title;
      TextView trafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (trafficTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a FrameLayout.
      return new ActivityTrafficSegmentListItemBinding((FrameLayout) rootView, trafficRouteLine1,
          trafficRouteLine2, trafficRouteLine3, trafficSegmentEventList, trafficSegmentIcon,
          trafficTitle);
    }
    // Reached only by a break, so id is the first of the six lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

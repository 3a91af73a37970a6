/*
 * Binds the activity_main_traffic_item layout, a FrameLayout root with three TextViews and one
 * ImageView, to typed fields: inflate builds the tree and hands it to bind, which resolves each
 * child by id and calls the private constructor only after all four are found. A missing view
 * stops the search and bind throws with that id's resource name; otherwise each field refers to a
 * view inside getRoot().
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityMainTrafficItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView trafficRouteLine1;

  @NonNull
  public final TextView trafficRouteLine2;

  /**
   * The one ImageView field; the view under trafficSegmentIcon must be an ImageView or subclass,
   * or bind fails with ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final ImageView trafficSegmentIcon;

  @NonNull
  public final TextView trafficTitle;

  private ActivityMainTrafficItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView trafficRouteLine1, @NonNull TextView trafficRouteLine2,
      @NonNull ImageView trafficSegmentIcon, @NonNull TextView trafficTitle) {
    this.rootView = rootView;
    this.trafficRouteLine1 = trafficRouteLine1;
    this.trafficRouteLine2 = trafficRouteLine2;
    this.trafficSegmentIcon = trafficSegmentIcon;
    this.trafficTitle = trafficTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainTrafficItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainTrafficItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View the item root, which bind casts to
    // FrameLayout; parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_main_traffic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainTrafficItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    missingId: {
      // Snake_case ids such as traffic_route_line_1 are bound to camelCase fields while
      // trafficSegmentIcon keeps its spelling; the R.id name, not the field, decides what is
      // searched.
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

      return new ActivityMainTrafficItemBinding((FrameLayout) rootView, trafficRouteLine1,
          trafficRouteLine2, trafficSegmentIcon, trafficTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

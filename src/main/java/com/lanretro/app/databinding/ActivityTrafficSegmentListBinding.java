/*
 * Holds typed references to the views of the activity_traffic_segment_list layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind. bind looks up six child ids in a fixed
 * order and builds the object only once every one is found. If any is absent, it throws with the
 * resource name of the first missing id. The fields are final and set once, so a binding always
 * describes the single view tree it was bound to.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityTrafficSegmentListBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout AppBarTrafficSegmentsList;

  @NonNull
  public final TextView btnTrafficSegmentsMap;

  @NonNull
  public final ProgressBar pBar;

  @NonNull
  public final Toolbar toolbarTrafficSegmentList;

  @NonNull
  public final LinearLayout trafficSegmentListContentArea;

  @NonNull
  public final ConstraintLayout trafficSegmentListHeader;

  /**
   * Private, so the only instances are those bind creates after each reference has been checked
   * for null.
   */
  private ActivityTrafficSegmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout AppBarTrafficSegmentsList, @NonNull TextView btnTrafficSegmentsMap,
      @NonNull ProgressBar pBar, @NonNull Toolbar toolbarTrafficSegmentList,
      @NonNull LinearLayout trafficSegmentListContentArea,
      @NonNull ConstraintLayout trafficSegmentListHeader) {
    this.rootView = rootView;
    this.AppBarTrafficSegmentsList = AppBarTrafficSegmentsList;
    this.btnTrafficSegmentsMap = btnTrafficSegmentsMap;
    this.pBar = pBar;
    this.toolbarTrafficSegmentList = toolbarTrafficSegmentList;
    this.trafficSegmentListContentArea = trafficSegmentListContentArea;
    this.trafficSegmentListHeader = trafficSegmentListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficSegmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a detached tree: with no parent, the root's layout_ attributes from XML are not
    // turned into layout params, and the view is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficSegmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. This makes the call return the
    // new root rather than the parent, which bind needs, while a non-null parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_traffic_segment_list, parent, false);
    // A true flag requires a non-null parent; with a null parent addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficSegmentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each successful lookup falls through to the next one. Any break skips the return and reaches
    // the throw below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.AppBar_trafficSegmentsList;
      AppBarLayout AppBarTrafficSegmentsList = ViewBindings.findChildViewById(rootView, id);
      if (AppBarTrafficSegmentsList == null) {
        break missingId;
      }

      id = R.id.btnTrafficSegmentsMap;
      TextView btnTrafficSegmentsMap = ViewBindings.findChildViewById(rootView, id);
      if (btnTrafficSegmentsMap == null) {
        break missingId;
      }

      id = R.id.pBar;
      ProgressBar pBar = ViewBindings.findChildViewById(rootView, id);
      if (pBar == null) {
        break missingId;
      }

      id = R.id.toolbar_traffic_segment_list;
      Toolbar toolbarTrafficSegmentList = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTrafficSegmentList == null) {
        break missingId;
      }

      id = R.id.trafficSegmentListContentArea;
      LinearLayout trafficSegmentListContentArea = ViewBindings.findChildViewById(rootView, id);
      if (trafficSegmentListContentArea == null) {
        break missingId;
      }

      id = R.id.trafficSegmentListHeader;
      ConstraintLayout trafficSegmentListHeader = ViewBindings.findChildViewById(rootView, id);
      if (trafficSegmentListHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails here with ClassCastException,
      // even though all six lookups succeeded.
      return new ActivityTrafficSegmentListBinding((ConstraintLayout) rootView,
          AppBarTrafficSegmentsList, btnTrafficSegmentsMap, pBar, toolbarTrafficSegmentList,
          trafficSegmentListContentArea, trafficSegmentListHeader);
    }
    // Converts the numeric id to its resource name for the message. For example, if
    // toolbar_traffic_segment_list is absent but the three views checked before it exist, id holds
    // R.id.toolbar_traffic_segment_list and the message ends with that name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one event row of the activity_traffic_segment_list_event_item layout: a FrameLayout root
 * holding two text views and an icon. inflate creates the row and hands it to bind. bind requires
 * all three ids under the root and otherwise throws, naming the first absent one.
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

public final class ActivityTrafficSegmentListEventItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView eventLine1;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final ImageView trafficEventIcon;

  /**
   * Reached only from bind, so every field is non-null once an instance exists.
   */
  private ActivityTrafficSegmentListEventItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView eventLine1, @NonNull TextView eventTitle,
      @NonNull ImageView trafficEventIcon) {
    this.rootView = rootView;
    this.eventLine1 = eventLine1;
    this.eventTitle = eventTitle;
    this.trafficEventIcon = trafficEventIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficSegmentListEventItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the row is created detached, and its XML layout_ attributes are not
    // applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficSegmentListEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row root itself; attaching happens in the
    // next step. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_traffic_segment_list_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficSegmentListEventItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, so a tree missing both event_title and trafficEventIcon
    // reports only event_title.
    missingId: {
      id = R.id.event_line_1;
      TextView eventLine1 = ViewBindings.findChildViewById(rootView, id);
      if (eventLine1 == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.trafficEventIcon;
      ImageView trafficEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityTrafficSegmentListEventItemBinding((FrameLayout) rootView, eventLine1,
          eventTitle, trafficEventIcon);
    }
    // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
    // view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout of four TextViews under a ConstraintLayout root. Either inflate overload hands
 * its root to bind, which looks the four up by ID and returns a binding only if all are present,
 * throwing otherwise.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityUpcomingEventsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUpcomingEventsDate;

  @NonNull
  public final TextView tvUpcomingEventsIcon;

  @NonNull
  public final TextView tvUpcomingEventsLocation;

  @NonNull
  public final TextView tvUpcomingEventsTitle;

  /**
   * Private, so instances come only from bind after all four views were found.
   */
  private ActivityUpcomingEventsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUpcomingEventsDate, @NonNull TextView tvUpcomingEventsIcon,
      @NonNull TextView tvUpcomingEventsLocation, @NonNull TextView tvUpcomingEventsTitle) {
    this.rootView = rootView;
    this.tvUpcomingEventsDate = tvUpcomingEventsDate;
    this.tvUpcomingEventsIcon = tvUpcomingEventsIcon;
    this.tvUpcomingEventsLocation = tvUpcomingEventsLocation;
    this.tvUpcomingEventsTitle = tvUpcomingEventsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcomingEventsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's width and height from the layout file are not turned into layout
    // parameters; passing the target container to the three-argument form keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcomingEventsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call and done by addView instead, since an attaching inflate
    // returns the parent rather than the root bind needs.
    View root = inflater.inflate(R.layout.activity_upcoming_events_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcomingEventsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id on the first absent view; the
    // order date, icon, location, title decides the report when several are missing.
    missingId: {
      id = R.id.tvUpcomingEventsDate;
      TextView tvUpcomingEventsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingEventsDate == null) {
        break missingId;
      }

      id = R.id.tvUpcomingEventsIcon;
      TextView tvUpcomingEventsIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingEventsIcon == null) {
        break missingId;
      }

      id = R.id.tvUpcomingEventsLocation;
      TextView tvUpcomingEventsLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingEventsLocation == null) {
        break missingId;
      }

      id = R.id.tvUpcomingEventsTitle;
      TextView tvUpcomingEventsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingEventsTitle == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException
      // here rather than the missing-view error.
      return new ActivityUpcomingEventsItemBinding((ConstraintLayout) rootView,
          tvUpcomingEventsDate, tvUpcomingEventsIcon, tvUpcomingEventsLocation,
          tvUpcomingEventsTitle);
    }
    // The full resource name, such as "com.lanretro.app:id/tvUpcomingEventsTitle", goes into the
    // message so the absent view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

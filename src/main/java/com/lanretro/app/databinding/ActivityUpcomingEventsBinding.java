/*
 * Binds the upcoming-events layout: a LinearLayout container, an AppBarLayout and a Toolbar found
 * by ID, plus the ConstraintLayout root, which is exposed both by getRoot and as the public field
 * main. The inflate overloads feed their root into bind, which returns a binding only when all
 * three lookups succeed.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityUpcomingEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout eventsContainer;

  /**
   * Same object as the private rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppBarLayout upcomingEventsAppBar;

  @NonNull
  public final Toolbar upcomingEventsToolbar;

  private ActivityUpcomingEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout eventsContainer, @NonNull ConstraintLayout main,
      @NonNull AppBarLayout upcomingEventsAppBar, @NonNull Toolbar upcomingEventsToolbar) {
    this.rootView = rootView;
    this.eventsContainer = eventsContainer;
    this.main = main;
    this.upcomingEventsAppBar = upcomingEventsAppBar;
    this.upcomingEventsToolbar = upcomingEventsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcomingEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcomingEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added with addView, so bind gets the new root and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_upcoming_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcomingEventsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out leaves it on the first view that was not
    // found.
    missingId: {
      id = R.id.eventsContainer;
      LinearLayout eventsContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventsContainer == null) {
        break missingId;
      }

      // The lookup helper only searches below the root, so the root's own view is taken by this
      // cast; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.upcomingEventsAppBar;
      AppBarLayout upcomingEventsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventsAppBar == null) {
        break missingId;
      }

      id = R.id.upcomingEventsToolbar;
      Toolbar upcomingEventsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upcomingEventsToolbar == null) {
        break missingId;
      }

      return new ActivityUpcomingEventsBinding((ConstraintLayout) rootView, eventsContainer, main,
          upcomingEventsAppBar, upcomingEventsToolbar);
    }
    // getResourceName yields package, type and entry, such as
    // "com.lanretro.app:id/upcomingEventsToolbar", so the message pins down the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

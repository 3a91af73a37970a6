/*
 * Binds the views of the upcoming events map layout to typed fields: a map view, an app bar with
 * its toolbar, and a details container with four text views for an event's title, dates, venue and
 * description. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root to bind directly. bind looks up each required
 * view under the root and builds an instance only when all are found; otherwise it throws, naming
 * the first id it could not find. All fields are final, so an instance keeps the views it was
 * bound with.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.mapbox.maps.MapView;
import com.lanretro.app.R;

public final class ActivityUpcomingEventsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout DetailsContainer;

  @NonNull
  public final TextView detailsDates;

  @NonNull
  public final TextView detailsDescription;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView detailsVenue;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by a lookup, so
   * the root layout is also reachable through a public field.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final AppBarLayout upcomingEventsAppBar;

  @NonNull
  public final Toolbar upcomingEventsToolbar;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private ActivityUpcomingEventsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout DetailsContainer, @NonNull TextView detailsDates,
      @NonNull TextView detailsDescription, @NonNull TextView detailsTitle,
      @NonNull TextView detailsVenue, @NonNull ConstraintLayout main, @NonNull MapView mapView,
      @NonNull AppBarLayout upcomingEventsAppBar, @NonNull Toolbar upcomingEventsToolbar) {
    this.rootView = rootView;
    this.DetailsContainer = DetailsContainer;
    this.detailsDates = detailsDates;
    this.detailsDescription = detailsDescription;
    this.detailsTitle = detailsTitle;
    this.detailsVenue = detailsVenue;
    this.main = main;
    this.mapView = mapView;
    this.upcomingEventsAppBar = upcomingEventsAppBar;
    this.upcomingEventsToolbar = upcomingEventsToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the view a caller shows on screen.
    return rootView;
  }

  @NonNull
  public static ActivityUpcomingEventsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcomingEventsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can create matching layout params for the root, and false
    // so the root is not added yet; attaching happens below under the caller's flag.
    View root = inflater.inflate(R.layout.activity_upcoming_events_map, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcomingEventsMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still names the view that failed; for
      // example, if detailsDates is absent, id holds R.id.detailsDates and the later lookups never
      // run.
      id = R.id.DetailsContainer;
      LinearLayout DetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (DetailsContainer == null) {
        break missingId;
      }

      id = R.id.detailsDates;
      TextView detailsDates = ViewBindings.findChildViewById(rootView, id);
      if (detailsDates == null) {
        break missingId;
      }

      id = R.id.detailsDescription;
      TextView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView detailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitle == null) {
        break missingId;
      }

      id = R.id.detailsVenue;
      TextView detailsVenue = ViewBindings.findChildViewById(rootView, id);
      if (detailsVenue == null) {
        break missingId;
      }

      // main needs no lookup because it is the root itself; this cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned a view, which is what lets every field be marked
      // NonNull.
      return new ActivityUpcomingEventsMapBinding((ConstraintLayout) rootView, DetailsContainer,
          detailsDates, detailsDescription, detailsTitle, detailsVenue, main, mapView,
          upcomingEventsAppBar, upcomingEventsToolbar);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

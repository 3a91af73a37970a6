/*
 * Binds the turn-by-turn layout to eight typed views under a ConstraintLayout root. They are a
 * Mapbox MapView, the Mapbox navigation maneuver, trip-progress, recenter, route-overview and
 * sound views, a CardView and a stop ImageView. bind looks each up by ID in field order and builds
 * the binding only when all eight are present, otherwise throwing with the first absent ID. Both
 * inflate overloads end in bind, so a caller receives either a complete binding or an exception.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.maps.MapView;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRecenterButton;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRouteOverviewButton;
import com.mapbox.navigation.ui.components.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.components.voice.view.MapboxSoundButton;
import com.lanretro.app.R;

public final class ActivityTurnByTurnExperienceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MapboxManeuverView maneuverView;

  /**
   * Only a reference is kept; this class calls no MapView methods.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final MapboxRecenterButton recenter;

  @NonNull
  public final MapboxRouteOverviewButton routeOverview;

  @NonNull
  public final MapboxSoundButton soundButton;

  @NonNull
  public final ImageView stop;

  @NonNull
  public final CardView tripProgressCard;

  @NonNull
  public final MapboxTripProgressView tripProgressView;

  /**
   * Private; bind is the only path to an instance, and it calls this only after every lookup
   * returned a view.
   */
  private ActivityTurnByTurnExperienceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapboxManeuverView maneuverView, @NonNull MapView mapView,
      @NonNull MapboxRecenterButton recenter, @NonNull MapboxRouteOverviewButton routeOverview,
      @NonNull MapboxSoundButton soundButton, @NonNull ImageView stop,
      @NonNull CardView tripProgressCard, @NonNull MapboxTripProgressView tripProgressView) {
    this.rootView = rootView;
    this.maneuverView = maneuverView;
    this.mapView = mapView;
    this.recenter = recenter;
    this.routeOverview = routeOverview;
    this.soundButton = soundButton;
    this.stop = stop;
    this.tripProgressCard = tripProgressCard;
    this.tripProgressView = tripProgressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTurnByTurnExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTurnByTurnExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, because an attaching inflate
    // returns the parent instead of the new root that bind must receive.
    View root = inflater.inflate(R.layout.activity_turn_by_turn_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTurnByTurnExperienceBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id still set to that view's ID, which the code after
    // the block turns into the error message.
    missingId: {
      id = R.id.maneuverView;
      MapboxManeuverView maneuverView = ViewBindings.findChildViewById(rootView, id);
      if (maneuverView == null) {
        break missingId;
      }

      id = R.id.mapView;
      // If a view with this ID exists but is of another class, the assignment from the generic
      // lookup throws ClassCastException rather than the missing-view error below.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recenter;
      MapboxRecenterButton recenter = ViewBindings.findChildViewById(rootView, id);
      if (recenter == null) {
        break missingId;
      }

      id = R.id.routeOverview;
      MapboxRouteOverviewButton routeOverview = ViewBindings.findChildViewById(rootView, id);
      if (routeOverview == null) {
        break missingId;
      }

      id = R.id.soundButton;
      MapboxSoundButton soundButton = ViewBindings.findChildViewById(rootView, id);
      if (soundButton == null) {
        break missingId;
      }

      id = R.id.stop;
      ImageView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      id = R.id.tripProgressCard;
      CardView tripProgressCard = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressCard == null) {
        break missingId;
      }

      id = R.id.tripProgressView;
      MapboxTripProgressView tripProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressView == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed, so a missing child is reported
      // before a root of the wrong type, which throws ClassCastException here.
      return new ActivityTurnByTurnExperienceBinding((ConstraintLayout) rootView, maneuverView,
          mapView, recenter, routeOverview, soundButton, stop, tripProgressCard, tripProgressView);
    }
    // The message names the missing ID in full, e.g. "com.lanretro.app:id/mapView".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order, so with both mapView and stop absent this reports mapView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the driving-preferences layout and binds six required controls under a
 * ConstraintLayout root: a defaults button, an app bar, a route-mode Spinner, a help ImageView, a
 * toolbar and a SeekBar. inflate inflates the layout detached, attaches it on request, then calls
 * bind. bind checks each id in declaration order and builds the binding only when all are found.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing view.
 * Fields are final, so the same view objects stay bound for the binding's lifetime.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityProfileDrivingPreferencesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names keep the id casing exactly, including the leading capital, so
   * ButtonTrafficDefaults maps to R.id.ButtonTrafficDefaults.
   */
  @NonNull
  public final Button ButtonTrafficDefaults;

  @NonNull
  public final AppBarLayout ProfileDrivingPreferencesAppBar;

  /**
   * A Spinner whose entries depend on an adapter supplied outside this binding.
   */
  @NonNull
  public final Spinner ProfileTrafficRouteMode;

  /**
   * An ImageView, so click handling must be attached by the caller; the binding adds no listeners.
   */
  @NonNull
  public final ImageView ProfileTripOptionsHelp;

  @NonNull
  public final Toolbar profileDrivingPreferencesToolbar;

  /**
   * A SeekBar; its range and progress come from the layout or the caller, not from this binding.
   */
  @NonNull
  public final SeekBar seekbarTrafficRadius;

  private ActivityProfileDrivingPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonTrafficDefaults, @NonNull AppBarLayout ProfileDrivingPreferencesAppBar,
      @NonNull Spinner ProfileTrafficRouteMode, @NonNull ImageView ProfileTripOptionsHelp,
      @NonNull Toolbar profileDrivingPreferencesToolbar, @NonNull SeekBar seekbarTrafficRadius) {
    this.rootView = rootView;
    this.ButtonTrafficDefaults = ButtonTrafficDefaults;
    this.ProfileDrivingPreferencesAppBar = ProfileDrivingPreferencesAppBar;
    this.ProfileTrafficRouteMode = ProfileTrafficRouteMode;
    this.ProfileTripOptionsHelp = ProfileTripOptionsHelp;
    this.profileDrivingPreferencesToolbar = profileDrivingPreferencesToolbar;
    this.seekbarTrafficRadius = seekbarTrafficRadius;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDrivingPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDrivingPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses false so the result is the layout root and bind can inspect it directly. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_driving_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileDrivingPreferencesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Order matters only for the error: if ProfileTrafficRouteMode and seekbarTrafficRadius are
    // both absent, the message names ProfileTrafficRouteMode.
    missingId: {
      id = R.id.ButtonTrafficDefaults;
      Button ButtonTrafficDefaults = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTrafficDefaults == null) {
        break missingId;
      }

      id = R.id.ProfileDrivingPreferencesAppBar;
      AppBarLayout ProfileDrivingPreferencesAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileDrivingPreferencesAppBar == null) {
        break missingId;
      }

      id = R.id.ProfileTrafficRouteMode;
      Spinner ProfileTrafficRouteMode = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTrafficRouteMode == null) {
        break missingId;
      }

      id = R.id.ProfileTripOptionsHelp;
      ImageView ProfileTripOptionsHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTripOptionsHelp == null) {
        break missingId;
      }

      id = R.id.profileDrivingPreferencesToolbar;
      Toolbar profileDrivingPreferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileDrivingPreferencesToolbar == null) {
        break missingId;
      }

      id = R.id.seekbarTrafficRadius;
      SeekBar seekbarTrafficRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTrafficRadius == null) {
        break missingId;
      }

      // All six lookups succeeded. The cast still requires a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ActivityProfileDrivingPreferencesBinding((ConstraintLayout) rootView,
          ButtonTrafficDefaults, ProfileDrivingPreferencesAppBar, ProfileTrafficRouteMode,
          ProfileTripOptionsHelp, profileDrivingPreferencesToolbar, seekbarTrafficRadius);
    }
    // Builds the message from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

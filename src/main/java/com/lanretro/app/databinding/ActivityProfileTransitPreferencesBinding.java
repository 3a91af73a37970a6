/*
 * Gives a screen direct, typed references to the views of the transit preferences layout, so it
 * never has to search the view tree itself. A caller either inflates the layout through one of the
 * inflate overloads, which end in bind, or passes an already inflated tree straight to bind. bind
 * looks up sixteen child views by id in a fixed order and builds the binding only when every one
 * is found. The first absent id stops it with a NullPointerException that names that view. After
 * construction the binding does not change: every field is final and nothing is recomputed.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityProfileTransitPreferencesBinding implements ViewBinding {
  /**
   * Top of the inflated tree: the same object given to bind, after a cast, and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is non-null by construction, because bind returns no binding while any
   * lookup has failed, so callers need no null checks.
   */
  @NonNull
  public final Button ButtonTransitDefaults;

  @NonNull
  public final Spinner ProfileMode;

  @NonNull
  public final ImageView ProfileTransitFareClassHelp;

  @NonNull
  public final ImageView ProfileTransitMaxWalkDistanceHelp;

  @NonNull
  public final ImageView ProfileTransitModeHelp;

  @NonNull
  public final AppBarLayout ProfileTransitPreferencesAppBar;

  @NonNull
  public final ImageView ProfileTransitPriorityHelp;

  @NonNull
  public final ImageView ProfileTransitTransferHelp;

  @NonNull
  public final ImageView ProfileTransitWheelchairAccessibleHelp;

  /**
   * Typed as a Switch, so callers can read and set its checked state directly; the btn prefix in
   * the id does not make it a plain Button.
   */
  @NonNull
  public final Switch btnProfileTransitPreferenceWheelchairAccessible;

  @NonNull
  public final Spinner fareClass;

  @NonNull
  public final Spinner maxWalkDistance;

  @NonNull
  public final Spinner priorityClass;

  @NonNull
  public final Toolbar profileTransitPreferencesToolbar;

  @NonNull
  public final SeekBar seekbarTransitRadius;

  @NonNull
  public final Spinner transferClass;

  /**
   * Private, so bind is the only way to get an instance, and that is what keeps the non-null
   * promise on the fields.
   */
  private ActivityProfileTransitPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonTransitDefaults, @NonNull Spinner ProfileMode,
      @NonNull ImageView ProfileTransitFareClassHelp,
      @NonNull ImageView ProfileTransitMaxWalkDistanceHelp,
      @NonNull ImageView ProfileTransitModeHelp,
      @NonNull AppBarLayout ProfileTransitPreferencesAppBar,
      @NonNull ImageView ProfileTransitPriorityHelp,
      @NonNull ImageView ProfileTransitTransferHelp,
      @NonNull ImageView ProfileTransitWheelchairAccessibleHelp,
      @NonNull Switch btnProfileTransitPreferenceWheelchairAccessible,
      @NonNull Spinner fareClass, @NonNull Spinner maxWalkDistance,
      @NonNull Spinner priorityClass, @NonNull Toolbar profileTransitPreferencesToolbar,
      @NonNull SeekBar seekbarTransitRadius, @NonNull Spinner transferClass) {
    this.rootView = rootView;
    this.ButtonTransitDefaults = ButtonTransitDefaults;
    this.ProfileMode = ProfileMode;
    this.ProfileTransitFareClassHelp = ProfileTransitFareClassHelp;
    this.ProfileTransitMaxWalkDistanceHelp = ProfileTransitMaxWalkDistanceHelp;
    this.ProfileTransitModeHelp = ProfileTransitModeHelp;
    this.ProfileTransitPreferencesAppBar = ProfileTransitPreferencesAppBar;
    this.ProfileTransitPriorityHelp = ProfileTransitPriorityHelp;
    this.ProfileTransitTransferHelp = ProfileTransitTransferHelp;
    this.ProfileTransitWheelchairAccessibleHelp = ProfileTransitWheelchairAccessibleHelp;
    this.btnProfileTransitPreferenceWheelchairAccessible = btnProfileTransitPreferenceWheelchairAccessible;
    this.fareClass = fareClass;
    this.maxWalkDistance = maxWalkDistance;
    this.priorityClass = priorityClass;
    this.profileTransitPreferencesToolbar = profileTransitPreferencesToolbar;
    this.seekbarTransitRadius = seekbarTransitRadius;
    this.transferClass = transferClass;
  }

  /**
   * Returns the tree's root, the same object that was passed to bind, not a new view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the tree detached, so the root's layout_ attributes have
   * no container to build params from; the caller must attach the returned root.
   */
  @NonNull
  public static ActivityProfileTransitPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileTransitPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the inflated view rather than the
    // parent; a given parent only supplies layout params, and the explicit addView below does any
    // attaching.
    View root = inflater.inflate(R.layout.activity_profile_transit_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so its lookups search only
    // this tree.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileTransitPreferencesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a break leaves the block it still holds the id of the view
    // that was not found.
    int id;
    // Any break skips the return at the end of the block and falls through to the error path below
    // it.
    missingId: {
      id = R.id.ButtonTransitDefaults;
      // The lookup searches below rootView and its result is cast to the declared type, so a view
      // that has this id but a different class ends in a ClassCastException, not in the
      // missing-view error.
      Button ButtonTransitDefaults = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTransitDefaults == null) {
        break missingId;
      }

      id = R.id.ProfileMode;
      Spinner ProfileMode = ViewBindings.findChildViewById(rootView, id);
      if (ProfileMode == null) {
        break missingId;
      }

      id = R.id.ProfileTransitFareClassHelp;
      ImageView ProfileTransitFareClassHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitFareClassHelp == null) {
        break missingId;
      }

      id = R.id.ProfileTransitMaxWalkDistanceHelp;
      ImageView ProfileTransitMaxWalkDistanceHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitMaxWalkDistanceHelp == null) {
        break missingId;
      }

      id = R.id.ProfileTransitModeHelp;
      ImageView ProfileTransitModeHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitModeHelp == null) {
        break missingId;
      }

      id = R.id.ProfileTransitPreferencesAppBar;
      AppBarLayout ProfileTransitPreferencesAppBar = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitPreferencesAppBar == null) {
        break missingId;
      }

      id = R.id.ProfileTransitPriorityHelp;
      ImageView ProfileTransitPriorityHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitPriorityHelp == null) {
        break missingId;
      }

      id = R.id.ProfileTransitTransferHelp;
      ImageView ProfileTransitTransferHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitTransferHelp == null) {
        break missingId;
      }

      id = R.id.ProfileTransitWheelchairAccessibleHelp;
      ImageView ProfileTransitWheelchairAccessibleHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransitWheelchairAccessibleHelp == null) {
        break missingId;
      }

      id = R.id.btnProfileTransitPreferenceWheelchairAccessible;
      Switch btnProfileTransitPreferenceWheelchairAccessible = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileTransitPreferenceWheelchairAccessible == null) {
        break missingId;
      }

      id = R.id.fareClass;
      Spinner fareClass = ViewBindings.findChildViewById(rootView, id);
      if (fareClass == null) {
        break missingId;
      }

      id = R.id.maxWalkDistance;
      Spinner maxWalkDistance = ViewBindings.findChildViewById(rootView, id);
      if (maxWalkDistance == null) {
        break missingId;
      }

      id = R.id.priorityClass;
      Spinner priorityClass = ViewBindings.findChildViewById(rootView, id);
      if (priorityClass == null) {
        break missingId;
      }

      id = R.id.profileTransitPreferencesToolbar;
      Toolbar profileTransitPreferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (profileTransitPreferencesToolbar == null) {
        break missingId;
      }

      id = R.id.seekbarTransitRadius;
      SeekBar seekbarTransitRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTransitRadius == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss; if fareClass and transferClass
      // were both absent, only fareClass would be reported, because it is checked first.
      id = R.id.transferClass;
      Spinner transferClass = ViewBindings.findChildViewById(rootView, id);
      if (transferClass == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout comes only after every lookup has succeeded, so a
      // root of another class fails here with ClassCastException.
      return new ActivityProfileTransitPreferencesBinding((ConstraintLayout) rootView,
          ButtonTransitDefaults, ProfileMode, ProfileTransitFareClassHelp,
          ProfileTransitMaxWalkDistanceHelp, ProfileTransitModeHelp,
          ProfileTransitPreferencesAppBar, ProfileTransitPriorityHelp, ProfileTransitTransferHelp,
          ProfileTransitWheelchairAccessibleHelp, btnProfileTransitPreferenceWheelchairAccessible,
          fareClass, maxWalkDistance, priorityClass, profileTransitPreferencesToolbar,
          seekbarTransitRadius, transferClass);
    }
    // Reached only through a break; the root's resources turn the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example
    // com.lanretro.app:id/transferClass when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the transit route-options layout to 21 typed fields under a RelativeLayout root: five
 * Spinners, eleven ImageViews, a Switch, a TextView, OK and Cancel Buttons, and the root itself as
 * TransitRouteOptions. bind performs twenty child lookups in a fixed order and takes the remaining
 * field by casting the root. It returns only when every lookup succeeds; the first absent view
 * stops it with a NullPointerException naming that view's resource ID. The two inflate overloads
 * produce a root view and hand it to bind, so callers get either a fully populated binding or an
 * exception.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripPlannerTransitRouteOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ProfileFareClassDropDownImage;

  @NonNull
  public final ImageView ProfileMaxWalkDistanceDropDownImage;

  @NonNull
  public final Spinner ProfileMode;

  @NonNull
  public final ImageView ProfileModeDropDownImage;

  @NonNull
  public final ImageView ProfilePriorityClassDropDownImage;

  @NonNull
  public final ImageView ProfileTransferClassDropDownImage;

  @NonNull
  public final ImageView ProfileTransitFareClassHelp;

  @NonNull
  public final ImageView ProfileTransitMaxWalkDistanceHelp;

  @NonNull
  public final ImageView ProfileTransitModeHelp;

  @NonNull
  public final ImageView ProfileTransitPriorityHelp;

  @NonNull
  public final ImageView ProfileTransitTransferHelp;

  @NonNull
  public final ImageView ProfileTransitWheelchairAccessibleHelp;

  /**
   * Same object as the private rootView, since bind fills both from the view it was given.
   */
  @NonNull
  public final RelativeLayout TransitRouteOptions;

  @NonNull
  public final Button btnDlgCancel;

  @NonNull
  public final Button btnDlgOk;

  /**
   * A compound-button widget from android.widget, so its on/off state is read through isChecked
   * rather than through a selection index as with the Spinner fields.
   */
  @NonNull
  public final Switch btnProfileTransitPreferenceWheelchairAccessible;

  /**
   * Filled from resource ID dlg_text; the field drops the underscore and camel-cases the rest, so
   * an error for this view names dlg_text rather than dlgText.
   */
  @NonNull
  public final TextView dlgText;

  @NonNull
  public final Spinner fareClass;

  @NonNull
  public final Spinner maxWalkDistance;

  @NonNull
  public final Spinner priorityClass;

  @NonNull
  public final Spinner transferClass;

  private ActivityTripPlannerTransitRouteOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ProfileFareClassDropDownImage,
      @NonNull ImageView ProfileMaxWalkDistanceDropDownImage, @NonNull Spinner ProfileMode,
      @NonNull ImageView ProfileModeDropDownImage,
      @NonNull ImageView ProfilePriorityClassDropDownImage,
      @NonNull ImageView ProfileTransferClassDropDownImage,
      @NonNull ImageView ProfileTransitFareClassHelp,
      @NonNull ImageView ProfileTransitMaxWalkDistanceHelp,
      @NonNull ImageView ProfileTransitModeHelp, @NonNull ImageView ProfileTransitPriorityHelp,
      @NonNull ImageView ProfileTransitTransferHelp,
      @NonNull ImageView ProfileTransitWheelchairAccessibleHelp,
      @NonNull RelativeLayout TransitRouteOptions, @NonNull Button btnDlgCancel,
      @NonNull Button btnDlgOk,
      @NonNull Switch btnProfileTransitPreferenceWheelchairAccessible,
      @NonNull TextView dlgText, @NonNull Spinner fareClass, @NonNull Spinner maxWalkDistance,
      @NonNull Spinner priorityClass, @NonNull Spinner transferClass) {
    this.rootView = rootView;
    this.ProfileFareClassDropDownImage = ProfileFareClassDropDownImage;
    this.ProfileMaxWalkDistanceDropDownImage = ProfileMaxWalkDistanceDropDownImage;
    this.ProfileMode = ProfileMode;
    this.ProfileModeDropDownImage = ProfileModeDropDownImage;
    this.ProfilePriorityClassDropDownImage = ProfilePriorityClassDropDownImage;
    this.ProfileTransferClassDropDownImage = ProfileTransferClassDropDownImage;
    this.ProfileTransitFareClassHelp = ProfileTransitFareClassHelp;
    this.ProfileTransitMaxWalkDistanceHelp = ProfileTransitMaxWalkDistanceHelp;
    this.ProfileTransitModeHelp = ProfileTransitModeHelp;
    this.ProfileTransitPriorityHelp = ProfileTransitPriorityHelp;
    this.ProfileTransitTransferHelp = ProfileTransitTransferHelp;
    this.ProfileTransitWheelchairAccessibleHelp = ProfileTransitWheelchairAccessibleHelp;
    this.TransitRouteOptions = TransitRouteOptions;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOk = btnDlgOk;
    this.btnProfileTransitPreferenceWheelchairAccessible = btnProfileTransitPreferenceWheelchairAccessible;
    this.dlgText = dlgText;
    this.fareClass = fareClass;
    this.maxWalkDistance = maxWalkDistance;
    this.priorityClass = priorityClass;
    this.transferClass = transferClass;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerTransitRouteOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so no layout parameters come from a parent
    // and the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerTransitRouteOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and addView is done separately, because LayoutInflater would
    // otherwise return the parent instead of the new root, and bind needs the root. The parent,
    // when given, still supplies layout parameters; attachToParent true requires a non-null
    // parent, or addView fails.
    View root = inflater.inflate(R.layout.activity_trip_planner_transit_route_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerTransitRouteOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw; since
    // id is set just before each lookup, it names the view that was not found.
    missingId: {
      id = R.id.ProfileFareClassDropDownImage;
      // findChildViewById returns a generic type, so if a view with this ID exists but is not an
      // ImageView, the assignment throws ClassCastException instead of reaching the missing-view
      // error.
      ImageView ProfileFareClassDropDownImage = ViewBindings.findChildViewById(rootView, id);
      if (ProfileFareClassDropDownImage == null) {
        break missingId;
      }

      id = R.id.ProfileMaxWalkDistanceDropDownImage;
      ImageView ProfileMaxWalkDistanceDropDownImage = ViewBindings.findChildViewById(rootView, id);
      if (ProfileMaxWalkDistanceDropDownImage == null) {
        break missingId;
      }

      id = R.id.ProfileMode;
      Spinner ProfileMode = ViewBindings.findChildViewById(rootView, id);
      if (ProfileMode == null) {
        break missingId;
      }

      id = R.id.ProfileModeDropDownImage;
      ImageView ProfileModeDropDownImage = ViewBindings.findChildViewById(rootView, id);
      if (ProfileModeDropDownImage == null) {
        break missingId;
      }

      id = R.id.ProfilePriorityClassDropDownImage;
      ImageView ProfilePriorityClassDropDownImage = ViewBindings.findChildViewById(rootView, id);
      if (ProfilePriorityClassDropDownImage == null) {
        break missingId;
      }

      id = R.id.ProfileTransferClassDropDownImage;
      ImageView ProfileTransferClassDropDownImage = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTransferClassDropDownImage == null) {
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

      // The lookup helper searches only the root's children, so the view that owns this ID on the
      // root itself is obtained by casting. A root that is not a RelativeLayout throws
      // ClassCastException here, after twelve lookups have already run.
      RelativeLayout TransitRouteOptions = (RelativeLayout) rootView;

      // The order of lookups decides which view is reported when several are absent: with both
      // Buttons gone, the message names btnDlgCancel because it is checked first.
      id = R.id.btnDlgCancel;
      Button btnDlgCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgCancel == null) {
        break missingId;
      }

      id = R.id.btnDlgOk;
      Button btnDlgOk = ViewBindings.findChildViewById(rootView, id);
      if (btnDlgOk == null) {
        break missingId;
      }

      id = R.id.btnProfileTransitPreferenceWheelchairAccessible;
      Switch btnProfileTransitPreferenceWheelchairAccessible = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileTransitPreferenceWheelchairAccessible == null) {
        break missingId;
      }

      id = R.id.dlg_text;
      TextView dlgText = ViewBindings.findChildViewById(rootView, id);
      if (dlgText == null) {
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

      id = R.id.transferClass;
      Spinner transferClass = ViewBindings.findChildViewById(rootView, id);
      if (transferClass == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view; the root is passed twice, once cast
      // for rootView and once as the already cast TransitRouteOptions.
      return new ActivityTripPlannerTransitRouteOptionsBinding((RelativeLayout) rootView,
          ProfileFareClassDropDownImage, ProfileMaxWalkDistanceDropDownImage, ProfileMode,
          ProfileModeDropDownImage, ProfilePriorityClassDropDownImage,
          ProfileTransferClassDropDownImage, ProfileTransitFareClassHelp,
          ProfileTransitMaxWalkDistanceHelp, ProfileTransitModeHelp, ProfileTransitPriorityHelp,
          ProfileTransitTransferHelp, ProfileTransitWheelchairAccessibleHelp, TransitRouteOptions,
          btnDlgCancel, btnDlgOk, btnProfileTransitPreferenceWheelchairAccessible, dlgText,
          fareClass, maxWalkDistance, priorityClass, transferClass);
    }
    // The message carries the full resource name, e.g. "com.lanretro.app:id/fareClass".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; a layout lacking any required view ends here
    // instead of yielding a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the traffic route options dialog layout into final fields. The layout is a RelativeLayout
 * root with a Spinner, two image views, two buttons and a text view. inflate builds the tree and
 * calls bind, and bind can also wrap a view already inflated from this layout. bind checks the
 * required children in field order and either returns a binding whose fields are all set or
 * throws, naming the first missing id.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripPlannerTrafficRouteOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner ProfileTrafficRouteMode;

  @NonNull
  public final ImageView ProfileTrafficRouteModeDropDownImage;

  @NonNull
  public final ImageView ProfileTripOptionsHelp;

  @NonNull
  public final Button btnDlgCancel;

  @NonNull
  public final Button btnDlgOk;

  @NonNull
  public final TextView dlgText;

  /**
   * Refers to the same object as rootView. The root carries this id, so bind assigns it directly
   * instead of searching the children for it.
   */
  @NonNull
  public final RelativeLayout TrafficRouteOptions;

  private ActivityTripPlannerTrafficRouteOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner ProfileTrafficRouteMode,
      @NonNull ImageView ProfileTrafficRouteModeDropDownImage,
      @NonNull ImageView ProfileTripOptionsHelp, @NonNull Button btnDlgCancel,
      @NonNull Button btnDlgOk, @NonNull TextView dlgText,
      @NonNull RelativeLayout TrafficRouteOptions) {
    this.rootView = rootView;
    this.ProfileTrafficRouteMode = ProfileTrafficRouteMode;
    this.ProfileTrafficRouteModeDropDownImage = ProfileTrafficRouteModeDropDownImage;
    this.ProfileTripOptionsHelp = ProfileTripOptionsHelp;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOk = btnDlgOk;
    this.dlgText = dlgText;
    this.TrafficRouteOptions = TrafficRouteOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerTrafficRouteOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerTrafficRouteOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the layout root is returned while parent only supplies layout
    // parameters. When attachToParent is true, parent must be non-null because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.activity_trip_planner_traffic_route_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerTrafficRouteOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ProfileTrafficRouteMode;
      Spinner ProfileTrafficRouteMode = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTrafficRouteMode == null) {
        break missingId;
      }

      id = R.id.ProfileTrafficRouteModeDropDownImage;
      ImageView ProfileTrafficRouteModeDropDownImage = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTrafficRouteModeDropDownImage == null) {
        break missingId;
      }

      id = R.id.ProfileTripOptionsHelp;
      ImageView ProfileTripOptionsHelp = ViewBindings.findChildViewById(rootView, id);
      if (ProfileTripOptionsHelp == null) {
        break missingId;
      }

      // The cast comes after the first three lookups. A root of another type that lacks one of
      // those children gets the missing-view error, while one that has them fails here with
      // ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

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

      id = R.id.dlg_text;
      TextView dlgText = ViewBindings.findChildViewById(rootView, id);
      if (dlgText == null) {
        break missingId;
      }

      RelativeLayout TrafficRouteOptions = rootView_;

      return new ActivityTripPlannerTrafficRouteOptionsBinding((RelativeLayout) rootView,
          ProfileTrafficRouteMode, ProfileTrafficRouteModeDropDownImage, ProfileTripOptionsHelp,
          btnDlgCancel, btnDlgOk, dlgText, TrafficRouteOptions);
    }
    // Example: if ProfileTripOptionsHelp is absent, id is R.id.ProfileTripOptionsHelp and the
    // message names that id. The cast and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

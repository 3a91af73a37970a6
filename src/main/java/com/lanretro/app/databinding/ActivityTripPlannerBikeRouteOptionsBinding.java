/*
 * Holds direct references to the views of the bike route options dialog layout, a RelativeLayout
 * root with two buttons, two radio buttons and a text view. inflate builds the view tree and
 * passes its root to bind, and bind can also be called alone on a view already inflated from this
 * layout. bind checks the required children in field order and either returns a complete binding
 * or throws, so a returned binding never has a null field.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripPlannerBikeRouteOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDlgCancel;

  @NonNull
  public final Button btnDlgOk;

  @NonNull
  public final RadioButton checkAvoidFerry;

  @NonNull
  public final RadioButton checkAvoidNone;

  @NonNull
  public final TextView dlgText;

  /**
   * Refers to the same object as rootView, because the root itself carries this id; bind reuses
   * the root instead of searching for it, since findChildViewById only searches below the view it
   * is given.
   */
  @NonNull
  public final RelativeLayout TrafficRouteOptions;

  private ActivityTripPlannerBikeRouteOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDlgCancel, @NonNull Button btnDlgOk,
      @NonNull RadioButton checkAvoidFerry, @NonNull RadioButton checkAvoidNone,
      @NonNull TextView dlgText, @NonNull RelativeLayout TrafficRouteOptions) {
    this.rootView = rootView;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOk = btnDlgOk;
    this.checkAvoidFerry = checkAvoidFerry;
    this.checkAvoidNone = checkAvoidNone;
    this.dlgText = dlgText;
    this.TrafficRouteOptions = TrafficRouteOptions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerBikeRouteOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerBikeRouteOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, while parent still supplies
    // matching layout parameters. With attachToParent true, parent must be non-null, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_trip_planner_bike_route_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerBikeRouteOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Cast first, so a root of another type fails with ClassCastException before any child is
      // looked up.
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

      id = R.id.checkAvoidFerry;
      RadioButton checkAvoidFerry = ViewBindings.findChildViewById(rootView, id);
      if (checkAvoidFerry == null) {
        break missingId;
      }

      id = R.id.checkAvoidNone;
      RadioButton checkAvoidNone = ViewBindings.findChildViewById(rootView, id);
      if (checkAvoidNone == null) {
        break missingId;
      }

      id = R.id.dlg_text;
      TextView dlgText = ViewBindings.findChildViewById(rootView, id);
      if (dlgText == null) {
        break missingId;
      }

      RelativeLayout TrafficRouteOptions = rootView_;

      return new ActivityTripPlannerBikeRouteOptionsBinding((RelativeLayout) rootView,
          btnDlgCancel, btnDlgOk, checkAvoidFerry, checkAvoidNone, dlgText, TrafficRouteOptions);
    }
    // Example: with btnDlgCancel present and btnDlgOk absent, id still holds R.id.btnDlgOk, so the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

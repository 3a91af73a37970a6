/*
 * Binds the transit date-and-time layout to typed fields: two header TextViews, a DatePicker, a
 * TimePicker and two Buttons, all under a RelativeLayout root. Both inflate overloads end in bind.
 * bind looks the six children up by ID in a fixed order, and it either returns a binding with
 * every field set or throws on the first one it cannot find. The root is reachable twice, through
 * getRoot and through the public TransitRouteOptions field, and both hold the same object.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanretro.app.R;

public final class ActivityTripPlannerTransitDateTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TransitHeaderSubTitle;

  @NonNull
  public final TextView TransitHeaderTitle;

  @NonNull
  public final RelativeLayout TransitRouteOptions;

  @NonNull
  public final Button btnDlgCancel;

  @NonNull
  public final Button btnDlgOk;

  @NonNull
  public final DatePicker datePicker1;

  @NonNull
  public final TimePicker timePicker1;

  /**
   * Private, so the only instances are those bind builds after every lookup has succeeded.
   */
  private ActivityTripPlannerTransitDateTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TransitHeaderSubTitle, @NonNull TextView TransitHeaderTitle,
      @NonNull RelativeLayout TransitRouteOptions, @NonNull Button btnDlgCancel,
      @NonNull Button btnDlgOk, @NonNull DatePicker datePicker1, @NonNull TimePicker timePicker1) {
    this.rootView = rootView;
    this.TransitHeaderSubTitle = TransitHeaderSubTitle;
    this.TransitHeaderTitle = TransitHeaderTitle;
    this.TransitRouteOptions = TransitRouteOptions;
    this.btnDlgCancel = btnDlgCancel;
    this.btnDlgOk = btnDlgOk;
    this.datePicker1 = datePicker1;
    this.timePicker1 = timePicker1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripPlannerTransitDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripPlannerTransitDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the inflated root as the
    // value passed to bind, because LayoutInflater returns the parent when it attaches itself. The
    // parent still supplies layout parameters, and passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_trip_planner_transit_date_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripPlannerTransitDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id set to the first
    // absent view, and the code after this block reports exactly that one.
    missingId: {
      id = R.id.TransitHeaderSubTitle;
      TextView TransitHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (TransitHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.TransitHeaderTitle;
      TextView TransitHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (TransitHeaderTitle == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so the view carrying this ID on the root
      // itself is taken by casting rootView; any other root type throws ClassCastException.
      RelativeLayout TransitRouteOptions = (RelativeLayout) rootView;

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

      id = R.id.datePicker1;
      DatePicker datePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (datePicker1 == null) {
        break missingId;
      }

      id = R.id.timePicker1;
      TimePicker timePicker1 = ViewBindings.findChildViewById(rootView, id);
      if (timePicker1 == null) {
        break missingId;
      }

      return new ActivityTripPlannerTransitDateTimeBinding((RelativeLayout) rootView,
          TransitHeaderSubTitle, TransitHeaderTitle, TransitRouteOptions, btnDlgCancel, btnDlgOk,
          datePicker1, timePicker1);
    }
    // getResourceName gives the full name, e.g. "com.lanretro.app:id/btnDlgOk", so the message
    // names the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

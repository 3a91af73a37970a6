/*
 * Binds the activity_layers layout to typed final fields: an app bar, a toolbar and sixteen Switch
 * views whose ids start with layer. Callers get an instance from inflate, which loads the layout
 * and passes its root to bind, or call bind on a view they already hold. bind resolves every id in
 * a fixed order and only then calls the private constructor, so a built object never holds a null
 * view. A missing view stops the lookup at once and is reported by resource name; the root must be
 * a ConstraintLayout or the final cast fails.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

public final class ActivityLayersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; it is the same view that was passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout LayersAppBar;

  /**
   * Each Switch field holds the view with the matching id found by bind; being public and final,
   * callers can work with the switches directly but cannot replace the views.
   */
  @NonNull
  public final Switch layerBikeShare;

  @NonNull
  public final Switch layerBusStop;

  @NonNull
  public final Switch layerCamera;

  @NonNull
  public final Switch layerClosure;

  @NonNull
  public final Switch layerConstruction;

  @NonNull
  public final Switch layerEvChargingStations;

  @NonNull
  public final Switch layerExpressLanes;

  @NonNull
  public final Switch layerIncident;

  @NonNull
  public final Switch layerMessageSign;

  @NonNull
  public final Switch layerParkRide;

  @NonNull
  public final Switch layerRailStop;

  @NonNull
  public final Switch layerRoadCondition;

  @NonNull
  public final Switch layerSigAlert;

  @NonNull
  public final Switch layerTapVendor;

  @NonNull
  public final Switch layerTrafficSegment;

  @NonNull
  public final Switch layerTrafficSpeed;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, which has already checked every argument for null, so the constructor
   * just stores them; the argument order must match the call in bind, since all sixteen switches
   * share one type and a swap would still compile.
   */
  private ActivityLayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout LayersAppBar, @NonNull Switch layerBikeShare,
      @NonNull Switch layerBusStop, @NonNull Switch layerCamera, @NonNull Switch layerClosure,
      @NonNull Switch layerConstruction, @NonNull Switch layerEvChargingStations,
      @NonNull Switch layerExpressLanes, @NonNull Switch layerIncident,
      @NonNull Switch layerMessageSign, @NonNull Switch layerParkRide, @NonNull Switch layerRailStop,
      @NonNull Switch layerRoadCondition, @NonNull Switch layerSigAlert,
      @NonNull Switch layerTapVendor, @NonNull Switch layerTrafficSegment,
      @NonNull Switch layerTrafficSpeed, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LayersAppBar = LayersAppBar;
    this.layerBikeShare = layerBikeShare;
    this.layerBusStop = layerBusStop;
    this.layerCamera = layerCamera;
    this.layerClosure = layerClosure;
    this.layerConstruction = layerConstruction;
    this.layerEvChargingStations = layerEvChargingStations;
    this.layerExpressLanes = layerExpressLanes;
    this.layerIncident = layerIncident;
    this.layerMessageSign = layerMessageSign;
    this.layerParkRide = layerParkRide;
    this.layerRailStop = layerRailStop;
    this.layerRoadCondition = layerRoadCondition;
    this.layerSigAlert = layerSigAlert;
    this.layerTapVendor = layerTapVendor;
    this.layerTrafficSegment = layerTrafficSegment;
    this.layerTrafficSpeed = layerTrafficSpeed;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root instead of parent, so bind receives the
    // ConstraintLayout; parent is still passed so its layout params apply, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_layers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLayersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that failed,
    // and later views are not searched. For example, if layerCamera is absent, LayersAppBar,
    // layerBikeShare and layerBusStop are found, the layerCamera check breaks out with id equal to
    // R.id.layerCamera, and the message ends with that id's resource name, of the form
    // package:id/layerCamera.
    missingId: {
      id = R.id.LayersAppBar;
      // findChildViewById searches under rootView and returns the type of the variable it is
      // assigned to, so a view with this id but another class fails with ClassCastException here
      // rather than reaching the null check.
      AppBarLayout LayersAppBar = ViewBindings.findChildViewById(rootView, id);
      if (LayersAppBar == null) {
        break missingId;
      }

      id = R.id.layerBikeShare;
      Switch layerBikeShare = ViewBindings.findChildViewById(rootView, id);
      if (layerBikeShare == null) {
        break missingId;
      }

      id = R.id.layerBusStop;
      Switch layerBusStop = ViewBindings.findChildViewById(rootView, id);
      if (layerBusStop == null) {
        break missingId;
      }

      id = R.id.layerCamera;
      Switch layerCamera = ViewBindings.findChildViewById(rootView, id);
      if (layerCamera == null) {
        break missingId;
      }

      id = R.id.layerClosure;
      Switch layerClosure = ViewBindings.findChildViewById(rootView, id);
      if (layerClosure == null) {
        break missingId;
      }

      id = R.id.layerConstruction;
      Switch layerConstruction = ViewBindings.findChildViewById(rootView, id);
      if (layerConstruction == null) {
        break missingId;
      }

      id = R.id.layerEvChargingStations;
      Switch layerEvChargingStations = ViewBindings.findChildViewById(rootView, id);
      if (layerEvChargingStations == null) {
        break missingId;
      }

      id = R.id.layerExpressLanes;
      Switch layerExpressLanes = ViewBindings.findChildViewById(rootView, id);
      if (layerExpressLanes == null) {
        break missingId;
      }

      id = R.id.layerIncident;
      Switch layerIncident = ViewBindings.findChildViewById(rootView, id);
      if (layerIncident == null) {
        break missingId;
      }

      id = R.id.layerMessageSign;
      Switch layerMessageSign = ViewBindings.findChildViewById(rootView, id);
      if (layerMessageSign == null) {
        break missingId;
      }

      id = R.id.layerParkRide;
      Switch layerParkRide = ViewBindings.findChildViewById(rootView, id);
      if (layerParkRide == null) {
        break missingId;
      }

      id = R.id.layerRailStop;
      Switch layerRailStop = ViewBindings.findChildViewById(rootView, id);
      if (layerRailStop == null) {
        break missingId;
      }

      id = R.id.layerRoadCondition;
      Switch layerRoadCondition = ViewBindings.findChildViewById(rootView, id);
      if (layerRoadCondition == null) {
        break missingId;
      }

      id = R.id.layerSigAlert;
      Switch layerSigAlert = ViewBindings.findChildViewById(rootView, id);
      if (layerSigAlert == null) {
        break missingId;
      }

      id = R.id.layerTapVendor;
      Switch layerTapVendor = ViewBindings.findChildViewById(rootView, id);
      if (layerTapVendor == null) {
        break missingId;
      }

      id = R.id.layerTrafficSegment;
      Switch layerTrafficSegment = ViewBindings.findChildViewById(rootView, id);
      if (layerTrafficSegment == null) {
        break missingId;
      }

      id = R.id.layerTrafficSpeed;
      Switch layerTrafficSpeed = ViewBindings.findChildViewById(rootView, id);
      if (layerTrafficSpeed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after all
      // eighteen child views were found.
      return new ActivityLayersBinding((ConstraintLayout) rootView, LayersAppBar, layerBikeShare,
          layerBusStop, layerCamera, layerClosure, layerConstruction, layerEvChargingStations,
          layerExpressLanes, layerIncident, layerMessageSign, layerParkRide, layerRailStop,
          layerRoadCondition, layerSigAlert, layerTapVendor, layerTrafficSegment, layerTrafficSpeed,
          toolbar);
    }
    // getResourceName turns the numeric id back into a package:type/entry name, so the message
    // names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

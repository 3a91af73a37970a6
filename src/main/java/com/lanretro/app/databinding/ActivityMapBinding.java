/*
 * Binds the map screen layout: a ConstraintLayout root containing a MapView, an AppBarLayout, a
 * Toolbar, a Switch, and a mix of TextViews, ImageViews and LinearLayouts. Callers get a binding
 * from inflate, which inflates the layout and calls bind, or from bind on an existing root. bind
 * fetches 27 children by id in a fixed order and takes the root itself as rootTransitView. It
 * constructs the binding only after every lookup succeeds, so all 28 public fields are non-null.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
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

public final class ActivityMapBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; the same object is also exposed publicly as
   * rootTransitView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the framework Switch, so the layout's view for this id must be a Switch or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Switch JustDriveSwitch;

  @NonNull
  public final LinearLayout JustDriveSwitchContainer;

  @NonNull
  public final AppBarLayout MapAppBar;

  @NonNull
  public final LinearLayout MapHeader;

  @NonNull
  public final TextView SearchLine1;

  @NonNull
  public final TextView SearchLine2;

  @NonNull
  public final TextView SearchLine3;

  @NonNull
  public final LinearLayout TopRow;

  @NonNull
  public final ImageView btn511Area;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final ImageView btnLayers;

  @NonNull
  public final ImageView btnLocationRecenter;

  /**
   * A LinearLayout rather than a button widget; only the container is bound, and any views inside
   * it are reached through it.
   */
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final TextView btnSetFavorite;

  /**
   * Held as the map library's MapView; this class only stores the reference and calls nothing on
   * it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout popupFrame;

  @NonNull
  public final LinearLayout popupFrameDetailsContainer;

  @NonNull
  public final ImageView popupFrameTitleIcon;

  @NonNull
  public final LinearLayout popupNearbyTransitFrame;

  @NonNull
  public final LinearLayout popupNearbyTransitFrameDetailsContainer;

  @NonNull
  public final ImageView popupNearbyTransitFrameTitleIcon;

  @NonNull
  public final LinearLayout popupSearchLocationFrame;

  /**
   * The same object as rootView, exposed publicly under a second name, so getRoot and this field
   * return one instance.
   */
  @NonNull
  public final ConstraintLayout rootTransitView;

  /**
   * Uses the AppCompat Toolbar class, so a framework android.widget.Toolbar under this id would
   * fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbarTransit;

  @NonNull
  public final LinearLayout transitTimePopupContent;

  @NonNull
  public final LinearLayout transitTimesPopup;

  @NonNull
  public final ImageView transitTimesPopupIcon;

  @NonNull
  public final TextView transitTimesPopupTitleText;

  /**
   * Private, so instances come only from bind, which checks every argument for null before calling
   * it.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView, @NonNull Switch JustDriveSwitch,
      @NonNull LinearLayout JustDriveSwitchContainer, @NonNull AppBarLayout MapAppBar,
      @NonNull LinearLayout MapHeader, @NonNull TextView SearchLine1,
      @NonNull TextView SearchLine2, @NonNull TextView SearchLine3,
      @NonNull LinearLayout TopRow, @NonNull ImageView btn511Area, @NonNull TextView btnFavorite,
      @NonNull ImageView btnLayers, @NonNull ImageView btnLocationRecenter,
      @NonNull LinearLayout btnSearch, @NonNull TextView btnSetFavorite, @NonNull MapView mapView,
      @NonNull LinearLayout popupFrame, @NonNull LinearLayout popupFrameDetailsContainer,
      @NonNull ImageView popupFrameTitleIcon, @NonNull LinearLayout popupNearbyTransitFrame,
      @NonNull LinearLayout popupNearbyTransitFrameDetailsContainer,
      @NonNull ImageView popupNearbyTransitFrameTitleIcon,
      @NonNull LinearLayout popupSearchLocationFrame, @NonNull ConstraintLayout rootTransitView,
      @NonNull Toolbar toolbarTransit, @NonNull LinearLayout transitTimePopupContent,
      @NonNull LinearLayout transitTimesPopup, @NonNull ImageView transitTimesPopupIcon,
      @NonNull TextView transitTimesPopupTitleText) {
    this.rootView = rootView;
    this.JustDriveSwitch = JustDriveSwitch;
    this.JustDriveSwitchContainer = JustDriveSwitchContainer;
    this.MapAppBar = MapAppBar;
    this.MapHeader = MapHeader;
    this.SearchLine1 = SearchLine1;
    this.SearchLine2 = SearchLine2;
    this.SearchLine3 = SearchLine3;
    this.TopRow = TopRow;
    this.btn511Area = btn511Area;
    this.btnFavorite = btnFavorite;
    this.btnLayers = btnLayers;
    this.btnLocationRecenter = btnLocationRecenter;
    this.btnSearch = btnSearch;
    this.btnSetFavorite = btnSetFavorite;
    this.mapView = mapView;
    this.popupFrame = popupFrame;
    this.popupFrameDetailsContainer = popupFrameDetailsContainer;
    this.popupFrameTitleIcon = popupFrameTitleIcon;
    this.popupNearbyTransitFrame = popupNearbyTransitFrame;
    this.popupNearbyTransitFrameDetailsContainer = popupNearbyTransitFrameDetailsContainer;
    this.popupNearbyTransitFrameTitleIcon = popupNearbyTransitFrameTitleIcon;
    this.popupSearchLocationFrame = popupSearchLocationFrame;
    this.rootTransitView = rootTransitView;
    this.toolbarTransit = toolbarTransit;
    this.transitTimePopupContent = transitTimePopupContent;
    this.transitTimesPopup = transitTimesPopup;
    this.transitTimesPopupIcon = transitTimesPopupIcon;
    this.transitTimesPopupTitleText = transitTimesPopupTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller adds it somewhere itself, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root rather than the parent. The
    // parent, when given, only supplies layout params, and attaching is done by the addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in order; the first missing id is reported.
    int id;
    // With 27 lookups, where a missing view sits in this sequence decides what is reported. For
    // example, if both MapAppBar and mapView are absent, MapAppBar comes first and is the one
    // named.
    missingId: {
      id = R.id.JustDriveSwitch;
      // findChildViewById is generic, so the declared type here fixes the expected class. A view
      // of another class under this id throws ClassCastException at this assignment, not the
      // missing-view NullPointerException.
      Switch JustDriveSwitch = ViewBindings.findChildViewById(rootView, id);
      if (JustDriveSwitch == null) {
        break missingId;
      }

      id = R.id.JustDriveSwitchContainer;
      LinearLayout JustDriveSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (JustDriveSwitchContainer == null) {
        break missingId;
      }

      id = R.id.MapAppBar;
      AppBarLayout MapAppBar = ViewBindings.findChildViewById(rootView, id);
      if (MapAppBar == null) {
        break missingId;
      }

      id = R.id.MapHeader;
      LinearLayout MapHeader = ViewBindings.findChildViewById(rootView, id);
      if (MapHeader == null) {
        break missingId;
      }

      id = R.id.SearchLine1;
      TextView SearchLine1 = ViewBindings.findChildViewById(rootView, id);
      if (SearchLine1 == null) {
        break missingId;
      }

      id = R.id.SearchLine2;
      TextView SearchLine2 = ViewBindings.findChildViewById(rootView, id);
      if (SearchLine2 == null) {
        break missingId;
      }

      id = R.id.SearchLine3;
      TextView SearchLine3 = ViewBindings.findChildViewById(rootView, id);
      if (SearchLine3 == null) {
        break missingId;
      }

      id = R.id.TopRow;
      LinearLayout TopRow = ViewBindings.findChildViewById(rootView, id);
      if (TopRow == null) {
        break missingId;
      }

      id = R.id.btn511Area;
      ImageView btn511Area = ViewBindings.findChildViewById(rootView, id);
      if (btn511Area == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      TextView btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btnLayers;
      ImageView btnLayers = ViewBindings.findChildViewById(rootView, id);
      if (btnLayers == null) {
        break missingId;
      }

      id = R.id.btnLocationRecenter;
      ImageView btnLocationRecenter = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationRecenter == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSetFavorite;
      TextView btnSetFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnSetFavorite == null) {
        break missingId;
      }

      // mapView is found like any other child; a layout without it fails here, with its name,
      // before any popup frame is searched.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.popupFrame;
      LinearLayout popupFrame = ViewBindings.findChildViewById(rootView, id);
      if (popupFrame == null) {
        break missingId;
      }

      id = R.id.popupFrameDetailsContainer;
      LinearLayout popupFrameDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupFrameDetailsContainer == null) {
        break missingId;
      }

      id = R.id.popupFrameTitleIcon;
      ImageView popupFrameTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupFrameTitleIcon == null) {
        break missingId;
      }

      id = R.id.popupNearbyTransitFrame;
      LinearLayout popupNearbyTransitFrame = ViewBindings.findChildViewById(rootView, id);
      if (popupNearbyTransitFrame == null) {
        break missingId;
      }

      id = R.id.popupNearbyTransitFrameDetailsContainer;
      LinearLayout popupNearbyTransitFrameDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupNearbyTransitFrameDetailsContainer == null) {
        break missingId;
      }

      id = R.id.popupNearbyTransitFrameTitleIcon;
      ImageView popupNearbyTransitFrameTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (popupNearbyTransitFrameTitleIcon == null) {
        break missingId;
      }

      id = R.id.popupSearchLocationFrame;
      LinearLayout popupSearchLocationFrame = ViewBindings.findChildViewById(rootView, id);
      if (popupSearchLocationFrame == null) {
        break missingId;
      }

      // rootTransitView is the root cast, not a lookup, so it leaves id unchanged and cannot
      // trigger the break. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootTransitView = (ConstraintLayout) rootView;

      // The resource id is toolbar_transit, in snake case unlike the field name, so a break here
      // reports toolbar_transit in the message.
      id = R.id.toolbar_transit;
      Toolbar toolbarTransit = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTransit == null) {
        break missingId;
      }

      id = R.id.transitTimePopupContent;
      LinearLayout transitTimePopupContent = ViewBindings.findChildViewById(rootView, id);
      if (transitTimePopupContent == null) {
        break missingId;
      }

      id = R.id.transitTimesPopup;
      LinearLayout transitTimesPopup = ViewBindings.findChildViewById(rootView, id);
      if (transitTimesPopup == null) {
        break missingId;
      }

      id = R.id.transitTimesPopupIcon;
      ImageView transitTimesPopupIcon = ViewBindings.findChildViewById(rootView, id);
      if (transitTimesPopupIcon == null) {
        break missingId;
      }

      // This is the last lookup: reaching the constructor below means all 27 lookups returned
      // non-null.
      id = R.id.transitTimesPopupTitleText;
      TextView transitTimesPopupTitleText = ViewBindings.findChildViewById(rootView, id);
      if (transitTimesPopupTitleText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The root is cast again for the first
      // argument, and it and rootTransitView are the same object.
      return new ActivityMapBinding((ConstraintLayout) rootView, JustDriveSwitch,
          JustDriveSwitchContainer, MapAppBar, MapHeader, SearchLine1, SearchLine2, SearchLine3,
          TopRow, btn511Area, btnFavorite, btnLayers, btnLocationRecenter, btnSearch, btnSetFavorite,
          mapView, popupFrame, popupFrameDetailsContainer, popupFrameTitleIcon,
          popupNearbyTransitFrame, popupNearbyTransitFrameDetailsContainer,
          popupNearbyTransitFrameTitleIcon, popupSearchLocationFrame, rootTransitView,
          toolbarTransit, transitTimePopupContent, transitTimesPopup, transitTimesPopupIcon,
          transitTimesPopupTitleText);
    }
    // Every break follows an assignment to id, which is why the uninitialized id is definitely
    // assigned here; getResourceName gives the readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

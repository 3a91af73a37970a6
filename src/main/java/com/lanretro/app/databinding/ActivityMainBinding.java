/*
 * Binds the activity_main layout to typed fields: inflate builds the view tree from
 * R.layout.activity_main and hands its root to bind, which looks up each required child by id and
 * only then calls the private constructor with all of them. Because every lookup must succeed
 * before construction, each public field of a returned binding refers to a view inside that tree,
 * and getRoot returns its CoordinatorLayout root. Callers may also skip inflate and call bind on a
 * tree they inflated themselves, as long as its root is a CoordinatorLayout holding all the ids.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.lanretro.app.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the tree it was
 * bound to; binding another tree means calling bind or inflate again.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows the View of the ViewBinding
   * interface to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout AlertsList;

  @NonNull
  public final TextView AlertsListNoAlerts;

  @NonNull
  public final LinearLayout FavoritesEmpty;

  @NonNull
  public final ConstraintLayout FavoritesLoadingPrompt;

  @NonNull
  public final HorizontalScrollView FavoritesScrollView;

  /**
   * Declared as a TextView, so the view under R.id.TrafficListButton may be a TextView or any
   * subclass; a view of an unrelated class makes bind throw ClassCastException rather than the
   * missing-id error.
   */
  @NonNull
  public final TextView TrafficListButton;

  @NonNull
  public final ConstraintLayout TrafficLoadingPrompt;

  @NonNull
  public final ConstraintLayout TrafficLocationServicesDisabled;

  @NonNull
  public final TextView TransitListButton;

  @NonNull
  public final ConstraintLayout TransitLoadingPrompt;

  @NonNull
  public final ConstraintLayout TransitLocationServicesDisabled;

  @NonNull
  public final ConstraintLayout TransitNoRouteDetailsPrompt;

  @NonNull
  public final ConstraintLayout TransitNoStopsNearby;

  @NonNull
  public final ConstraintLayout TransitNoTrafficNearby;

  @NonNull
  public final TextView btnFavoritesEdit;

  @NonNull
  public final TextView btnFavoritesList;

  /**
   * FrameLayout is the required type here and for the other btn fields typed FrameLayout; changing
   * the layout tag to an unrelated class breaks bind.
   */
  @NonNull
  public final FrameLayout btnGo511HomePage;

  @NonNull
  public final FrameLayout btnJustDrive;

  @NonNull
  public final FrameLayout btnRealTimeArrivals;

  @NonNull
  public final FrameLayout btnScheduledDepartures;

  /**
   * Typed LinearLayout, so only LinearLayout-level and View-level members are reachable through
   * this field without a cast.
   */
  @NonNull
  public final LinearLayout btnSearch;

  @NonNull
  public final FrameLayout btnSocialMedia;

  /**
   * This and the other three Button fields are the only android.widget.Button references; Button
   * extends TextView, so a layout using a plain TextView under this id would fail the cast in
   * bind.
   */
  @NonNull
  public final Button btnTrafficAllowLocation;

  @NonNull
  public final Button btnTrafficOptions;

  @NonNull
  public final Button btnTransitAllowLocation;

  @NonNull
  public final Button btnTransitOptions;

  @NonNull
  public final FrameLayout btnUpcomingEvents;

  /**
   * Bound from R.id.favorites_list; snake_case ids map to camelCase fields while upper-camel ids
   * such as AlertsList keep their spelling, so the R.id name, not the field name, decides what is
   * searched.
   */
  @NonNull
  public final LinearLayout favoritesList;

  /**
   * AppBarLayout comes from the Material Components library, so the layout must use that class or
   * a subclass under R.id.myAppBar.
   */
  @NonNull
  public final AppBarLayout myAppBar;

  @NonNull
  public final LinearLayout nearbyTrafficList;

  @NonNull
  public final LinearLayout nearbyTransitList;

  @NonNull
  public final HorizontalScrollView scrollNearbyTraffic;

  @NonNull
  public final HorizontalScrollView scrollNearbyTransit;

  @NonNull
  public final HorizontalScrollView scrollRTArrivalsScheduledDepartures;

  /**
   * The AndroidX appcompat Toolbar, not android.widget.Toolbar; a platform Toolbar under this id
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView userLoginIcon;

  /**
   * Private, so a binding can only come from bind, which has already checked that every argument
   * is non-null. Arguments are matched by position, and since eight of them are ConstraintLayout
   * and several share the TextView, FrameLayout or Button types, the compiler would not catch two
   * of the same type being swapped in bind's call.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout AlertsList,
      @NonNull TextView AlertsListNoAlerts, @NonNull LinearLayout FavoritesEmpty,
      @NonNull ConstraintLayout FavoritesLoadingPrompt,
      @NonNull HorizontalScrollView FavoritesScrollView, @NonNull TextView TrafficListButton,
      @NonNull ConstraintLayout TrafficLoadingPrompt,
      @NonNull ConstraintLayout TrafficLocationServicesDisabled,
      @NonNull TextView TransitListButton, @NonNull ConstraintLayout TransitLoadingPrompt,
      @NonNull ConstraintLayout TransitLocationServicesDisabled,
      @NonNull ConstraintLayout TransitNoRouteDetailsPrompt,
      @NonNull ConstraintLayout TransitNoStopsNearby,
      @NonNull ConstraintLayout TransitNoTrafficNearby, @NonNull TextView btnFavoritesEdit,
      @NonNull TextView btnFavoritesList, @NonNull FrameLayout btnGo511HomePage,
      @NonNull FrameLayout btnJustDrive, @NonNull FrameLayout btnRealTimeArrivals,
      @NonNull FrameLayout btnScheduledDepartures, @NonNull LinearLayout btnSearch,
      @NonNull FrameLayout btnSocialMedia, @NonNull Button btnTrafficAllowLocation,
      @NonNull Button btnTrafficOptions, @NonNull Button btnTransitAllowLocation,
      @NonNull Button btnTransitOptions, @NonNull FrameLayout btnUpcomingEvents,
      @NonNull LinearLayout favoritesList, @NonNull AppBarLayout myAppBar,
      @NonNull LinearLayout nearbyTrafficList, @NonNull LinearLayout nearbyTransitList,
      @NonNull HorizontalScrollView scrollNearbyTraffic,
      @NonNull HorizontalScrollView scrollNearbyTransit,
      @NonNull HorizontalScrollView scrollRTArrivalsScheduledDepartures,
      @NonNull Toolbar toolbar, @NonNull TextView userLoginIcon) {
    this.rootView = rootView;
    this.AlertsList = AlertsList;
    this.AlertsListNoAlerts = AlertsListNoAlerts;
    this.FavoritesEmpty = FavoritesEmpty;
    this.FavoritesLoadingPrompt = FavoritesLoadingPrompt;
    this.FavoritesScrollView = FavoritesScrollView;
    this.TrafficListButton = TrafficListButton;
    this.TrafficLoadingPrompt = TrafficLoadingPrompt;
    this.TrafficLocationServicesDisabled = TrafficLocationServicesDisabled;
    this.TransitListButton = TransitListButton;
    this.TransitLoadingPrompt = TransitLoadingPrompt;
    this.TransitLocationServicesDisabled = TransitLocationServicesDisabled;
    this.TransitNoRouteDetailsPrompt = TransitNoRouteDetailsPrompt;
    this.TransitNoStopsNearby = TransitNoStopsNearby;
    this.TransitNoTrafficNearby = TransitNoTrafficNearby;
    this.btnFavoritesEdit = btnFavoritesEdit;
    this.btnFavoritesList = btnFavoritesList;
    this.btnGo511HomePage = btnGo511HomePage;
    this.btnJustDrive = btnJustDrive;
    this.btnRealTimeArrivals = btnRealTimeArrivals;
    this.btnScheduledDepartures = btnScheduledDepartures;
    this.btnSearch = btnSearch;
    this.btnSocialMedia = btnSocialMedia;
    this.btnTrafficAllowLocation = btnTrafficAllowLocation;
    this.btnTrafficOptions = btnTrafficOptions;
    this.btnTransitAllowLocation = btnTransitAllowLocation;
    this.btnTransitOptions = btnTransitOptions;
    this.btnUpcomingEvents = btnUpcomingEvents;
    this.favoritesList = favoritesList;
    this.myAppBar = myAppBar;
    this.nearbyTrafficList = nearbyTrafficList;
    this.nearbyTransitList = nearbyTransitList;
    this.scrollNearbyTraffic = scrollNearbyTraffic;
    this.scrollNearbyTransit = scrollNearbyTransit;
    this.scrollRTArrivalsScheduledDepartures = scrollRTArrivalsScheduledDepartures;
    this.toolbar = toolbar;
    this.userLoginIcon = userLoginIcon;
  }

  /**
   * Returns the view passed to bind, which the three-argument inflate has already attached to
   * parent when asked; after the one-argument inflate it has no parent yet.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller adds getRoot() to a window or view itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false: with true, LayoutInflater would return parent instead of the
    // inflated root, and bind would search and cast the wrong view. parent, when given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Attaching is done by hand; parent must be non-null when attachToParent is true, or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception leaves the root already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all 36 ids, not only one from inflate; lookups run in a
   * fixed order and stop at the first absent id, so only one missing id is reported even when
   * several are absent.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that was not found.
    int id;
    // A labeled block instead of a throw at each check lets all failures share the single throw
    // after it; only the success path returns from inside.
    missingId: {
      id = R.id.AlertsList;
      // findChildViewById searches below rootView and returns null when no view has the id; the
      // generic result is cast to the local's type on assignment, so a view of the wrong class
      // throws ClassCastException here.
      LinearLayout AlertsList = ViewBindings.findChildViewById(rootView, id);
      if (AlertsList == null) {
        break missingId;
      }

      // Each step assigns id before its lookup, so the value is already in place if the following
      // check breaks out.
      id = R.id.AlertsListNoAlerts;
      TextView AlertsListNoAlerts = ViewBindings.findChildViewById(rootView, id);
      if (AlertsListNoAlerts == null) {
        break missingId;
      }

      id = R.id.FavoritesEmpty;
      LinearLayout FavoritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (FavoritesEmpty == null) {
        break missingId;
      }

      id = R.id.FavoritesLoadingPrompt;
      ConstraintLayout FavoritesLoadingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (FavoritesLoadingPrompt == null) {
        break missingId;
      }

      id = R.id.FavoritesScrollView;
      HorizontalScrollView FavoritesScrollView = ViewBindings.findChildViewById(rootView, id);
      if (FavoritesScrollView == null) {
        break missingId;
      }

      id = R.id.TrafficListButton;
      TextView TrafficListButton = ViewBindings.findChildViewById(rootView, id);
      if (TrafficListButton == null) {
        break missingId;
      }

      id = R.id.TrafficLoadingPrompt;
      ConstraintLayout TrafficLoadingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (TrafficLoadingPrompt == null) {
        break missingId;
      }

      id = R.id.TrafficLocationServicesDisabled;
      ConstraintLayout TrafficLocationServicesDisabled = ViewBindings.findChildViewById(rootView, id);
      if (TrafficLocationServicesDisabled == null) {
        break missingId;
      }

      id = R.id.TransitListButton;
      TextView TransitListButton = ViewBindings.findChildViewById(rootView, id);
      if (TransitListButton == null) {
        break missingId;
      }

      id = R.id.TransitLoadingPrompt;
      ConstraintLayout TransitLoadingPrompt = ViewBindings.findChildViewById(rootView, id);
      if (TransitLoadingPrompt == null) {
        break missingId;
      }

      id = R.id.TransitLocationServicesDisabled;
      ConstraintLayout TransitLocationServicesDisabled = ViewBindings.findChildViewById(rootView, id);
      if (TransitLocationServicesDisabled == null) {
        break missingId;
      }

      id = R.id.TransitNoRouteDetailsPrompt;
      ConstraintLayout TransitNoRouteDetailsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (TransitNoRouteDetailsPrompt == null) {
        break missingId;
      }

      id = R.id.TransitNoStopsNearby;
      ConstraintLayout TransitNoStopsNearby = ViewBindings.findChildViewById(rootView, id);
      if (TransitNoStopsNearby == null) {
        break missingId;
      }

      id = R.id.TransitNoTrafficNearby;
      ConstraintLayout TransitNoTrafficNearby = ViewBindings.findChildViewById(rootView, id);
      if (TransitNoTrafficNearby == null) {
        break missingId;
      }

      id = R.id.btnFavoritesEdit;
      TextView btnFavoritesEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoritesEdit == null) {
        break missingId;
      }

      id = R.id.btnFavoritesList;
      TextView btnFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (btnFavoritesList == null) {
        break missingId;
      }

      id = R.id.btnGo511HomePage;
      FrameLayout btnGo511HomePage = ViewBindings.findChildViewById(rootView, id);
      if (btnGo511HomePage == null) {
        break missingId;
      }

      id = R.id.btnJustDrive;
      FrameLayout btnJustDrive = ViewBindings.findChildViewById(rootView, id);
      if (btnJustDrive == null) {
        break missingId;
      }

      id = R.id.btnRealTimeArrivals;
      FrameLayout btnRealTimeArrivals = ViewBindings.findChildViewById(rootView, id);
      if (btnRealTimeArrivals == null) {
        break missingId;
      }

      id = R.id.btnScheduledDepartures;
      FrameLayout btnScheduledDepartures = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduledDepartures == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      LinearLayout btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSocialMedia;
      FrameLayout btnSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialMedia == null) {
        break missingId;
      }

      id = R.id.btnTrafficAllowLocation;
      Button btnTrafficAllowLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTrafficAllowLocation == null) {
        break missingId;
      }

      id = R.id.btnTrafficOptions;
      Button btnTrafficOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnTrafficOptions == null) {
        break missingId;
      }

      id = R.id.btnTransitAllowLocation;
      Button btnTransitAllowLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnTransitAllowLocation == null) {
        break missingId;
      }

      id = R.id.btnTransitOptions;
      Button btnTransitOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnTransitOptions == null) {
        break missingId;
      }

      id = R.id.btnUpcomingEvents;
      FrameLayout btnUpcomingEvents = ViewBindings.findChildViewById(rootView, id);
      if (btnUpcomingEvents == null) {
        break missingId;
      }

      id = R.id.favorites_list;
      LinearLayout favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      AppBarLayout myAppBar = ViewBindings.findChildViewById(rootView, id);
      if (myAppBar == null) {
        break missingId;
      }

      id = R.id.nearby_traffic_list;
      LinearLayout nearbyTrafficList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTrafficList == null) {
        break missingId;
      }

      id = R.id.nearby_transit_list;
      LinearLayout nearbyTransitList = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTransitList == null) {
        break missingId;
      }

      id = R.id.scrollNearbyTraffic;
      HorizontalScrollView scrollNearbyTraffic = ViewBindings.findChildViewById(rootView, id);
      if (scrollNearbyTraffic == null) {
        break missingId;
      }

      id = R.id.scrollNearbyTransit;
      HorizontalScrollView scrollNearbyTransit = ViewBindings.findChildViewById(rootView, id);
      if (scrollNearbyTransit == null) {
        break missingId;
      }

      id = R.id.scrollRTArrivalsScheduledDepartures;
      HorizontalScrollView scrollRTArrivalsScheduledDepartures = ViewBindings.findChildViewById(rootView, id);
      if (scrollRTArrivalsScheduledDepartures == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means all 36 views were found.
      id = R.id.user_login_icon;
      TextView userLoginIcon = ViewBindings.findChildViewById(rootView, id);
      if (userLoginIcon == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout and throws ClassCastException otherwise,
      // even after every child was found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, AlertsList, AlertsListNoAlerts,
          FavoritesEmpty, FavoritesLoadingPrompt, FavoritesScrollView, TrafficListButton,
          TrafficLoadingPrompt, TrafficLocationServicesDisabled, TransitListButton,
          TransitLoadingPrompt, TransitLocationServicesDisabled, TransitNoRouteDetailsPrompt,
          TransitNoStopsNearby, TransitNoTrafficNearby, btnFavoritesEdit, btnFavoritesList,
          btnGo511HomePage, btnJustDrive, btnRealTimeArrivals, btnScheduledDepartures, btnSearch,
          btnSocialMedia, btnTrafficAllowLocation, btnTrafficOptions, btnTransitAllowLocation,
          btnTransitOptions, btnUpcomingEvents, favoritesList, myAppBar, nearbyTrafficList,
          nearbyTransitList, scrollNearbyTraffic, scrollNearbyTransit, scrollRTArrivalsScheduledDepartures,
          toolbar, userLoginIcon);
    }
    // Reached only through break, with id holding the failed lookup; getResourceName expands it to
    // the package:type/entry form, so a missing toolbar produces a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull promise, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

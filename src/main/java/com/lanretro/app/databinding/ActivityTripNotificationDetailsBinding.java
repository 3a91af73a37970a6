/*
 * Gives typed access to the 24 views of a trip notification settings screen built from
 * R.layout.activity_trip_notification_details: a name field, a leave-at/arrive-by spinner and
 * time, day and notification-type chips, an alerts switch, an app bar and a toolbar. The inflate
 * overloads build the screen and pass the root to bind. bind looks up every view by ID in a fixed
 * order and either creates the instance through the private constructor or throws, naming the
 * first ID that was not found. Each public field is final and set once from a successful lookup,
 * so none is null.
 */
package com.lanretro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lanretro.app.R;

public final class ActivityTripNotificationDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers can use ConstraintLayout methods on the
   * screen root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Spinner, so the selected entry is read through the Spinner/AdapterView API, while the paired
   * time below is a plain TextView.
   */
  @NonNull
  public final Spinner TripLeaveAtArriveBy;

  @NonNull
  public final TextView TripLeaveAtArriveByTime;

  @NonNull
  public final TextView TripNotificationDaysHeader;

  /**
   * Day chips belong to this ChipGroup field as well as having fields of their own; the group is
   * typed ChipGroup so callers can use group-level chip methods.
   */
  @NonNull
  public final ChipGroup TripNotificationDaysList;

  /**
   * The scroll view is bound separately from the ChipGroup it sits beside, so callers can scroll
   * or show and hide it on its own.
   */
  @NonNull
  public final HorizontalScrollView TripNotificationDaysListScroll;

  @NonNull
  public final TextView TripNotificationTypeHeader;

  @NonNull
  public final ChipGroup TripNotificationTypeList;

  @NonNull
  public final TextView TripNotificationTypeNote;

  /**
   * Typed as LinearLayout, the same type used for TripPlanName and TripPlanRouteNotifications, so
   * callers can change their children or visibility directly.
   */
  @NonNull
  public final LinearLayout TripPlanLeaveArriveByTime;

  @NonNull
  public final LinearLayout TripPlanName;

  @NonNull
  public final LinearLayout TripPlanRouteNotifications;

  @NonNull
  public final AppBarLayout TripPlannerTripDetailsAppBar;

  /**
   * An android.widget.Switch, not an AppCompat or Material switch, so only the platform Switch API
   * is available through this field.
   */
  @NonNull
  public final Switch btnNotificationAlerts;

  /**
   * Seven day chips follow, declared in alphabetical order (Fri, Mon, Sat, Sun, Thu, Tue, Wed),
   * not weekday order; code that maps them to days must use the names, not their position.
   */
  @NonNull
  public final Chip chipTripNotificationDayFri;

  @NonNull
  public final Chip chipTripNotificationDayMon;

  @NonNull
  public final Chip chipTripNotificationDaySat;

  @NonNull
  public final Chip chipTripNotificationDaySun;

  @NonNull
  public final Chip chipTripNotificationDayThu;

  @NonNull
  public final Chip chipTripNotificationDayTue;

  @NonNull
  public final Chip chipTripNotificationDayWed;

  /**
   * Two type chips, email and text, are bound as separate fields besides their ChipGroup
   * TripNotificationTypeList.
   */
  @NonNull
  public final Chip chipTripNotificationTypeEmail;

  @NonNull
  public final Chip chipTripNotificationTypeText;

  /**
   * The field name is camel case while its view ID is R.id.toolbar_tripplannerdetails_toolbar;
   * renaming one does not rename the other.
   */
  @NonNull
  public final Toolbar toolbarTripplannerdetailsToolbar;

  /**
   * An EditText, so text read from it is editable and may change after bind returns.
   */
  @NonNull
  public final EditText txtTripName;

  /**
   * The 25 parameters are positional and must match the argument order used in bind; swapping two
   * of the same type, such as two Chips, would still compile but wire a field to the wrong view.
   */
  private ActivityTripNotificationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner TripLeaveAtArriveBy, @NonNull TextView TripLeaveAtArriveByTime,
      @NonNull TextView TripNotificationDaysHeader, @NonNull ChipGroup TripNotificationDaysList,
      @NonNull HorizontalScrollView TripNotificationDaysListScroll,
      @NonNull TextView TripNotificationTypeHeader, @NonNull ChipGroup TripNotificationTypeList,
      @NonNull TextView TripNotificationTypeNote, @NonNull LinearLayout TripPlanLeaveArriveByTime,
      @NonNull LinearLayout TripPlanName, @NonNull LinearLayout TripPlanRouteNotifications,
      @NonNull AppBarLayout TripPlannerTripDetailsAppBar, @NonNull Switch btnNotificationAlerts,
      @NonNull Chip chipTripNotificationDayFri, @NonNull Chip chipTripNotificationDayMon,
      @NonNull Chip chipTripNotificationDaySat, @NonNull Chip chipTripNotificationDaySun,
      @NonNull Chip chipTripNotificationDayThu, @NonNull Chip chipTripNotificationDayTue,
      @NonNull Chip chipTripNotificationDayWed, @NonNull Chip chipTripNotificationTypeEmail,
      @NonNull Chip chipTripNotificationTypeText, @NonNull Toolbar toolbarTripplannerdetailsToolbar,
      @NonNull EditText txtTripName) {
    this.rootView = rootView;
    this.TripLeaveAtArriveBy = TripLeaveAtArriveBy;
    this.TripLeaveAtArriveByTime = TripLeaveAtArriveByTime;
    this.TripNotificationDaysHeader = TripNotificationDaysHeader;
    this.TripNotificationDaysList = TripNotificationDaysList;
    this.TripNotificationDaysListScroll = TripNotificationDaysListScroll;
    this.TripNotificationTypeHeader = TripNotificationTypeHeader;
    this.TripNotificationTypeList = TripNotificationTypeList;
    this.TripNotificationTypeNote = TripNotificationTypeNote;
    this.TripPlanLeaveArriveByTime = TripPlanLeaveArriveByTime;
    this.TripPlanName = TripPlanName;
    this.TripPlanRouteNotifications = TripPlanRouteNotifications;
    this.TripPlannerTripDetailsAppBar = TripPlannerTripDetailsAppBar;
    this.btnNotificationAlerts = btnNotificationAlerts;
    this.chipTripNotificationDayFri = chipTripNotificationDayFri;
    this.chipTripNotificationDayMon = chipTripNotificationDayMon;
    this.chipTripNotificationDaySat = chipTripNotificationDaySat;
    this.chipTripNotificationDaySun = chipTripNotificationDaySun;
    this.chipTripNotificationDayThu = chipTripNotificationDayThu;
    this.chipTripNotificationDayTue = chipTripNotificationDayTue;
    this.chipTripNotificationDayWed = chipTripNotificationDayWed;
    this.chipTripNotificationTypeEmail = chipTripNotificationTypeEmail;
    this.chipTripNotificationTypeText = chipTripNotificationTypeText;
    this.toolbarTripplannerdetailsToolbar = toolbarTripplannerdetailsToolbar;
    this.txtTripName = txtTripName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripNotificationDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not turned into layout parameters,
    // and the caller must attach or set the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripNotificationDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind always gets this screen's root rather than
    // parent; parent is only used for layout parameters here.
    View root = inflater.inflate(R.layout.activity_trip_notification_details, parent, false);
    // parent must be non-null in this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripNotificationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order, so the exception always names the first missing ID in that
      // order, even if later views are missing too.
      id = R.id.TripLeaveAtArriveBy;
      Spinner TripLeaveAtArriveBy = ViewBindings.findChildViewById(rootView, id);
      if (TripLeaveAtArriveBy == null) {
        break missingId;
      }

      id = R.id.TripLeaveAtArriveByTime;
      TextView TripLeaveAtArriveByTime = ViewBindings.findChildViewById(rootView, id);
      if (TripLeaveAtArriveByTime == null) {
        break missingId;
      }

      id = R.id.TripNotificationDaysHeader;
      TextView TripNotificationDaysHeader = ViewBindings.findChildViewById(rootView, id);
      if (TripNotificationDaysHeader == null) {
        break missingId;
      }

      id = R.id.TripNotificationDaysList;
      ChipGroup TripNotificationDaysList = ViewBindings.findChildViewById(rootView, id);
      if (TripNotificationDaysList == null) {
        break missingId;
      }

      id = R.id.TripNotificationDaysListScroll;
      HorizontalScrollView TripNotificationDaysListScroll = ViewBindings.findChildViewById(rootView, id);
      if (TripNotificationDaysListScroll == null) {
        break missingId;
      }

      id = R.id.TripNotificationTypeHeader;
      TextView TripNotificationTypeHeader = ViewBindings.findChildViewById(rootView, id);
      if (TripNotificationTypeHeader == null) {
        break missingId;
      }

      id = R.id.TripNotificationTypeList;
      ChipGroup TripNotificationTypeList = ViewBindings.findChildViewById(rootView, id);
      if (TripNotificationTypeList == null) {
        break missingId;
      }

      id = R.id.TripNotificationTypeNote;
      TextView TripNotificationTypeNote = ViewBindings.findChildViewById(rootView, id);
      if (TripNotificationTypeNote == null) {
        break missingId;
      }

      id = R.id.TripPlanLeaveArriveByTime;
      LinearLayout TripPlanLeaveArriveByTime = ViewBindings.findChildViewById(rootView, id);
      if (TripPlanLeaveArriveByTime == null) {
        break missingId;
      }

      id = R.id.TripPlanName;
      LinearLayout TripPlanName = ViewBindings.findChildViewById(rootView, id);
      if (TripPlanName == null) {
        break missingId;
      }

      id = R.id.TripPlanRouteNotifications;
      LinearLayout TripPlanRouteNotifications = ViewBindings.findChildViewById(rootView, id);
      if (TripPlanRouteNotifications == null) {
        break missingId;
      }

      id = R.id.TripPlannerTripDetailsAppBar;
      AppBarLayout TripPlannerTripDetailsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (TripPlannerTripDetailsAppBar == null) {
        break missingId;
      }

      id = R.id.btnNotificationAlerts;
      Switch btnNotificationAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationAlerts == null) {
        break missingId;
      }

      // For example, if every earlier view is found but the layout has no Friday chip, id holds
      // R.id.chipTripNotificationDayFri at the break and the other six day chips are never
      // searched.
      id = R.id.chipTripNotificationDayFri;
      Chip chipTripNotificationDayFri = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDayFri == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationDayMon;
      Chip chipTripNotificationDayMon = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDayMon == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationDaySat;
      Chip chipTripNotificationDaySat = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDaySat == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationDaySun;
      Chip chipTripNotificationDaySun = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDaySun == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationDayThu;
      Chip chipTripNotificationDayThu = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDayThu == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationDayTue;
      Chip chipTripNotificationDayTue = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDayTue == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationDayWed;
      Chip chipTripNotificationDayWed = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationDayWed == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationTypeEmail;
      Chip chipTripNotificationTypeEmail = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationTypeEmail == null) {
        break missingId;
      }

      id = R.id.chipTripNotificationTypeText;
      Chip chipTripNotificationTypeText = ViewBindings.findChildViewById(rootView, id);
      if (chipTripNotificationTypeText == null) {
        break missingId;
      }

      // This lookup uses the snake_case ID, so a missing toolbar is reported as
      // toolbar_tripplannerdetails_toolbar, not by the field's camel-case name.
      id = R.id.toolbar_tripplannerdetails_toolbar;
      Toolbar toolbarTripplannerdetailsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTripplannerdetailsToolbar == null) {
        break missingId;
      }

      id = R.id.txtTripName;
      EditText txtTripName = ViewBindings.findChildViewById(rootView, id);
      if (txtTripName == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException after all 24 lookups pass.
      return new ActivityTripNotificationDetailsBinding((ConstraintLayout) rootView,
          TripLeaveAtArriveBy, TripLeaveAtArriveByTime, TripNotificationDaysHeader,
          TripNotificationDaysList, TripNotificationDaysListScroll, TripNotificationTypeHeader,
          TripNotificationTypeList, TripNotificationTypeNote, TripPlanLeaveArriveByTime,
          TripPlanName, TripPlanRouteNotifications, TripPlannerTripDetailsAppBar,
          btnNotificationAlerts, chipTripNotificationDayFri, chipTripNotificationDayMon,
          chipTripNotificationDaySat, chipTripNotificationDaySun, chipTripNotificationDayThu,
          chipTripNotificationDayTue, chipTripNotificationDayWed, chipTripNotificationTypeEmail,
          chipTripNotificationTypeText, toolbarTripplannerdetailsToolbar, txtTripName);
    }
    // getResourceName converts the failing numeric ID into its package:type/entry name so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

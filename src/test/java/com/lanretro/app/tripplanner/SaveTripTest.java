/*
 * Drives the save-trip flow end to end: the planner's Save Trip chip starts
 * TripNotificationDetailsActivity for a result, and the test fills in that screen. Because the two
 * activities are built separately, the result is passed back by hand with receiveResult. The saved
 * trip is read back from MyFavorites' trip list and then edited the same way from
 * FavoritesActivity. The second test checks the refusals: a current-location origin, an empty or
 * taken label, and a sixth trip.
 */
package com.lanretro.app.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.PlacePickerTest;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.datatransferobjects.UserTripItem;
import com.lanretro.app.favorites.FavoritesActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Saving a planned trip with its notification schedule, and editing it from the favorites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SaveTripTest {
  /**
   * Application context handed to MyFavorites, both for reading what was saved and for seeding
   * lists.
   */
  private final Context app = RuntimeEnvironment.getApplication();

  @Test
  public void tripIsSavedWithItsScheduleAndEditedFromFavorites() {
    TripPlannerActivity planner = TripPlannerTest.plannerFromFavorite(TripPlannerTest.PARK);
    // Replaces the current-location origin with a place-picker result; while the origin is the
    // current location, saving is refused, as the second test shows.
    PlacePickerTest.pickOrigin(planner, "union", 1);
    // After the swap the park is the origin and Union Station the destination, as the feature ids
    // asserted below confirm.
    planner.findViewById(R.id.tvSwap).performClick(); // the saved trip runs the way the screen shows

    planner.findViewById(R.id.chipTripPlannerSaveTrip).performClick();
    // Taken from the shadow so that the same intent both builds the details activity and later
    // carries its result back.
    ShadowActivity.IntentForResult save = shadowOf(planner).getNextStartedActivityForResult();
    Activity details = Robolectric.buildActivity(TripNotificationDetailsActivity.class, save.intent).setup().get();
    ((EditText) details.findViewById(R.id.txtTripName)).setText("Commute");
    // Turns notifications on; the saved trip reports this as the string "true".
    details.findViewById(R.id.btnNotificationAlerts).performClick();
    details.findViewById(R.id.TripLeaveAtArriveByTime).performClick();
    // The time field opens a TimePickerDialog; 8:15 is set and confirmed there, and the trip
    // stores it as "8:15 am".
    TimePickerDialog clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
    clock.updateTime(8, 15);
    clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Monday and Wednesday are stored as "1,3", so Monday counts as day 1; the Text type is stored
    // as "0".
    details.findViewById(R.id.chipTripNotificationDayMon).performClick();
    details.findViewById(R.id.chipTripNotificationDayWed).performClick();
    details.findViewById(R.id.chipTripNotificationTypeText).performClick();
    TestSupport.tap(details, "Save");
    shadowOf(planner).receiveResult(save.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

    // Every field comes back as a string, and the days are comma separated.
    UserTripItem trip = MyFavorites.getFavoritesTripList(app).get(0);
    assertEquals("Commute", trip.getUserLabel());
    assertEquals("DRIVE", trip.getMode());
    assertEquals("test-park", trip.getOriginFeatureId());
    assertEquals("la-union-station", trip.getDestinationFeatureId());
    assertEquals("true", trip.getNotificationEnabled());
    // "0" is what the trip holds for leave-or-depart, which this test never touches.
    assertEquals("0", trip.getLeaveOrDepart());
    assertEquals("8:15 am", trip.getLeaveOrDepartTime());
    assertEquals("1,3", trip.getNotificationDays());
    assertEquals("0", trip.getNotificationType());

    // edit from the favorites: swipe the trip's row, Edit, change the days, keep the label
    FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    View row = ((LinearLayout) favorites.findViewById(R.id.TripList)).getChildAt(0);
    // Swiping the row by -200 reveals its options panel; that panel is checked to be visible
    // before Edit is tapped.
    TestSupport.swipe(row, -200);
    assertEquals(View.VISIBLE, row.findViewById(R.id.locationItemOptions).getVisibility());
    row.findViewById(R.id.locationEditIcon).performClick();
    ShadowActivity.IntentForResult edit = shadowOf(favorites).getNextStartedActivityForResult();
    Activity editing = Robolectric.buildActivity(TripNotificationDetailsActivity.class, edit.intent).setup().get();
    // The edit screen is pre-filled from the saved trip, including its time.
    assertEquals("8:15 am", ((TextView) editing.findViewById(R.id.TripLeaveAtArriveByTime)).getText().toString());
    // Tapping Wednesday again clears it and Friday is added, so "1,3" becomes "1,5".
    editing.findViewById(R.id.chipTripNotificationDayWed).performClick();
    editing.findViewById(R.id.chipTripNotificationDayFri).performClick();
    editing.findViewById(R.id.TripLeaveAtArriveByTime).performClick(); // noon hour reads 12, not 0
    clock = (TimePickerDialog) ShadowDialog.getLatestDialog();
    // 12:30 must be stored as "12:30 pm", as asserted below.
    clock.updateTime(12, 30);
    clock.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestSupport.tap(editing, "Save");
    shadowOf(favorites).receiveResult(edit.intent, shadowOf(editing).getResultCode(), shadowOf(editing).getResultIntent());

    ArrayList<UserTripItem> trips = MyFavorites.getFavoritesTripList(app);
    // Still one trip: the edit replaced the entry instead of adding a second, and the label was
    // kept.
    assertEquals(1, trips.size());
    assertEquals("Commute", trips.get(0).getUserLabel());
    assertEquals("1,5", trips.get(0).getNotificationDays());
    assertEquals("12:30 pm", trips.get(0).getLeaveOrDepartTime());
  }

  @Test
  public void savingRefusesCurrentLocationEmptyOrTakenLabelsAndASixthTrip() {
    // The planner starts with the device location as its origin, so the first save shows an alert
    // and starts no activity.
    TripPlannerActivity planner = TripPlannerTest.plannerFromFavorite(TripPlannerTest.PARK);
    View saveTrip = planner.findViewById(R.id.chipTripPlannerSaveTrip);
    saveTrip.performClick();
    assertEquals(planner.getString(R.string.save_trip_current_location_error), alert());
    assertNull(shadowOf(planner).getNextStartedActivity());

    // With a picked origin, saving can proceed; four trips are seeded so that the one saved here
    // is the fifth.
    PlacePickerTest.pickOrigin(planner, "city hall", 1);
    ArrayList<UserTripItem> trips = new ArrayList<>();
    for (int i = 1; i <= 4; i++) {
      UserTripItem trip = new UserTripItem();
      trip.setUserLabel("Trip " + i);
      trips.add(trip);
    }
    MyFavorites.saveFavoritesTripList(app, trips);

    saveTrip.performClick();
    ShadowActivity.IntentForResult save = shadowOf(planner).getNextStartedActivityForResult();
    Activity details = Robolectric.buildActivity(TripNotificationDetailsActivity.class, save.intent).setup().get();
    EditText label = details.findViewById(R.id.txtTripName);
    // Saving with the label left empty shows the label-required snackbar; the looper is idled so
    // the snackbar exists before its text is read.
    TestSupport.tap(details, "Save");
    ShadowLooper.idleMainLooper();
    assertEquals(planner.getString(R.string.label_required),
        ((TextView) details.findViewById(R.id.snackbar_text)).getText().toString());
    // taken by the saved place "Park" and by "Trip 2", whatever the case
    for (String taken : new String[] {"PARK", "trip 2"}) {
      // Each taken label keeps the screen open; the activity not finishing means the save was
      // refused.
      label.setText(taken);
      TestSupport.tap(details, "Save");
      assertFalse(taken, details.isFinishing());
    }
    // a fifth trip is still allowed, a sixth is not
    label.setText("Trip 5");
    TestSupport.tap(details, "Save");
    // Five trips are now stored: the limit is reached but not passed.
    shadowOf(planner).receiveResult(save.intent, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
    assertEquals(5, MyFavorites.getFavoritesTripList(app).size());

    // The sixth save is refused with an alert before any details screen opens.
    saveTrip.performClick();
    assertEquals(planner.getString(R.string.no_more_than_5_trips), alert());
    assertNull(shadowOf(planner).getNextStartedActivity());
  }

  /**
   * Message text of the latest alert dialog, which is how both refusals are shown.
   */
  private static String alert() {
    return ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
  }
}

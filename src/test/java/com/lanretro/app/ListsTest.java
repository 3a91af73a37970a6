/*
 * Both tests open the home screen at one fixed point, tap a list button and build the started list
 * activity from the recorded intent. They then move the device to that point and wait for rows.
 * Each row is checked for its text and tapped, and the MapActivity intent it starts must carry the
 * list's flag extra and a place within the list's radius. milesTo measures that radius from the
 * same point the device was moved to.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.map.MapActivity;
import com.lanretro.app.trafficsegment.TrafficSegmentListActivity;
import com.lanretro.app.transit.TransitStopsListActivity;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The nearby traffic and transit lists from the home screen's list buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ListsTest {
  /**
   * The device position shared by both tests and by milesTo; every listed place is measured from
   * here.
   */
  private static final double LAT = 34.0522, LNG = -118.2437;

  private static String text(View row, int id) {
    // The cast assumes the id names a TextView inside the row; an id missing from the row fails
    // with a NullPointerException.
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Miles from the device to the place a map intent names. */
  private static double milesTo(Intent map) {
    // Location.distanceBetween writes the distance in meters into the first element of the array
    // it is given, so a one-element array is enough.
    float[] meters = new float[1];
    // The map intent carries its coordinates as string extras, parsed back to doubles here; a
    // missing extra makes parseDouble throw.
    Location.distanceBetween(LAT, LNG, Double.parseDouble(map.getStringExtra("Latitude")),
        Double.parseDouble(map.getStringExtra("Longitude")), meters);
    // 1609.344 meters make one mile, so 4828 meters give about 3.0 miles and pass the three-mile
    // check.
    return meters[0] / 1609.344;
  }

  @Test
  public void trafficListShowsTheSegmentsWithinThreeMilesAndARowOpensTheMap() throws Exception {
    MainActivity main = TestSupport.startHome(LAT, LNG);
    main.findViewById(R.id.TrafficListButton).performClick();
    TrafficSegmentListActivity list = TestSupport.open(shadowOf(main).getNextStartedActivity(), TrafficSegmentListActivity.class);
    // The move comes after the list activity exists, so the list itself receives the fix it loads
    // from.
    TestSupport.moveDevice(LAT, LNG);
    LinearLayout rows = list.findViewById(R.id.trafficSegmentListContentArea);
    assertTrue(TestSupport.waitFor(() -> rows.getChildCount() > 0));

    List<String> flows = Arrays.asList(list.getString(R.string.traffic_is_light), list.getString(R.string.traffic_is_moderate),
        list.getString(R.string.traffic_is_heavy), list.getString(R.string.traffic_is_stop_and_go));
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      // The row's title is the failure message, so a failing row is named; its second line must be
      // one of the four flow strings.
      assertTrue(text(row, R.id.traffic_title), flows.contains(text(row, R.id.traffic_route_line_2)));
      // "12 min travel time" passes, while "1.5 min travel time" or an empty line fails.
      assertTrue(text(row, R.id.traffic_route_line_3).matches("\\d+ min travel time"));
      // Serializing the row's tag throws NotSerializableException if anything it reaches cannot be
      // serialized, which fails the test.
      new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(row.getTag()); // a segment, events and all, can pass between screens
      row.performClick();
      // getNextStartedActivity also removes the intent it returns, so each pass of the loop reads
      // the intent its own click started.
      Intent map = shadowOf(list).getNextStartedActivity();
      assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
      assertEquals("1", map.getStringExtra("Traffic"));
      assertFalse(map.getStringExtra("Title").isEmpty());
      // The default radius of the driving preferences: 3 miles
      assertTrue(milesTo(map) <= 3);
    }
  }

  @Test
  public void transitListShowsNearbyStopsWithTheirTimesAndARowOpensTheMapOnTheStop() {
    MainActivity main = TestSupport.startHome(LAT, LNG);
    main.findViewById(R.id.TransitListButton).performClick();
    TransitStopsListActivity list = TestSupport.open(shadowOf(main).getNextStartedActivity(), TransitStopsListActivity.class);
    TestSupport.moveDevice(LAT, LNG);
    LinearLayout rows = list.findViewById(R.id.transitStopContentArea);
    assertTrue(TestSupport.waitFor(() -> rows.getChildCount() > 0));

    boolean predicted = false;
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      // Visibility decides which time area a row uses; the next assertion requires exactly one of
      // the two to be visible.
      boolean eta = row.findViewById(R.id.transit_time_eta).getVisibility() == View.VISIBLE;
      // Live predictions ("Now", "7 mins", at most three) win over the schedule; one area shows
      assertTrue(eta != (row.findViewById(R.id.transit_time_schedule).getVisibility() == View.VISIBLE));
      if (eta) {
        predicted = true;
        // The pattern takes one to three entries joined by ", ", each "Now" or a number with "
        // mins", such as "Now, 7 mins, 15 mins"; "1 min" fails for lack of the plural.
        assertTrue(text(row, R.id.transit_time), text(row, R.id.transit_time).matches("(Now|\\d+ mins)(, (Now|\\d+ mins)){0,2}"));
      } else {
        assertFalse(text(row, R.id.transit_time_schedule_value).isEmpty());
      }
      row.performClick();
      Intent map = shadowOf(list).getNextStartedActivity();
      assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
      assertEquals("1", map.getStringExtra("Transit"));
      // The stop name handed to the map must equal the row's title text exactly.
      assertEquals(text(row, R.id.transit_title), map.getStringExtra("StopName"));
      assertFalse(map.getStringExtra("StopId").isEmpty());
      // The default transit radius: a quarter mile
      assertTrue(milesTo(map) <= 0.25);
    }
    // At least one row must show live predictions, so a list made only of schedules fails.
    assertTrue(predicted);
  }
}

/*
 * Drives the app from the home screen into the upcoming events list and then into one event's map,
 * checking that the first event from the replacement server keeps its title and venue on both
 * screens and that the map pins it and centres on it. Robolectric only records the activities a
 * screen starts, so each next screen is built from the recorded intent. Server replies and map
 * setup finish later on the main looper, so every read of loaded data first goes through
 * TestSupport.waitFor.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The upcoming events list comes from the server; an event's map button pins it on a map. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class UpcomingEventsTest {

  @Test
  public void listsEventsAndPinsOneOnTheMap() {
    MainActivity home = TestSupport.startHome(34.0522, -118.2437);
    home.findViewById(R.id.btnUpcomingEvents).performClick();
    UpcomingEventsActivity events = Robolectric.buildActivity(UpcomingEventsActivity.class,
        shadowOf(home).getNextStartedActivity()).setup().get();
    LinearLayout list = events.findViewById(R.id.eventsContainer);
    // The list fills only after the server's reply reaches the main looper; on timeout waitFor
    // returns false, so the test fails here instead of reading a missing child 0.
    assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
    View row = list.getChildAt(0);
    assertEquals("LA County Fair", ((TextView) row.findViewById(R.id.tvUpcomingEventsTitle)).getText().toString());
    assertEquals("Fairplex, Los Angeles", ((TextView) row.findViewById(R.id.tvUpcomingEventsLocation)).getText().toString());

    // The icon in the row is the event's map button; clicking it records the intent for the map
    // screen on the events activity.
    row.findViewById(R.id.tvUpcomingEventsIcon).performClick();
    UpcomingEventsMapActivity map = Robolectric.buildActivity(UpcomingEventsMapActivity.class,
        shadowOf(events).getNextStartedActivity()).setup().get();
    TextView title = map.findViewById(R.id.detailsTitle);
    // The details are filled in asynchronously, so the title is empty until the event data has
    // arrived.
    assertTrue(TestSupport.waitFor(() -> title.getText().length() > 0));
    assertEquals("LA County Fair", title.getText().toString());
    assertEquals("Fairplex, Los Angeles", ((TextView) map.findViewById(R.id.detailsVenue)).getText().toString());
    MapView mapView = map.findViewById(R.id.mapView);
    Style style = mapView.getMapboxMap().getStyle();
    Point pin = (Point) ((GeoJsonSource) SourceUtils.getSource(style, "dynamic_layer_source_id"))
        .getFeatureCollection().features().get(0).geometry();
    // Point.fromLngLat takes longitude first, so the pin must be at latitude 34.0847 and longitude
    // -117.7656.
    assertEquals(Point.fromLngLat(-117.7656, 34.0847), pin);
    // The camera centre is compared with the pin itself, so the map must be centred exactly on the
    // event.
    assertEquals(pin, mapView.getMapboxMap().getCameraState().getCenter());
  }
}

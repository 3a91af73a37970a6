/*
 * Follows a rail stop from a map tap to its live arrivals and then to the home screen's favorites
 * list. The home screen starts at the station's position and is awaited until
 * MainActivity.currentLatitude matches it. The map then opens from the Transit hub, and the tap
 * happens only once the rail stop source has features. Saving the stop as a favorite must show up
 * in the same home activity's list.
 */
package com.lanretro.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.MyFavorites;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.GesturesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A stop tapped on the transit map shows its arrivals from the server; the favorite stop reaches the home card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StopArrivalsTest {

  @Test
  public void stopTapShowsArrivalsAndFavoriteShowsOnHome() {
    MainActivity home = TestSupport.startHome(34.0548, -118.2462);
    // Compared exactly with the literal passed to startHome a line above.
    assertTrue(TestSupport.waitFor(() -> MainActivity.currentLatitude == 34.0548));
    MapActivity map = MapOverlaysTest.openMap(home, "Transit");
    // A tap before the rail stops load would hit a map with nothing to pick.
    assertTrue(TestSupport.waitFor(() -> MapOverlaysTest.features(map, "rail_stop_layer_source_id") > 0));

    // The tap is at the home position, longitude first, where the station is expected.
    GesturesUtils.getGestures(MapOverlaysTest.mapView(map)).performClick(Point.fromLngLat(-118.2462, 34.0548));
    LinearLayout rows = map.findViewById(R.id.transitTimePopupContent);
    assertTrue(TestSupport.waitFor(() -> rows.getChildCount() > 0));
    View row = rows.getChildAt(0);
    assertEquals("Metro: B Line", ((TextView) row.findViewById(R.id.transit_route)).getText().toString());
    // A live row: the ETA block is shown, and its times read as Now or N min, comma-joined, for
    // example "Now, 7 min, 19 min".
    assertEquals(View.VISIBLE, row.findViewById(R.id.transit_time_eta).getVisibility());
    assertTrue(((TextView) row.findViewById(R.id.transit_time)).getText().toString().matches("(Now|\\d+ min)(, \\d+ min)*"));
    assertEquals("Civic Center / Grand Park Station", ((TextView) map.findViewById(R.id.transitTimesPopupTitleText)).getText().toString());

    map.findViewById(R.id.btnFavorite).performClick();
    // The favorite list holds the stop id, "80213", not the station name.
    assertEquals("80213", MyFavorites.getFavoritesBusStopList(RuntimeEnvironment.getApplication()).get(0).getStopId());
    LinearLayout favorites = home.findViewById(R.id.favorites_list);
    // The home activity built at the start shows the new favorite without being rebuilt.
    assertTrue(TestSupport.waitFor(() -> favorites.getChildCount() > 0));
    assertEquals("Civic Center / Grand Park Station",
        ((TextView) favorites.getChildAt(0).findViewById(R.id.favorite_label)).getText().toString());
  }
}

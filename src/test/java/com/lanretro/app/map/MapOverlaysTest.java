/*
 * Tests the map's overlays against the cached feeds and holds helpers that the other map tests
 * reuse. openMap builds the map from a home hub button and waits for its style, mapView and
 * features read the style's GeoJSON sources, and flipLayers runs the layers screen round trip. One
 * test fills the cache before opening the map, expects features in every listed source, and then
 * taps known coordinates to check each popup's text, switching on five hidden layers first. The
 * other test opens the map on an empty cache and expects the sources to fill once the cache does.
 */
package com.lanretro.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.gestures.GesturesUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The map fills its overlays from the cached feeds, a tapped icon opens its popup, New… broadcasts refresh the layers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MapOverlaysTest {
  /**
   * The downtown position that the other map tests also pass to the home screen.
   */
  static final double LAT = 34.0522;
  static final double LNG = -118.2437;
  /** Every overlay fed from a cached feed; the last two have no New… broadcast on the map. */
  private static final String[] SOURCES = {"alerts_layer_source_id", "incidents_layer_source_id", "closures_layer_source_id",
      "construction_layer_source_id", "road_conditions_layer_source_id", "message_sign_layer_source_id", "cameras_layer_source_id",
      "ev_charging_stations_layer_source_id", "bike_share_source_id", "parkride_layer_source_id", "tap_vendor_layer_source_id"};

  /** The map as a hub button of the home screen opens it, its style loaded. */
  static MapActivity openMap(MainActivity home, String hub) {
    // TestSupport.tap returns the intent the hub button would start, so the map is built with that
    // hub's extras.
    MapActivity map = Robolectric.buildActivity(MapActivity.class, TestSupport.tap(home, hub)).setup().get();
    // The style loads asynchronously, and the layers and sources the tests read exist only once
    // getStyle is non-null. Every caller therefore gets a map past this point, or a failed
    // assertion.
    assertTrue(TestSupport.waitFor(() -> mapView(map).getMapboxMap().getStyle() != null));
    return map;
  }

  static MapView mapView(MapActivity map) {
    return map.findViewById(R.id.mapView);
  }

  /**
   * The cast means every id passed here must name a GeoJSON source. An empty feature collection
   * gives 0.
   */
  static int features(MapActivity map, String sourceId) {
    return ((GeoJsonSource) SourceUtils.getSource(mapView(map).getMapboxMap().getStyle(), sourceId))
        .getFeatureCollection().features().size();
  }

  /** Opens the layers screen from the map, flips the switches and goes back to the map. */
  static void flipLayers(MapActivity map, int... switchIds) {
    map.findViewById(R.id.btnLayers).performClick();
    // getNextStartedActivityForResult takes the next recorded start, so each flipLayers call needs
    // its own Layers button click.
    Intent intent = shadowOf(map).getNextStartedActivityForResult().intent;
    LayersActivity layers = Robolectric.buildActivity(LayersActivity.class, intent).setup().get();
    // Each listed id is clicked once. A switch listed twice would end where it began.
    for (int id : switchIds) {
      layers.findViewById(id).performClick();
    }
    // Back finishes the layers screen with its result. The map's layers change only once that
    // result is delivered on the next line.
    layers.onBackPressed();
    shadowOf(map).receiveResult(intent, shadowOf(layers).getResultCode(), shadowOf(layers).getResultIntent());
  }

  /** Taps the map at the position; returns the popup's content once shown. */
  private static View tap(MapActivity map, double lat, double lng) {
    // Point.fromLngLat takes longitude first, so the arguments are swapped from this method's lat,
    // lng order.
    GesturesUtils.getGestures(mapView(map)).performClick(Point.fromLngLat(lng, lat));
    // The popup may show only after the tap is handled. The assertion fails the test if it never
    // becomes visible.
    assertTrue(TestSupport.waitFor(() -> map.findViewById(R.id.popupFrame).getVisibility() == View.VISIBLE));
    // Returns the details container rather than popupFrame, since the text views the tests read
    // sit inside it.
    return map.findViewById(R.id.popupFrameDetailsContainer);
  }

  private static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  @Test
  public void cachedOverlaysShowAndTheirIconsOpenPopups() {
    MainActivity home = TestSupport.startHome(LAT, LNG);
    // The cache is filled before the map opens, so the overlays already have their data when the
    // map is created.
    TestSupport.fillFeedCache();
    MapActivity map = openMap(home, "Traffic");
    for (String source : SOURCES) {
      // The source id is the assertion message, so a failure names the empty overlay.
      assertTrue(source, features(map, source) > 0);
    }

    // Each tap lands on a cached feature's position, for example 34.1365, -118.2942 for the item
    // whose popup is titled Fire.
    View popup = tap(map, 34.1365, -118.2942);
    assertEquals("Fire", text(popup, R.id.tvTitleText));
    assertTrue(text(popup, R.id.tvDataFrameText).startsWith("Brush fire in Griffith Park"));
    assertEquals("LAFD", text(popup, R.id.tvDataFrameSource));
    popup = tap(map, 34.0512, -118.2660);
    assertEquals("Incident", text(popup, R.id.tvTitleText));
    assertEquals("I-110 Northbound at 6th St: Traffic Collision, Right Lane affected", text(popup, R.id.tvDataFrameText));
    popup = tap(map, 34.8000, -118.8700);
    assertEquals("Road Conditions", text(popup, R.id.tvTitleText));

    // The Traffic preset hides these five layers, so their icons can't be tapped until they are
    // switched on.
    flipLayers(map, R.id.layerEvChargingStations, R.id.layerBikeShare, R.id.layerParkRide, R.id.layerTapVendor, R.id.layerMessageSign);
    popup = tap(map, 34.0577, -118.2506);
    assertEquals("LADWP John Ferraro Building", text(popup, R.id.EvChargingStationTitleText));
    assertEquals("24 hours daily", text(popup, R.id.EvChargingStationAccess));
    popup = tap(map, 34.04855, -118.25905);
    assertEquals("7th & Flower", text(popup, R.id.BikeShareTitleText));
    assertEquals("31", text(popup, R.id.BikeShareTotalDocks));
    popup = tap(map, 34.1686, -118.3766);
    assertEquals("North Hollywood Station, 5395 Lankershim Blvd, North Hollywood", text(popup, R.id.TransitParkRideTitleText));
    assertEquals("952", text(popup, R.id.TransitParkRideSpaces));
    popup = tap(map, 34.0560, -118.2365);
    assertEquals("Union Station Customer Center", text(popup, R.id.TransitTapVendorTitleText));
    assertEquals("(323) 466-3876", text(popup, R.id.TransitTapVendorPhone));
    popup = tap(map, 34.0745, -118.2660);
    assertEquals("US-101 US-101 SB at Silver Lake Blvd Southbound", text(popup, R.id.TrafficMessageSignTitleText));
    assertEquals("SIGALERT AT ALAMEDA ST", text(popup, R.id.TrafficMessageSignLine1));
  }

  @Test
  public void feedsArrivingWhileTheMapIsOpenFillItsLayers() {
    MainActivity home = TestSupport.startHome(LAT, LNG);
    MapActivity map = openMap(home, "Traffic");
    for (String source : SOURCES) {
      // Nothing is cached yet, so each of the 11 sources starts empty.
      assertEquals(source, 0, features(map, source));
    }
    TestSupport.fillFeedCache();
    // Arrays.copyOf with length minus 2 keeps the first 9 of the 11 sources, which leaves out
    // parkride and tap vendor.
    for (String source : Arrays.copyOf(SOURCES, SOURCES.length - 2)) {
      assertTrue(source, TestSupport.waitFor(() -> features(map, source) > 0));
    }
  }
}

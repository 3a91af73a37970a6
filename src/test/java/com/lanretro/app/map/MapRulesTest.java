/*
 * Checks map behaviour that depends on the launch intent's extras, building MapActivity straight
 * from a hand-made intent instead of through a home hub button. The Traffic preset test reads the
 * saved MapLayer_ preferences and the style's layer visibility. It then looks up each source's
 * features by their Id property to check which overlay every feed item lands in and which
 * properties it carries. The jump test opens the map with an Alert-JumpTo id and checks the popup,
 * the layer, its preference and the camera center. The stop test opens a bus stop popup from
 * extras and checks its times and the saved favorite.
 */
package com.lanretro.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the map, its layers and its stops rest on: layer presets and preference names, features per overlay, the alert jump, stop times. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MapRulesTest {

  /**
   * Waits for the style just as MapOverlaysTest.openMap does, but accepts any intent so the extras
   * can be set by hand.
   */
  private static MapActivity map(Intent intent) {
    MapActivity map = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
    assertTrue(TestSupport.waitFor(() -> MapOverlaysTest.mapView(map).getMapboxMap().getStyle() != null));
    return map;
  }

  private static Intent jumpTo(String id) {
    // Traffic set to "1" selects the traffic preset. The jump id is then looked up among the
    // cached feed items.
    return new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("Traffic", "1").putExtra("Alert-JumpTo", id);
  }

  /** The features of a source by their Id property. */
  private static Map<String, Feature> features(MapActivity map, String sourceId) {
    Style style = MapOverlaysTest.mapView(map).getMapboxMap().getStyle();
    Map<String, Feature> byId = new HashMap<>();
    for (Feature f : ((GeoJsonSource) SourceUtils.getSource(style, sourceId)).getFeatureCollection().features()) {
      // The map is keyed by the Id property, so a duplicate Id keeps only the last feature read.
      byId.put(f.getStringProperty("Id"), f);
    }
    return byId;
  }

  private static String pref(String layerId) {
    // Reads back strings such as "1" or "0", for example under MapLayer_sigalerts_layer_id.
    return LocalStorage.getPreferencesValue(RuntimeEnvironment.getApplication(), "MapLayer_" + layerId);
  }

  private static Visibility visibility(MapActivity map, String layerId) {
    return LayerUtils.getLayer(MapOverlaysTest.mapView(map).getMapboxMap().getStyle(), layerId).getVisibility();
  }

  @Test
  public void trafficPresetAndTheFeaturesOfEachOverlay() {
    TestSupport.startHome(MapOverlaysTest.LAT, MapOverlaysTest.LNG);
    TestSupport.fillFeedCache();
    // Built from an explicit intent, so only the Traffic extra chooses the preset.
    MapActivity map = map(new Intent(RuntimeEnvironment.getApplication(), MapActivity.class).putExtra("Traffic", "1"));
    // traffic_speed, and express lanes below, are checked by their saved preference only, not by a
    // style layer.
    assertEquals("1", pref("traffic_speed_layer_id"));
    for (String on : new String[] {"sigalerts_layer_id", "incidents_layer_id", "closures_layer_id", "road_conditions_layer_id"}) {
      assertEquals(on, "1", pref(on));
      assertEquals(on, Visibility.VISIBLE, visibility(map, on));
    }
    for (String off : new String[] {"construction_layer_id", "message_sign_layer_id", "cameras_layer_id", "ev_charging_stations_layer_id",
        "bike_share_layer_id", "parkride_layer_id", "tap_vendor_layer_id", "bus_stop_layer_id", "rail_stop_layer_id"}) {
      assertEquals(off, "0", pref(off));
      assertEquals(off, Visibility.NONE, visibility(map, off));
    }
    assertEquals("0", pref("express_lanes_toll_roads_layer_id"));

    Map<String, Feature> alerts = features(map, "alerts_layer_source_id");
    // The Icon property picks the symbol drawn for each alert: fire, general_alert, closure.
    assertEquals("fire", alerts.get("A-1001").getStringProperty("Icon"));
    assertEquals("general_alert", alerts.get("A-1002").getStringProperty("Icon"));
    assertEquals("closure", alerts.get("A-1003").getStringProperty("Icon"));
    assertEquals("sigalert", alerts.get("A-1005").getStringProperty("AlertType"));
    // a SigAlert incident is drawn with the alerts, not the incidents
    assertEquals("sigalert", alerts.get("INC-24051").getStringProperty("Icon"));
    Map<String, Feature> incidents = features(map, "incidents_layer_source_id");
    // The SigAlert incident is not also kept in the incidents source.
    assertFalse(incidents.containsKey("INC-24051"));
    assertEquals("incident", incidents.get("INC-24052").getStringProperty("Icon"));
    // roadwork splits: ROADWORK is construction, the rest closures
    assertEquals(Set.of("RW-3103", "RW-3104", "RW-3106"), features(map, "closures_layer_source_id").keySet());
    // The six roadwork ids split three and three between the two sources.
    assertEquals(Set.of("RW-3101", "RW-3102", "RW-3105"), features(map, "construction_layer_source_id").keySet());
    Feature sign = features(map, "message_sign_layer_source_id").get("CMS-7-110");
    // Each sign line is its own property. hasProperty is false for Messages3, so a missing line is
    // left out rather than stored as an empty string.
    assertEquals("4 MILES 12 MIN", sign.getStringProperty("Messages2"));
    assertFalse(sign.hasProperty("Messages3"));
    Point camera = (Point) features(map, "cameras_layer_source_id").get("D7-110-6TH").geometry();
    // A delta of 0 demands exact doubles, so the camera's coordinates must reach the feature
    // unchanged.
    assertEquals(34.0513, camera.latitude(), 0);
    assertEquals(-118.2655, camera.longitude(), 0);
  }

  @Test
  public void alertJumpFindsTheItemInItsOverlay() {
    TestSupport.startHome(MapOverlaysTest.LAT, MapOverlaysTest.LNG);
    TestSupport.fillFeedCache();
    // id, popup title, layer, its saved preference, where the camera goes
    Object[][] jumps = {
        {"A-1003", "Closure", "sigalerts_layer_id", "1", Point.fromLngLat(-118.249, 34.063)},
        {"INC-24052", "Incident", "incidents_layer_id", "1", Point.fromLngLat(-118.266, 34.0512)},
        {"RW-3101", "Construction", "construction_layer_id", "1", Point.fromLngLat(-118.264, 34.114)},
    };
    // Each row builds a fresh map. A-1003, whose popup title is Closure, is expected under
    // sigalerts_layer_id rather than closures_layer_id.
    for (Object[] jump : jumps) {
      MapActivity map = map(jumpTo((String) jump[0]));
      View popup = map.findViewById(R.id.popupFrame);
      assertEquals(jump[0].toString(), View.VISIBLE, popup.getVisibility());
      assertEquals(jump[1], ((TextView) popup.findViewById(R.id.tvTitleText)).getText().toString());
      assertEquals(Visibility.VISIBLE, visibility(map, (String) jump[2]));
      // The jump also saves the layer as on. For example, construction_layer_id reads "1" here,
      // though the Traffic preset test above reads "0" for it.
      assertEquals(jump[3], pref((String) jump[2]));
      // The camera center must equal the listed Point exactly. That Point was built longitude
      // first.
      assertEquals(jump[4], MapOverlaysTest.mapView(map).getMapboxMap().getCameraState().getCenter());
    }
    // an alert no longer in the feed (expired before the tap): the map opens without a popup
    MapActivity map = map(jumpTo("A-0990"));
    // GONE, not INVISIBLE, is expected when no popup is opened.
    assertEquals(View.GONE, map.findViewById(R.id.popupFrame).getVisibility());
  }

  @Test
  public void stopPopupShowsTheTimesOfItsCarrier() {
    TestSupport.startHome(MapOverlaysTest.LAT, MapOverlaysTest.LNG);
    Context context = RuntimeEnvironment.getApplication();
    // a station-coded stop id and a carrier code in other letter case, as the stop extras may bring them
    Intent intent = new Intent(context, MapActivity.class).putExtra("Transit", "1").putExtra("Mode", "bus_stop")
        .putExtra("StopId", "6002_1").putExtra("CarrierCode", "ladot").putExtra("StopName", "1st / Main")
        .putExtra("Latitude", "34.0521").putExtra("Longitude", "-118.2437");
    MapActivity map = map(intent);
    LinearLayout rows = map.findViewById(R.id.transitTimePopupContent);
    // The times arrive asynchronously, and the popup rows stay empty until they do.
    assertTrue(TestSupport.waitFor(() -> rows.getChildCount() > 0));
    View row = rows.getChildAt(0);
    assertEquals("DASH: DASH A", ((TextView) row.findViewById(R.id.transit_route)).getText().toString());
    // A scheduled time: the schedule block is shown and the ETA block hidden, the opposite of the
    // live row checked in StopArrivalsTest.
    assertEquals(View.VISIBLE, row.findViewById(R.id.transit_time_schedule).getVisibility());
    assertEquals(View.GONE, row.findViewById(R.id.transit_time_eta).getVisibility());
    // Matches a 12-hour clock time such as 9:05 AM, with any text after it.
    assertTrue(((TextView) row.findViewById(R.id.transit_time_schedule_value)).getText().toString().matches("\\d{1,2}:\\d\\d [AP]M.*"));
    map.findViewById(R.id.btnFavorite).performClick();
    UserFavoriteBusStopItem saved = MyFavorites.getFavoritesBusStopList(context).get(0);
    // The favorite keeps "6002", the part before the underscore of the "6002_1" extra.
    assertEquals("6002", saved.getStopId());

    // the stop at that place is not the named carrier's: no times to show
    MapActivity other = map(intent.putExtra("CarrierCode", "LACMTA"));
    LinearLayout none = other.findViewById(R.id.transitTimePopupContent);
    assertTrue(TestSupport.waitFor(() -> none.getChildCount() > 0));
    // Exactly one child, and it has no transit_route view, so it is not a route row.
    assertEquals(1, none.getChildCount());
    assertNull(none.getChildAt(0).findViewById(R.id.transit_route));
  }
}

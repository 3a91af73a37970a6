/*
 * Tests the planner's route search for each mode against the server that TestSupport starts, and
 * provides helpers that the other planner tests share. plannerFromFavorite seeds one saved place,
 * opens the planner from FavoritesActivity as a user would, puts the device at HOME and waits for
 * the first drive routes. routeLines reads what the map draws from the GeoJSON source
 * "route-source-id". The tests check the listed rows and the drawn lines' endpoints against HOME
 * and the destination. They also check how the mode buttons and option popups change the results,
 * and the case where transit finds nothing.
 */
package com.lanretro.app.tripplanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.favorites.FavoritesActivity;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

/** Drive, bike, walk and transit routes in the trip planner, and the options they rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class TripPlannerTest {
  /**
   * Coordinates are latitude then longitude, whereas a GeoJSON Point takes longitude first;
   * assertNear swaps them.
   */
  public static final double[] HOME = {34.0555, -118.2380};
  public static final double[] PARK = {34.1010, -118.3260};

  @Test
  public void favoriteOpensPlannerWithDriveRoutesOnTheMap() {
    TripPlannerActivity planner = plannerFromFavorite(PARK);
    LinearLayout routes = planner.findViewById(R.id.routes_list);

    // Three drive routes are listed, yet only the selected one is drawn on the map.
    assertEquals(3, routes.getChildCount());
    assertEquals("19 min", text(routes.getChildAt(0), R.id.tripTravelTime));
    assertEquals("8.2 miles", text(routes.getChildAt(0), R.id.tripTravelDistance));
    assertEquals("22 min", text(routes.getChildAt(2), R.id.tripTravelTime));
    List<LineString> lines = routeLines(planner);
    assertEquals(1, lines.size());
    assertNear(HOME, first(lines.get(0)));
    assertNear(PARK, last(lines.get(0)));
  }

  @Test
  public void transitShowsItinerariesWithDecodedLegs() {
    TripPlannerActivity planner = plannerFromFavorite(PARK);
    LinearLayout routes = planner.findViewById(R.id.routes_list);

    planner.findViewById(R.id.btnTransit).performClick();
    // Transit results come back later, so the test polls until a modes overview is visible on the
    // first row.
    assertTrue(TestSupport.waitFor(() -> routes.getChildAt(0).findViewById(R.id.tripModesOverview).getVisibility() == View.VISIBLE));

    assertEquals(3, routes.getChildCount());
    View best = routes.getChildAt(0);
    assertEquals("27 min", text(best, R.id.tripTravelTime));
    // For transit, the distance field holds departure and arrival times, for example "8:05AM -
    // 8:32AM".
    assertTrue(text(best, R.id.tripTravelDistance).matches("\\d{1,2}:\\d\\d[AP]M - \\d{1,2}:\\d\\d[AP]M"));
    String walk = planner.getString(R.string.fa_walk);
    // The overview is each leg's icon string followed by a space: walk, subway, walk.
    assertEquals(walk + " " + planner.getString(R.string.fa_subway) + " " + walk + " ", text(best, R.id.tripModesOverview));
    // Navigate is hidden while a transit route is shown.
    assertEquals(View.GONE, planner.findViewById(R.id.chipTripPlannerNavigation).getVisibility());
    // walk to the station, ride, walk on: each leg's polyline decoded, one leg ending where the next starts
    List<LineString> legs = routeLines(planner);
    assertEquals(3, legs.size());
    assertNear(HOME, first(legs.get(0)));
    assertNear(last(legs.get(0)), first(legs.get(1)));
    // The ride leg has more than two points, so its polyline was decoded into a shape and not just
    // its end stops.
    assertTrue(legs.get(1).coordinates().size() > 2);
    assertNear(last(legs.get(1)), first(legs.get(2)));
    assertNear(PARK, last(legs.get(2)));
  }

  @Test
  public void modesAndOptionsPopupsShapeTheRequest() {
    TripPlannerActivity planner = plannerFromFavorite(PARK);
    LinearLayout routes = planner.findViewById(R.id.routes_list);

    // avoid highways: the drive keeps off motorways, a slower route
    planner.findViewById(R.id.btnTripPlannerOptions).performClick();
    // Fires the menu item by id through Robolectric's popup shadow, which opens the drive options
    // dialog.
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.trip_planner_traffic_route_options, 0);
    Dialog driveOptions = ShadowDialog.getLatestDialog();
    ((Spinner) driveOptions.findViewById(R.id.ProfileTrafficRouteMode)).setSelection(2);
    driveOptions.findViewById(R.id.btnDlgOk).performClick();
    assertTrue(TestSupport.waitFor(() -> text(routes.getChildAt(0), R.id.tripTravelTime).equals("27 min")));

    // bike and walk ask their own profiles
    planner.findViewById(R.id.btnBike).performClick();
    assertTrue(TestSupport.waitFor(() -> text(routes.getChildAt(0), R.id.tripTravelTime).equals("52 min")));
    planner.findViewById(R.id.btnWalk).performClick();
    assertTrue(TestSupport.waitFor(() -> text(routes.getChildAt(0), R.id.tripTravelTime).equals("2h 36 min")));

    // transit by bus only: no rail leg in any itinerary
    planner.findViewById(R.id.btnTransit).performClick();
    String subway = planner.getString(R.string.fa_subway);
    // Waits first for the default transit results, which include rail, so the later check sees the
    // option's effect.
    assertTrue(TestSupport.waitFor(() -> text(routes.getChildAt(0), R.id.tripModesOverview).contains(subway)));
    planner.findViewById(R.id.btnTripPlannerOptions).performClick();
    ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.trip_planner_transit_route_options, 0);
    Dialog transitOptions = ShadowDialog.getLatestDialog();
    ((Spinner) transitOptions.findViewById(R.id.ProfileMode)).setSelection(0);
    transitOptions.findViewById(R.id.btnDlgOk).performClick();
    assertTrue(TestSupport.waitFor(() -> !text(routes.getChildAt(0), R.id.tripModesOverview).contains(subway)));
    assertEquals(2, routes.getChildCount());
    assertFalse(text(routes.getChildAt(1), R.id.tripModesOverview).contains(subway));
  }

  @Test
  public void transitWithNoTripClearsTheRoutesAndSaysSo() {
    // This destination still gets drive routes, since the helper waits for them, but it gets no
    // transit trip.
    TripPlannerActivity planner = plannerFromFavorite(new double[] {34.30, -118.60});
    LinearLayout routes = planner.findViewById(R.id.routes_list);

    planner.findViewById(R.id.btnTransit).performClick();
    assertTrue(TestSupport.waitFor(() -> routes.getChildCount() == 0));

    assertEquals(planner.getString(R.string.no_available_trips),
        ((TextView) ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    // With no trip, Details and Save are hidden and the map's route source holds no lines.
    assertEquals(View.GONE, planner.findViewById(R.id.chipTripPlannerDetails).getVisibility());
    assertEquals(View.GONE, planner.findViewById(R.id.chipTripPlannerSaveTrip).getVisibility());
    assertEquals(0, routeLines(planner).size());
  }

  /**
   * Home screen's way in: a saved place (the destination) tapped in the favorites list opens the
   * planner; the device at HOME gives the origin; returns once the first routes are listed.
   */
  public static TripPlannerActivity plannerFromFavorite(double[] destination) {
    // Starts the server the planner queries and grants location at HOME before any activity is
    // built.
    TestSupport.startServer();
    TestSupport.grantLocation(HOME[0], HOME[1]);
    UserFavoriteItem place = new UserFavoriteItem();
    place.setUserLabel("Park");
    place.setFeatureId("test-park");
    place.setFeatureTitle("Griffith Park");
    place.setFeatureAddress("4730 Crystal Springs Dr, Los Angeles, CA 90027");
    place.setLatitude(destination[0]);
    place.setLongitude(destination[1]);
    ArrayList<UserFavoriteItem> places = new ArrayList<>();
    places.add(place);
    // Saved as the only favorite, so the first row of the favorites list is this place.
    MyFavorites.saveFavoritesList(RuntimeEnvironment.getApplication(), places);

    FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    // Tapping the row starts the planner; its intent is taken from the shadow and built by hand.
    TestSupport.tap(((LinearLayout) favorites.findViewById(R.id.FavoriteList)).getChildAt(0));
    Intent opened = shadowOf(favorites).getNextStartedActivity();
    TripPlannerActivity planner = Robolectric.buildActivity(TripPlannerActivity.class, opened).setup().get();
    // Once the planner is running, the device is put at HOME again; the origin comes from this
    // position.
    TestSupport.moveDevice(HOME[0], HOME[1]);
    LinearLayout routes = planner.findViewById(R.id.routes_list);
    // Routes arrive after the planner's requests to the server, so the list is polled until it is
    // non-empty.
    assertTrue(TestSupport.waitFor(() -> routes.getChildCount() > 0));
    return planner;
  }

  /** The lines the planner drew for the shown route (one per transit leg). */
  public static List<LineString> routeLines(TripPlannerActivity planner) {
    MapView map = planner.findViewById(R.id.mapViewTripPlanner);
    // Each feature's geometry is cast to LineString, so a feature of any other geometry type would
    // throw ClassCastException.
    GeoJsonSource source = (GeoJsonSource) SourceUtils.getSource(map.getMapboxMap().getStyle(), "route-source-id");
    List<LineString> lines = new ArrayList<>();
    for (Feature feature : source.getFeatureCollection().features()) {
      lines.add((LineString) feature.geometry());
    }
    return lines;
  }

  public static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  public static Point first(LineString line) {
    return line.coordinates().get(0);
  }

  /**
   * On an empty line this asks for index -1 and throws IndexOutOfBoundsException.
   */
  public static Point last(LineString line) {
    return line.coordinates().get(line.coordinates().size() - 1);
  }

  /**
   * Takes latitude then longitude, the order HOME and PARK use, and builds the Point longitude
   * first.
   */
  public static void assertNear(double[] latLng, Point point) {
    assertNear(Point.fromLngLat(latLng[1], latLng[0]), point);
  }

  public static void assertNear(Point expected, Point point) {
    // A tolerance of 1e-4 degrees, about 11 m of latitude, accepts endpoints that sit near the
    // given coordinate but not exactly on it.
    assertEquals(expected.latitude(), point.latitude(), 1e-4);
    assertEquals(expected.longitude(), point.longitude(), 1e-4);
  }
}

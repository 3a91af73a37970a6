/*
 * The tests drive the trip planner's origin and destination pickers. A click starts
 * UserSearchActivity for a result, and the test builds that activity from the recorded intent,
 * types text and taps a row. The test then hands the result intent back to the planner by hand.
 * They check the rows' order, the history entry a choice writes, and the labels and navigation
 * chip the choice leaves in the planner. They also check that the first route line starts or ends
 * at the chosen place. The route geometry helpers and the starting planner come from
 * TripPlannerTest.
 */
package com.lanretro.app;

import static com.lanretro.app.tripplanner.TripPlannerTest.assertNear;
import static com.lanretro.app.tripplanner.TripPlannerTest.first;
import static com.lanretro.app.tripplanner.TripPlannerTest.last;
import static com.lanretro.app.tripplanner.TripPlannerTest.routeLines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.tripplanner.TripPlannerActivity;
import com.lanretro.app.tripplanner.TripPlannerTest;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The place picker the trip planner opens for its origin and destination. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PlacePickerTest {
  /**
   * Expected points as {latitude, longitude}, compared with route line ends to within 1e-4
   * degrees.
   */
  private static final double[] UNION_STATION = {34.0562, -118.2365};
  private static final double[] CITY_HALL = {34.0537, -118.2428};

  @Test
  public void destinationPickerListsPlacesHistoryAndFavoritesAndReturnsTheChoice() throws Exception {
    TripPlannerActivity planner = TripPlannerTest.plannerFromFavorite(TripPlannerTest.PARK);
    CarmenFeature visited = CarmenFeature.builder().text("Olvera Street").placeName("125 Paseo de la Plaza")
        .id("la-olvera-street").geometry(Point.fromLngLat(-118.2377, 34.0575)).rawCenter(new double[] {-118.2377, 34.0575}).build();
    // The history file holds one JSON string per entry, the feature's toJson text, and the picker
    // shows it before anything is typed.
    LocalStorage.WriteJsonArrayToFile(RuntimeEnvironment.getApplication(), "search_history.json", new JSONArray().put(visited.toJson()));

    planner.findViewById(R.id.tvDestination).performClick();
    // The recorded request keeps its intent, so receiveResult can later match the reply to this
    // request.
    ShadowActivity.IntentForResult search = shadowOf(planner).getNextStartedActivityForResult();
    UserSearchActivity picker = Robolectric.buildActivity(UserSearchActivity.class, search.intent).setup().get();
    LinearLayout results = picker.findViewById(R.id.UserSearchResults);
    // With nothing typed, the stored history entry comes first and Griffith Park second.
    assertEquals(List.of("Olvera Street", "Griffith Park"), titles(results));

    ((EditText) picker.findViewById(R.id.UserSearchText)).setText("union");
    // Typing "union" adds one search result ahead of the two stored rows, so a third row shows the
    // search has returned.
    assertTrue(TestSupport.waitFor(() -> results.getChildCount() == 3));
    assertEquals(List.of("Union Station", "Olvera Street", "Griffith Park"), titles(results));
    results.getChildAt(0).performClick();
    assertTrue(TestSupport.waitFor(picker::isFinishing));

    assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    Intent chosen = shadowOf(picker).getResultIntent();
    // The result carries the chosen feature as JSON under "value"; the check uses its id, not its
    // title text.
    assertEquals("la-union-station", CarmenFeature.fromJson(chosen.getStringExtra("value")).id());
    assertEquals("la-union-station", CarmenFeature.fromJson(
        LocalStorage.ReadJsonArrayFromFile(RuntimeEnvironment.getApplication(), "search_history.json").getString(0)).id());
    // Robolectric does not route the picker's result back, so the planner receives it here with
    // the original request intent.
    shadowOf(planner).receiveResult(search.intent, Activity.RESULT_OK, chosen);
    // The label shows the place's address, its place name, rather than its short title.
    assertEquals("800 N Alameda St, Los Angeles, CA 90012", ((TextView) planner.findViewById(R.id.tvDestination)).getText().toString());
    // 1e-4 degrees of latitude is about 11 m, so the route's last point must reach the station for
    // the wait to succeed.
    assertTrue(TestSupport.waitFor(() -> Math.abs(last(routeLines(planner).get(0)).latitude() - UNION_STATION[0]) < 1e-4));
  }

  @Test
  public void originIsTheDeviceOrAPickedPlaceAndSwapTurnsTheTripAround() {
    TripPlannerActivity planner = TripPlannerTest.plannerFromFavorite(TripPlannerTest.PARK);
    TextView origin = planner.findViewById(R.id.tvOrigin);
    TextView destination = planner.findViewById(R.id.tvDestination);
    View navigate = planner.findViewById(R.id.chipTripPlannerNavigation);
    assertEquals("Current Location", origin.getText().toString());
    assertEquals(View.VISIBLE, navigate.getVisibility());

    // a searched place as origin (after the device's row): its address, and no turn-by-turn from there
    Intent picked = pickOrigin(planner, "city hall", 1);
    assertNull(picked.getStringExtra("currentLocation"));
    assertEquals("200 N Spring St, Los Angeles, CA 90012", origin.getText().toString());
    // Once the origin is a picked place rather than the device, the navigation chip is gone.
    assertEquals(View.GONE, navigate.getVisibility());
    assertTrue(TestSupport.waitFor(() -> Math.abs(first(routeLines(planner).get(0)).latitude() - CITY_HALL[0]) < 1e-4));

    // swap: labels and ends change places
    planner.findViewById(R.id.tvSwap).performClick();
    // After the swap the park's address is the origin and city hall the destination, and the route
    // is then checked to run from the park to city hall.
    assertEquals("4730 Crystal Springs Dr, Los Angeles, CA 90027", origin.getText().toString());
    assertEquals("200 N Spring St, Los Angeles, CA 90012", destination.getText().toString());
    assertTrue(TestSupport.waitFor(() -> Math.abs(first(routeLines(planner).get(0)).latitude() - TripPlannerTest.PARK[0]) < 1e-4));
    assertNear(CITY_HALL, last(routeLines(planner).get(0)));

    // the origin picker's first row is the device's position
    picked = pickOrigin(planner, null, 0);
    assertEquals("1", picked.getStringExtra("currentLocation"));
    assertEquals("Current Location", origin.getText().toString());
    assertEquals(View.VISIBLE, navigate.getVisibility());
    assertTrue(TestSupport.waitFor(() -> Math.abs(first(routeLines(planner).get(0)).latitude() - TripPlannerTest.HOME[0]) < 1e-4));
  }

  /** Opens the origin picker, types the text (if any), taps a row and hands the result back. */
  public static Intent pickOrigin(TripPlannerActivity planner, String text, int row) {
    planner.findViewById(R.id.tvOrigin).performClick();
    ShadowActivity.IntentForResult search = shadowOf(planner).getNextStartedActivityForResult();
    UserSearchActivity picker = Robolectric.buildActivity(UserSearchActivity.class, search.intent).setup().get();
    LinearLayout results = picker.findViewById(R.id.UserSearchResults);
    if (text != null) {
      // The count before typing is kept, so the wait ends only once search results have been added
      // to the list.
      int shown = results.getChildCount();
      ((EditText) picker.findViewById(R.id.UserSearchText)).setText(text);
      assertTrue(TestSupport.waitFor(() -> results.getChildCount() > shown));
    }
    // Idling runs queued main-thread work, so the row is tapped on the settled list.
    shadowOf(Looper.getMainLooper()).idle();
    results.getChildAt(row).performClick();
    // The picker may finish after queued work, so the result is read only once isFinishing turns
    // true.
    assertTrue(TestSupport.waitFor(picker::isFinishing));
    Intent picked = shadowOf(picker).getResultIntent();
    shadowOf(planner).receiveResult(search.intent, Activity.RESULT_OK, picked);
    return picked;
  }

  private static List<String> titles(LinearLayout results) {
    List<String> titles = new ArrayList<>();
    for (int i = 0; i < results.getChildCount(); i++) {
      // Each row is read through its user_search_result_text view; a row lacking that view would
      // throw.
      titles.add(((TextView) results.getChildAt(i).findViewById(R.id.user_search_result_text)).getText().toString());
    }
    return titles;
  }
}

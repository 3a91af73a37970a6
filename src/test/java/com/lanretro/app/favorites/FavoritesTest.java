/*
 * Before each test, one favorite place, one saved trip and one favorite stop are saved through
 * MyFavorites. The tests then check how the favorites screen lists them, where a tap on each kind
 * of row leads, how swipes show and hide a row's Edit and Delete, and how the label screen edits
 * or refuses a label. The rows read touch sequences rather than clicks, so they are driven with
 * TestSupport's synthetic MotionEvents. Activities started from them are either checked by their
 * recorded intent or built from it.
 */
package com.lanretro.app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.datatransferobjects.UserTripItem;
import com.lanretro.app.map.MapActivity;
import com.lanretro.app.search.SearchFavoriteLabelActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;
import com.lanretro.app.tripplanner.TripPlannerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The favorites screen and the label screen it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FavoritesTest {
  private final Context app = RuntimeEnvironment.getApplication();

  @Before
  public void savedFavorites() {
    // Each list is saved with a single entry, so child 0 of each list view is the only row of its
    // kind.
    UserFavoriteItem place = new UserFavoriteItem();
    place.setUserLabel("Park");
    place.setFeatureId("test-park");
    place.setFeatureTitle("Griffith Park");
    place.setFeatureAddress("4730 Crystal Springs Dr, Los Angeles, CA 90027");
    place.setLatitude(34.1010);
    place.setLongitude(-118.3260);
    MyFavorites.saveFavoritesList(app, new ArrayList<>(List.of(place)));
    UserTripItem trip = new UserTripItem();
    trip.setUserLabel("Commute");
    // These origin coordinates are what the first point of the planner's first route line is later
    // compared with.
    trip.setOriginFeatureId("la-union-station");
    trip.setOriginLatitude(34.0562);
    trip.setOriginLongitude(-118.2365);
    // The destination reuses the saved place's feature id and coordinates.
    trip.setDestinationFeatureId("test-park");
    trip.setDestinationLatitude(34.1010);
    trip.setDestinationLongitude(-118.3260);
    trip.setMode("DRIVE");
    MyFavorites.saveFavoritesTripList(app, new ArrayList<>(List.of(trip)));
    UserFavoriteBusStopItem stop = new UserFavoriteBusStopItem();
    stop.setCarrierCode("LACMTA");
    stop.setStopId("80209");
    stop.setStopName("Wilshire / Vermont Station");
    // With this mode, the row's icon is expected to be the subway glyph.
    stop.setMode("rail_stop");
    stop.setLatitude(34.0627);
    stop.setLongitude(-118.2907);
    MyFavorites.saveFavoritesBusStopList(app, new ArrayList<>(List.of(stop)));
  }

  @Test
  public void favoritesListPlacesTripsAndStopsWhoseRowsOpenEditAndDelete() {
    MainActivity home = TestSupport.startHome(34.0555, -118.2380);
    home.findViewById(R.id.btnFavoritesList).performClick();
    // The screen is built from the intent the home button recorded, so it starts the way the app
    // would start it.
    FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    LinearLayout places = favorites.findViewById(R.id.FavoriteList);
    LinearLayout trips = favorites.findViewById(R.id.TripList);
    LinearLayout stops = favorites.findViewById(R.id.FavoriteBusStopList);
    assertEquals("Park", text(places.getChildAt(0), R.id.favorite_label));
    assertEquals("Griffith Park", text(places.getChildAt(0), R.id.favorite_address));
    assertEquals("Commute", text(trips.getChildAt(0), R.id.trip_label));
    assertEquals("Wilshire / Vermont Station", text(stops.getChildAt(0), R.id.favorite_label));
    assertEquals("80209", text(stops.getChildAt(0), R.id.favorite_stop_id));
    assertEquals(favorites.getString(R.string.fa_subway), text(stops.getChildAt(0), R.id.favorite_icon));

    // a tap opens the trip planner for a place or a trip, the map for a stop
    TestSupport.tap(places.getChildAt(0));
    // The place's tap is only checked through its intent; the item goes along as a serializable
    // extra, so its feature id must come out unchanged.
    Intent planner = shadowOf(favorites).getNextStartedActivity();
    assertEquals(TripPlannerActivity.class.getName(), planner.getComponent().getClassName());
    assertEquals("test-park", ((UserFavoriteItem) planner.getSerializableExtra("UserFavoriteItem")).getFeatureId());
    TestSupport.tap(trips.getChildAt(0));
    // The trip's planner is built, because its routes come from the replacement server and only
    // show once the reply has been handled.
    TripPlannerActivity tripPlanner = Robolectric.buildActivity(TripPlannerActivity.class, shadowOf(favorites).getNextStartedActivity()).setup().get();
    assertTrue(TestSupport.waitFor(() -> ((LinearLayout) tripPlanner.findViewById(R.id.routes_list)).getChildCount() > 0));
    // The first route line must begin near the trip's saved origin.
    TripPlannerTest.assertNear(new double[] {34.0562, -118.2365}, TripPlannerTest.first(TripPlannerTest.routeLines(tripPlanner).get(0)));
    TestSupport.tap(stops.getChildAt(0));
    Intent map = shadowOf(favorites).getNextStartedActivity();
    assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
    assertEquals("80209", map.getStringExtra("StopId"));
    assertEquals("LACMTA", map.getStringExtra("CarrierCode"));
    // Coordinates reach the map as strings, so the expected value is the double written out as
    // "34.0627".
    assertEquals("34.0627", map.getStringExtra("Latitude"));
    assertEquals("1", map.getStringExtra("Transit"));

    // swipe left shows Edit and Delete, swipe right hides them
    View placeOptions = places.getChildAt(0).findViewById(R.id.locationItemOptions);
    // A swipe by -200 starts at x = 20 + 200 = 220 and moves 40 px per step (180, 140, 100, 60)
    // before lifting at 20, all within 100 ms, which reads as a fast left swipe.
    TestSupport.swipe(places.getChildAt(0), -200);
    assertEquals(View.VISIBLE, placeOptions.getVisibility());
    // A swipe by +200 starts at 20 and lifts at 220, which hides the options again.
    TestSupport.swipe(places.getChildAt(0), 200);
    assertEquals(View.GONE, placeOptions.getVisibility());

    // Edit: the label screen gets the address and the label; its reply relabels the place
    TestSupport.swipe(places.getChildAt(0), -200);
    // The earlier left swipe is what shows the Edit icon that openLabelScreen taps.
    Activity label = openLabelScreen(favorites);
    assertEquals("4730 Crystal Springs Dr, Los Angeles, CA 90027", ((TextView) label.findViewById(R.id.tvFavoritesLabelHeader)).getText().toString());
    EditText input = label.findViewById(R.id.txtFavoritesLabel);
    assertEquals("Park", input.getText().toString());
    input.setText("Griffith");
    label.findViewById(R.id.btnSavePhone).performClick();
    // Hands the label screen's result to favorites as the system would. The label screen was built
    // from the very intent favorites started, so the result can be matched to that request.
    shadowOf(favorites).receiveResult(label.getIntent(), shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
    // The new label must reach both the saved list and the row on screen, without rebuilding the
    // screen.
    assertEquals("Griffith", MyFavorites.getFavoritesList(app).get(0).getUserLabel());
    assertEquals("Griffith", text(places.getChildAt(0), R.id.favorite_label));

    // Delete: the trip leaves the file and the list
    TestSupport.swipe(trips.getChildAt(0), -200);
    // Delete is tapped after the swipe has shown the row's options.
    trips.getChildAt(0).findViewById(R.id.locationDeleteIcon).performClick();
    assertEquals(0, MyFavorites.getFavoritesTripList(app).size());
    assertEquals(0, trips.getChildCount());
  }

  @Test
  public void deletingAPlaceOrAStopRemovesEveryCopyOfIt() {
    // The same stored place is saved twice, which creates two equal entries.
    UserFavoriteItem place = MyFavorites.getFavoritesList(app).get(0);
    MyFavorites.saveFavoritesList(app, new ArrayList<>(List.of(place, place)));
    // One delete call must remove both copies, not just the first one it finds.
    MyFavorites.deleteFromFavoritesList(app, place);
    assertTrue(MyFavorites.getFavoritesList(app).isEmpty());
    UserFavoriteBusStopItem stop = MyFavorites.getFavoritesBusStopList(app).get(0);
    MyFavorites.saveFavoritesBusStopList(app, new ArrayList<>(List.of(stop, stop)));
    MyFavorites.deleteFromFavoritesBusStopList(app, stop);
    assertTrue(MyFavorites.getFavoritesBusStopList(app).isEmpty());
  }

  @Test
  public void labelScreenRefusesAnEmptyOrTakenLabel() {
    // The screen is built directly, without the home screen or the server, because it only needs
    // the favorites saved in @Before.
    FavoritesActivity favorites = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
    TestSupport.swipe(((LinearLayout) favorites.findViewById(R.id.FavoriteList)).getChildAt(0), -200);
    Activity label = openLabelScreen(favorites);
    EditText input = label.findViewById(R.id.txtFavoritesLabel);
    View save = label.findViewById(R.id.btnSavePhone);

    input.setText("");
    save.performClick();
    // Running the looper lets the snackbar appear before its text is read.
    ShadowLooper.idleMainLooper();
    assertFalse(label.isFinishing());
    assertEquals(label.getString(R.string.name_required), ((TextView) label.findViewById(R.id.snackbar_text)).getText().toString());
    // the trip's label, in other case
    input.setText("COMMUTE");
    save.performClick();
    // COMMUTE differs from the trip's label Commute only in case, and the test expects it to be
    // refused like the same label, so the screen stays open.
    assertFalse(label.isFinishing());
  }

  /** Taps Edit on the (swiped) place row and builds the label screen it starts. */
  private Activity openLabelScreen(FavoritesActivity favorites) {
    ((LinearLayout) favorites.findViewById(R.id.FavoriteList)).getChildAt(0).findViewById(R.id.locationEditIcon).performClick();
    // The Edit icon starts the label screen for a result, so its intent is taken from the queue of
    // activities started for a result.
    Intent opened = shadowOf(favorites).getNextStartedActivityForResult().intent;
    assertEquals(SearchFavoriteLabelActivity.class.getName(), opened.getComponent().getClassName());
    return Robolectric.buildActivity(SearchFavoriteLabelActivity.class, opened).setup().get();
  }

  /**
   * Reads the text of a row's child view; the view with that id must exist and be a TextView.
   */
  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}

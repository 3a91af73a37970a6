/*
 * Tests search from the map and from the search screen. Both hand the query to the place picker
 * and get the chosen place back as an activity result. answer runs any screen that was started for
 * a result and delivers its result to the caller, so each test drives the picker or the label
 * screen inline. The first test then checks the popup's share text, the destination handed to the
 * trip planner, and the favorite saved with its label. The second checks that going back on the
 * search screen reopens the picker and does not close the screen.
 */
package com.lanretro.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.UserSearchActivity;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.search.SearchActivity;
import com.lanretro.app.search.SearchFavoriteLabelActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The map's search opens the place picker; the chosen place's popup shares it, plans a trip to it and saves it as a favorite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MapSearchTest {

  /** Runs the screen the map started for a result and hands its result back to the map. */
  private static <T extends Activity> T answer(Activity map, Class<T> type, java.util.function.Consumer<T> user) {
    // Takes the next recorded start-for-result, so every call needs a fresh start from the caller.
    ShadowActivity.IntentForResult started = shadowOf(map).getNextStartedActivityForResult();
    // The class is checked before the screen is built, so a wrong screen fails with both class
    // names.
    assertEquals(type.getName(), started.intent.getComponent().getClassName());
    T screen = Robolectric.buildActivity(type, started.intent).setup().get();
    user.accept(screen);
    // The callback must make the screen finish, or the wait fails. The result is read only after
    // it finishes.
    assertTrue(TestSupport.waitFor(screen::isFinishing));
    // Passes the same intent that started the screen, as the layer tests do, so the caller's
    // result handling matches its own request.
    shadowOf(map).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    return screen;
  }

  @Test
  public void chosenPlaceIsSharedPlannedAndSaved() {
    MainActivity home = TestSupport.startHome(MapOverlaysTest.LAT, MapOverlaysTest.LNG);
    MapActivity map = MapOverlaysTest.openMap(home, "Search for a place");
    answer(map, UserSearchActivity.class, picker -> {
      ((EditText) picker.findViewById(R.id.UserSearchText)).setText("Union Station");
      LinearLayout results = picker.findViewById(R.id.UserSearchResults);
      // The results come in asynchronously. The first row is tapped only once at least one exists.
      assertTrue(TestSupport.waitFor(() -> results.getChildCount() > 0));
      results.getChildAt(0).performClick();
    });
    // The popup's first line holds only the street part, while share and directions below carry
    // the full address.
    assertEquals("800 N Alameda St", ((TextView) map.findViewById(R.id.SearchLine1)).getText().toString());

    // Share goes through a wrapping intent, and the text sits in the intent stored under
    // EXTRA_INTENT.
    Intent share = TestSupport.tap(map, "Share");
    assertEquals("800 N Alameda St, Los Angeles, CA 90012",
        share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    Intent directions = TestSupport.tap(map, "Directions");
    // The directions intent is run in the trip planner directly. trim drops any whitespace around
    // the destination text.
    TripPlannerActivity planner = Robolectric.buildActivity(TripPlannerActivity.class, directions).setup().get();
    assertEquals("800 N Alameda St, Los Angeles, CA 90012",
        ((TextView) planner.findViewById(R.id.tvDestination)).getText().toString().trim());

    map.findViewById(R.id.btnSetFavorite).performClick();
    // The favorite button starts the label screen for a result, and its save button must finish
    // it.
    answer(map, SearchFavoriteLabelActivity.class, label -> {
      ((EditText) label.findViewById(R.id.txtFavoritesLabel)).setText("Train");
      label.findViewById(R.id.btnSavePhone).performClick();
    });
    List<CarmenFeature> favorites = MyFavorites.getFavoritesListAsCarmenFeatures(map);
    // The favorite keeps the place's geocoder id and stores the typed label as its UserLabel
    // property.
    assertEquals("la-union-station", favorites.get(0).id());
    assertEquals("Train", favorites.get(0).properties().get("UserLabel").getAsString());
    // Once saved, the button's tag becomes fa_bookmark.
    assertEquals("fa_bookmark", map.findViewById(R.id.btnSetFavorite).getTag());
  }

  @Test
  public void backOnThePlaceScreenReopensThePickerAndShowsThePlacePicked() {
    // Only the server is started here. No home screen is opened, because SearchActivity is built
    // straight from an intent.
    TestSupport.startServer();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
        .putExtra("curLatitude", MapOverlaysTest.LAT).putExtra("curLongitude", MapOverlaysTest.LNG);
    SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    search.onBackPressed();
    // Idling the main looper runs any work queued by back before answer looks for the picker's
    // start.
    shadowOf(Looper.getMainLooper()).idle();
    answer(search, UserSearchActivity.class, picker -> {
      ((EditText) picker.findViewById(R.id.UserSearchText)).setText("Union Station");
      LinearLayout results = picker.findViewById(R.id.UserSearchResults);
      assertTrue(TestSupport.waitFor(() -> results.getChildCount() > 0));
      results.getChildAt(0).performClick();
    });
    // The search screen stays open and shows the picked place.
    assertFalse(search.isFinishing());
    assertEquals("800 N Alameda St", ((TextView) search.findViewById(R.id.SearchLine1)).getText().toString());
  }
}

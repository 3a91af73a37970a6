/*
 * Robolectric tests of the home screen's cards and hub buttons. Each test starts MainActivity at
 * one fixed position through TestSupport and waits for a card's list to get rows. It reads a row's
 * tag as the data item the row was built from, checks the displayed text against that item, then
 * clicks and inspects the intent of the activity that click started. Favourites are saved through
 * MyFavorites before the screen starts. The last test walks a table of buttons, each with its
 * expected target and extras.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.datatransferobjects.ClosestStopItem;
import com.lanretro.app.datatransferobjects.EventItem;
import com.lanretro.app.datatransferobjects.TrafficSegmentItem;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.datatransferobjects.UserTripItem;
import com.lanretro.app.favorites.FavoritesActivity;
import com.lanretro.app.justdrive.JustDriveActivity;
import com.lanretro.app.map.MapActivity;
import com.lanretro.app.profile.DrivingPreferencesActivity;
import com.lanretro.app.profile.ProfileActivity;
import com.lanretro.app.profile.TransitPreferencesActivity;
import com.lanretro.app.trafficsegment.TrafficSegmentListActivity;
import com.lanretro.app.transit.RealTimeArrivalsActivity;
import com.lanretro.app.transit.ScheduledDeparturesActivity;
import com.lanretro.app.transit.TransitStopsListActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's cards fill from the replacement server for the device's position; rows and hub buttons open their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
  /**
   * The device position for every test; the hub button test also expects its latitude back as the
   * Latitude extra.
   */
  private static final double LAT = 34.0522;
  private static final double LNG = -118.2437;

  static MainActivity startHome() {
    return TestSupport.startHome(LAT, LNG);
  }

  private static LinearLayout filledList(Activity activity, int id) {
    LinearLayout list = activity.findViewById(id);
    // Lists start empty; at least one row must arrive.
    assertTrue(TestSupport.waitFor(() -> list.getChildCount() > 0));
    return list;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  private static Intent clickAndNext(Activity activity, View view) {
    assertTrue(view.performClick());
    // getNextStartedActivity removes the intent from the shadow's queue, so a second call yields
    // the following start.
    return shadowOf(activity).getNextStartedActivity();
  }

  private static void assertMap(Intent intent, String... extras) {
    assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
    // extras alternates key and expected value, e.g. ("StopId", "80209", "Transit", "1"), and the
    // key doubles as the failure message; an odd count throws on the last key.
    for (int i = 0; i < extras.length; i += 2) {
      assertEquals(extras[i], extras[i + 1], intent.getStringExtra(extras[i]));
    }
  }

  @Test
  public void nearbyTransitRowOpensTheMapOnItsStop() {
    MainActivity home = startHome();
    View row = filledList(home, R.id.nearby_transit_list).getChildAt(0);
    ClosestStopItem stop = (ClosestStopItem) row.getTag();
    assertEquals(stop.get_StopName(), text(row, R.id.transit_title));
    // A stop without predicted times shows its scheduled time in a separate view, so the view to
    // read depends on the item.
    String time = text(row, stop.get_PredictionTimesUtc().isEmpty() ? R.id.transit_time_schedule_value : R.id.transit_time);
    // Scheduled times look like "7:05 PM"; predictions are "Now" or "12 mins", optionally followed
    // by ", " and more times.
    assertTrue(time, time.matches("\\d+:\\d\\d [AP]M|(Now|\\d+ mins)(, .*)?"));

    // ViewAll "0" marks a single stop, where the Transit hub button sends "1".
    assertMap(clickAndNext(home, row), "StopId", stop.get_StopId(), "CarrierCode", stop.get_CarrierCode(),
        "Latitude", Double.toString(stop.get_Latitude()), "Transit", "1", "ViewAll", "0");
  }

  @Test
  public void nearbyTrafficRowShowsFlowAndEventsAndOpensTheMap() {
    MainActivity home = startHome();
    View row = filledList(home, R.id.nearby_traffic_list).getChildAt(0);
    TrafficSegmentItem segment = (TrafficSegmentItem) row.getTag();
    List<String> flows = Arrays.asList("Light", "Moderate", "Heavy", "StopAndGo");
    int[] texts = {R.string.traffic_is_light, R.string.traffic_is_moderate, R.string.traffic_is_heavy, R.string.traffic_is_stop_and_go};
    // The two arrays run in parallel, so the flow's index picks its text, e.g. "Heavy" is index 2,
    // traffic_is_heavy; an unknown flow gives index -1 and throws.
    assertEquals(home.getString(texts[flows.indexOf(segment.get_Flow())]), text(row, R.id.traffic_route_line_2));
    int events = segment.get_Events().size();
    // 0 to 9 events map to img_segmentevent_0 through _9, and more than 9 to the 9plus image, e.g.
    // 12 events give img_segmentevent_9plus.
    String icon = "img_segmentevent_" + (events > 9 ? "9plus" : events);
    ImageView image = row.findViewById(R.id.trafficSegmentIcon);
    // getIdentifier returns 0 for an unknown name, so a wrong drawable name fails this comparison.
    assertEquals(home.getResources().getIdentifier(icon, "drawable", home.getPackageName()),
        shadowOf(image.getDrawable()).getCreatedFromResId());

    assertMap(clickAndNext(home, row), "Traffic", "1", "FromTrafficCard", "1",
        "Latitude", Double.toString(segment.get_CenterLatitude()), "Longitude", Double.toString(segment.get_CenterLongitude()));
  }

  @Test
  public void favoritesShowDriveAndTransitTimesAndOpenTheirScreens() {
    Context app = RuntimeEnvironment.getApplication();
    UserFavoriteItem place = new UserFavoriteItem();
    place.setFeatureId("poi.griffith");
    place.setUserLabel("Observatory");
    place.setLatitude(34.1184);
    place.setLongitude(-118.3004);
    // Saved before startHome, so the favourites card finds a place, two trips and a stop when it
    // fills.
    MyFavorites.saveFavoritesList(app, new ArrayList<>(List.of(place)));
    MyFavorites.saveFavoritesTripList(app, new ArrayList<>(List.of(trip("DRIVE"), trip("TRANSIT"))));
    UserFavoriteBusStopItem stop = new UserFavoriteBusStopItem();
    stop.setCarrierCode("LACMTA");
    stop.setStopId("80209");
    stop.setStopName("Wilshire / Vermont");
    stop.setTitle("Metro");
    stop.setMode("rail_stop");
    stop.setLatitude(34.0625);
    stop.setLongitude(-118.2908);
    MyFavorites.saveFavoritesBusStopList(app, new ArrayList<>(List.of(stop)));

    MainActivity home = startHome();
    LinearLayout list = filledList(home, R.id.favorites_list);
    // Two trips, one place and one stop give four rows.
    assertEquals(4, list.getChildCount());
    // Trips first, then places, then stops; every time "1h 5 min", "12 min"...
    assertTrue(TestSupport.waitFor(() -> text(list.getChildAt(0), R.id.favorite_time).matches("(\\d+h )?\\d+ min")
        && text(list.getChildAt(1), R.id.favorite_time).matches("(\\d+h )?\\d+ min")
        && text(list.getChildAt(2), R.id.favorite_time).matches("(\\d+h )?\\d+ min")));

    // With trips first, row 1 is the second trip, the TRANSIT one; the planner gets it as a
    // Serializable extra.
    Intent planner = clickAndNext(home, list.getChildAt(1));
    assertEquals(TripPlannerActivity.class.getName(), planner.getComponent().getClassName());
    assertEquals("TRANSIT", ((UserTripItem) planner.getSerializableExtra("UserTripItem")).getMode());
    // Row 2 is the place; the planner receives the saved favourite, identified by its feature id.
    planner = clickAndNext(home, list.getChildAt(2));
    assertEquals("poi.griffith", ((UserFavoriteItem) planner.getSerializableExtra("UserFavoriteItem")).getFeatureId());
    // Row 3 is the stop, which opens the map on it rather than the planner.
    assertMap(clickAndNext(home, list.getChildAt(3)), "StopId", "80209", "Mode", "rail_stop", "Transit", "1");
  }

  /**
   * Builds a trip between two fixed points with LeaveOrDepart "1", an empty time and notifications
   * off; HomeRulesTest reuses it for the speed-band check.
   */
  static UserTripItem trip(String mode) {
    UserTripItem trip = new UserTripItem();
    trip.setUserLabel("To work by " + mode);
    trip.setMode(mode);
    trip.setOriginFeatureId("test.origin");
    trip.setOriginLatitude(34.0555);
    trip.setOriginLongitude(-118.2380);
    trip.setDestinationFeatureId("test.destination");
    trip.setDestinationLatitude(34.1010);
    trip.setDestinationLongitude(-118.3260);
    trip.setLeaveOrDepart("1");
    trip.setLeaveOrDepartTime("");
    trip.setNotificationEnabled("false");
    trip.setNotificationDays("");
    trip.setNotificationType("");
    return trip;
  }

  @Test
  public void nearbyAlertRowOpensTheMapOnTheAlert() {
    MainActivity home = startHome();
    View row = filledList(home, R.id.AlertsList).getChildAt(0);
    EventItem event = (EventItem) row.getTag();
    // Only non-empty text is required, since the description comes from the served alert.
    assertTrue(text(row, R.id.alertDescription).length() > 0);

    assertMap(clickAndNext(home, row), "Traffic", "1", "Alert-JumpTo", event.get_Id());
  }

  @Test
  public void hubButtonsStartTheirScreens() {
    MainActivity home = startHome();
    // "34.0522", the exact string the buttons must pass as Latitude.
    String lat = Double.toString(LAT);
    // Each row holds a tapped label or a clicked view id, then the expected activity class, or
    // null for a link whose URL follows, then key/value pairs of expected string extras.
    Object[][] buttons = {
        {"Traffic", MapActivity.class, "Traffic", "1"},
        {"Transit", MapActivity.class, "Transit", "1", "ViewAll", "1", "Mode", "none", "Latitude", lat},
        {"Search for a place", MapActivity.class, "FromMain", "1", "Traffic", "1", "Mode", "none", "Latitude", lat},
        {"Just Drive", JustDriveActivity.class},
        {"Alerts", AlertsActivity.class, "Latitude", lat},
        {"Favorites", FavoritesActivity.class},
        {"Motorist Aid", MotoristAidActivity.class},
        {"Sign In", ProfileActivity.class},
        {"Settings", ProfileActivity.class},
        {R.id.TransitListButton, TransitStopsListActivity.class},
        {R.id.TrafficListButton, TrafficSegmentListActivity.class},
        {R.id.btnTransitOptions, TransitPreferencesActivity.class},
        {R.id.btnTrafficOptions, DrivingPreferencesActivity.class},
        {R.id.btnRealTimeArrivals, RealTimeArrivalsActivity.class},
        {R.id.btnScheduledDepartures, ScheduledDeparturesActivity.class},
        {R.id.btnUpcomingEvents, UpcomingEventsActivity.class},
        {R.id.btnSocialMedia, null, "https://x.com/RoadInfo"},
        {R.id.btnGo511HomePage, null, "https://roadinfo.example"},
    };
    // The list buttons show once their cards have filled for the device's position.
    assertTrue(TestSupport.waitFor(() -> MainActivity.currentLatitude == LAT
        && home.findViewById(R.id.TransitListButton).isShown() && home.findViewById(R.id.TrafficListButton).isShown()));
    for (Object[] button : buttons) {
      // Integer entries are view ids clicked directly; strings are visible labels tapped through
      // TestSupport.
      Intent started = button[0] instanceof Integer ? clickAndNext(home, home.findViewById((Integer) button[0]))
          : TestSupport.tap(home, (String) button[0]);
      // The label or id is the message, so a button that starts nothing is named in the failure.
      assertNotNull(button[0].toString(), started);
      // A link button starts an ACTION_VIEW intent whose data string is the URL.
      if (button[1] == null) {
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(button[2], started.getDataString());
        continue;
      }
      assertEquals(button[0].toString(), ((Class<?>) button[1]).getName(), started.getComponent().getClassName());
      // Extras start at index 2 and come in key/value pairs.
      for (int i = 2; i < button.length; i += 2) {
        assertEquals(button[0] + " " + button[i], button[i + 1], started.getStringExtra((String) button[i]));
      }
    }
  }
}

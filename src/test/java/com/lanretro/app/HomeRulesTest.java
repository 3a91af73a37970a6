/*
 * Robolectric tests of the rules underneath the home screen, background refresh and alerts
 * browser, driven by direct calls to CacheHandler, feed readers, comparators and activities. Feed
 * age is simulated by writing a cache file and backdating its modification time. MainActivity's
 * static position is set directly where distance matters, and reset to the no-fix value after each
 * test so no test inherits another's position.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanretro.app.common.CacheHandler;
import com.lanretro.app.common.Incidents;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.Roadwork;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.RoadworkItem;
import com.lanretro.app.datatransferobjects.RoadworkItemComparator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the home screen, background refresh and alerts browser rest on: feed ages, what counts as new, who gets notified, which tab lists what, speed bands. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
  private static final double LAT = 34.0522;
  private static final double LNG = -118.2437;
  /**
   * Every feed forceDownload must produce a file for; the tab test waits for all of them before
   * opening the browser.
   */
  private static final String[] FEEDS = {"alerts", "incidents", "roadwork", "parkride", "tapvendor", "railstop",
      "messagesign", "roadconditions", "cameras", "evchargingstations", "bikeshare"};
  /**
   * The application context whose files directory holds the feed caches and their -old copies.
   */
  private final Context ctx = RuntimeEnvironment.getApplication();

  @After
  public void noFix() {
    // -1000 is the no-fix position, as in the no-fix case below; without this reset the static
    // field would carry one test's position into the next.
    MainActivity.currentLatitude = -1000.0; // as a new process starts
    MainActivity.currentLongitude = -1000.0;
  }

  private File file(String name) {
    return new File(ctx.getFilesDir(), name);
  }

  private void cache(String feed, JSONArray items, long ageMinutes) {
    LocalStorage.WriteJsonArrayToFile(ctx, feed + ".json", items);
    // Backdates the file so it looks ageMinutes old, e.g. 12 minutes puts it 720000 ms in the
    // past; the assertion fails if the file system refuses the change.
    assertTrue(file(feed + ".json").setLastModified(System.currentTimeMillis() - ageMinutes * 60_000));
  }

  @Test
  public void allowingLocationAtTheLaunchPromptStartsLocationUpdates() {
    TestSupport.startServer();
    TestSupport.grantLocation(LAT, LNG);
    // Permissions are denied first so the screen has to ask, then granted and answered by hand
    // with request code 0, as the system would.
    shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    LocalStorage.savePreferencesValue(ctx, "CompletedOnboard", "1");
    LocalStorage.savePreferencesValue(ctx, "AllowLocationChecking", "1");
    // With onboarding completed and location checking on, starting the screen must request
    // ACCESS_FINE_LOCATION.
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    home.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {PackageManager.PERMISSION_GRANTED});
    // The position is only recorded if location updates were started after the grant, which
    // currentLatitude then shows.
    TestSupport.moveDevice(LAT, LNG);
    assertTrue(TestSupport.waitFor(() -> MainActivity.currentLatitude == LAT));
  }

  @Test
  public void anEmptyCacheFileReadsAsNoItemsAndUndatedClosuresTie() throws IOException {
    // Zero-byte files, not missing ones: both readers must return empty lists instead of failing
    // to parse.
    Files.write(file("incidents.json").toPath(), new byte[0]);
    Files.write(file("roadwork.json").toPath(), new byte[0]);
    assertTrue(new Incidents().Get(ctx).isEmpty());
    assertTrue(new Roadwork().Get(ctx).isEmpty());
    RoadworkItemComparator closuresOrder = new RoadworkItemComparator();
    // Two default RoadworkItems carry no dates and must compare as equal.
    assertEquals(0, closuresOrder.compare(new RoadworkItem(), new RoadworkItem()));
  }

  @Test
  public void feedsDownloadAgainOnlyPastTheirAge() {
    TestSupport.startServer();
    // Hourly feeds, message signs after 10 minutes, TAP vendors and rail stops after about a day, a missing file at once.
    Object[][] cases = {
        {"roadwork", 59L, false}, {"parkride", 62L, true},
        {"cameras", 12L, false}, {"messagesign", 12L, true},
        {"tapvendor", 1400L, false}, {"railstop", 1500L, true},
        {"bikeshare", -1L, true},
    };
    // A negative age writes no file, as for a feed never downloaded, which must download at once.
    for (Object[] c : cases) {
      if ((long) c[1] >= 0) {
        cache((String) c[0], new JSONArray(), (long) c[1]);
      }
    }
    // Each call decides from its own file's age, e.g. roadwork at 59 minutes is still under an
    // hour and keeps its empty array, while parkride at 62 must refill.
    CacheHandler.roadworkCheckAndDownload(ctx, "test");
    CacheHandler.parkRideCheckAndDownload(ctx, "test");
    CacheHandler.camerasCheckAndDownload(ctx, "test");
    CacheHandler.messageSignCheckAndDownload(ctx, "test");
    CacheHandler.tapVendorCheckAndDownload(ctx, "test");
    CacheHandler.railStopCheckAndDownload(ctx, "test");
    CacheHandler.bikeShareCheckAndDownload(ctx, "test");
    // Only the stale feeds are waited for; the fresh ones are then checked to still hold the empty
    // array written above.
    assertTrue(TestSupport.waitFor(() -> Arrays.stream(cases).filter(c -> (boolean) c[2]).allMatch(
        c -> LocalStorage.ReadJsonArrayFromFile(ctx, c[0] + ".json").length() > 0)));
    for (Object[] c : cases) {
      if (!(boolean) c[2]) {
        assertEquals((String) c[0], 0, LocalStorage.ReadJsonArrayFromFile(ctx, c[0] + ".json").length());
      }
    }
  }

  @Test
  public void alertsComparedWithThePreviousDownload() throws Exception {
    TestSupport.startServer();
    LocalStorage.savePreferencesValue(ctx, "notificationEmergencyAlertsAllow", "1");
    List<Intent> sent = BackgroundRefreshTest.listen(ctx);
    CacheHandler.downloadAlerts(ctx, "test");
    assertTrue(TestSupport.waitFor(() -> sent.size() >= 3)); // CheckAlerts, NewAlerts, NewEmergencyAlerts
    JSONArray current = LocalStorage.ReadJsonArrayFromFile(ctx, "alerts.json");
    NotificationManager notifications = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);

    // An alert gone since the last download: listeners refresh, nobody is notified.
    JSONArray withEnded = new JSONArray(current.toString());
    // Copies the third alert under a new id, so the previous download holds an alert the new one
    // lacks.
    withEnded.put(new JSONObject(current.getJSONObject(2).toString()).put("Id", "A-0001"));
    // The fire broke out since the last download: notified, and sent on its own to the emergencies tab.
    JSONArray withoutFire = new JSONArray();
    for (int i = 0; i < current.length(); i++) {
      if (!current.getJSONObject(i).getString("Id").equals("A-1001")) {
        withoutFire.put(current.getJSONObject(i));
      }
    }
    Object[][] cases = { // the previous download, the emergency alerts switch; then what is sent, how many notified
        {current, "1", Arrays.asList("CheckAlerts"), 0},
        {withEnded, "1", Arrays.asList("CheckAlerts", "NewAlerts null"), 0},
        {withoutFire, "0", Arrays.asList("CheckAlerts", "NewAlerts test"), 0}, // emergency notifications switched off
        {withoutFire, "1", Arrays.asList("CheckAlerts", "NewAlerts test", "NewEmergencyAlerts test"), 1},
    };
    for (Object[] c : cases) {
      sent.clear();
      notifications.cancelAll();
      LocalStorage.savePreferencesValue(ctx, "notificationEmergencyAlertsAllow", (String) c[1]);
      LocalStorage.WriteJsonArrayToFile(ctx, "alerts.json", (JSONArray) c[0]);
      CacheHandler.downloadAlerts(ctx, "test");
      assertTrue(TestSupport.waitFor(() -> !sent.isEmpty())); // what one download sends comes together
      List<String> got = new ArrayList<>();
      // Each entry is the action plus, for New* actions, its reason extra. A missing extra
      // concatenates as "null", as for an ended alert, while new alerts carry the caller's "test".
      sent.forEach(intent -> got.add(intent.getAction() + (intent.getAction().equals("CheckAlerts") ? "" : " " + intent.getStringExtra("reason"))));
      assertEquals(c[2], got);
      assertEquals(c[3], BackgroundRefreshTest.notifications(ctx).size());
    }
    // sent now holds the last case's broadcasts, where index 2 is NewEmergencyAlerts; its content
    // extra is the fire alert as JSON.
    assertEquals("A-1001", new Gson().fromJson(sent.get(2).getStringExtra("content"), AlertsItem.class).get_Id());
  }

  @Test
  public void nearbyAlertsNotifyWithinTheirRadiusAndWithoutAFix() {
    TestSupport.startServer();
    TestSupport.grantLocation(LAT, LNG);
    List<Intent> sent = BackgroundRefreshTest.listen(ctx);
    NotificationManager notifications = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    Object[][] cases = { // device position; the fire, then the game traffic within 35 miles, the SigAlerts within 3 miles
        {34.20, -118.55, Arrays.asList("Fire true", "General false")}, // 20 miles out
        {32.7157, -117.1611, Arrays.asList("Fire true")}, // 110 miles out
        {-1000.0, -1000.0, Arrays.asList("Fire true", "General false", "SigAlert false", "SigAlert false")}, // no fix yet: all
    };
    for (Object[] c : cases) {
      MainActivity.currentLatitude = (double) c[0]; // where the home screen's location callback puts the fix
      MainActivity.currentLongitude = (double) c[1];
      // Removing the current and -old copies makes every alert and incident new to this download,
      // so the notifications depend only on distance.
      for (String name : new String[] {"alerts.json", "alerts-old.json", "incidents.json", "incidents-old.json"}) {
        file(name).delete();
      }
      notifications.cancelAll();
      sent.clear();
      CacheHandler.downloadAlerts(ctx, "test");
      CacheHandler.downloadIncidents(ctx, "test");
      // Both downloads must have broadcast before the notifications are compared.
      assertTrue(TestSupport.waitFor(() -> BackgroundRefreshTest.actions(sent).containsAll(Arrays.asList("CheckAlerts", "NewIncidents"))));
      assertEquals(c[2], BackgroundRefreshTest.notifications(ctx));
    }
  }

  @Test
  public void eachTabListsItsKindNearestOrMostUrgentFirst() {
    TestSupport.startServer();
    // Downloads every feed regardless of its age.
    CacheHandler.forceDownload(ctx, "test");
    assertTrue(TestSupport.waitFor(() -> Arrays.stream(FEEDS).allMatch(feed -> file(feed + ".json").exists())));
    Intent fromHome = new Intent(ctx, AlertsActivity.class).putExtra("Latitude", Double.toString(LAT)).putExtra("Longitude", Double.toString(LNG));
    AlertsActivity browser = Robolectric.buildActivity(AlertsActivity.class, fromHome).setup().get();

    // The emergencies tab holds only the fire, A-1001.
    assertEquals(Arrays.asList("A-1001"), AlertsBrowserTest.rows(browser, 0));
    // Major events and SigAlert incidents, SigAlerts first.
    assertEquals(Arrays.asList("A-1005", "INC-24051", "A-1002"), AlertsBrowserTest.rows(browser, 1));
    RecyclerView major = AlertsBrowserTest.list(browser, 1);
    // The second row, the SigAlert incident, is titled with the sig_alert string.
    assertEquals(browser.getString(R.string.sig_alert), ((TextView) major.getChildAt(1).findViewById(R.id.alertTitle)).getText().toString());
    // Roadwork split by its description, nearest first.
    assertEquals(Arrays.asList("RW-3103", "RW-3104", "RW-3106"), AlertsBrowserTest.rows(browser, 3));
    // Tab 3 is closures and tab 4 construction; each half of the split roadwork feed is ordered
    // nearest first on its own.
    assertEquals(Arrays.asList("RW-3102", "RW-3101", "RW-3105"), AlertsBrowserTest.rows(browser, 4));
  }

  @Test
  public void tripTrafficTextFollowsTheSpeedBands() {
    // Walk trip first, drive trip second; each row's second line reflects that trip's speed band.
    MyFavorites.saveFavoritesTripList(ctx, new ArrayList<>(Arrays.asList(HomeCardsTest.trip("WALK"), HomeCardsTest.trip("DRIVE"))));
    MainActivity home = TestSupport.startHome(LAT, LNG);
    LinearLayout list = home.findViewById(R.id.favorites_list);
    // Both rows must exist and both second lines must be filled before their texts are compared.
    assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 2
        && line2(list, 0).length() > 0 && line2(list, 1).length() > 0));
    assertEquals(home.getString(R.string.traffic_is_stop_and_go), line2(list, 0)); // 3 mph on foot
    assertEquals(home.getString(R.string.traffic_is_heavy), line2(list, 1)); // 25 mph, the band's top
  }

  private static String line2(LinearLayout list, int row) {
    return ((TextView) list.getChildAt(row).findViewById(R.id.favorite_line2)).getText().toString();
  }
}

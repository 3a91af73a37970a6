/*
 * Six tests each exercise app code through what it shows or sends. They cover the feed downloads
 * in CacheHandler and their local broadcasts, the incident tab's order in AlertsActivity, and
 * BottomSheetListView's scroll claim. They also cover Just Drive's text-to-speech check, the trip
 * planner's camera after a driving route, and the label check when a saved trip is edited. Tests
 * that need served data start the test server through TestSupport first. They poll for
 * asynchronous results with TestSupport.waitFor. Feed files under the app's files directory and
 * the saved favourites are the stored state these tests read back.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lanretro.app.common.BottomSheetListView;
import com.lanretro.app.common.CacheHandler;
import com.lanretro.app.common.Incidents;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.datatransferobjects.UserTripItem;
import com.lanretro.app.justdrive.JustDriveActivity;
import com.lanretro.app.tripplanner.TripNotificationDetailsActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

/**
 * Slips mended in the app's own code, each through the code that shows its result: feeds broadcast
 * only new items, incidents sort by distance, a bottom sheet's list scrolls, Just Drive's voice
 * check, the trip planner's camera fit, and an edited trip's own label.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class SlipsTest {
  /**
   * The application context used for broadcasts, storage and intents throughout.
   */
  private final Context ctx = RuntimeEnvironment.getApplication();

  /** CacheHandler compares a download with the previous one (-old): only a new item is broadcast. */
  @Test
  public void feedRedownloadBroadcastsOnlyNewItems() throws Exception {
    TestSupport.startServer();
    List<String> sent = new ArrayList<>();
    // Only each intent's action is recorded, so the list shows which feeds announced new items and
    // how often.
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        sent.add(intent.getAction());
      }
    };
    List<String> actions = Arrays.asList("NewCameras", "NewEvChargingStations", "NewRoadConditions");
    List<String> files = Arrays.asList("cameras", "evchargingstations", "roadconditions");
    for (String action : actions) {
      // One receiver serves all three actions, each registered with its own filter.
      LocalBroadcastManager.getInstance(ctx).registerReceiver(receiver, new IntentFilter(action));
    }
    // Each run starts all three downloads with the tag "test", so one run means one download per
    // feed.
    Runnable download = () -> {
      CacheHandler.downloadCameras(ctx, "test");
      CacheHandler.downloadEvChargingStations(ctx, "test");
      CacheHandler.downloadRoadConditions(ctx, "test");
    };

    download.run();
    // The first download has no earlier copy to compare with, so each of the three feeds
    // broadcasts.
    assertTrue(TestSupport.waitFor(() -> sent.size() == 3));
    sent.clear();
    download.run(); // the same feeds again
    // Each feed's -old.json file shows the second pass has kept the previous download for
    // comparison.
    assertTrue(TestSupport.waitFor(() -> files.stream().allMatch(f -> new File(ctx.getFilesDir(), f + "-old.json").exists())));
    // Idling delivers any broadcast still queued, so an empty list really means nothing new was
    // sent.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(new ArrayList<String>(), sent);

    for (String f : files) { // the previous download lacked the first item
      JSONArray items = LocalStorage.ReadJsonArrayFromFile(ctx, f + ".json");
      items.remove(0);
      LocalStorage.WriteJsonArrayToFile(ctx, f + ".json", items);
    }
    download.run();
    assertTrue(TestSupport.waitFor(() -> sent.size() == 3));
    // With the size already three, equal sets mean each feed broadcast exactly once, in any order.
    assertEquals(new HashSet<>(actions), new HashSet<>(sent));
  }

  /** The incidents tab lists incidents nearest the device first (AlertsItemComparator, lng/lat). */
  @Test
  public void incidentsTabSortedByDistanceFromDevice() {
    TestSupport.startServer();
    boolean[] done = {false};
    // The callback flips a one-element array, the one way the lambda can write a flag the wait
    // below reads.
    new Incidents().DownloadToFile(ctx, () -> done[0] = true);
    assertTrue(TestSupport.waitFor(() -> done[0]));

    Intent intent = new Intent(ctx, AlertsActivity.class)
        .putExtra("Latitude", "34.0522").putExtra("Longitude", "-118.2437");
    AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class, intent).setup().get();
    ((TabLayout) activity.findViewById(R.id.tablayout)).getTabAt(2).select();
    RecyclerView[] list = {null};
    assertTrue(TestSupport.waitFor(() -> {
      // The fragment's view may not exist until the selected tab's page is created, so the search
      // repeats inside the wait.
      for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
        if (f instanceof AlertsActivityIncidentContentFragment && f.getView() != null) {
          list[0] = f.getView().findViewById(R.id.my_recycler_view);
        }
      }
      // Exactly four bound rows are expected before their order is read.
      return list[0] != null && list[0].getChildCount() == 4;
    }));
    List<Object> ids = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      // Each row's tag holds its incident id, so the tags in child order give the displayed order.
      ids.add(list[0].getChildAt(i).getTag());
    }
    assertEquals(Arrays.asList("INC-24052", "INC-24054", "INC-24053", "INC-24055"), ids);
  }

  /** A bottom sheet's list claims the drag at its top while rows lie below, and not when all rows show. */
  @Test
  public void bottomSheetListScrollsFromItsTopOnlyWithRowsBelow() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout lists = new LinearLayout(activity);
    lists.setOrientation(LinearLayout.VERTICAL);
    BottomSheetListView[] list = new BottomSheetListView[2];
    for (int i = 0; i < 2; i++) {
      // An empty attribute set from Robolectric lets the list be built in code.
      list[i] = new BottomSheetListView(activity, Robolectric.buildAttributeSet().build());
      // The first list gets 50 rows, more than its half of the screen holds, and the second only
      // 2, which fit.
      list[i].setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Collections.nCopies(i == 0 ? 50 : 2, "row")));
      // Height 0 with weight 1 splits the vertical space evenly between the two lists.
      lists.addView(list[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }
    activity.setContentView(lists);
    shadowOf(Looper.getMainLooper()).idle();
    // Each list is asked about itself right after layout, while still scrolled to its top.
    assertTrue(list[0].canScrollVertically(list[0]));
    assertFalse(list[1].canScrollVertically(list[1]));
  }

  /** Just Drive's voice-data check comes back to it (no new task), and a passing check sets up speech. */
  @Test
  public void justDriveSpeaksAfterTheVoiceDataCheck() {
    TestSupport.startServer();
    TestSupport.grantLocation(34.0522, -118.2437);
    JustDriveActivity activity = Robolectric.buildActivity(JustDriveActivity.class).setup().get();
    // Setup alone starts the voice-data check for a result, before any input.
    ShadowActivity.IntentForResult check = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
    // A result requested into a new task is cancelled at once on a device.
    assertEquals(0, check.intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

    // A passing result with an empty intent must be enough for the activity to create its
    // TextToSpeech, as the next line checks.
    shadowOf(activity).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
    assertNotNull(ShadowTextToSpeech.getLastTextToSpeechInstance());
    activity.findViewById(R.id.btnPlayLastAlert).performClick();
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    // Speech may follow queued work, so the wait polls until the last spoken text equals
    // just_checking_msg.
    assertTrue(TestSupport.waitFor(() -> activity.getString(R.string.just_checking_msg).equals(tts.getLastSpokenText())));
  }

  /** A driving route is fitted into view: the camera centres on the route's bounds. */
  @Test
  public void tripPlannerCentresCameraOnRoute() {
    TestSupport.startServer();
    TestSupport.grantLocation(34.0555, -118.2380);
    // The trip is built in memory and passed as an intent extra, which requires UserTripItem to be
    // Serializable or Parcelable.
    UserTripItem trip = new UserTripItem();
    trip.setUserLabel("Work");
    trip.setMode("DRIVE");
    trip.setOriginLatitude(34.0555);
    trip.setOriginLongitude(-118.2380);
    trip.setDestinationLatitude(34.1010);
    trip.setDestinationLongitude(-118.3260);
    Intent intent = new Intent(ctx, TripPlannerActivity.class).putExtra("UserTripItem", trip);
    TripPlannerActivity activity = Robolectric.buildActivity(TripPlannerActivity.class, intent).setup().get();
    LinearLayout routes = activity.findViewById(R.id.routes_list);
    // Rows in routes_list show the route has arrived before the camera is read.
    assertTrue(TestSupport.waitFor(() -> routes.getChildCount() > 0));

    MapView mapView = activity.findViewById(R.id.mapViewTripPlanner);
    Point center = mapView.getMapboxMap().getCameraState().getCenter();
    // The centre latitude must be the midpoint (34.0555 + 34.1010) / 2 = 34.07825, within 0.001
    // degrees.
    assertEquals((34.0555 + 34.1010) / 2, center.latitude(), 0.001);
    // Likewise for longitude: (-118.2380 - 118.3260) / 2 = -118.282.
    assertEquals((-118.2380 - 118.3260) / 2, center.longitude(), 0.001);
  }

  /** Editing a saved trip may keep its own label; another trip's label is still refused. */
  @Test
  public void editedTripKeepsItsOwnLabel() {
    ArrayList<UserTripItem> trips = new ArrayList<>();
    for (String label : new String[] {"Work", "Gym"}) {
      UserTripItem trip = new UserTripItem();
      trip.setUserLabel(label);
      trips.add(trip);
    }
    // The two saved labels, "Work" and "Gym", are what the name check compares against.
    MyFavorites.saveFavoritesTripList(ctx, trips);
    // The screen opens as an edit of "Work", with notifications off and the other extras empty.
    Intent intent = new Intent(ctx, TripNotificationDetailsActivity.class).putExtra("label", "Work")
        .putExtra("notificationEnabled", "false").putExtra("leaveOrDepart", "0").putExtra("leaveOrDepartTime", "")
        .putExtra("notificationDays", "").putExtra("notificationType", "");
    Activity activity = Robolectric.buildActivity(TripNotificationDetailsActivity.class, intent).setup().get();
    EditText name = activity.findViewById(R.id.txtTripName);

    // "gym" differs from "Gym" only in case, and Save is refused, so the label comparison ignores
    // case.
    name.setText("gym");
    TestSupport.tap(activity, "Save");
    assertFalse(activity.isFinishing());
    // Saving under the trip's own label is accepted: the activity finishes with RESULT_OK and
    // returns that label.
    name.setText("Work");
    TestSupport.tap(activity, "Save");
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertEquals("Work", shadowOf(activity).getResultIntent().getStringExtra("label"));
  }
}

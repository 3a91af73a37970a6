/*
 * End-to-end tests of the background refresh. listen registers one receiver for CheckAlerts and
 * every New* action and records what arrives, and notifications reduces the posted notifications
 * to sortable strings. The test fills the feed cache through the home screen's alarm and expects
 * every feed broadcast and four notifications. It then cancels the alarms and sends the boot
 * broadcast. That must reschedule a one-minute repeating alarm, move alerts.json to
 * alerts-old.json unchanged, and broadcast nothing new when the feeds are identical.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanretro.app.common.LocalStorage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The refresh alarm and the boot broadcast download the feeds, tell the screens what is new, and notify. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRefreshTest {
  /**
   * One action per feed. listen subscribes to all of them, and the first refresh must deliver
   * every one.
   */
  static final List<String> NEWS = Arrays.asList("NewAlerts", "NewEmergencyAlerts", "NewIncidents", "NewRoadwork",
      "NewParkRide", "NewTapVendor", "NewRailStop", "NewMessageSign", "NewRoadConditions", "NewCameras",
      "NewEvChargingStations", "NewBikeShare");

  /** Collects the local broadcasts the feeds send. */
  static List<Intent> listen(Context context) {
    // The receiver fills the returned list as broadcasts arrive, so callers read or clear it
    // later. It is never unregistered and keeps collecting for the rest of the test.
    List<Intent> sent = new ArrayList<>();
    BroadcastReceiver receiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context c, Intent intent) {
        sent.add(intent);
      }
    };
    IntentFilter filter = new IntentFilter("CheckAlerts");
    NEWS.forEach(filter::addAction);
    LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    return sent;
  }

  static List<String> actions(List<Intent> sent) {
    List<String> actions = new ArrayList<>();
    sent.forEach(intent -> actions.add(intent.getAction()));
    return actions;
  }

  /** Title and emergency flag of each posted notification, sorted. */
  static List<String> notifications(Context context) {
    // Each entry is the notification title plus the IsEmergency extra of the intent inside its
    // content PendingIntent, e.g. "Fire true". Sorting with a null comparator uses natural String
    // order, so posting order does not matter.
    List<String> posted = new ArrayList<>();
    for (Notification n : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
      posted.add(n.extras.getString(Notification.EXTRA_TITLE) + " "
          + shadowOf(n.contentIntent).getSavedIntent().getStringExtra("IsEmergency"));
    }
    posted.sort(null);
    return posted;
  }

  @Test
  public void alarmAndBootDownloadFeedsKeepOldCopiesBroadcastAndNotify() throws IOException {
    Application app = RuntimeEnvironment.getApplication();
    // Set before the home screen starts; with "0" no emergency broadcast is sent, as HomeRulesTest
    // shows.
    LocalStorage.savePreferencesValue(app, "notificationEmergencyAlertsAllow", "1"); // as the first run sets it
    TestSupport.startHome(34.0522, -118.2437);
    // The notification radii are measured from this static position, so the fix must be in place
    // before the refresh runs.
    assertTrue(TestSupport.waitFor(() -> MainActivity.currentLatitude == 34.0522));
    List<Intent> sent = listen(app);

    TestSupport.fillFeedCache(); // the alarm the home screen set
    assertTrue(TestSupport.waitFor(() -> actions(sent).containsAll(NEWS)));
    assertTrue(actions(sent).contains("CheckAlerts"));
    // The fire emergency anywhere; the game traffic within 35 miles; the SigAlert and the SigAlert incident within 3 miles.
    assertEquals(Arrays.asList("Fire true", "General false", "SigAlert false", "SigAlert false"), notifications(app));
    // Snapshot of the current alerts, compared after the reboot with alerts-old.json, which must
    // hold these exact bytes.
    byte[] alerts = Files.readAllBytes(new File(app.getFilesDir(), "alerts.json").toPath());

    // A reboot: alarms gone, the boot broadcast reaches the receiver; the feeds are the same.
    AlertsBroadcastReceiver.cancelAlerts(app);
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    // No alarm may remain after cancelAlerts, so the alarm found later can only have been set by
    // the boot receiver.
    assertNull(alarms.peekNextScheduledAlarm());
    sent.clear();
    app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
    assertTrue(TestSupport.waitFor(() -> new File(app.getFilesDir(), "incidents-old.json").exists()
        && actions(sent).contains("CheckAlerts")));
    assertNotNull(alarms.peekNextScheduledAlarm());
    // 60000 ms, a one-minute repeat.
    assertEquals(60000L, alarms.peekNextScheduledAlarm().interval);
    assertTrue(Arrays.equals(alerts, Files.readAllBytes(new File(app.getFilesDir(), "alerts-old.json").toPath())));
    // Runs queued main-thread work so any pending broadcast is delivered before the list is
    // checked.
    ShadowLooper.idleMainLooper();
    // The server sends the same feeds, so CheckAlerts arrives but no New* action.
    assertEquals(Arrays.asList("CheckAlerts"), actions(sent)); // nothing new
    // Nothing was cancelled in between, so still exactly the four notifications from the first
    // refresh means none were added.
    assertEquals(4, notifications(app).size());
    assertFalse("fresh feeds wait for their age", new File(app.getFilesDir(), "roadwork-old.json").exists());
  }
}

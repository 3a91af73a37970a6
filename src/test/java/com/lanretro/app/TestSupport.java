package com.lanretro.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanretro.app.common.CommonWebsiteClient;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.Mapbox.Directions;
import com.loopj.android.http.AsyncHttpClient;
import com.lanretro.stubs.server.ReplacementServer;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** What the tests share: the replacement server of stubs/, the device's position, waiting for replies. */
public final class TestSupport {
  private static ReplacementServer server;

  private TestSupport() {
  }

  /** Starts the replacement server once per test run and points the app's settings at it. */
  public static synchronized String startServer() {
    try {
      if (server == null) {
        server = ReplacementServer.start(0);
        // loopj runs concurrent requests over one shared HttpContext; against a server on this
        // machine a request can pick up another's just-released connection ("Connection has been
        // shut down"). One request at a time per client keeps the runs repeatable.
        for (Class<?> owner : new Class<?>[] {CommonWebsiteClient.class, Directions.class}) {
          Field client = owner.getDeclaredField("client");
          client.setAccessible(true);
          ((AsyncHttpClient) client.get(null)).setThreadPool(Executors.newSingleThreadExecutor());
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("lanretro.api", server.url());
    System.setProperty("lanretro.directions", server.url());
    System.setProperty("lanretro.places", server.url());
    return server.url();
  }

  /** The feedback the replacement server has received, newest last. */
  public static List<?> receivedFeedback() throws ReflectiveOperationException {
    Field feedback = ReplacementServer.class.getDeclaredField("feedback");
    feedback.setAccessible(true);
    return (List<?>) feedback.get(server);
  }

  /**
   * Runs the main looper (where loopj and the stand-ins post their replies, and the screens' timers
   * run) until the condition holds: each round moves the looper's clock on by 100 ms.
   */
  public static boolean waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return false;
  }

  /** Grants location, turns on GPS and network, and gives the device a last known position. */
  public static void grantLocation(double latitude, double longitude) {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
    for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
      shadowOf(locationManager()).setProviderEnabled(provider, true);
      shadowOf(locationManager()).setLastKnownLocation(provider, location(provider, latitude, longitude));
    }
  }

  /** Moves the device: the running screens' location requests get this fix. */
  public static void moveDevice(double latitude, double longitude) {
    shadowOf(locationManager()).simulateLocation(location(LocationManager.GPS_PROVIDER, latitude, longitude));
  }

  private static LocationManager locationManager() {
    return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
  }

  private static Location location(String provider, double latitude, double longitude) {
    Location location = new Location(provider);
    location.setLatitude(latitude);
    location.setLongitude(longitude);
    location.setAccuracy(5);
    location.setTime(System.currentTimeMillis());
    location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
    return location;
  }

  /** The app started past onboarding, location allowed, the device at the given position. */
  public static MainActivity startHome(double latitude, double longitude) {
    startServer();
    grantLocation(latitude, longitude);
    LocalStorage.savePreferencesValue(RuntimeEnvironment.getApplication(), "CompletedOnboard", "1");
    MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    moveDevice(latitude, longitude);
    return home;
  }

  /** Fires the refresh alarm the home screen set (AlertsBroadcastReceiver) and waits until every feed is cached. */
  public static void fillFeedCache() {
    Application app = RuntimeEnvironment.getApplication();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    alarms.fireAlarm(alarms.peekNextScheduledAlarm());
    String[] feeds = {"alerts", "incidents", "roadwork", "parkride", "tapvendor", "railstop", "messagesign",
        "roadconditions", "cameras", "evchargingstations", "bikeshare"};
    if (!waitFor(() -> Arrays.stream(feeds).allMatch(feed -> new File(app.getFilesDir(), feed + ".json").exists()))) {
      throw new AssertionError("feeds not cached");
    }
  }

  /** Taps the clickable view around the text or content description that reads exactly so; returns the screen it started. */
  public static Intent tap(Activity activity, String label) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, label,
        View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    for (View view : found) {
      CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
      if (label.contentEquals(text)) {
        while (!view.isClickable()) {
          view = (View) view.getParent();
        }
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
      }
    }
    throw new AssertionError("nothing reads " + label);
  }

  /** A finger's tap on the view: down and up at one point (for rows that read touches, not clicks). */
  public static void tap(View view) {
    touch(view, 0);
  }

  /** A finger's fast swipe across the view by dx pixels (negative: to the left). */
  public static void swipe(View view, float dx) {
    touch(view, dx);
  }

  private static void touch(View view, float dx) {
    long t = SystemClock.uptimeMillis();
    float x = dx < 0 ? 20 - dx : 20;
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
    for (int i = 1; dx != 0 && i <= 5; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, 20, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 20, 0));
  }

  /** Starts the screen the intent names, which must be the expected one, as the system would. */
  public static <T extends Activity> T open(Intent intent, Class<T> screen) {
    if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError(screen.getSimpleName() + " not started: " + intent);
    }
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** The text of the snackbar the screen shows, "" when none. */
  public static String snackbar(Activity activity) {
    TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    return text == null ? "" : text.getText().toString();
  }

  /**
   * Whether the screen shows a snackbar with this message; waits until it has gone again, as
   * Robolectric may never finish replacing a shown snackbar with the next one.
   */
  public static boolean snackbarShows(Activity activity, String message) {
    return waitFor(() -> message.equals(snackbar(activity))) && waitFor(() -> snackbar(activity).isEmpty());
  }

  /** Taps the clickable view that itself reads exactly so (not a title of the same words); returns the screen it started. */
  public static Intent press(Activity activity, String label) {
    ArrayList<View> found = new ArrayList<>();
    activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
    for (View view : found) {
      if (view.isClickable() && label.contentEquals(((TextView) view).getText())) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
      }
    }
    throw new AssertionError("no button reads " + label);
  }
}

package com.lanretro.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.lanretro.stubs.server.ReplacementServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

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
      }
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    System.setProperty("lanretro.api", server.url());
    System.setProperty("lanretro.directions", server.url());
    System.setProperty("lanretro.places", server.url());
    return server.url();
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
}

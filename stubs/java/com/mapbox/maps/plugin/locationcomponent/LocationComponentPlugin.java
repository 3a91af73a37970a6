// Stand-in for the Mapbox Maps SDK v11 (not served here): the location puck, following the device's LocationManager.
package com.mapbox.maps.plugin.locationcomponent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * While enabled, every fix of the GPS, network or fused provider (and, just after enabling, the newest
 * last known fix) moves the puck: the position listeners get the fix, the bearing listeners its
 * bearing when it has one.
 */
public class LocationComponentPlugin {
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER};

    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnIndicatorPositionChangedListener> positionListeners = new ArrayList<>();
    private final List<OnIndicatorBearingChangedListener> bearingListeners = new ArrayList<>();
    private final LocationListener locationListener = this::moveTo;
    private boolean enabled;

    public LocationComponentPlugin(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean getEnabled() {
        return enabled;
    }

    @SuppressLint("MissingPermission")
    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        if (!enabled) {
            locationManager.removeUpdates(locationListener);
            return;
        }
        Location lastKnown = null;
        // Only providers the device lists are asked, each for every update with no minimum time or
        // distance, whereas the SDK reads locations through its own location provider.
        for (String provider : PROVIDERS) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, locationListener, Looper.getMainLooper());
                Location fix = locationManager.getLastKnownLocation(provider);
                if (fix != null && (lastKnown == null || fix.getTime() > lastKnown.getTime())) {
                    lastKnown = fix;
                }
            }
        }
        if (lastKnown != null) {
            Location first = lastKnown;
            mainHandler.post(() -> {
                if (this.enabled) {
                    moveTo(first);
                }
            });
        }
    }

    public void addOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener listener) {
        positionListeners.add(listener);
    }

    public void addOnIndicatorBearingChangedListener(OnIndicatorBearingChangedListener listener) {
        bearingListeners.add(listener);
    }

    public void removeOnIndicatorPositionChangedListener(OnIndicatorPositionChangedListener listener) {
        positionListeners.remove(listener);
    }

    public void removeOnIndicatorBearingChangedListener(OnIndicatorBearingChangedListener listener) {
        bearingListeners.remove(listener);
    }

    /**
     * Listeners get each raw fix at once, whereas the SDK reports the puck's animated positions
     * between fixes.
     */
    private void moveTo(Location location) {
        Point point = Point.fromLngLat(location.getLongitude(), location.getLatitude());
        for (OnIndicatorPositionChangedListener listener : new ArrayList<>(positionListeners)) {
            listener.onIndicatorPositionChanged(point);
        }
        if (location.hasBearing()) {
            for (OnIndicatorBearingChangedListener listener : new ArrayList<>(bearingListeners)) {
                listener.onIndicatorBearingChanged(location.getBearing());
            }
        }
    }
}

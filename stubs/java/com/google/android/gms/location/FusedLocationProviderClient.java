// Stand-in for Google Play services location (the Play services app it talks to is absent here): the fused client, over Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Results go to the given looper; with none, to the calling thread's looper (or the main one). */
    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) {
            looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        }
        Handler handler = new Handler(looper);
        // Asking again with the same callback replaces its request
        LocationListener listener = listeners.computeIfAbsent(callback,
                c -> location -> c.onLocationResult(new LocationResult(Collections.singletonList(location))));
        List<String> known = locationManager.getAllProviders();
        for (String provider : PROVIDERS) {
            if (known.contains(provider)) {
                locationManager.requestLocationUpdates(provider, request.toPlatformRequest(), handler::post, listener);
            }
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
    }

    /** The newest last known fix of all providers, null if none; fails with a SecurityException without permission. */
    public Task<Location> getLastLocation() {
        Location newest = null;
        try {
            for (String provider : locationManager.getAllProviders()) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(newest);
    }
}

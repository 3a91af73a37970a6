// Stand-in for Google Play services location (the Play services app it talks to is absent here): what to ask for.
package com.google.android.gms.location;

public class LocationRequest {
    // Priorities are Android's LocationRequest qualities
    public static final int PRIORITY_HIGH_ACCURACY = android.location.LocationRequest.QUALITY_HIGH_ACCURACY;

    private long interval = 60 * 60 * 1000;
    private long fastestInterval = Long.MAX_VALUE;
    private int priority = android.location.LocationRequest.QUALITY_BALANCED_POWER_ACCURACY;

    public LocationRequest() { }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** The same request for Android's LocationManager. */
    android.location.LocationRequest toPlatformRequest() {
        return new android.location.LocationRequest.Builder(interval)
                .setMinUpdateIntervalMillis(Math.min(fastestInterval, interval))
                .setQuality(priority)
                .build();
    }
}

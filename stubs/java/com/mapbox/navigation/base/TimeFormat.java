// Stand-in for the Mapbox Navigation SDK v3 (not served here): the clock formats of arrival times.
package com.mapbox.navigation.base;

public final class TimeFormat {
    /** Follow the device's 12 or 24 hour setting. */
    public static final int NONE_SPECIFIED = -1;

    private TimeFormat() {
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): the time left, in hours and minutes.
package com.mapbox.navigation.tripdata.progress.model;

import android.content.Context;
import android.text.SpannableString;

import java.util.Locale;

public class TimeRemainingFormatter implements TripProgressUpdateFormatter.ValueFormatter<Double> {
    /** A null locale means the device's. */
    public TimeRemainingFormatter(Context context, Locale locale) {
    }

    /** timeRemaining is in seconds. */
    @Override
    public SpannableString format(Double timeRemaining) {
        long minutes = Math.round(timeRemaining / 60);
        return new SpannableString(minutes < 60 ? minutes + " min" : minutes / 60 + " hr " + minutes % 60 + " min");
    }
}

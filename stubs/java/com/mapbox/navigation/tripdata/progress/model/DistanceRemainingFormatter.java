// Stand-in for the Mapbox Navigation SDK v3 (not served here): formats the distance left.
package com.mapbox.navigation.tripdata.progress.model;

import android.text.SpannableString;

import com.mapbox.navigation.base.formatter.DistanceFormatterOptions;
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter;

public class DistanceRemainingFormatter implements TripProgressUpdateFormatter.ValueFormatter<Double> {
    private final MapboxDistanceFormatter distanceFormatter;

    public DistanceRemainingFormatter(DistanceFormatterOptions options) {
        // The options go to a distance formatter that ignores them, so the text is always feet or
        // miles.
        distanceFormatter = new MapboxDistanceFormatter(options);
    }

    @Override
    public SpannableString format(Double distanceRemaining) {
        return distanceFormatter.format(distanceRemaining);
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): the share of the route travelled, as a percentage.
package com.mapbox.navigation.tripdata.progress.model;

import android.text.SpannableString;

public class PercentDistanceTraveledFormatter implements TripProgressUpdateFormatter.ValueFormatter<Double> {
    @Override
    public SpannableString format(Double percentTraveled) {
        return new SpannableString(Math.round(percentTraveled) + "%");
    }
}

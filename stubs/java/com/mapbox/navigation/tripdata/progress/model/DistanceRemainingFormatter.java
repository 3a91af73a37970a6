// Stand-in for the Mapbox Navigation SDK v3 (not served here): formats the distance left.
package com.mapbox.navigation.tripdata.progress.model;

import com.mapbox.navigation.base.formatter.DistanceFormatterOptions;

public class DistanceRemainingFormatter {
    public DistanceRemainingFormatter(DistanceFormatterOptions options) {
    }
}

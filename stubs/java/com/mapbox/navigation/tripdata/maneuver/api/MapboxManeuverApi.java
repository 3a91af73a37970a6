// Stand-in for the Mapbox Navigation SDK v3 (not served here): makes maneuver data from route progress (there is no progress here).
package com.mapbox.navigation.tripdata.maneuver.api;

import com.mapbox.navigation.base.formatter.DistanceFormatter;

public class MapboxManeuverApi {
    public MapboxManeuverApi(DistanceFormatter distanceFormatter) {
    }

    public void cancel() {
    }
}

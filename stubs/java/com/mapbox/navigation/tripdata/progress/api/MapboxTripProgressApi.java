// Stand-in for the Mapbox Navigation SDK v3 (not served here): makes trip progress data from route progress (there is no progress here).
package com.mapbox.navigation.tripdata.progress.api;

import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateFormatter;

public class MapboxTripProgressApi {
    public MapboxTripProgressApi(TripProgressUpdateFormatter formatter) {
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): told of raw and road-matched locations.
package com.mapbox.navigation.core.trip.session;

import com.mapbox.common.location.Location;

public interface LocationObserver {
    void onNewRawLocation(Location rawLocation);

    void onNewLocationMatcherResult(LocationMatcherResult locationMatcherResult);
}

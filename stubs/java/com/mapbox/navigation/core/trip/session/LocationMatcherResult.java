// Stand-in for the Mapbox Navigation SDK v3 (not served here): a location matched to the road.
package com.mapbox.navigation.core.trip.session;

import com.mapbox.common.location.Location;

import java.util.List;

public class LocationMatcherResult {
    private final Location enhancedLocation;
    private final List<Location> keyPoints;

    public LocationMatcherResult(Location enhancedLocation, List<Location> keyPoints) {
        this.enhancedLocation = enhancedLocation;
        this.keyPoints = keyPoints;
    }

    public Location getEnhancedLocation() {
        return enhancedLocation;
    }

    public List<Location> getKeyPoints() {
        return keyPoints;
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): MapView.location extension.
package com.mapbox.maps.plugin.locationcomponent;

import com.mapbox.maps.MapView;

public final class LocationComponentUtils {
    private LocationComponentUtils() {
    }

    public static LocationComponentPlugin getLocationComponent(MapView mapView) {
        return mapView.getPlugin(LocationComponentPlugin.class, view -> new LocationComponentPlugin(view.getContext()));
    }
}

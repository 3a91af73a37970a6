// Stand-in for the Mapbox Maps SDK v11 (not served here): MapView.compass extension.
package com.mapbox.maps.plugin.compass;

import com.mapbox.maps.MapView;

public final class CompassUtils {
    private CompassUtils() {
    }

    public static CompassPlugin getCompass(MapView mapView) {
        return mapView.getPlugin(CompassPlugin.class, view -> new CompassPlugin());
    }
}

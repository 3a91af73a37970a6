// Stand-in for the Mapbox Maps SDK v11 (not served here): MapView.gestures extension.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.maps.MapView;

public final class GesturesUtils {
    private GesturesUtils() {
    }

    public static GesturesPlugin getGestures(MapView mapView) {
        return mapView.getPlugin(GesturesPlugin.class, view -> new GesturesPlugin());
    }
}

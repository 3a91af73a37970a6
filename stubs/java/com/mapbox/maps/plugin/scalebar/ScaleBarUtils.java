// Stand-in for the Mapbox Maps SDK v11 (not served here): MapView.scalebar extension.
package com.mapbox.maps.plugin.scalebar;

import com.mapbox.maps.MapView;

public final class ScaleBarUtils {
    private ScaleBarUtils() {
    }

    public static ScaleBarPlugin getScaleBar(MapView mapView) {
        return mapView.getPlugin(ScaleBarPlugin.class, view -> new ScaleBarPlugin());
    }
}

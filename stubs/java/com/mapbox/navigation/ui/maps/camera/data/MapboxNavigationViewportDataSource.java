// Stand-in for the Mapbox Navigation SDK v3 (not served here): computes camera frames from route progress (there is no progress here).
package com.mapbox.navigation.ui.maps.camera.data;

import com.mapbox.maps.MapboxMap;

public class MapboxNavigationViewportDataSource {
    public MapboxNavigationViewportDataSource(MapboxMap mapboxMap) {
    }
}

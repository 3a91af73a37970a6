// Stand-in for the Mapbox Navigation SDK v3 (not served here): makes route line data from routes (no route line is drawn here).
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineApiOptions;

public class MapboxRouteLineApi {
    public MapboxRouteLineApi(MapboxRouteLineApiOptions options) {
    }

    public void cancel() {
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): draws the route line (nothing is drawn here).
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineViewOptions;

public class MapboxRouteLineView {
    public MapboxRouteLineView(MapboxRouteLineViewOptions options) {
    }

    public void cancel() {
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): draws maneuver arrows (nothing is drawn here).
package com.mapbox.navigation.ui.maps.route.arrow.api;

import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions;

public class MapboxRouteArrowView {
    public MapboxRouteArrowView(RouteArrowOptions options) {
    }
}

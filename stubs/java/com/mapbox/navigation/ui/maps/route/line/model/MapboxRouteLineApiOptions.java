// Stand-in for the Mapbox Navigation SDK v3 (not served here): route line data settings.
package com.mapbox.navigation.ui.maps.route.line.model;

public class MapboxRouteLineApiOptions {
    public static class Builder {
        public MapboxRouteLineApiOptions build() {
            return new MapboxRouteLineApiOptions();
        }
    }
}

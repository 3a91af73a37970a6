// Stand-in for the Mapbox Navigation SDK v3 (not served here): how the route line looks and where it sits among the style's layers.
package com.mapbox.navigation.ui.maps.route.line.model;

import android.content.Context;

public class MapboxRouteLineViewOptions {
    public static class Builder {
        public Builder(Context context) {
        }

        public Builder routeLineBelowLayerId(String layerId) {
            return this;
        }

        public MapboxRouteLineViewOptions build() {
            return new MapboxRouteLineViewOptions();
        }
    }
}

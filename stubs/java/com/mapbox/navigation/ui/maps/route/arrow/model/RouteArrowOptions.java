// Stand-in for the Mapbox Navigation SDK v3 (not served here): how maneuver arrows look.
package com.mapbox.navigation.ui.maps.route.arrow.model;

import android.content.Context;

public class RouteArrowOptions {
    public static class Builder {
        public Builder(Context context) {
        }

        public RouteArrowOptions build() {
            return new RouteArrowOptions();
        }
    }
}

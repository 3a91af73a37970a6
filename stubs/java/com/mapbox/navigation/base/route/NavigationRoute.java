// Stand-in for the Mapbox Navigation SDK v3 (not served here): a route found by the router, with its index in the reply.
package com.mapbox.navigation.base.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;

public class NavigationRoute {
    private final DirectionsRoute directionsRoute;
    private final int routeIndex;

    public NavigationRoute(DirectionsRoute directionsRoute, int routeIndex) {
        this.directionsRoute = directionsRoute;
        this.routeIndex = routeIndex;
    }

    public DirectionsRoute getDirectionsRoute() {
        return directionsRoute;
    }

    public int getRouteIndex() {
        return routeIndex;
    }
}

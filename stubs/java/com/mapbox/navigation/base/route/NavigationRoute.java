// Stand-in for the Mapbox Navigation SDK v3 (not served here): a route found by the router, with its index in the reply and the options it was asked with.
package com.mapbox.navigation.base.route;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;

public class NavigationRoute {
    private final DirectionsRoute directionsRoute;
    private final int routeIndex;
    private final RouteOptions routeOptions;

    public NavigationRoute(DirectionsRoute directionsRoute, int routeIndex, RouteOptions routeOptions) {
        this.directionsRoute = directionsRoute;
        this.routeIndex = routeIndex;
        this.routeOptions = routeOptions;
    }

    public DirectionsRoute getDirectionsRoute() {
        return directionsRoute;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    /** The options the route was requested with. */
    public RouteOptions getRouteOptions() {
        return routeOptions;
    }
}

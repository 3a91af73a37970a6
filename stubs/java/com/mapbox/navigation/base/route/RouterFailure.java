// Stand-in for the Mapbox Navigation SDK v3 (not served here): why a route request failed.
package com.mapbox.navigation.base.route;

public class RouterFailure {
}

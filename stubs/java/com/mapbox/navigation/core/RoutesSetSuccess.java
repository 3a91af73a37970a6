// Stand-in for the Mapbox Navigation SDK v3 (not served here): routes were set.
package com.mapbox.navigation.core;

public class RoutesSetSuccess {
}

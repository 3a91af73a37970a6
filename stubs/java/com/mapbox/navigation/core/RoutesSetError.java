// Stand-in for the Mapbox Navigation SDK v3 (not served here): why routes could not be set.
package com.mapbox.navigation.core;

public class RoutesSetError {
}

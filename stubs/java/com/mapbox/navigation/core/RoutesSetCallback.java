// Stand-in for the Mapbox Navigation SDK v3 (not served here): told when routes have been set.
package com.mapbox.navigation.core;

import com.mapbox.bindgen.Expected;

public interface RoutesSetCallback {
    void onRoutesSet(Expected<RoutesSetError, RoutesSetSuccess> result);
}

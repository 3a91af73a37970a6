// Stand-in for the Mapbox Navigation SDK v3 (not served here): moves the camera between navigation states.
package com.mapbox.navigation.ui.maps.camera.transition;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;

public class MapboxNavigationCameraStateTransition {
    public MapboxNavigationCameraStateTransition(MapboxMap mapboxMap, CameraAnimationsPlugin cameraPlugin,
                                                 NavigationCameraTransition transition) {
    }
}

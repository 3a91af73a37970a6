// Stand-in for the Mapbox Navigation SDK v3 (not served here): told when the navigation camera changes state.
package com.mapbox.navigation.ui.maps.camera.state;

public interface NavigationCameraStateChangedObserver {
    void onNavigationCameraStateChanged(NavigationCameraState navigationCameraState);
}

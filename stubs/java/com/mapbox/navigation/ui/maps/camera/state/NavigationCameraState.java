// Stand-in for the Mapbox Navigation SDK v3 (not served here): the navigation camera's states.
package com.mapbox.navigation.ui.maps.camera.state;

public enum NavigationCameraState {
    IDLE, TRANSITION_TO_FOLLOWING, FOLLOWING, TRANSITION_TO_OVERVIEW, OVERVIEW
}

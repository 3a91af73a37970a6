// Stand-in for the Mapbox Navigation SDK v3 (not served here): the navigation camera; it only keeps its state (there are no camera frames here).
package com.mapbox.navigation.ui.maps.camera;

import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraState;
import com.mapbox.navigation.ui.maps.camera.state.NavigationCameraStateChangedObserver;
import com.mapbox.navigation.ui.maps.camera.transition.MapboxNavigationCameraStateTransition;
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class NavigationCamera {
    private final List<NavigationCameraStateChangedObserver> observers = new ArrayList<>();
    private NavigationCameraState state = NavigationCameraState.IDLE;

    public NavigationCamera(MapboxMap mapboxMap, CameraAnimationsPlugin cameraPlugin,
                            MapboxNavigationViewportDataSource viewportDataSource,
                            MapboxNavigationCameraStateTransition stateTransition) {
    }

    /** The observer is told the current state at once, then every change. */
    public void registerNavigationCameraStateChangeObserver(NavigationCameraStateChangedObserver observer) {
        observers.add(observer);
        observer.onNavigationCameraStateChanged(state);
    }

    /**
     * The state jumps straight to FOLLOWING or OVERVIEW, with no TRANSITION_TO state and no camera
     * move, whereas the SDK passes through the transition state while it animates.
     */
    public void requestNavigationCameraToFollowing() {
        changeTo(NavigationCameraState.FOLLOWING);
    }

    public void requestNavigationCameraToOverview() {
        changeTo(NavigationCameraState.OVERVIEW);
    }

    public void requestNavigationCameraToOverview(NavigationCameraTransitionOptions transitionOptions) {
        changeTo(NavigationCameraState.OVERVIEW);
    }

    private void changeTo(NavigationCameraState newState) {
        if (newState != state) {
            state = newState;
            for (NavigationCameraStateChangedObserver observer : new ArrayList<>(observers)) {
                observer.onNavigationCameraStateChanged(newState);
            }
        }
    }
}

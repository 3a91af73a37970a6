// Stand-in for the Mapbox Navigation SDK v3 (not served here): the SDK's own camera moves; nothing is drawn here, so each move has no frames.
package com.mapbox.navigation.ui.maps.camera.transition;

import android.animation.AnimatorSet;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;

public class MapboxNavigationCameraTransition implements NavigationCameraTransition {
    public MapboxNavigationCameraTransition(MapboxMap mapboxMap, CameraAnimationsPlugin cameraPlugin) {
    }

    @Override
    public AnimatorSet transitionFromLowZoomToHighZoom(CameraOptions cameraOptions, NavigationCameraTransitionOptions transitionOptions) {
        return new AnimatorSet();
    }

    @Override
    public AnimatorSet transitionFromHighZoomToLowZoom(CameraOptions cameraOptions, NavigationCameraTransitionOptions transitionOptions) {
        return new AnimatorSet();
    }

    @Override
    public AnimatorSet transitionLinear(CameraOptions cameraOptions, NavigationCameraTransitionOptions transitionOptions) {
        return new AnimatorSet();
    }
}

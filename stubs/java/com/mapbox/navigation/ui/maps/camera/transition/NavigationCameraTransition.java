// Stand-in for the Mapbox Navigation SDK v3 (not served here): the animations of navigation camera moves.
package com.mapbox.navigation.ui.maps.camera.transition;

import android.animation.AnimatorSet;

import com.mapbox.maps.CameraOptions;

public interface NavigationCameraTransition {
    AnimatorSet transitionFromLowZoomToHighZoom(CameraOptions cameraOptions, NavigationCameraTransitionOptions transitionOptions);

    AnimatorSet transitionFromHighZoomToLowZoom(CameraOptions cameraOptions, NavigationCameraTransitionOptions transitionOptions);

    AnimatorSet transitionLinear(CameraOptions cameraOptions, NavigationCameraTransitionOptions transitionOptions);
}

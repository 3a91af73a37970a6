// Stand-in for the Mapbox Maps SDK v11 (not served here): MapView.camera extension.
package com.mapbox.maps.plugin.animation;

import android.animation.Animator;

import com.mapbox.common.Cancelable;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;

public final class CameraAnimationsUtils {
    private CameraAnimationsUtils() {
    }

    /** The view's camera: easeTo and flyTo move it at once to the end of the move. */
    public static CameraAnimationsPlugin getCamera(MapView mapView) {
        return mapView.getPlugin(CameraAnimationsPlugin.class, view -> new CameraAnimationsPlugin() {
            @Override
            public Cancelable easeTo(CameraOptions cameraOptions, MapAnimationOptions animationOptions,
                                     Animator.AnimatorListener animatorListener) {
                view.getMapboxMap().setCamera(cameraOptions);
                return () -> { };
            }

            @Override
            public Cancelable flyTo(CameraOptions cameraOptions, MapAnimationOptions animationOptions,
                                    Animator.AnimatorListener animatorListener) {
                return easeTo(cameraOptions, animationOptions, animatorListener);
            }
        });
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): the camera plugin; declares the methods the app's own implementation overrides.
package com.mapbox.maps.plugin.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.plugin.delegates.MapDelegateProvider;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The map's own camera (CameraAnimationsUtils.getCamera) overrides easeTo and flyTo, which move the
 * camera at once. Nothing is animated here, so everything else does nothing and answers null, 0 or
 * false.
 */
public interface CameraAnimationsPlugin {
    default void initialize() {
    }

    default void cleanup() {
    }

    default void onDelegateProvider(MapDelegateProvider delegateProvider) {
    }

    /**
     * Answers null instead of a Cancelable and never calls the listener, whereas the SDK starts an
     * animation and returns a handle to it.
     */
    default Cancelable easeTo(CameraOptions cameraOptions, MapAnimationOptions animationOptions,
                              Animator.AnimatorListener animatorListener) {
        return null;
    }

    default Cancelable flyTo(CameraOptions cameraOptions, MapAnimationOptions animationOptions,
                             Animator.AnimatorListener animatorListener) {
        return null;
    }

    default Cancelable moveBy(ScreenCoordinate screenCoordinate, MapAnimationOptions animationOptions,
                              Animator.AnimatorListener animatorListener) {
        return null;
    }

    default Cancelable pitchBy(double pitch, MapAnimationOptions animationOptions,
                               Animator.AnimatorListener animatorListener) {
        return null;
    }

    default Cancelable rotateBy(ScreenCoordinate first, ScreenCoordinate second, MapAnimationOptions animationOptions,
                                Animator.AnimatorListener animatorListener) {
        return null;
    }

    default Cancelable scaleBy(double amount, ScreenCoordinate screenCoordinate, MapAnimationOptions animationOptions,
                               Animator.AnimatorListener animatorListener) {
        return null;
    }

    default double calculateScaleBy(double amount, double currentZoom) {
        return 0;
    }

    default ScreenCoordinate getAnchor() {
        return null;
    }

    default void setAnchor(ScreenCoordinate anchor) {
    }

    default boolean getDebugMode() {
        return false;
    }

    default void setDebugMode(boolean debugMode) {
    }

    /**
     * The block is ignored and no animator is made, whereas the SDK creates the animator, runs the
     * block on it and returns it; the other create methods do the same here.
     */
    default ValueAnimator createAnchorAnimator(CameraAnimatorOptions<ScreenCoordinate> options,
                                               Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    default ValueAnimator createBearingAnimator(CameraAnimatorOptions<Double> options, boolean useShortestPath,
                                                Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    default ValueAnimator createCenterAnimator(CameraAnimatorOptions<Point> options,
                                               Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    default ValueAnimator createCenterAnimator(CameraAnimatorOptions<Point> options, boolean useShortestPath,
                                               Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    default ValueAnimator createPaddingAnimator(CameraAnimatorOptions<EdgeInsets> options,
                                                Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    default ValueAnimator createPitchAnimator(CameraAnimatorOptions<Double> options,
                                              Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    default ValueAnimator createZoomAnimator(CameraAnimatorOptions<Double> options,
                                             Function1<? super ValueAnimator, Unit> block) {
        return null;
    }

    /**
     * Animators passed in are neither kept nor started, whereas in the SDK registered animators
     * drive the camera.
     */
    default void registerAnimators(ValueAnimator... animators) {
    }

    default void unregisterAnimators(ValueAnimator[] animators, boolean cancelAnimators) {
    }

    default void playAnimatorsSequentially(ValueAnimator... animators) {
    }

    default void playAnimatorsTogether(ValueAnimator... animators) {
    }

    default void cancelAllAnimators(List<String> exceptOwnerList) {
    }

    /**
     * Listeners are dropped, so none is ever told of a camera change, unlike the SDK, which keeps
     * and calls them.
     */
    default void addCameraAnimationsLifecycleListener(CameraAnimationsLifecycleListener listener) {
    }

    default void removeCameraAnimationsLifecycleListener(CameraAnimationsLifecycleListener listener) {
    }

    default void addCameraAnchorChangeListener(CameraAnimatorNullableChangeListener<ScreenCoordinate> listener) {
    }

    default void removeCameraAnchorChangeListener(CameraAnimatorNullableChangeListener<ScreenCoordinate> listener) {
    }

    default void addCameraBearingChangeListener(CameraAnimatorChangeListener<Double> listener) {
    }

    default void removeCameraBearingChangeListener(CameraAnimatorChangeListener<Double> listener) {
    }

    default void addCameraCenterChangeListener(CameraAnimatorChangeListener<Point> listener) {
    }

    default void removeCameraCenterChangeListener(CameraAnimatorChangeListener<Point> listener) {
    }

    default void addCameraPaddingChangeListener(CameraAnimatorChangeListener<EdgeInsets> listener) {
    }

    default void removeCameraPaddingChangeListener(CameraAnimatorChangeListener<EdgeInsets> listener) {
    }

    default void addCameraPitchChangeListener(CameraAnimatorChangeListener<Double> listener) {
    }

    default void removeCameraPitchChangeListener(CameraAnimatorChangeListener<Double> listener) {
    }

    default void addCameraZoomChangeListener(CameraAnimatorChangeListener<Double> listener) {
    }

    default void removeCameraZoomChangeListener(CameraAnimatorChangeListener<Double> listener) {
    }
}

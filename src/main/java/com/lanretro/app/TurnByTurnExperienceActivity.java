/*
 * Runs the turn-by-turn navigation screen. onCreate takes the first route held by the shared
 * MapboxNavigation instance, binds the layout's map, buttons and panels, and then asks the map to
 * load a navigation style. The Mapbox UI helpers, the navigation camera and the button listeners
 * are created only inside the style-loaded callback, which ends by showing the trip controls and
 * moving the camera to route overview. Until that callback runs those fields stay null, which is
 * why onStop checks each before cancelling or shutting it down. setSpeed turns a location's speed
 * into a two-line miles-per-hour label, and MyCameraAnimation is a camera plugin whose methods
 * perform no camera work.
 */
package com.lanretro.app;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.animation.CameraAnimationsLifecycleListener;
import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;
import com.mapbox.maps.plugin.animation.CameraAnimatorNullableChangeListener;
import com.mapbox.maps.plugin.animation.CameraAnimatorOptions;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.delegates.MapDelegateProvider;
import com.mapbox.navigation.base.TimeFormat;
import com.mapbox.navigation.base.formatter.DistanceFormatter;
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.core.MapboxNavigation;
import com.mapbox.navigation.core.formatter.MapboxDistanceFormatter;
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp;
import com.mapbox.navigation.tripdata.maneuver.api.MapboxManeuverApi;
import com.mapbox.navigation.tripdata.progress.api.MapboxTripProgressApi;
import com.mapbox.navigation.tripdata.progress.model.DistanceRemainingFormatter;
import com.mapbox.navigation.tripdata.progress.model.EstimatedTimeToArrivalFormatter;
import com.mapbox.navigation.tripdata.progress.model.PercentDistanceTraveledFormatter;
import com.mapbox.navigation.tripdata.progress.model.TimeRemainingFormatter;
import com.mapbox.navigation.tripdata.progress.model.TripProgressUpdateFormatter;
import com.mapbox.navigation.ui.components.maneuver.view.MapboxManeuverView;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRecenterButton;
import com.mapbox.navigation.ui.components.maps.camera.view.MapboxRouteOverviewButton;
import com.mapbox.navigation.ui.components.tripprogress.view.MapboxTripProgressView;
import com.mapbox.navigation.ui.components.voice.view.MapboxSoundButton;
import com.mapbox.navigation.ui.maps.camera.NavigationCamera;
import com.mapbox.navigation.ui.maps.camera.data.MapboxNavigationViewportDataSource;
import com.mapbox.navigation.ui.maps.camera.transition.MapboxNavigationCameraStateTransition;
import com.mapbox.navigation.ui.maps.camera.transition.MapboxNavigationCameraTransition;
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransition;
import com.mapbox.navigation.ui.maps.camera.transition.NavigationCameraTransitionOptions;
import com.mapbox.navigation.ui.maps.route.arrow.api.MapboxRouteArrowView;
import com.mapbox.navigation.ui.maps.route.arrow.model.RouteArrowOptions;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineView;
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineApiOptions;
import com.mapbox.navigation.ui.maps.route.line.model.MapboxRouteLineViewOptions;
import com.mapbox.navigation.voice.api.MapboxSpeechApi;
import com.mapbox.navigation.voice.api.MapboxVoiceInstructionsPlayer;
import com.lanretro.app.datatransferobjects.AlertsItem;
import com.lanretro.app.datatransferobjects.IncidentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the route, views and Mapbox helper objects in fields so that the style callback, the click
 * listeners and onStop all reach the same instances.
 */
public class TurnByTurnExperienceActivity extends AppCompatActivity {
    private static final int INITIAL_ZOOM = 16;
    private static final String SIGALERTS_SOURCE_ID = "alerts_layer_source_id";
    private static final String SIGALERTS_LAYER_ID = "sigalerts_layer_id";
    private static final String INCIDENTS_LAYER_ID = "incidents_layer_id";
    private static final String INCIDENTS_SOURCE_ID = "incidents_layer_source_id";
    private static final String MAPBOX_SPEAKING_ID = "mapbox speaking id";



    private TextToSpeech textToSpeech;
    private boolean bottomSheetVisible = true;
    private boolean instructionListShown = false;
    private NavigationRoute currentRoute = null;
    private ArrayList<String> eventIdsToRead = new ArrayList<>();
    /**
     * An instance of the inert camera plugin defined at the end of this class; the navigation
     * camera built in setupMapboxNavigation is given the map's own plugin, not this object.
     */
    private MyCameraAnimation myCameraAnimation = new MyCameraAnimation();


    /**
     * Package-private flag flipped by each tap on the sound button; it starts false, so
     * instructions begin unmuted.
     */
    boolean isVoiceInstructionMuted = false;

    ArrayList<Feature> alertsFeatures = new ArrayList<>();
    ArrayList<Feature> incidentsFeatures = new ArrayList<>();

    List<AlertsItem> alertsList;
    GeoJsonSource alertsSource;
    List<IncidentItem> incidentsList;
    GeoJsonSource incidentsSource;

    private View spacer;
    private TextView speedWidget;

    private ImageView _stopBtn;
    private MapView _mapView;
    private MapboxRecenterButton _recenterBtn;
    private MapboxRouteOverviewButton _routeOverviewBtn;
    private MapboxSoundButton _soundBtn;

    private MapboxManeuverView _maneuverView;
    private MapboxTripProgressView _tripProgressView;


    // MVN classes

    // used to draw the route line and route arrow on a map
    MapboxRouteLineView _routeLineView;

    // updates the route line when new routes are fetched or traffic changes
    MapboxRouteLineApi _routeLineApi;

    MapboxRouteArrowView _routeArrowView;
    // shows maneuver arrows in the view

    MapboxManeuverApi _maneuverApi;
    // produces maneuver data from the current navigation progress

    MapboxTripProgressApi _tripProgressApi;
    // this class produces data for the trip progress view

    MapboxSpeechApi _speechApi;
    // produces data for the mapbox voice player

    MapboxVoiceInstructionsPlayer _voiceInstructionPlayer;
    // does the actual playing of voice instructions to the user

    MapboxNavigationViewportDataSource _viewportDataSource;
    // supplies camera frames to the navigation camera

    NavigationCamera _navCam;

    /**
     * Both this field and myActivity are set to the activity in onCreate, so the anonymous style
     * callback can pass it as a Context without writing TurnByTurnExperienceActivity.this.
     */
    private Context myContext;
    private Activity myActivity;

    private MapboxNavigation navigationView;

    /**
     * The route has to be chosen before setupMapboxNavigation is called, because the style
     * callback reads currentRoute when it finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_nav);

        // With no routes in the shared instance currentRoute stays null; with several, index 0 is
        // taken, so routes [primary, alternative] give primary.
        if (!MapboxNavigationApp.current().getNavigationRoutes().isEmpty()) {
            currentRoute = MapboxNavigationApp.current().getNavigationRoutes().get(0);
        }

        myContext = this;
        myActivity = this;

        // Logged on each activity creation, so an activity recreated by a configuration change
        // logs the entry again.
        AnalyticsAgent.logEvent("Screen", "Navigation_Entry");

        _mapView = findViewById(R.id.mapView);

        _recenterBtn = findViewById(R.id.recenter);
        _routeOverviewBtn = findViewById(R.id.routeOverview);
        _soundBtn = findViewById(R.id.soundButton);
        _maneuverView = findViewById(R.id.maneuverView);
        _tripProgressView = findViewById(R.id.tripProgressView);
        _stopBtn = findViewById(R.id.stop);

        // Must follow the findViewById calls, because the style callback dereferences _stopBtn,
        // _recenterBtn and the other view fields directly.
        setupMapboxNavigation();
    }

    private void startNavigation(DirectionsRoute currentRoute) {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The helpers are assigned only in the style callback, so if the style has not loaded yet they
     * are still null here and each call is guarded.
     */
    @Override
    public void onStop() {
        super.onStop();

        // clean up MVN

        if (_maneuverApi != null) _maneuverApi.cancel();
        if (_routeLineApi != null) _routeLineApi.cancel();
        if (_routeLineView != null) _routeLineView.cancel();
        if (_speechApi != null) _speechApi.cancel();
        // The voice player is shut down rather than cancelled, and onStart does not create a new
        // one.
        if (_voiceInstructionPlayer != null) _voiceInstructionPlayer.shutdown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Builds a label of the speed, a newline and "MPH", then applies two absolute text sizes from
     * dimension resources so the number and the unit render at different sizes.
     */
    private void setSpeed(Location location) {
        // metres per second to miles per hour
        int valueInMphInt = (int) (2.2369 * location.getSpeed());
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is. The cast above
        // truncates, so 13.4 m/s gives 2.2369 * 13.4 = 29.97 and the label "29\nMPH", which has
        // length 6.
        String stringToShow = String.format(Locale.ENGLISH, "%d\nMPH", valueInMphInt);

        int mphTextSize = getResources().getDimensionPixelSize(R.dimen.mph_text_size);
        int speedTextSize = getResources().getDimensionPixelSize(R.dimen.speed_text_size);
        SpannableString spannableString = new SpannableString(stringToShow);
        // The unit span runs from length - 4 to the end; for "29\nMPH" that is indices 2 to 6,
        // covering "\nMPH". Its start depends only on the fixed four-character suffix, so it is
        // correct for any digit count.
        spannableString.setSpan(new AbsoluteSizeSpan(mphTextSize), stringToShow.length() - 4, stringToShow.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The number span runs from 0 to length - 3, which is 0 to 3 for "29\nMPH" and covers
        // "29\n". It overlaps the unit span on the newline, so the later span decides that
        // character's size.
        spannableString.setSpan(new AbsoluteSizeSpan(speedTextSize), 0, stringToShow.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        speedWidget.setText(spannableString);
    }

    private void setupMapboxNavigation() {
        // Everything below depends on a loaded style, so it is built inside this callback rather
        // than directly in onCreate.
        _mapView.getMapboxMap().loadStyle("mapbox://styles/mapbox/navigation-day-v1", new Style.OnStyleLoaded() {
            @Override
            public void onStyleLoaded(@NonNull Style style) {

                _stopBtn.setOnClickListener((v -> {
                    // @todo implement leaving navigation properly
                }));

                // Tapping recenter asks the camera to follow the user, then shows the overview
                // button's text for 1500 ms so the way back to overview is visible.
                _recenterBtn.setOnClickListener(view -> {
                    _navCam.requestNavigationCameraToFollowing();
                    _routeOverviewBtn.showTextAndExtend(1500L);
                });

                // The mirror of the recenter listener: it requests overview and shows the recenter
                // button's text for 1500 ms.
                _routeOverviewBtn.setOnClickListener(view -> {
                    _navCam.requestNavigationCameraToOverview();
                    _recenterBtn.showTextAndExtend(1500L);
                });

                // Each tap only inverts isVoiceInstructionMuted; this listener does not touch the
                // speech API or the voice player.
                _soundBtn.setOnClickListener(view -> isVoiceInstructionMuted = !isVoiceInstructionMuted);

                // Built on the same map the camera controls; the navigation camera created below
                // reads its following and overview frames from this data source.
                _viewportDataSource = new MapboxNavigationViewportDataSource(_mapView.getMapboxMap());

                // All three transitions return an empty AnimatorSet, so t carries no animators;
                // stateTrans uses the Mapbox transition instead.
                NavigationCameraTransition t;
                t = new NavigationCameraTransition() {
                    @NonNull
                    @Override
                    public AnimatorSet transitionFromLowZoomToHighZoom(@NonNull CameraOptions cameraOptions, @NonNull NavigationCameraTransitionOptions navigationCameraTransitionOptions) {
                        return new AnimatorSet();
                    }

                    @NonNull
                    @Override
                    public AnimatorSet transitionFromHighZoomToLowZoom(@NonNull CameraOptions cameraOptions, @NonNull NavigationCameraTransitionOptions navigationCameraTransitionOptions) {
                        return new AnimatorSet();
                    }

                    @NonNull
                    @Override
                    public AnimatorSet transitionLinear(@NonNull CameraOptions cameraOptions, @NonNull NavigationCameraTransitionOptions navigationCameraTransitionOptions) {
                        return new AnimatorSet();
                    }
                };

                // The map's own camera plugin, not myCameraAnimation, is passed to both the Mapbox
                // transition and the navigation camera, so their animations actually move this
                // map.
                CameraAnimationsPlugin mapCamera = CameraAnimationsUtils.getCamera(_mapView);
                MapboxNavigationCameraStateTransition stateTrans = new MapboxNavigationCameraStateTransition(_mapView.getMapboxMap(), mapCamera, new MapboxNavigationCameraTransition(_mapView.getMapboxMap(), mapCamera));
                // The navigation camera is built with the map's camera plugin and the Mapbox
                // transition. It has to exist before startMapboxNavigation requests overview
                // on it.
                _navCam = new NavigationCamera(_mapView.getMapboxMap(), mapCamera, _viewportDataSource, stateTrans);

                // The recenter button is hidden while the camera follows the user or is moving to
                // follow, and shown in overview, while moving to overview, and when idle. It is
                // therefore visible exactly when a tap would change the camera state.
                _navCam.registerNavigationCameraStateChangeObserver(state-> {
                    switch (state) {
                        case FOLLOWING:
                        case TRANSITION_TO_FOLLOWING:
                            // Looks the button up again by id rather than using _recenterBtn, and
                            // the null check skips the change if the layout has no view with that
                            // id.
                            View recenterView = findViewById(R.id.recenter);
                            if (recenterView != null) {
                                recenterView.setVisibility(View.INVISIBLE);
                            }
                            break;

                        case OVERVIEW:
                        case TRANSITION_TO_OVERVIEW:
                        case IDLE:
                            View recenterView_1 = findViewById(R.id.recenter);
                            if (recenterView_1 != null) {
                                recenterView_1.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                });

                // set the distance formatter before the maneuver API is initialized
                DistanceFormatterOptions opts = (new DistanceFormatterOptions.Builder(myContext)).build();
                // The same opts are used for the remaining-distance formatter below, so maneuver
                // distances and trip progress follow one unit setting.
                DistanceFormatter f = new MapboxDistanceFormatter(opts);

                _maneuverApi = new MapboxManeuverApi(f);

                // trip progress api
                DistanceRemainingFormatter df = new DistanceRemainingFormatter(opts);

                // All four trip progress fields are rendered with the Mapbox formatters, so values
                // appear formatted and with units.
                TripProgressUpdateFormatter tripFormatter =
                        new TripProgressUpdateFormatter.Builder(myContext)
                                .distanceRemainingFormatter(df)
                                .estimatedTimeToArrivalFormatter(new EstimatedTimeToArrivalFormatter(myContext, TimeFormat.NONE_SPECIFIED))
                                .percentRouteTraveledFormatter(new PercentDistanceTraveledFormatter())
                                .timeRemainingFormatter(new TimeRemainingFormatter(myContext, null))
                                .build();

                _tripProgressApi = new MapboxTripProgressApi(tripFormatter);

                // Locale.US.getLanguage() yields "en", so the speech API and the voice player
                // below are set up with the same language string.
                _speechApi = new MapboxSpeechApi(myContext, Locale.US.getLanguage());
                _voiceInstructionPlayer = new MapboxVoiceInstructionsPlayer(myContext, Locale.US.getLanguage());

                // route line view and api

                MapboxRouteLineViewOptions routeLineViewOptions = new MapboxRouteLineViewOptions.Builder(myContext)
                        .routeLineBelowLayerId("road-label-navigation")
                        .build();

                // Built with the builder's defaults and no options set.
                MapboxRouteLineApiOptions routeLineApiOptions = new MapboxRouteLineApiOptions.Builder()
                        .build();

                _routeLineApi = new MapboxRouteLineApi(routeLineApiOptions);
                _routeLineView = new MapboxRouteLineView(routeLineViewOptions);

                // route arrow view

                RouteArrowOptions routeArrowOptions = new RouteArrowOptions.Builder(myContext).build();
                _routeArrowView = new MapboxRouteArrowView(routeArrowOptions);

                // Runs last so the camera, the views and the APIs above exist before overview is
                // requested on _navCam.
                startMapboxNavigation(currentRoute);
            }
        });
    }

    /**
     * Shows the sound, overview and trip progress controls, then moves the camera to route
     * overview.
     */
    private void startMapboxNavigation(NavigationRoute navigationRoute) {
        _soundBtn.setVisibility(View.VISIBLE);
        _routeOverviewBtn.setVisibility(View.VISIBLE);
        _tripProgressView.setVisibility(View.VISIBLE);

        // A maximum duration of 0 ms caps the transition length, so the overview frame is applied
        // at once instead of being animated.
        NavigationCameraTransitionOptions navOptions = (new NavigationCameraTransitionOptions.Builder())
                .maxDuration(0L).build();

        _navCam.requestNavigationCameraToOverview(navOptions);
    }

    /**
     * Declares no members, so any subclass must provide run itself.
     */
    private abstract class runnable implements Runnable {
    }

    /**
     * A CameraAnimationsPlugin in which every method does nothing. Listeners are not stored, every
     * animator and Cancelable is returned as null, calculateScaleBy returns 0, and getAnchor
     * returns null. Any camera movement requested through this object has no effect.
     */
    private class MyCameraAnimation implements CameraAnimationsPlugin {

        @Override
        public void addCameraAnchorChangeListener(@NonNull CameraAnimatorNullableChangeListener<ScreenCoordinate> cameraAnimatorNullableChangeListener) {

        }

        @Override
        public void addCameraAnimationsLifecycleListener(@NonNull CameraAnimationsLifecycleListener cameraAnimationsLifecycleListener) {

        }

        @Override
        public void addCameraBearingChangeListener(@NonNull CameraAnimatorChangeListener<Double> cameraAnimatorChangeListener) {

        }

        @Override
        public void addCameraCenterChangeListener(@NonNull CameraAnimatorChangeListener<Point> cameraAnimatorChangeListener) {

        }

        @Override
        public void addCameraPaddingChangeListener(@NonNull CameraAnimatorChangeListener<EdgeInsets> cameraAnimatorChangeListener) {

        }

        @Override
        public void addCameraPitchChangeListener(@NonNull CameraAnimatorChangeListener<Double> cameraAnimatorChangeListener) {

        }

        @Override
        public void addCameraZoomChangeListener(@NonNull CameraAnimatorChangeListener<Double> cameraAnimatorChangeListener) {

        }

        @Override
        public double calculateScaleBy(double v, double v1) {
            return 0;
        }

        @Override
        public void cancelAllAnimators(@NonNull List<String> list) {

        }

        /**
         * No listeners or animators are ever stored, so there is nothing to release here.
         */
        @Override
        public void cleanup() {

        }

        @Nullable
        @Override
        public ValueAnimator createAnchorAnimator(@NonNull CameraAnimatorOptions<ScreenCoordinate> cameraAnimatorOptions, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public ValueAnimator createBearingAnimator(@NonNull CameraAnimatorOptions<Double> cameraAnimatorOptions, boolean b, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public ValueAnimator createCenterAnimator(@NonNull CameraAnimatorOptions<Point> cameraAnimatorOptions, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public ValueAnimator createCenterAnimator(@NonNull CameraAnimatorOptions<Point> cameraAnimatorOptions, boolean b, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public ValueAnimator createPaddingAnimator(@NonNull CameraAnimatorOptions<EdgeInsets> cameraAnimatorOptions, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public ValueAnimator createPitchAnimator(@NonNull CameraAnimatorOptions<Double> cameraAnimatorOptions, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public ValueAnimator createZoomAnimator(@NonNull CameraAnimatorOptions<Double> cameraAnimatorOptions, @Nullable Function1<? super ValueAnimator, Unit> function1) {
            return null;
        }

        @Nullable
        @Override
        public Cancelable easeTo(@NonNull CameraOptions cameraOptions, @Nullable MapAnimationOptions mapAnimationOptions, @Nullable Animator.AnimatorListener animatorListener) {
            return null;
        }

        @Nullable
        @Override
        public Cancelable flyTo(@NonNull CameraOptions cameraOptions, @Nullable MapAnimationOptions mapAnimationOptions, @Nullable Animator.AnimatorListener animatorListener) {
            return null;
        }

        @Nullable
        @Override
        public ScreenCoordinate getAnchor() {
            return null;
        }

        /**
         * Always false, and setDebugMode below discards its argument, so debug mode can never be
         * turned on through this object.
         */
        @Override
        public boolean getDebugMode() {
            return false;
        }

        /**
         * Sets nothing up; onDelegateProvider likewise ignores the provider, so no call order is
         * required before using this object.
         */
        @Override
        public void initialize() {

        }

        @Nullable
        @Override
        public Cancelable moveBy(@NonNull ScreenCoordinate screenCoordinate, @Nullable MapAnimationOptions mapAnimationOptions, @Nullable Animator.AnimatorListener animatorListener) {
            return null;
        }

        @Override
        public void onDelegateProvider(@NonNull MapDelegateProvider mapDelegateProvider) {

        }

        @Nullable
        @Override
        public Cancelable pitchBy(double v, @Nullable MapAnimationOptions mapAnimationOptions, @Nullable Animator.AnimatorListener animatorListener) {
            return null;
        }

        /**
         * Animators passed here are neither started nor registered, so they never run unless
         * started elsewhere.
         */
        @Override
        public void playAnimatorsSequentially(@NonNull ValueAnimator... valueAnimators) {

        }

        @Override
        public void playAnimatorsTogether(@NonNull ValueAnimator... valueAnimators) {

        }

        @Override
        public void registerAnimators(@NonNull ValueAnimator... valueAnimators) {

        }

        @Override
        public void removeCameraAnchorChangeListener(@NonNull CameraAnimatorNullableChangeListener<ScreenCoordinate> cameraAnimatorNullableChangeListener) {

        }

        @Override
        public void removeCameraAnimationsLifecycleListener(@NonNull CameraAnimationsLifecycleListener cameraAnimationsLifecycleListener) {

        }

        @Override
        public void removeCameraBearingChangeListener(@NonNull CameraAnimatorChangeListener<Double> cameraAnimatorChangeListener) {

        }

        @Override
        public void removeCameraCenterChangeListener(@NonNull CameraAnimatorChangeListener<Point> cameraAnimatorChangeListener) {

        }

        @Override
        public void removeCameraPaddingChangeListener(@NonNull CameraAnimatorChangeListener<EdgeInsets> cameraAnimatorChangeListener) {

        }

        @Override
        public void removeCameraPitchChangeListener(@NonNull CameraAnimatorChangeListener<Double> cameraAnimatorChangeListener) {

        }

        @Override
        public void removeCameraZoomChangeListener(@NonNull CameraAnimatorChangeListener<Double> cameraAnimatorChangeListener) {

        }

        @Nullable
        @Override
        public Cancelable rotateBy(@NonNull ScreenCoordinate screenCoordinate, @NonNull ScreenCoordinate screenCoordinate1, @Nullable MapAnimationOptions mapAnimationOptions, @Nullable Animator.AnimatorListener animatorListener) {
            return null;
        }

        @Nullable
        @Override
        public Cancelable scaleBy(double v, @Nullable ScreenCoordinate screenCoordinate, @Nullable MapAnimationOptions mapAnimationOptions, @Nullable Animator.AnimatorListener animatorListener) {
            return null;
        }

        /**
         * The coordinate is discarded, which is why getAnchor returns null even after this is
         * called.
         */
        @Override
        public void setAnchor(@Nullable ScreenCoordinate screenCoordinate) {

        }

        @Override
        public void setDebugMode(boolean b) {

        }

        /**
         * There is no animator registry to remove from, so the array and the flag are both
         * ignored.
         */
        @Override
        public void unregisterAnimators(@NonNull ValueAnimator[] valueAnimators, boolean b) {

        }


    }
}

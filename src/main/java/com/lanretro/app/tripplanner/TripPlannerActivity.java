/*
 * Plans a trip between an origin and a destination on a Mapbox map and lists the candidate routes
 * for driving, cycling, walking or transit. Endpoints come from intent extras (a saved trip, a
 * favorite or a geocoded feature as JSON), from the search screen through onActivityResult, or
 * from a one-shot location fix that fills the origin. A timer started after the map style loads
 * waits until both endpoints exist, then draws the pins and calls getRoute. getRoute sends
 * driving, cycling and walking requests to the navigation router and transit requests to
 * McaRoutingEngine, and each reply becomes rows in routes_list whose tags hold the route objects.
 * Tapping a row draws that route, and the option dialogs change per-mode settings held in fields,
 * then re-run getRoute with the current mode.
 */
package com.lanretro.app.tripplanner;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;
import com.mapbox.api.directions.v5.models.LegStep;
import com.mapbox.api.directions.v5.models.RouteLeg;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CoordinateBounds;
import com.mapbox.maps.EdgeInsets;
import com.mapbox.maps.MapView;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.generated.LineLayer;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;
import com.mapbox.maps.extension.style.sources.SourceUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.RouterFailure;
import com.mapbox.navigation.core.RoutesSetCallback;
import com.mapbox.navigation.core.RoutesSetError;
import com.mapbox.navigation.core.RoutesSetSuccess;
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp;
import com.mapbox.turf.TurfMeasurement;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.TurnByTurnExperienceActivity;
import com.lanretro.app.UserSearchActivity;
import com.lanretro.app.common.Definitions;
import com.lanretro.app.common.DownloadCompleteWithFailureCallbackJsonArray;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.McaRoutingEngine;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.PolylineEncoding;
import com.lanretro.app.common.mapfunctions.MapAlerts;
import com.lanretro.app.common.mapfunctions.MapCommon;
import com.lanretro.app.common.mapfunctions.MapIncidents;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.datatransferobjects.UserTripItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements PopupMenu.OnMenuItemClickListener so the option popups built in
 * btnTripPlannerOptionsOnClick send their picks to onMenuItemClick on this activity.
 */
public class TripPlannerActivity extends BaseActivity implements PopupMenu.OnMenuItemClickListener {

    /**
     * myContext and myActivity both hold this activity and are set first thing in onCreate;
     * dialogs, inflaters and callbacks use them in place of this.
     */
    private Context myContext;
    private Activity myActivity;
    /**
     * The three map helpers are created in onCreate before mapInit, whose style callback hands
     * them the loaded style.
     */
    private MapCommon mapFuncs;
    private MapAlerts mapAlerts;
    private MapIncidents mapIncidents;
    /**
     * The location client, its callback and its request are replaced on every onStart by
     * setupLocation, and startLocationUpdates and stopLocationUpdates always act on the latest
     * set.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest mLocationRequest;
    private ActivityResultLauncher<String[]> locationPermissionRequest;
    private NavigationRoute navigationRoute;

    /**
     * Route endpoints as longitude-latitude Points; each stays null until an input sets it, and
     * both the timer and getRoute need both before they request anything.
     */
    private Point originPoint;
    private Point destPoint;
    /**
     * Copies of the destination coordinates, kept next to destPoint so the style callback in
     * mapInit can rebuild destPoint from them.
     */
    private double destLongitude;
    private double destLatitude;
    private String destFeatureId;
    private String destAddress;
    private String destText;
    private String destMatchingPlaceName;
    /**
     * The driving, cycling or walking route last drawn by ShowNonTransitRoute; the navigation
     * button and the details screen read it, and null means no such route has been shown yet.
     */
    private NavigationRoute currentRoute = null;
    /**
     * The parsed transit itinerary last drawn by ShowTransitRoute; the details button passes it on
     * when the mode is TRANSIT.
     */
    private TransitItineraryItem userItinerary;

    /**
     * Favorites as geocoding features, rebuilt by loadFavorites right before each search screen
     * launch and sent there as JSON strings.
     */
    private ArrayList<CarmenFeature> favoritesList = new ArrayList<>();
    /**
     * True between a successful startLocationUpdates and the matching stopLocationUpdates;
     * onResume reads it to decide whether to restart updates.
     */
    private boolean requestingLocationUpdates = false;

    /**
     * The "downloading routes" dialog; each new request replaces the reference, and every route
     * callback, as well as onStop, dismisses whatever dialog it holds at that moment.
     */
    private Dialog getTripsDialog;

    // MapView variables:
    private MapView mapView;
    private static final String RED_PIN_ICON_ID = "red-pin-icon-id";
    private static final String ICON_SOURCE_ID = "icon-source-id";
    private static final String ICON_LAYER_ID = "icon-layer-id";
    private static final String ROUTE_SOURCE_ID = "route-source-id";
    private static final String ROUTE_LAYER_ID = "route-layer-id";

    /**
     * Created while the activity is constructed, without an explicit Looper, so it posts to the
     * thread that built the activity, the main thread; it drives timerRunnable.
     */
    private Handler timerHandler = new Handler();

    // Current Travel Mode:
    private String curTravelMode = "DRIVE";

    // Routes shared with the turn-by-turn screen:
    public static List<NavigationRoute> MyNavList;
    /**
     * Index of the selected route in MyNavList: 0 right after a new list is set, then taken from
     * currentRoute.getRouteIndex() just before the turn-by-turn screen starts.
     */
    public static int MyNavListSelectedRoute;

    // Menu option variables:
    private boolean TransitWheelchairOption = false;
    private boolean TransitLeastWalkingOption = false;
    /**
     * True after the Arrive-by dialog's OK and false after Depart-at's OK; getRoute passes it to
     * the engine's setArriveBy on every transit request.
     */
    private boolean TransitIsArriveBy = false;
    /**
     * The time picked in the Arrive-by or Depart-at dialog; getRoute sends it only when
     * userSetDepartArriveByTime is true and sends the current time otherwise.
     */
    private Date TransitDepartAtArriveByDateOption = new Date();
    private boolean userSetDepartArriveByTime = false;
    /**
     * Bit sets built from the AVOID_* values; preferences may set several bits at once, while the
     * drive options dialog leaves at most one bit set.
     */
    private int TrafficAvoidOptions = 0;
    private int BikeAvoidOptions = 0;
    /**
     * Transit settings kept as strings: restorePreferences gives them values or defaults, the
     * transit dialog's OK rewrites them, and only the transit branch of getRoute reads them.
     */
    private String ProfileTransitFareClass;
    private String ProfileTransitModeBus;
    private String ProfileTransitModeTrain;
    private String ProfileTransferMode;
    private String PriorityClass;
    private String MaxWalkDistance;

    /**
     * Each AVOID_* value is a distinct bit, so flags combine with | and are tested with &; for
     * example AVOID_HIGHWAYS | AVOID_TOLLS is 1 | 4 = 5, and 5 & AVOID_TOLLS equals AVOID_TOLLS.
     */
    private static final int AVOID_NONE = 0;
    private static final int AVOID_HIGHWAYS = 1;
    private static final int AVOID_FERRIES = 2;
    private static final int AVOID_TOLLS = 4;

    /**
     * Feature form of the endpoints; saving a trip reads their ids, labels and geometry,
     * ShowNonTransitRoute reads their centers to frame the camera, and the timer's first branch
     * routes between them.
     */
    private CarmenFeature originCarmenFeature = null;
    private CarmenFeature destCarmenFeature = null;

    // Activity result request codes
    private final static int REQUEST_CODE_ENABLE_LOCATION_SERVICES_DEFAULT = 0;
    /**
     * These codes are the cases of the switch in onActivityResult; NOOP has an empty case and
     * TRIP_DETAILS has no case, so results from those requests change nothing.
     */
    private final static int REQUEST_CODE_AUTOCOMPLETE_ORIGIN = 1;
    private final static int REQUEST_CODE_AUTOCOMPLETE_DEST = 2;
    private final static int REQUEST_CODE_NOOP = 3;
    private final static int REQUEST_CODE_SAVE_TRIP = 4;
    private final static int REQUEST_CODE_TRIP_DETAILS = 5;

    /**
     * Set from intent extras only on first creation; each drives one of the process*Input methods.
     */
    private UserTripItem userTrip = null;
    private UserFavoriteItem userFavorite = null;

    /**
     * Builds the screen in a fixed order: the permission launcher is registered, then the extras
     * fill endpoints and labels, then the toolbar, map and preferences are set up. Extras are
     * handled before mapInit because its style callback reads destPoint, and although
     * restorePreferences runs last, the first route request still waits for the style to load, so
     * it always sees the restored settings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_planner);

        myContext = this;
        myActivity = this;

        mapFuncs = new MapCommon();
        mapAlerts = new MapAlerts();
        mapIncidents = new MapIncidents();

        checkLocationPermissions();

        // Extras are read only when the activity is new, with a trip taking priority over a
        // favorite and a favorite over a raw feature JSON; an intent carrying both a trip and a
        // favorite uses only the trip.
        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                userTrip = (UserTripItem) extras.getSerializable("UserTripItem");
                if (userTrip != null) {
                    processUserTripInput();
                } else {
                    userFavorite = (UserFavoriteItem) extras.getSerializable("UserFavoriteItem");
                    if (userFavorite != null) {
                        processUserFavoriteInput();
                    } else {
                        String feature = extras.getString("CarmenFeature");
                        if (feature != null) {
                            processCarmenFeatureInput(feature);
                        }
                    }
                }
            }
        } else {
            // On recreation only a "Latitude" entry is read back, and only into destLatitude;
            // every other endpoint field starts empty again.
            if (savedInstanceState.getSerializable("Latitude") != null) {
                destLatitude = (Double) savedInstanceState.getSerializable("Latitude");
            }
        }

        setToolbar(R.id.toolbar_tripplanner);
        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "TripPlanner_Entry");

        mapView = findViewById(R.id.mapViewTripPlanner);
        mapInit();

        restorePreferences();
    }

    /**
     * Registers the multiple-permission launcher and launches it at once for coarse and fine
     * location. Registration is done from onCreate because the activity result API requires
     * registering before the activity reaches STARTED. The result only tells the grant levels
     * apart; location updates are started from onStart, and startLocationUpdates checks the
     * fine-location permission on its own.
     */
    private void checkLocationPermissions() {
        locationPermissionRequest =
                registerForActivityResult(new ActivityResultContracts
                                .RequestMultiplePermissions(), result -> {
                    // getOrDefault keeps the false default when the result map has no entry for a
                    // permission, so a missing key counts as not granted.
                    Boolean fineLocationGranted = false;
                    Boolean coarseLocationGranted = false;
                    fineLocationGranted = result.getOrDefault(
                            Manifest.permission.ACCESS_FINE_LOCATION, fineLocationGranted);
                    coarseLocationGranted = result.getOrDefault(
                            Manifest.permission.ACCESS_COARSE_LOCATION,coarseLocationGranted);
                    if (fineLocationGranted != null && fineLocationGranted) {
                        // Precise location access granted.
                    } else if (coarseLocationGranted != null && coarseLocationGranted) {
                        // Only approximate location access granted.
                    } else {
                        // No location access granted.
                    }
                });

        locationPermissionRequest.launch(new String[] {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        });
    }

    /**
     * Restores both endpoints of a saved trip: the labels, features rebuilt from the stored ids,
     * titles and addresses with empty properties, the points, the destination coordinate copies
     * and the trip's travel mode. Because originCarmenFeature and destCarmenFeature are both set,
     * the timer later routes through its first branch, and updateNavigationButton decides the
     * navigation chip from the origin label just set.
     */
    private void processUserTripInput() {

        TextView t = findViewById(R.id.tvOrigin);
        if (userTrip.getOriginFeatureAddress() != null) {
            t.setText(userTrip.getOriginFeatureAddress());
        }

        t = findViewById(R.id.tvDestination);
        if (userTrip.getDestinationFeatureAddress() != null) {
            t.setText(userTrip.getDestinationFeatureAddress());
        }

        // rawCenter takes longitude first, the same order as Point.fromLngLat; the center() read
        // later by the timer and by the camera fit comes from this array.
        originCarmenFeature = CarmenFeature.builder().text(userTrip.getOriginFeatureTitle())
                .geometry(Point.fromLngLat(userTrip.getOriginLongitude(),
                        userTrip.getOriginLatitude()))
                .rawCenter(new double[] {userTrip.getOriginLongitude(), userTrip.getOriginLatitude()})
                .placeName(userTrip.getOriginFeatureAddress())
                .address(userTrip.getOriginFeatureAddress())
                .id(userTrip.getOriginFeatureId())
                .properties(new JsonObject())
                .build();
        originPoint = Point.fromLngLat(userTrip.getOriginLongitude(), userTrip.getOriginLatitude());

        destCarmenFeature = CarmenFeature.builder().text(userTrip.getDestinationFeatureTitle())
                .geometry(Point.fromLngLat(userTrip.getDestinationLongitude(),
                        userTrip.getDestinationLatitude()))
                .rawCenter(new double[] {userTrip.getDestinationLongitude(), userTrip.getDestinationLatitude()})
                .placeName(userTrip.getDestinationFeatureAddress())
                .address(userTrip.getDestinationFeatureAddress())
                .id(userTrip.getDestinationFeatureId())
                .properties(new JsonObject())
                .build();

        destPoint = Point.fromLngLat(userTrip.getDestinationLongitude(),
                userTrip.getDestinationLatitude());

        destLongitude = userTrip.getDestinationLongitude();
        destLatitude = userTrip.getDestinationLatitude();

        // The saved mode becomes the current mode, so the timer's first route request uses the
        // mode the trip was saved with.
        curTravelMode = userTrip.getMode();

        updateNavigationButton();
    }

    /**
     * Sets only the destination from a favorite, with its label, feature, point and coordinate
     * copies; the origin stays empty until the location fix or a search sets it, so the timer
     * keeps polling until then.
     */
    private void processUserFavoriteInput() {

        TextView t = findViewById(R.id.tvDestination);
        if (userFavorite.getFeatureAddress() != null) {
            t.setText(userFavorite.getFeatureAddress());
        }

        destCarmenFeature = CarmenFeature.builder().text(userFavorite.getFeatureTitle())
                .geometry(Point.fromLngLat(userFavorite.getLongitude(), userFavorite.getLatitude()))
                .rawCenter(new double[] {userFavorite.getLongitude(), userFavorite.getLatitude()})
                .placeName(userFavorite.getFeatureAddress())
                .address(userFavorite.getFeatureAddress())
                .id(userFavorite.getFeatureId())
                .properties(new JsonObject())
                .build();

        destPoint = Point.fromLngLat(userFavorite.getLongitude(), userFavorite.getLatitude());

        destLongitude = userFavorite.getLongitude();
        destLatitude = userFavorite.getLatitude();
    }

    /**
     * Parses a feature JSON as the destination and derives the point from its center. The label
     * falls back in order: matchingPlaceName, else address with text appended, else text alone,
     * else "latitude, longitude"; for example address "12" and text "Main St" show "12 Main St".
     */
    private void processCarmenFeatureInput(String feature) {

        destCarmenFeature = CarmenFeature.fromJson(feature);

        destPoint = Point.fromLngLat(destCarmenFeature.center().longitude(),
                destCarmenFeature.center().latitude());
        destLongitude = destPoint.longitude();
        destLatitude = destPoint.latitude();

        TextView t = findViewById(R.id.tvDestination);
        if (destCarmenFeature.matchingPlaceName() != null) {
            t.setText(destCarmenFeature.matchingPlaceName());
        } else {
            if (destCarmenFeature.address() != null) {
                if (destCarmenFeature.text() != null) {
                    t.setText(destCarmenFeature.address() + " " +
                            destCarmenFeature.text());
                } else {
                    t.setText(destCarmenFeature.address());
                }
            } else {
                if (destCarmenFeature.text() != null) {
                    t.setText(destCarmenFeature.text());
                } else {
                    t.setText(destCarmenFeature.center().latitude() + ", " +
                            destCarmenFeature.center().longitude());
                }
            }
        }
    }

    /**
     * Loads stored settings into fields. A flag key counts only when it equals "1" and each adds
     * its own bit, so with both tolls and freeways stored TrafficAvoidOptions becomes 4 | 1 = 5.
     * Text settings that come back empty are replaced with a default value, and the transit branch
     * of getRoute reads them from these fields.
     */
    private void restorePreferences() {

        if (LocalStorage.getPreferencesValue(getApplicationContext(), "ProfileDrivingAvoidTolls").equals("1")) {
            TrafficAvoidOptions |= AVOID_TOLLS;
        }

        if (LocalStorage.getPreferencesValue(getApplicationContext(), "ProfileDrivingAvoidFreeways").equals("1")) {
            TrafficAvoidOptions |= AVOID_HIGHWAYS;
        }

        if (LocalStorage.getPreferencesValue(getApplicationContext(), "ProfileDrivingAvoidFerries").equals("1")) {
            TrafficAvoidOptions |= AVOID_FERRIES;
        }

        if (LocalStorage.getPreferencesValue(getApplicationContext(), "ProfileBikeAvoidFerries").equals("1")) {
            BikeAvoidOptions |= AVOID_FERRIES;
        }

        if (LocalStorage.getPreferencesValue(getApplicationContext(), "ProfileTransitWheelchairAccessible").equals("1")) {
            TransitWheelchairOption = true;
        }

        ProfileTransitFareClass = LocalStorage.getPreferencesValue(myContext, "ProfileTransitFareClass");
        if (ProfileTransitFareClass.isEmpty()) {
            ProfileTransitFareClass = "regular fare";
        }

        PriorityClass = LocalStorage.getPreferencesValue(myContext, "PriorityClass");
        if (PriorityClass.isEmpty()) {
            PriorityClass = "fastest_time";
        }

        MaxWalkDistance = LocalStorage.getPreferencesValue(myContext, "MaxWalkDistance");
        if (MaxWalkDistance.isEmpty()) {
            MaxWalkDistance = "2640";
        }

        ProfileTransitModeBus = LocalStorage.getPreferencesValue(myContext, "ProfileTransitModeBus");
        if (ProfileTransitModeBus.isEmpty()) {
            ProfileTransitModeBus = "1";
        }

        ProfileTransitModeTrain = LocalStorage.getPreferencesValue(myContext, "ProfileTransitModeTrain");
        if (ProfileTransitModeTrain.isEmpty()) {
            ProfileTransitModeTrain = "1";
        }

        ProfileTransferMode = LocalStorage.getPreferencesValue(myContext, "ProfileTransferMode");
        if (ProfileTransferMode.isEmpty()) {
            ProfileTransferMode = "walk";
        }
    }

    /**
     * Shows the compass, hides the scale bar and loads the street style; everything that needs the
     * style runs in the load callback, including the first post of timerRunnable, so route drawing
     * never begins before a style exists. The camera starts at fixed coordinates with zoom 16
     * until a driving, cycling or walking route fits it in ShowNonTransitRoute.
     */
    public void mapInit() {
        Timber.d("Navigation observer attached. .current is now available.");

        mapFuncs.ShowCompass(mapView);
        mapFuncs.HideScalebar(mapView);

        mapView.getMapboxMap().loadStyle(
                ("mapbox://styles/mapbox/streets-v12"),

                style -> {
                    timerHandler.postDelayed(timerRunnable, 0);

                    CameraOptions cameraPosition = new CameraOptions.Builder()
                            .center(Point.fromLngLat(-118.23603, 34.056118))
                            .zoom(16.0)
                            .build();

                    mapView.getMapboxMap().setCamera(cameraPosition);

                    // Rebuilt from the stored coordinates only when an input handler in onCreate
                    // set a destination; otherwise it stays null until one is chosen.
                    if (destPoint != null) {
                        destPoint = Point.fromLngLat(destLongitude, destLatitude);
                    }

                    // Marker images go in first, then the incident and alert layers are created on
                    // this style before their data is loaded into them.
                    mapFuncs.AddImagesToMap(myContext, style);
                    mapIncidents.InitLayer(style);
                    mapAlerts.InitLayer(style);
                    mapAlerts.Load(myContext, style);
                    mapIncidents.Load(myContext, style);
                });
    }

    /**
     * Polls until both endpoints and a loaded style exist, then draws the pins, adds the layers
     * and requests the first route, once. The feature branch serves saved trips, where both
     * features are set; the point branch serves the other inputs. While an endpoint is missing it
     * retries every 1000 ms; for example with a favorite as destination it waits until the
     * location callback sets originPoint, then takes the second branch.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {

            if (originCarmenFeature != null && destCarmenFeature != null) {
                if (mapView.getMapboxMap().getStyle() != null) {
                    // Pending posts are removed before the work, so this block runs once; later
                    // route changes call getRoute directly instead of this runnable.
                    timerHandler.removeCallbacks(timerRunnable);

                    initSource(mapView.getMapboxMap().getStyle(), originCarmenFeature.center(), destCarmenFeature.center());
                    initLayers(mapView.getMapboxMap().getStyle());
                    getRoute(mapView.getMapboxMap().getStyle(), originCarmenFeature.center(), destCarmenFeature.center(), curTravelMode);
                } else {
                    // The style is not ready yet, so the check is posted again with no delay and
                    // runs on a following pass of the message loop.
                    timerHandler.postDelayed(this, 0);
                }
            } else if (originPoint != null && destPoint != null){
                if (mapView.getMapboxMap().getStyle() != null) {
                    timerHandler.removeCallbacks(timerRunnable);

                    initSource(mapView.getMapboxMap().getStyle(), originPoint, destPoint);
                    initLayers(mapView.getMapboxMap().getStyle());

                    // Minimal features are built from the points so the camera fit in
                    // ShowNonTransitRoute and saving a trip have features to read; the origin
                    // feature is always rebuilt here, while a destination feature that already
                    // exists, for example from a favorite, is kept with its labels.
                    originCarmenFeature = CarmenFeature.builder()
                            .geometry(Point.fromLngLat(originPoint.longitude(), originPoint.latitude()))
                            .rawCenter(new double[] {originPoint.longitude(), originPoint.latitude()})
                            .properties(new JsonObject())
                            .build();

                    if (destCarmenFeature == null) {
                        destCarmenFeature = CarmenFeature.builder()
                                .geometry(Point.fromLngLat(destPoint.longitude(), destPoint.latitude()))
                                .rawCenter(new double[] {destPoint.longitude(), destPoint.latitude()})
                                .properties(new JsonObject())
                                .build();
                    }

                    getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
                } else {
                    timerHandler.postDelayed(this, 0);
                }
            } else {
                // An endpoint is still missing, so the check repeats in 1000 ms.
                timerHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Adds two GeoJSON sources with clustering off. The route source starts empty and is filled by
     * ShowNonTransitRoute or ShowTransitRoute; the icon source holds exactly the origin and
     * destination points, and onActivityResult replaces both when an endpoint changes.
     */
    private void initSource(Style style, Point originPoint, Point destPoint) {

        GeoJsonSource geoJsonSource = new GeoJsonSource.Builder(ROUTE_SOURCE_ID)
                .cluster(false)
                .build();
        geoJsonSource.featureCollection(FeatureCollection.fromFeatures(new Feature[] {}));
        geoJsonSource.bindTo(style);

        geoJsonSource = new GeoJsonSource.Builder(ICON_SOURCE_ID)
                .cluster(false)
                .build();
        geoJsonSource.featureCollection(FeatureCollection.fromFeatures(new Feature[] {
                Feature.fromGeometry(Point.fromLngLat(originPoint.longitude(), originPoint.latitude())),
                Feature.fromGeometry(Point.fromLngLat(destPoint.longitude(), destPoint.latitude()))
        }));
        geoJsonSource.bindTo(style);
    }

    /**
     * Adds the route line layer over the route source and the pin symbol layer over the icon
     * source; it runs after initSource because each layer names its source by id. The pin image is
     * added only when the drawable resolves and decodes to a bitmap.
     */
    private void initLayers(Style style) {

        LineLayer routeLayer = new LineLayer(ROUTE_LAYER_ID, ROUTE_SOURCE_ID);

        // Add the LineLayer to the map. This layer will display the directions route.
        routeLayer.lineCap(LineCap.ROUND).lineJoin(LineJoin.ROUND)
                .lineWidth(5d).lineColor(Color.parseColor("#4264fb"));

        routeLayer.bindTo(style);

        if(ContextCompat.getDrawable(myActivity, R.drawable.img_location) != null) {
            Bitmap icon = BitmapFactory.decodeResource(myContext.getResources(), R.drawable.img_location);
            if(icon != null) {
                style.addImage(RED_PIN_ICON_ID, icon);
            }
        }

        // An iconOffset of [0, -16] shifts the pin image 16 units upward from its point, since a
        // negative y offset moves a Mapbox icon up.
        List<Double> offset = new ArrayList<>();
        offset.add(0.0);
        offset.add(-16.0);

        // iconIgnorePlacement(true) lets other symbols on the map show even where they collide
        // with a pin.
        SymbolLayer symbolLayer = new SymbolLayer(ICON_LAYER_ID, ICON_SOURCE_ID);
        symbolLayer.iconImage(RED_PIN_ICON_ID)
                .iconIgnorePlacement(true)
                .iconOffset(offset);

        symbolLayer.bindTo(style);
    }

    /**
     * Resets all four mode buttons to faded text with no underline; getRoute calls it before
     * highlighting the requested mode, so at most one button stays highlighted.
     */
    private void clearTravelModes() {
        // Reset the travel mode buttons:
        TextView tv = findViewById(R.id.btnDrive);
        tv.setTextColor(ContextCompat.getColor(this, R.color.colorFadedWhite));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv = findViewById(R.id.btnTransit);
        tv.setTextColor(ContextCompat.getColor(this, R.color.colorFadedWhite));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv = findViewById(R.id.btnBike);
        tv.setTextColor(ContextCompat.getColor(this, R.color.colorFadedWhite));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv = findViewById(R.id.btnWalk);
        tv.setTextColor(ContextCompat.getColor(this, R.color.colorFadedWhite));
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Shows the details and save chips; getRoute calls it before every request, and the transit
     * failure path hides them again.
     */
    private void showAllChips() {
        Chip chip = findViewById(R.id.chipTripPlannerDetails);
        if (chip != null) {
            chip.setVisibility(View.VISIBLE);
        }

        chip = findViewById(R.id.chipTripPlannerSaveTrip);
        if (chip != null) {
            chip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Central route request for every mode. The chips are shown and the mode buttons reset even
     * when an endpoint is null, in which case it then returns without a request. The mode is
     * upper-cased with Locale.ROOT so "drive" and "DRIVE" both match, and a mode matching no case
     * requests nothing. Driving, cycling and walking build RouteOptions for getRouteSteps; transit
     * configures McaRoutingEngine and handles its reply here.
     */
    private void getRoute(Style style, Point originPoint, Point destPoint, String mode) {

        showAllChips();
        clearTravelModes();

        if (originPoint == null || destPoint == null) {
            return;
        }

        switch (mode.toUpperCase(Locale.ROOT)) {

            case "DRIVE":
                TextView tv = findViewById(R.id.btnDrive);
                tv.setTextColor(ContextCompat.getColor(this, R.color.colorYellow));
                tv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        ContextCompat.getDrawable(myContext, R.drawable.trip_planner_underline));

                // Origin and destination coordinates.
                List<Point> coordinates = new ArrayList<Point>();
                coordinates.add(originPoint);
                coordinates.add(destPoint);

                // Only one exclusion is sent, checked highways first, then ferries, then tolls;
                // for example TrafficAvoidOptions 6 (ferries and tolls) sends "ferry" alone, and 0
                // leaves exclude null, which means no exclusion.
                String exclude = null;
                if ((TrafficAvoidOptions & AVOID_HIGHWAYS) == AVOID_HIGHWAYS) {
                    exclude ="motorway";
                } else {
                    if ((TrafficAvoidOptions & AVOID_FERRIES) == AVOID_FERRIES) {
                        exclude = "ferry";
                    } else {
                        if ((TrafficAvoidOptions & AVOID_TOLLS) == AVOID_TOLLS) {
                            exclude = "toll";
                        }
                    }
                }

                // alternatives(true) lets the router return several routes, each of which becomes
                // a row; the profile string is also passed as the mode argument, which
                // getRouteSteps hands on to ProcessDirectionsRequest.
                getRouteSteps(RouteOptions.builder()
                        // include route steps
                        .steps(true)
                        // include detailed banner instructions
                        .bannerInstructions(true)
                        // include voice instructions
                        .voiceInstructions(true)
                        // add the cooridnates
                        .coordinatesList(coordinates)
                        // request alternatives and set the profile
                        .alternatives(true)
                        .profile("driving-traffic")
                        .exclude(exclude)
                        .build(), "driving-traffic",
                        style);
                break;

            case "BIKE":
                tv = findViewById(R.id.btnBike);
                tv.setTextColor(ContextCompat.getColor(this, R.color.colorYellow));
                tv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        ContextCompat.getDrawable(myContext, R.drawable.trip_planner_underline));

                // Origin and destination coordinates.
                coordinates = new ArrayList<Point>();
                coordinates.add(originPoint);
                coordinates.add(destPoint);

                // Cycling can only exclude ferries, taken from the ferry bit of BikeAvoidOptions.
                exclude = null;
                if ((BikeAvoidOptions & AVOID_FERRIES) == AVOID_FERRIES) {
                    exclude = "ferry";
                }

                getRouteSteps(RouteOptions.builder()
                        // include route steps
                        .steps(true)
                        // include detailed banner instructions
                        .bannerInstructions(true)
                        // include voice instructions
                        .voiceInstructions(true)
                        // add the cooridnates
                        .coordinatesList(coordinates)
                        // request alternatives and set the profile
                        .alternatives(true)
                        .profile("cycling")
                        .exclude(exclude)
                        .build(), "cycling",
                        style);
                break;

            case "WALK":
                tv = findViewById(R.id.btnWalk);
                tv.setTextColor(ContextCompat.getColor(this, R.color.colorYellow));
                tv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        ContextCompat.getDrawable(myContext, R.drawable.trip_planner_underline));

                // Origin and destination coordinates.
                coordinates = new ArrayList<Point>();
                coordinates.add(originPoint);
                coordinates.add(destPoint);

                // Walking sends no exclusions; the walking entry of the options menu changes no
                // setting.
                getRouteSteps(RouteOptions.builder()
                        // include route steps
                        .steps(true)
                        // include detailed banner instructions
                        .bannerInstructions(true)
                        // include voice instructions
                        .voiceInstructions(true)
                        // add the cooridnates
                        .coordinatesList(coordinates)
                        // request alternatives and set the profile
                        .alternatives(true)
                        .profile("walking")
                        .exclude(null)
                        .build(), "walking",
                        style);
                break;

            case "TRANSIT":

                // Set up the origin and destination strings for the routing engine call
                String testString = "test:" + this.originPoint.latitude() + "," + this.originPoint.longitude();
                // This line and the one above form the engine's endpoint strings as "test:"
                // followed by latitude, a comma and longitude, the reverse of the Point order; for
                // example latitude 10.5 and longitude 20.25 give "test:10.5,20.25".
                String destinationTestString = "test:" + this.destPoint.latitude() + "," + this.destPoint.longitude();

                // Remove the navigation button:
                Chip chip = findViewById(R.id.chipTripPlannerNavigation);
                // Transit results are not navigation routes, so the navigation chip is hidden; the
                // drive, bike and walk buttons call updateNavigationButton afterwards to show it
                // again.
                chip.setVisibility(View.GONE);

                tv = findViewById(R.id.btnTransit);
                tv.setTextColor(ContextCompat.getColor(this, R.color.colorYellow));
                tv.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        ContextCompat.getDrawable(myContext, R.drawable.trip_planner_underline));

                // The loading dialog stays up until one of the two callbacks below dismisses it,
                // or onStop does.
                getTripsDialog = new AppCompatDialog(myActivity);
                getTripsDialog.setContentView(R.layout.dlg_trip_planner_download_routes);
                getTripsDialog.setTitle(getString(R.string.downloading_routes));
                getTripsDialog.show();

                McaRoutingEngine mr = new McaRoutingEngine();

                mr.setWheelChairAccessible(TransitWheelchairOption);

                // With no time chosen in the dialogs the request uses the current time; once a
                // time is chosen it stays in effect for every later transit request in this
                // activity.
                if (userSetDepartArriveByTime) {
                    mr.setLeaveAtOrArriveByDateTime(TransitDepartAtArriveByDateOption);
                } else {
                    mr.setLeaveAtOrArriveByDateTime(new Date());
                }

                mr.setArriveBy(TransitIsArriveBy);

                // Each distance is 5280 times the mile fraction in its label, for example "3/4
                // mile" gives 0.75 × 5280 = 3960; a value matching no label makes no
                // setMaxAccessDistance call.
                switch(MaxWalkDistance){
                    case "1/4 mile":
                        mr.setMaxAccessDistance(1320);
                        break;
                    case "1/3 mile":
                        mr.setMaxAccessDistance(1760);
                        break;
                    case "1/2 mile":
                        mr.setMaxAccessDistance(2640);
                        break;
                    case "3/4 mile":
                        mr.setMaxAccessDistance(3960);
                        break;
                    case "1 mile":
                        mr.setMaxAccessDistance(5280);
                        break;
                    case "1 1/2 miles":
                        mr.setMaxAccessDistance(7920);
                        break;
                    case "2 miles":
                        mr.setMaxAccessDistance(10560);
                        break;
                }

                mr.setTransferMode(ProfileTransferMode);
                mr.setTransitFareClass(ProfileTransitFareClass);
                mr.setPriorityClass(PriorityClass);

                // Walking is always included and bus and rail are appended by their flags; bus "1"
                // and train "0" give "WALK,BUS", both "1" give "WALK,BUS,RAIL" and both "0" give
                // "WALK".
                String transitModeString = "WALK";
                if (ProfileTransitModeBus.equals("1")) {
                    transitModeString += ",BUS";
                }
                if (ProfileTransitModeTrain.equals("1")) {
                    transitModeString += ",RAIL";
                }
                mr.setTransitMode(transitModeString);

                // On success the dialog is dismissed and the rows are built, with any exception
                // logged. On failure the rows and route line are cleared, the details and save
                // chips are hidden and the engine's message is shown in an alert.
                mr.Get(myActivity,
                        testString,
                        destinationTestString,
                        new DownloadCompleteWithFailureCallbackJsonArray() {

                    @Override
                    public void DownloadComplete(JSONArray result) {

                        try {
                            if (getTripsDialog != null) {
                                if (getTripsDialog.isShowing()) {
                                    getTripsDialog.dismiss();
                                }
                            }

                            ProcessDirectionsRequestTransit(result);
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                    @Override
                    public void onFailure(String message) {
                        if (getTripsDialog != null) {
                            if (getTripsDialog.isShowing()) {
                                getTripsDialog.dismiss();
                            }
                        }

                        clearRoutesList();

                        // The route line is emptied so a previous route does not stay drawn under
                        // a failed transit request.
                        GeoJsonSource geoJsonSource = (GeoJsonSource) SourceUtils.getSource(style, ROUTE_SOURCE_ID);
                        if (geoJsonSource != null) {
                            geoJsonSource.featureCollection(FeatureCollection.fromFeatures(new Feature[] {}));
                        }

                        Chip chip = findViewById(R.id.chipTripPlannerDetails);
                        if (chip != null) {
                            chip.setVisibility(View.GONE);
                        }

                        chip = findViewById(R.id.chipTripPlannerSaveTrip);
                        if (chip != null) {
                            chip.setVisibility(View.GONE);
                        }

                        try {
                            new AlertDialog.Builder(myContext, R.style.AlertDialogTheme)
                                    .setMessage(message)
                                    .setPositiveButton(myContext.getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Do nothing.
                                                }
                                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        } catch (Exception e) {
                            Timber.e(e);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the loading dialog only when the activity is at least STARTED, and swallows any
     * exception while building it so the request is still sent. Routes are requested from the
     * current MapboxNavigation instance: on success the list is copied into MyNavList and turned
     * into rows, on failure an alert is shown if the activity is still started, and on cancel only
     * the dialog is dismissed.
     */
    private void getRouteSteps(RouteOptions options, String mode, Style style) {

        try {
            getTripsDialog = new AppCompatDialog(myActivity);
            getTripsDialog.setContentView(R.layout.dlg_trip_planner_download_routes);
            getTripsDialog.setTitle(getString(R.string.downloading_routes));
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                getTripsDialog.show();
            }
        } catch (Exception e) {
        }

        MapboxNavigationApp.current().requestRoutes(options,
                new NavigationRouterCallback() {
                    @Override
                    public void onRoutesReady(@NonNull List<NavigationRoute> routes, @NonNull String routerOrigin) {

                        if (getTripsDialog != null) {
                            if (getTripsDialog.isShowing()) {
                                getTripsDialog.dismiss();
                            }
                        }

                        // new ArrayList copies the element references, so MyNavList is a list
                        // separate from the one the router passed in.
                        MyNavList =  new ArrayList<NavigationRoute>(routes);
                        ProcessDirectionsRequest(routes, mode, style);
                    }

                    @Override
                    public void onFailure(@NonNull List<RouterFailure> reasons, @NonNull RouteOptions routeOptions) {

                        if (getTripsDialog != null) {
                            if (getTripsDialog.isShowing()) {
                                getTripsDialog.dismiss();
                            }
                        }

                        Timber.e("Error: Getting trip");
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            new AlertDialog.Builder(myContext, R.style.AlertDialogTheme)
                                    .setMessage(myContext.getString(R.string.unable_to_download_trip))
                                    .setPositiveButton(myContext.getString(R.string.ok),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Do nothing.
                                                }
                                            })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();
                        }
                    }

                    @Override
                    public void onCanceled(@NonNull RouteOptions routeOptions, @NonNull String routerOrigin) {

                        if (getTripsDialog != null) {
                            if (getTripsDialog.isShowing()) {
                                getTripsDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Flattens a route into one LegItem per leg and one StepItem per step, with distance,
     * duration, mode, name and maneuver instruction, type, location and modifier. A null route or
     * null legs give an empty list and a leg without steps gets an empty step list; the result
     * goes to the details screen as an extra.
     */
    private ArrayList<LegItem> extractDirections(NavigationRoute trip) {

        ArrayList<LegItem> tripItems = new ArrayList<>();

        if (trip != null) {
            if (trip.getDirectionsRoute().legs() != null) {
                int legSize = Objects.requireNonNull(trip.getDirectionsRoute().legs()).size();
                for (int i = 0; i < legSize; i++) {
                    RouteLeg leg = Objects.requireNonNull(trip.getDirectionsRoute().legs()).get(i);
                    LegItem legItem = new LegItem();
                    legItem.setDuration(leg.duration());
                    legItem.setSummary(leg.summary());

                    ArrayList<StepItem> steps = new ArrayList<>();
                    if (leg.steps() != null) {
                        int stepsSize = Objects.requireNonNull(leg.steps()).size();
                        for (int t = 0; t < stepsSize; t++) {
                            LegStep legStep = Objects.requireNonNull(leg.steps()).get(t);
                            StepItem stepItem = new StepItem();
                            stepItem.setDistance(legStep.distance());
                            stepItem.setDuration(legStep.duration());
                            stepItem.setMode(legStep.mode());
                            stepItem.setName(legStep.name());
                            stepItem.setManeuverInstruction(legStep.maneuver().instruction());
                            stepItem.setManeuverType(legStep.maneuver().type());
                            stepItem.setManeuverLatitude(legStep.maneuver().location().latitude());
                            stepItem.setManeuverLongitude(legStep.maneuver().location().longitude());
                            stepItem.setManeuverModifier(legStep.maneuver().modifier());
                            steps.add(stepItem);
                        }
                    }

                    legItem.setSteps(steps);
                    tripItems.add(legItem);
                }
            }
        }

        return tripItems;
    }

    /**
     * Parses one itinerary JSON into a TransitItineraryItem. Optional fields are skipped when
     * absent, except "cost", which defaults to "". "legs" is required, and every leg needs
     * from.name and to.name; any exception discards the whole itinerary, returning null after
     * logging, and the callers then skip it.
     */
    private TransitItineraryItem extractTransitDirections(JSONObject itinerary) {

        TransitItineraryItem transitItinerary = null;

        try {
            transitItinerary = new TransitItineraryItem();

            if (itinerary.has("cost")) {
                transitItinerary.setCost(itinerary.getString("cost"));
            } else {
                transitItinerary.setCost("");
            }

            if (itinerary.has("duration")) {
                transitItinerary.setDuration(itinerary.getDouble("duration"));
            }

            if (itinerary.has("start_time")) {
                // Times arrive as longs and become Dates through the millisecond constructor, so
                // the value is read as milliseconds since the epoch.
                transitItinerary.setStartTime(new Date(itinerary.getLong("start_time")));
            }

            if (itinerary.has("end_time")) {
                transitItinerary.setEndTime(new Date(itinerary.getLong("end_time")));
            }

            if (itinerary.has("transfers")) {
                transitItinerary.setTransfers(itinerary.getInt("transfers"));
            }

            JSONArray legArray = itinerary.getJSONArray("legs");
            for (int i=0; i<legArray.length(); i++) {
                JSONObject obj = legArray.getJSONObject(i);
                TransitLegItem legItem = new TransitLegItem();

                if (obj.has("mode")) {
                    legItem.setMode(obj.getString("mode"));
                }

                if (obj.has("duration")) {
                    legItem.setDuration(obj.getDouble("duration"));
                }

                if (obj.has("start_time")) {
                    legItem.setStartTime(new Date(obj.getLong("start_time")));
                }

                if (obj.has("end_time")) {
                    legItem.setEndTime(new Date(obj.getLong("end_time")));
                }

                legItem.setOriginName(obj.getJSONObject("from").getString("name"));
                legItem.setDestinationName(obj.getJSONObject("to").getString("name"));

                // Vehicle modes read intermediate stops and route display fields, WALK reads
                // walking steps, and any other mode keeps only the common fields set above; the
                // mode is upper-cased with Locale.ROOT before matching.
                switch (legItem.getMode().toUpperCase(Locale.ROOT)) {
                    case "RAIL":
                    case "BUS":
                    case "GONDOLA":
                    case "TRANSIT":
                    case "SUBWAY":
                    case "TRAM":

                        // isNull is true both for an absent key and for a JSON null, so either
                        // skips the stop list; otherwise the stop count is the array length and
                        // one stop item is added per entry.
                        if (!obj.isNull("intermediateStops")) {
                            JSONArray intermediates = obj.getJSONArray("intermediateStops");
                            legItem.setIntermediateStops(intermediates.length());
                            legItem.setIntermediateStopList(new ArrayList<>());

                            for (int y = 0; y < intermediates.length(); y++) {

                                JSONObject mobj = intermediates.getJSONObject(y);
                                TransitIntermediateStopItem titem = new TransitIntermediateStopItem();

                                if (mobj.has("name")) {
                                    titem.setName(mobj.getString("name"));
                                }
                                if (mobj.has("stop_id")) {
                                    titem.setStop_id(mobj.getString("stop_id"));
                                }
                                if (mobj.has("lng")) {
                                    titem.setLng(mobj.getDouble("lng"));
                                }
                                if (mobj.has("lat")) {
                                    titem.setLat(mobj.getDouble("lat"));
                                }
                                if (mobj.has("arrival")) {
                                    titem.setArrival(mobj.getLong("arrival"));
                                }
                                if (mobj.has("departure")) {
                                    titem.setDeparture(mobj.getLong("departure"));
                                }
                                if (mobj.has("stop_index")) {
                                    titem.setStop_index(mobj.getInt("stop_index"));
                                }
                                if (mobj.has("stop_sequence")) {
                                    titem.setStop_sequence(mobj.getInt("stop_sequence"));
                                }
                                if (mobj.has("vertex_type")) {
                                    titem.setVertex_type(mobj.getString("vertex_type"));
                                }

                                legItem.getIntermediateStopList().add(titem);
                            }
                        }

                        if (obj.has("heading")) {
                            legItem.setHeading(obj.getString("heading"));
                        }

                        if (obj.has("route_code")) {
                            legItem.setRouteCode(obj.getString("route_code"));
                        }

                        if (obj.has("headsign")) {
                            legItem.setHeadSign(obj.getString("headsign"));
                        }

                        if (obj.has("route_long_name")) {
                            legItem.setRouteLongName(obj.getString("route_long_name"));
                        }

                        if (obj.has("route_color")) {
                            legItem.setColor(obj.getString("route_color"));
                        }

                        if (obj.has("cost")) {
                            legItem.setCost(obj.getString("cost"));
                        }

                        break;
                        
                    case "WALK":
                        // A WALK leg must carry a "steps" array; without it getJSONArray throws
                        // and the whole itinerary is discarded.
                        JSONArray stepArray = obj.getJSONArray("steps");
                        for (int y=0; y<stepArray.length(); y++) {

                            JSONObject mobj = stepArray.getJSONObject(y);
                            TransitStepItem stepItem = new TransitStepItem();

                            if (mobj.has("relative_direction")) {
                                stepItem.setDirection(mobj.getString("relative_direction"));
                            }

                            if (mobj.has("formatted_relative_direction")) {
                                stepItem.setFormattedRelativeDirection(mobj.getString("formatted_relative_direction"));
                            }

                            if (mobj.has("distance")) {
                                stepItem.setDistance(mobj.getDouble("distance"));
                            }

                            if (mobj.has("street_name")) {
                                stepItem.setStreetName(mobj.getString("street_name"));
                            }

                            legItem.getSteps().add(stepItem);
                        }

                        break;
                }

                transitItinerary.getLegs().add(legItem);
            }
        } catch (Exception e) {
            Timber.e(e);
            transitItinerary = null;
        }

        return transitItinerary;
    }

    /**
     * Removes every row from routes_list; used when a request returns no routes or fails.
     */
    private void clearRoutesList() {
        LinearLayout routesList = findViewById(R.id.routes_list);
        routesList.removeAllViews();
    }

    /**
     * An empty list clears the rows, shows an alert and returns, leaving the previous line on the
     * map. Otherwise one row per route shows duration and distance with the modes overview hidden,
     * and the first route is highlighted, set as primary with the navigation instance, stored as
     * index 0 and drawn.
     */
    private void ProcessDirectionsRequest(List<NavigationRoute> navList, String mode, Style style) {

        if (navList.size() < 1) {
            clearRoutesList();
            MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.routes_not_found));
            Timber.e("No routes found");
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        LinearLayout routesList = findViewById(R.id.routes_list);
        routesList.removeAllViews();

        int size = navList.size();
        for (int i = 0; i < size; i++) {
            NavigationRoute item = navList.get(i);
            // The row's tag holds the route itself, so TriPlannerAltRouteOnClick can tell driving,
            // cycling and walking rows from transit rows by the tag's type.
            View itemView = inflater.inflate(R.layout.activity_trip_planner_alt_route_item, null);
            itemView.setTag(item);

            TextView tx = itemView.findViewById(R.id.tripTravelTime);
            tx.setText(getTimeString(item.getDirectionsRoute().duration()));
            tx = itemView.findViewById(R.id.tripTravelDistance);
            tx.setText(getMilesString(item.getDirectionsRoute().distance()));
            tx = itemView.findViewById(R.id.tripModesOverview);
            tx.setVisibility(View.GONE);

            routesList.addView(itemView);
        }

        View firstroute = routesList.getChildAt(0);
        if (firstroute != null) {
            SetAltRouteFocus(firstroute);
        }

        // Set the first routes as default.
        MapboxNavigationApp.current().setNavigationRoutes(navList, 0, new RoutesSetCallback() {
            @Override
            public void onRoutesSet(@NonNull Expected<RoutesSetError, RoutesSetSuccess> result) {
                Timber.d("Routing begins");
            }
        });

        // Index 0 matches the primary route just passed to setNavigationRoutes and the route drawn
        // next.
        MyNavListSelectedRoute = 0;
        ShowNonTransitRoute(navList.get(0));
    }

    /**
     * Builds rows only for itineraries that parse; each row's tag is the raw JSONObject so
     * ShowTransitRoute can parse it again. Duration comes from getTimeString and the second text
     * shows start and end as "h:mma", for example "9:05AM - 9:40AM". It then draws the first
     * itinerary of the raw array whether or not it produced a row, and an empty array makes
     * getJSONObject(0) throw, which is caught and logged.
     */
    private void ProcessDirectionsRequestTransit(JSONArray result) {

        try {
            LayoutInflater inflater = (LayoutInflater) getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);

            if (inflater == null) return;

            LinearLayout routesList = findViewById(R.id.routes_list);
            routesList.removeAllViews();

            SimpleDateFormat timeFormat = new SimpleDateFormat("h:mma", Locale.US);

            // size counts raw itineraries, so rows can number fewer when some fail to parse.
            int size = result.length();

            for (int i = 0; i < size; i++) {
                JSONObject item = result.getJSONObject(i);
                TransitItineraryItem transitItinerary = extractTransitDirections(item);
                if (transitItinerary != null) {
                    View itemView = inflater.inflate(R.layout.activity_trip_planner_alt_route_item, null);
                    itemView.setTag(item);

                    TextView tx = itemView.findViewById(R.id.tripTravelTime);
                    tx.setText(getTimeString(transitItinerary.getDuration()));
                    tx = itemView.findViewById(R.id.tripTravelDistance);
                    tx.setText(timeFormat.format(transitItinerary.getStartTime()) + " - " + timeFormat.format(transitItinerary.getEndTime()));

                    if (transitItinerary.getLegs() != null) {
                        StringBuilder modes = new StringBuilder();
                        for (int y=0; y<transitItinerary.getLegs().size() ; y++) {
                            TransitLegItem tleg = (TransitLegItem) transitItinerary.getLegs().get(y);
                            // Mode glyphs are picked by exact, case-sensitive match: "WALK" and
                            // "BUS" get their own icons and every other mode, such as "RAIL" or
                            // "bus", gets the subway glyph.
                            if (tleg.getMode().equals("WALK")) {
                                modes.append(getResources().getString(R.string.fa_walk)).append(" ");
                            } else if (tleg.getMode().equals("BUS")) {
                                modes.append(getResources().getString(R.string.fa_bus)).append(" ");
                            } else {
                                modes.append(getResources().getString(R.string.fa_subway)).append(" ");
                            }
                        }

                        tx = itemView.findViewById(R.id.tripModesOverview);
                        tx.setText(modes.toString());
                    }

                    routesList.addView(itemView);
                }
            }

            View firstroute = routesList.getChildAt(0);
            if (firstroute != null) {
                SetAltRouteFocus(firstroute);
            }

            ShowTransitRoute(result.getJSONObject(0));

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Frames the camera on the given bounds, which ShowNonTransitRoute takes from the route's
     * bounding box, with 100 of padding on every side.
     */
    private void fitCameraToPoints(Point sw, Point ne, CoordinateBounds bounds){

        Point southwest = Point.fromLngLat(sw.longitude(), sw.latitude());
        Point northeast = Point.fromLngLat(ne.longitude(), ne.latitude());

        Point southwest1 = bounds.getSouthwest();
        Point northeast1 = bounds.getNortheast();

        CoordinateBounds oldBounds = new CoordinateBounds(southwest1, northeast1, false);
        EdgeInsets edgeInsets = new EdgeInsets(100.0, 100.0, 100.0, 100.0);
        CameraOptions options = mapView.getMapboxMap().cameraForCoordinateBounds(oldBounds,
                edgeInsets,
                0.0,
                0.0,
                16.0,
                new ScreenCoordinate(0.0, 0.0));

        mapView.getMapboxMap().setCamera(options);
    }

    /**
     * Turns seconds into "Xh Y min" by truncating, not rounding: 3725 s is 62.08 min, giving hours
     * 1 and mins 2, so "1h 2 min"; 3600 s gives "1h " with a trailing space; 119 s gives "1 min";
     * anything under 60 s gives "".
     */
    private String getTimeString(double duration) {
        double minutes = duration / 60;
        int hours = (int) (minutes / 60);
        int mins = (int) (minutes % 60);
        String durationText = "";

        if (hours >= 1) {
            durationText += hours + "h ";
        }

        if (mins >= 1) {
            durationText += mins + " min";
        }

        return durationText;
    }

    /**
     * Multiplies by the miles-per-meter factor and formats with "#.#", which keeps at most one
     * decimal and drops a trailing zero: 5000 m gives 3.10685, shown as "3.1", and 1609.344 m
     * gives "1".
     */
    private String getMilesString(double meters) {
        DecimalFormat df = new DecimalFormat("#.#");
        return df.format(meters * 0.00062137) + " " + getString(R.string.miles);
    }

    /**
     * Shows the options button and acts only once a style is loaded. The mode is set before
     * getRoute so later reruns from the option dialogs reuse it, and updateNavigationButton runs
     * after getRoute to bring back the navigation chip a transit request may have hidden.
     */
    public void btnCarOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_DriveButton");

        TextView tripPlannerOptions = findViewById(R.id.btnTripPlannerOptions);
        tripPlannerOptions.setVisibility(View.VISIBLE);

        if (mapView.getMapboxMap().getStyle() != null) {
            curTravelMode = "DRIVE";
            getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
            updateNavigationButton();
        }
    }

    /**
     * Leaves the navigation chip alone, since the transit branch of getRoute hides it.
     */
    public void btnTransitOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_TransitButton");

        TextView tripPlannerOptions = findViewById(R.id.btnTripPlannerOptions);
        tripPlannerOptions.setVisibility(View.VISIBLE);

        if (mapView.getMapboxMap().getStyle() != null) {
            curTravelMode = "TRANSIT";
            getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
        }
    }

    /**
     * Hides the options button with INVISIBLE, keeping its space in the layout, then routes by
     * bike and restores the navigation chip the same way as the drive button.
     */
    public void btnBikeOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_BikeButton");

        TextView tripPlannerOptions = findViewById(R.id.btnTripPlannerOptions);
        tripPlannerOptions.setVisibility(View.INVISIBLE);

        if (mapView.getMapboxMap().getStyle() != null) {
            curTravelMode = "BIKE";
            getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
            updateNavigationButton();
        }
    }

    /**
     * Hides the options button like the bike button does, then routes on foot and restores the
     * navigation chip.
     */
    public void btnWalkOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_WalkButton");

        TextView tripPlannerOptions = findViewById(R.id.btnTripPlannerOptions);
        tripPlannerOptions.setVisibility(View.INVISIBLE);

        if (mapView.getMapboxMap().getStyle() != null) {
            curTravelMode = "WALK";
            getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
            updateNavigationButton();
        }
    }

    /**
     * Opens the options popup for the current mode: traffic options for DRIVE, bike options for
     * BIKE and transit options for TRANSIT; any other mode, WALK included, shows no popup. Picks
     * go to onMenuItemClick.
     */
    public void btnTripPlannerOptionsOnClick(@NonNull View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsButton");

        PopupMenu popup;

        switch (curTravelMode.toUpperCase(Locale.ROOT)) {

            case "DRIVE":
                popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.trip_planner_traffic_options, popup.getMenu());
                popup.show();
                break;

            case "BIKE":
                popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater1 = popup.getMenuInflater();
                inflater1.inflate(R.menu.trip_planner_bike_options, popup.getMenu());
                popup.show();
                break;

            case "TRANSIT":
                popup = new PopupMenu(this, v);
                popup.setOnMenuItemClickListener(this);
                MenuInflater inflater2 = popup.getMenuInflater();
                inflater2.inflate(R.menu.trip_planner_transit_options, popup.getMenu());
                popup.show();
                break;
        }
    }

    /**
     * Dispatches a popup pick by id and returns true for every known id, including the walk entry,
     * which does nothing; unknown ids return false so the event is not consumed.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.trip_planner_walk_route_options) {
            return true;

        } else if (itemId == R.id.trip_planner_bike_route_options) {
            bikeRouteOptionsDialog();
            return true;

        } else if (itemId == R.id.trip_planner_traffic_route_options) {
            trafficRouteOptionsDialog();
            return true;

        } else if (itemId == R.id.trip_planner_transit_arrive_by) {
            AnalyticsAgent.logEvent("Screen", "TripPlanner_OptionsTransit_ArriveBy_Entry");

            // The Arrive-by and Depart-at dialogs share one layout; they differ in header text,
            // analytics names and the value written to TransitIsArriveBy.
            final Dialog dlg_arrive_by = new AppCompatDialog(myActivity);
            dlg_arrive_by.setContentView(R.layout.activity_trip_planner_transit_date_time);

            TextView tv = dlg_arrive_by.findViewById(R.id.TransitHeaderTitle);
            if (tv != null) {
                tv.setText(getString(R.string.arrive_by));
            }

            tv = dlg_arrive_by.findViewById(R.id.TransitHeaderSubTitle);
            if (tv != null) {
                tv.setText(getString(R.string.definition_arrive_by));
            }

            dlg_arrive_by.show();

            Button b = dlg_arrive_by.findViewById(R.id.btnDlgCancel);
            if (b != null) {
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_ArriveBy_CancelButton");
                        dlg_arrive_by.cancel();
                    }
                });
            }

            b = dlg_arrive_by.findViewById(R.id.btnDlgOk);
            if (b != null) {
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_ArriveBy_OkButton");

                        String dtDate = "";

                        DatePicker datePicker = dlg_arrive_by.findViewById(R.id.datePicker1);
                        if (datePicker != null) {
                            int day = datePicker.getDayOfMonth();
                            // DatePicker months count from 0, so 1 is added to get the calendar
                            // month.
                            int month = datePicker.getMonth() + 1;
                            int year = datePicker.getYear();

                            // The parts are joined with no zero padding, for example month 3 and
                            // day 7 give "-3-7"; SimpleDateFormat's numeric fields still accept
                            // single digits, so "yyyy-MM-dd HH:mm" parses it.
                            dtDate = year + "-" + month + "-" + day;
                        }

                        String dtDateTime = dtDate;
                        TimePicker timePicker = dlg_arrive_by.findViewById(R.id.timePicker1);
                        if (timePicker != null) {
                            dtDateTime = dtDate + " " + timePicker.getHour() + ":" + timePicker.getMinute();
                        }

                        try {
                            // The time picker reports hours on a 24-hour clock.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                            // On a parse error, for example when the date picker was absent and
                            // the text is only " H:M", the previous time and both flags stay as
                            // they were, yet the dialog still closes and the route is requested
                            // again.
                            TransitDepartAtArriveByDateOption = sdf.parse(dtDateTime);
                            TransitIsArriveBy = true;
                            userSetDepartArriveByTime = true;
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        dlg_arrive_by.dismiss();
                        // requireNonNull throws a NullPointerException if no style is loaded when
                        // OK is pressed.
                        getRoute(Objects.requireNonNull(mapView.getMapboxMap().getStyle()), originPoint, destPoint, curTravelMode);
                    }
                });
            }
            return true;

        } else if (itemId == R.id.trip_planner_transit_depart_at) {
            AnalyticsAgent.logEvent("Screen", "TripPlanner_OptionsTransit_DepartAt_Entry");

            // Same flow as Arrive-by above, but OK sets TransitIsArriveBy to false so the engine
            // treats the time as a departure.
            final Dialog dlg_depart_at = new AppCompatDialog(myActivity);
            dlg_depart_at.setContentView(R.layout.activity_trip_planner_transit_date_time);

            TextView tv = dlg_depart_at.findViewById(R.id.TransitHeaderTitle);
            if (tv != null) {
                tv.setText(getString(R.string.depart_at));
            }

            tv = dlg_depart_at.findViewById(R.id.TransitHeaderSubTitle);
            if (tv != null) {
                tv.setText(getString(R.string.definition_depart_at));
            }

            dlg_depart_at.show();

            Button b = dlg_depart_at.findViewById(R.id.btnDlgCancel);
            if (b != null) {
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_DepartAt_CancelButton");
                        dlg_depart_at.cancel();
                    }
                });
            }

            b = dlg_depart_at.findViewById(R.id.btnDlgOk);
            if (b != null) {
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_DepartAt_OkButton");

                        String dtDate = "";

                        DatePicker datePicker = dlg_depart_at.findViewById(R.id.datePicker1);
                        if (datePicker != null) {
                            int day = datePicker.getDayOfMonth();
                            int month = datePicker.getMonth() + 1;
                            int year = datePicker.getYear();

                            dtDate = year + "-" + month + "-" + day;
                        }

                        String dtDateTime = dtDate;
                        TimePicker timePicker = dlg_depart_at.findViewById(R.id.timePicker1);
                        if (timePicker != null) {
                            dtDateTime = dtDate + " " + timePicker.getHour() + ":" + timePicker.getMinute();
                        }

                        try {
                            // The time picker reports hours on a 24-hour clock.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
                            TransitDepartAtArriveByDateOption = sdf.parse(dtDateTime);
                            TransitIsArriveBy = false;
                            userSetDepartArriveByTime = true;
                        } catch (Exception e) {
                            Timber.e(e);
                        }

                        dlg_depart_at.dismiss();
                        getRoute(Objects.requireNonNull(mapView.getMapboxMap().getStyle()), originPoint, destPoint, curTravelMode);
                    }
                });
            }
            return true;

        } else if (itemId == R.id.trip_planner_transit_route_options) {
            transitRouteOptionsDialog();
            return true;
        }

        return false;
    }

    /**
     * Opens the transit options. Each spinner preselects from its current field, change listeners
     * only log analytics, and the fields change only when OK is pressed, after which getRoute
     * reruns with the current mode; Cancel discards the picks. Each arrow image opens its spinner
     * with performClick and each help icon shows a text in an alert.
     */
    private void transitRouteOptionsDialog() {

        AnalyticsAgent.logEvent("Screen", "TripPlanner_OptionsTransit_Entry");

        final Dialog dlg = new AppCompatDialog(myActivity);
        dlg.setContentView(R.layout.activity_trip_planner_transit_route_options);
        dlg.setTitle(getString(R.string.best_route));

        Spinner hDrop = dlg.findViewById(R.id.ProfileMode);
        if (hDrop != null) {
            String[] items = {getString(R.string.bus), getString(R.string.train), getString(R.string.bus_and_train)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(myActivity, R.layout.spinner_dropdown_item, items);
            hDrop.setAdapter(adapter);

            // Bus-only preselects 0, train-only preselects 1, and every other pair, including both
            // "0", preselects 2.
            if (ProfileTransitModeBus.equals("1") && ProfileTransitModeTrain.equals("0")) {
                hDrop.setSelection(0);
            } else if (ProfileTransitModeBus.equals("0") && ProfileTransitModeTrain.equals("1")) {
                hDrop.setSelection(1);
            } else {
                hDrop.setSelection(2);
            }

            hDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    switch (pos) {
                        case 1: // Train only [bus=0, train=1, walking=1]
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_ModeTrain");
                            break;

                        case 2: // Bus+Train: [bus=1, train=1, walking=1]
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_ModeBusAndTrain");
                            break;

                        default: // Bus only [bus=1, train=0, walking=1]
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_ModeBus");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        ImageView iv = dlg.findViewById(R.id.ProfileModeDropDownImage);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                Spinner drop = dlg.findViewById(R.id.ProfileMode);
                if (drop != null) {
                    drop.performClick();
                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransitModeHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_ModeHelp");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_mode));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        Spinner dropTransferClass = dlg.findViewById(R.id.transferClass);
        if (dropTransferClass != null) {
            String[] items = {getString(R.string.walking), getString(R.string.biking)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(myActivity, R.layout.spinner_dropdown_item, items);
            dropTransferClass.setAdapter(adapter);

            // "bike" preselects position 1 and any other value position 0; the false argument
            // selects without animation.
            switch (ProfileTransferMode) {
                case "bike":
                    dropTransferClass.setSelection(1, false);
                    break;

                case "walk":
                default:
                    dropTransferClass.setSelection(0, false);
            }

            dropTransferClass.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    // Choosing walking transfers sets the distance spinner to position 2 and
                    // biking to position 5, which the OK handler maps to "1/2 mile" and "1 1/2
                    // miles".
                    if (pos != 1) {
                        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_TransfersWalking");

                        // Set the default max walking distance for walks
                        Spinner maxDistanceSp = dlg.findViewById(R.id.maxWalkDistance);
                        maxDistanceSp.setSelection(2);

                    } else {
                        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_TransfersBiking");

                        // Set the default max walking distance for bikes
                        Spinner maxDistanceSp = dlg.findViewById(R.id.maxWalkDistance);
                        maxDistanceSp.setSelection(5);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransferClassDropDownImage);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                Spinner drop = dlg.findViewById(R.id.transferClass);
                if (drop != null) {
                    drop.performClick();
                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransitTransferHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_TransfersHelp");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_transfers));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        Spinner fareDrop = dlg.findViewById(R.id.fareClass);
        if (fareDrop != null) {
            String[] items = {getString(R.string.regular_fare), getString(R.string.senior), getString(R.string.student_k_thru_12), getString(R.string.college_vocational), getString(R.string.disabled_medicare), getString(R.string.blind)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(myActivity, R.layout.spinner_dropdown_item, items);
            fareDrop.setAdapter(adapter);

            // Fare strings map to spinner positions in the same order as the items array; an
            // unknown string falls to regular fare at 0.
            switch (ProfileTransitFareClass) {
                case "senior":
                    fareDrop.setSelection(1);
                    break;

                case "student k-12":
                    fareDrop.setSelection(2);
                    break;

                case "college/vocational":
                    fareDrop.setSelection(3);
                    break;

                case "disabled/medicare":
                    fareDrop.setSelection(4);
                    break;

                case "blind":
                    fareDrop.setSelection(5);
                    break;

                case "regular fare":
                default:
                    fareDrop.setSelection(0);
                    break;
            }

            fareDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    switch (pos) {
                        case 1:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassSenior");
                            break;

                        case 2:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassStudent");
                            break;

                        case 3:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassCollegeVocational");
                            break;

                        case 4:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassDisabledMedicare");
                            break;

                        case 5:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassBlind");
                            break;

                        default:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassRegular");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileFareClassDropDownImage);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                Spinner drop = dlg.findViewById(R.id.fareClass);
                if (drop != null) {
                    drop.performClick();
                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransitFareClassHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_FareClassHelp");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_fare_class));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        Spinner priorityDrop = dlg.findViewById(R.id.priorityClass);
        if (priorityDrop != null) {
            String[] items = {getString(R.string.fastest_time), getString(R.string.most_reliable), getString(R.string.fewest_transfers)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(myActivity, R.layout.spinner_dropdown_item, items);
            priorityDrop.setAdapter(adapter);

            switch (PriorityClass) {
                case "most_reliable":
                    priorityDrop.setSelection(1);
                    break;

                case "fewest_transfers":
                    priorityDrop.setSelection(2);
                    break;

                case "fastest_time":
                default:
                    priorityDrop.setSelection(0);
            }

            priorityDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    switch (pos) {
                        case 1:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_PriorityShortestWalkDistance");
                            break;

                        case 2:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_PriorityFewestTransfers");
                            break;

                        default:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_PriorityFastest");
                            break;
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        iv = dlg.findViewById(R.id.ProfilePriorityClassDropDownImage);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                Spinner drop = dlg.findViewById(R.id.priorityClass);
                if (drop != null) {
                    drop.performClick();
                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransitPriorityHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_PriorityHelp");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_priority));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        Spinner walkDrop = dlg.findViewById(R.id.maxWalkDistance);
        if(walkDrop != null) {
            String[] items = {getString(R.string.maxaccessdistance025), getString(R.string.maxaccessdistance033), getString(R.string.maxaccessdistance05), getString(R.string.maxaccessdistance075), getString(R.string.maxaccessdistance10), getString(R.string.maxaccessdistance15), getString(R.string.maxaccessdistance20)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(myActivity, R.layout.spinner_dropdown_item, items);
            walkDrop.setAdapter(adapter);

            // Labels map to positions in the order of the distance items; an unmatched value
            // preselects 2, which OK saves as "1/2 mile".
            switch(MaxWalkDistance){
                case "1/4 mile":
                    walkDrop.setSelection(0);
                    break;

                case "1/3 mile":
                    walkDrop.setSelection(1);
                    break;

                case "1/2 mile":
                    walkDrop.setSelection(2);
                    break;

                case "3/4 mile":
                    walkDrop.setSelection(3);
                    break;

                case "1 mile":
                    walkDrop.setSelection(4);
                    break;

                case "1 1/2 miles":
                    walkDrop.setSelection(5);
                    break;

                case "2 miles":
                    walkDrop.setSelection(6);
                    break;

                default:
                    walkDrop.setSelection(2);
            }

            walkDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                    switch (pos) {
                        case 1:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance0.33mile");
                            break;

                        case 2:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance0.5mile");
                            break;

                        case 3:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance0.75mile");
                            break;

                        case 4:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance1.0mile");
                            break;

                        case 5:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance1.5mile");
                            break;

                        case 6:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance2.0mile");
                            break;

                        default:
                            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkDistance0.25mile");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileMaxWalkDistanceDropDownImage);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                Spinner drop = dlg.findViewById(R.id.maxWalkDistance);
                if (drop != null) {
                    drop.performClick();
                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransitMaxWalkDistanceHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_MaxWalkHelp");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_maximum_distance));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        iv = dlg.findViewById(R.id.ProfileTransitWheelchairAccessibleHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_WheelchairAccessibleHelp");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_wheelchair_accessible));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        // The wheelchair switch starts from the current field and is read back only on OK.
        Switch swtch = dlg.findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible);
        if (swtch != null) {
            if (TransitWheelchairOption) {
                swtch.setChecked(true);
            } else {
                swtch.setChecked(false);
            }
        }

        dlg.show();

        Button b = dlg.findViewById(R.id.btnDlgCancel);
        if (b != null) {
            b.setOnClickListener(view -> {
                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_CancelButton");
                dlg.cancel();
            });
        }

        b = dlg.findViewById(R.id.btnDlgOk);
        if (b != null) {
            // Copies each widget back into its field using the same position order as the item
            // arrays; for example fare position 3 becomes "college/vocational" and mode position 1
            // sets bus "0" and train "1". A position matching no case leaves that field unchanged.
            b.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsTransit_OkButton");

                Switch swtch1 = dlg.findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible);
                if (swtch1 != null) {
                    TransitWheelchairOption = swtch1.isChecked();
                }

                Spinner hDrop1 = dlg.findViewById(R.id.ProfileMode);
                if(hDrop1 != null) {
                    switch(hDrop1.getSelectedItemPosition()) {
                        case 0:
                            ProfileTransitModeBus = "1";
                            ProfileTransitModeTrain = "0";
                            break;
                        case 1:
                            ProfileTransitModeBus = "0";
                            ProfileTransitModeTrain = "1";
                            break;
                        case 2:
                            ProfileTransitModeBus = "1";
                            ProfileTransitModeTrain = "1";
                            break;
                    }
                }

                Spinner dropTransferClass1 = dlg.findViewById(R.id.transferClass);
                if(dropTransferClass1 != null) {
                    switch(dropTransferClass1.getSelectedItemPosition()) {
                        case 0:
                            ProfileTransferMode = "walk";
                            break;

                        case 1:
                            ProfileTransferMode = "bike";
                            break;
                    }
                }

                Spinner fareDrop1 = dlg.findViewById(R.id.fareClass);
                if(fareDrop1 != null) {
                    switch(fareDrop1.getSelectedItemPosition()) {
                        case 0:
                            ProfileTransitFareClass = "regular fare";
                            break;

                        case 1:
                            ProfileTransitFareClass = "senior";
                            break;

                        case 2:
                            ProfileTransitFareClass = "student k-12";
                            break;

                        case 3:
                            ProfileTransitFareClass = "college/vocational";
                            break;

                        case 4:
                            ProfileTransitFareClass = "disabled/medicare";
                            break;

                        case 5:
                            ProfileTransitFareClass = "blind";
                            break;
                    }
                }

                Spinner priorityDrop1 = dlg.findViewById(R.id.priorityClass);
                if(priorityDrop1 != null) {
                    switch(priorityDrop1.getSelectedItemPosition()) {
                        case 0:
                            PriorityClass = "fastest_time";
                            break;

                        case 1:
                            PriorityClass = "most_reliable";
                            break;

                        case 2:
                            PriorityClass = "fewest_transfers";
                            break;
                    }
                }

                Spinner walkDrop1 = dlg.findViewById(R.id.maxWalkDistance);
                if(walkDrop1 != null) {
                    switch(walkDrop1.getSelectedItemPosition()) {
                        case 0:
                            MaxWalkDistance = "1/4 mile";
                            break;

                        case 1:
                            MaxWalkDistance = "1/3 mile";
                            break;

                        case 2:
                            MaxWalkDistance = "1/2 mile";
                            break;

                        case 3:
                            MaxWalkDistance = "3/4 mile";
                            break;

                        case 4:
                            MaxWalkDistance = "1 mile";
                            break;

                        case 5:
                            MaxWalkDistance = "1 1/2 miles";
                            break;

                        case 6:
                            MaxWalkDistance = "2 miles";
                            break;
                    }
                }

                dlg.dismiss();
                // Reruns the route with the new settings; requireNonNull throws if no style is
                // loaded.
                getRoute(Objects.requireNonNull(mapView.getMapboxMap().getStyle()), originPoint, destPoint, curTravelMode);
            });
        }
    }

    /**
     * Shows a single avoid-ferries radio button preset from the ferry bit; requireNonNull assumes
     * the layout holds it. OK rebuilds BikeAvoidOptions from 0, so clearing the button clears the
     * bit, then reruns the route.
     */
    private void bikeRouteOptionsDialog() {

        final Dialog dlg = new AppCompatDialog(myActivity);
        dlg.setContentView(R.layout.activity_trip_planner_bike_route_options);
        dlg.setTitle(getString(R.string.route_options));

        RadioButton checkAvoidFerries = dlg.findViewById(R.id.checkAvoidFerry);
        Objects.requireNonNull(checkAvoidFerries).setChecked((BikeAvoidOptions & AVOID_FERRIES) == AVOID_FERRIES);

        dlg.show();

        Button b = dlg.findViewById(R.id.btnDlgCancel);
        if (b != null) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dlg.cancel();
                }
            });
        }

        b = dlg.findViewById(R.id.btnDlgOk);
        if (b != null) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    BikeAvoidOptions = 0;

                    RadioButton checkAvoidFerry = dlg.findViewById(R.id.checkAvoidFerry);
                    if (Objects.requireNonNull(checkAvoidFerry).isChecked()) {
                        BikeAvoidOptions |= AVOID_FERRIES;
                    }

                    dlg.dismiss();
                    getRoute(Objects.requireNonNull(mapView.getMapboxMap().getStyle()), originPoint, destPoint, curTravelMode);
                }
            });
        }
    }

    /**
     * Offers four choices: best route, avoid tolls, avoid highways, avoid ferries. The preselect
     * checks tolls first, then highways, then ferries, so a stored mask of 5 shows "avoid tolls".
     * OK replaces the whole mask with at most one bit and reruns the route only when the map and a
     * style exist.
     */
    private void trafficRouteOptionsDialog() {

        AnalyticsAgent.logEvent("Screen", "TripPlanner_OptionsDrive_Entry");

        final Dialog dlg = new AppCompatDialog(myActivity);
        dlg.setContentView(R.layout.activity_trip_planner_traffic_route_options);
        dlg.setTitle(getString(R.string.route_options));

        Spinner hDrop = dlg.findViewById(R.id.ProfileTrafficRouteMode);
        if(hDrop != null) {
            String[] items = {getString(R.string.best_route), getString(R.string.avoid_tolls), getString(R.string.avoid_highways), getString(R.string.avoid_ferries)};
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(myActivity, R.layout.spinner_dropdown_item, items);
            hDrop.setAdapter(adapter);

            if ((TrafficAvoidOptions & AVOID_TOLLS) == AVOID_TOLLS) {
                hDrop.setSelection(1);
            } else if ((TrafficAvoidOptions & AVOID_HIGHWAYS) == AVOID_HIGHWAYS) {
                hDrop.setSelection(2);
            } else if ((TrafficAvoidOptions & AVOID_FERRIES) == AVOID_FERRIES) {
                hDrop.setSelection(3);
            } else {
                hDrop.setSelection(0);
            }
        }
        ImageView iv = dlg.findViewById(R.id.ProfileTrafficRouteModeDropDownImage);
        if (iv != null) {
            iv.setOnClickListener(view -> {
                Spinner drop = dlg.findViewById(R.id.ProfileTrafficRouteMode);
                if (drop != null) {
                    drop.performClick();
                }
            });
        }

        iv = dlg.findViewById(R.id.ProfileTripOptionsHelp);
        if (iv != null) {
            iv.setOnClickListener(view -> {

                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_Help");

                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_driving_trip_mode));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        dlg.show();

        Button b = dlg.findViewById(R.id.btnDlgCancel);
        if (b != null) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_CancelButton");
                    dlg.cancel();
                }
            });
        }

        b = dlg.findViewById(R.id.btnDlgOk);
        if (b != null) {
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_OkButton");

                    TrafficAvoidOptions = 0;

                    Spinner spinner = dlg.findViewById(R.id.ProfileTrafficRouteMode);
                    if (spinner != null) {
                        int which = spinner.getSelectedItemPosition();
                        switch (which) {
                            case (1):
                                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_AvoidTolls");
                                TrafficAvoidOptions |= AVOID_TOLLS;
                                break;

                            case (2):
                                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_AvoidHighways");
                                TrafficAvoidOptions |= AVOID_HIGHWAYS;
                                break;

                            case (3):
                                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_AvoidFerries");
                                TrafficAvoidOptions |= AVOID_FERRIES;
                                break;

                            case(0):
                            default:
                                AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OptionsDrive_BestTrip");
                                // Position 0 or any unexpected position clears every avoid flag.
                                TrafficAvoidOptions = AVOID_NONE;
                                break;
                        }
                    }

                    dlg.dismiss();

                    if (mapView != null) {
                        Style s =  mapView.getMapboxMap().getStyle();
                        if (s != null) {
                            getRoute(Objects.requireNonNull(s), originPoint, destPoint, curTravelMode);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the checked state of the switch with the given id inside v, doing nothing when v holds
     * no such switch.
     */
    private void setSwitchState(View v, int switchId, boolean state) {
        Switch switchObject = v.findViewById(switchId);
        if (switchObject != null) {
            switchObject.setChecked(state);
        }
    }

    /**
     * Swaps the two label texts, then the points and features, recomputes the navigation chip from
     * the new origin label and reroutes when a style is loaded; after a swap "Current location"
     * sits on the destination and the chip is hidden.
     */
    public void btnSwapOriginDestination(View v){

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_SwapButton");
        TextView destView = findViewById(R.id.tvDestination);
        CharSequence text = destView.getText();

        TextView originView = findViewById(R.id.tvOrigin);
        destView.setText(originView.getText());
        originView.setText(text);

        // The features swap with the points: saving a trip, the camera fit in
        // ShowNonTransitRoute and the first branch of the timer all read them.
        Point oldDestPointLocation = destPoint;
        destPoint = originPoint;
        originPoint = oldDestPointLocation;
        CarmenFeature oldDestFeature = destCarmenFeature;
        destCarmenFeature = originCarmenFeature;
        originCarmenFeature = oldDestFeature;

        updateNavigationButton();

        if (mapView != null) {
            Style s = mapView.getMapboxMap().getStyle();
            if (s != null) {
                getRoute(Objects.requireNonNull(s), originPoint, destPoint, curTravelMode);
            }
        }
    }

    /**
     * The chip is shown only when the origin label exactly equals the current-location string, so
     * a saved trip or a searched origin hides it.
     */
    private void updateNavigationButton() {
        TextView originTextView = findViewById(R.id.tvOrigin);

        if (originTextView.getText().equals(getString(R.string.current_location))) {
            Chip chip = findViewById(R.id.chipTripPlannerNavigation);
            chip.setVisibility(View.VISIBLE);
        } else {
            Chip chip = findViewById(R.id.chipTripPlannerNavigation);
            chip.setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes favorites and opens the search screen with country, a limit of 10, favorites as
     * JSON and the current-location option. The proximity hint is the origin point, or fixed
     * fallback coordinates when there is no origin or either coordinate equals -1000.
     */
    public void tvOriginOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_OriginButton");
        loadFavorites();

        Intent i = new Intent(getApplicationContext(), UserSearchActivity.class);

        i.putExtra("country", Locale.US);
        i.putExtra("limit", 10);

        ArrayList<String> fav_asgjson_list = new ArrayList<>();
        for (CarmenFeature f : favoritesList) {
            fav_asgjson_list.add(f.toJson());
        }

        i.putStringArrayListExtra("favorites", fav_asgjson_list);

        // Custom Options
        i.putExtra("showCurrentLocation", "1");
        if (originPoint != null) {
            if (originPoint.latitude() != -1000 && originPoint.longitude() != -1000) {
                i.putExtra("proximityLat", originPoint.latitude());
                i.putExtra("proximityLng", originPoint.longitude());
            } else {
                i.putExtra("proximityLat", 34.05223);
                i.putExtra("proximityLng", -118.24368);
            }
        } else {
            i.putExtra("proximityLat", 34.05223);
            i.putExtra("proximityLng", -118.24368);
        }

        startActivityForResult(i, REQUEST_CODE_AUTOCOMPLETE_ORIGIN);
    }

    /**
     * Same as the origin search but without the current-location option; the proximity hint still
     * comes from the origin, not the destination.
     */
    public void tvDestinationOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_DestinationButton");
        loadFavorites();

        Intent i = new Intent(getApplicationContext(), UserSearchActivity.class);

        i.putExtra("country", Locale.US);
        i.putExtra("limit", 10);

        ArrayList<String> fav_asgjson_list = new ArrayList<>();
        for (CarmenFeature f : favoritesList) {
            fav_asgjson_list.add(f.toJson());
        }
        i.putStringArrayListExtra("favorites", fav_asgjson_list);

        // Custom Options
        if (originPoint != null) {
            if (originPoint.latitude() != -1000 && originPoint.longitude() != -1000) {
                i.putExtra("proximityLat", originPoint.latitude());
                i.putExtra("proximityLng", originPoint.longitude());
            } else {
                i.putExtra("proximityLat", 34.05223);
                i.putExtra("proximityLng", -118.24368);
            }
        } else {
            i.putExtra("proximityLat", 34.05223);
            i.putExtra("proximityLng", -118.24368);
        }

        startActivityForResult(i, REQUEST_CODE_AUTOCOMPLETE_DEST);
    }

    /**
     * Acts only on RESULT_OK. Search results replace one endpoint's feature, point and label, then
     * update the pins and reroute when a style and the icon source exist; a save-trip result
     * appends a new trip to the stored list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        String value;

        // Retrieve selected location's CarmenFeature
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                /*
                 * Handle the selected origin search result.
                 */
                case REQUEST_CODE_AUTOCOMPLETE_ORIGIN:
                    // The search screen signals a current-location pick with the extra
                    // "currentLocation" equal to "1"; any other value, or none, counts as a normal
                    // place.
                    boolean isCurrentLocation = false;

                    value = data.getStringExtra("value");
                    String isCurrentLocationStr = data.getStringExtra("currentLocation");
                    if (isCurrentLocationStr != null) {
                        if (isCurrentLocationStr.equals("1")) {
                            isCurrentLocation = true;
                        }
                    }

                    // The point comes from the feature's geometry, which is cast to Point; the
                    // label falls back from matchingPlaceName to placeName, address and text.
                    originCarmenFeature = CarmenFeature.fromJson(value);

                    originPoint = Point.fromLngLat(((Point) Objects.requireNonNull(originCarmenFeature.geometry())).longitude(),
                            ((Point) Objects.requireNonNull(originCarmenFeature.geometry())).latitude());

                    TextView tv = findViewById(R.id.tvOrigin);
                    // The fixed current-location label is what updateNavigationButton looks for,
                    // so this pick enables the navigation chip.
                    if (isCurrentLocation) {
                        tv.setText(getString(R.string.current_location));
                    } else {
                        if (originCarmenFeature.matchingPlaceName() != null) {
                            tv.setText(originCarmenFeature.matchingPlaceName());
                        } else {
                            if (originCarmenFeature.placeName() != null) {
                                tv.setText(originCarmenFeature.placeName());
                            } else {
                                if (originCarmenFeature.address() != null) {
                                    tv.setText(originCarmenFeature.address());
                                } else {
                                    if (originCarmenFeature.text() != null) {
                                        tv.setText(originCarmenFeature.text());
                                    }
                                }
                            }
                        }
                    }

                    if (mapView.getMapboxMap().getStyle() != null) {
                        GeoJsonSource geoJsonSource = (GeoJsonSource) SourceUtils.getSource(mapView.getMapboxMap().getStyle(), ICON_SOURCE_ID);
                        if (geoJsonSource != null) {
                            // Both pins are replaced together because the icon source holds
                            // exactly the origin and the destination.
                            geoJsonSource.featureCollection(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(Point.fromLngLat(originPoint.longitude(), originPoint.latitude())),
                                    Feature.fromGeometry(Point.fromLngLat(destPoint.longitude(), destPoint.latitude()))
                            }));
                            updateNavigationButton();
                            getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
                        }
                    }
                    break;

                /*
                 * Handle the selected destination search result.
                 */
                case REQUEST_CODE_AUTOCOMPLETE_DEST:
                    // Mirrors the origin case for the destination, with the same label fallback
                    // order but no current-location label.
                    value = data.getStringExtra("value");
                    destCarmenFeature = CarmenFeature.fromJson(value);
                    destPoint = Point.fromLngLat(((Point) Objects.requireNonNull(destCarmenFeature.geometry())).longitude(),
                            ((Point) Objects.requireNonNull(destCarmenFeature.geometry())).latitude());

                    TextView t = findViewById(R.id.tvDestination);
                    if (destCarmenFeature.matchingPlaceName() != null) {
                        t.setText(destCarmenFeature.matchingPlaceName());
                    } else {
                        if (destCarmenFeature.placeName() != null) {
                            t.setText(destCarmenFeature.placeName());
                        } else {
                            if (destCarmenFeature.address() != null) {
                                t.setText(destCarmenFeature.address());
                            } else {
                                if (destCarmenFeature.text() != null) {
                                    t.setText(destCarmenFeature.text());
                                }
                            }
                        }
                    }

                    if (mapView.getMapboxMap().getStyle() != null) {
                        GeoJsonSource geoJsonSource = (GeoJsonSource) SourceUtils.getSource(mapView.getMapboxMap().getStyle(), ICON_SOURCE_ID);
                        if (geoJsonSource != null) {
                            geoJsonSource.featureCollection(FeatureCollection.fromFeatures(new Feature[]{
                                    Feature.fromGeometry(Point.fromLngLat(originPoint.longitude(), originPoint.latitude())),
                                    Feature.fromGeometry(Point.fromLngLat(destPoint.longitude(), destPoint.latitude()))
                            }));
                            updateNavigationButton();
                            getRoute(mapView.getMapboxMap().getStyle(), originPoint, destPoint, curTravelMode);
                        }
                    }
                    break;

                case REQUEST_CODE_SAVE_TRIP:

                    String label = data.getStringExtra("label");
                    String notification_enabled = data.getStringExtra("notificationEnabled");
                    String leave_or_depart = data.getStringExtra("leaveOrDepart");
                    String leave_or_depart_time = data.getStringExtra("leaveOrDepartTime");
                    String notification_days = data.getStringExtra("notificationDays");
                    String notification_type = data.getStringExtra("notificationType");

                    UserTripItem tripItem = new UserTripItem();
                    // Id and user id start at 0 and the mode is the current one; notification
                    // settings come straight from the result extras.
                    tripItem.setId(0);
                    tripItem.setUserId(0);
                    tripItem.setLeaveOrDepart(leave_or_depart);
                    tripItem.setLeaveOrDepartTime(leave_or_depart_time);
                    tripItem.setNotificationEnabled(notification_enabled);
                    tripItem.setNotificationDays(notification_days);
                    tripItem.setNotificationType(notification_type);
                    tripItem.setUserLabel(label);
                    tripItem.setMode(curTravelMode);

                    // Missing addresses fall back to placeName, and coordinates come from the
                    // feature geometry, so a trip started from a favorite saves the favorite's
                    // stored values.
                    if (originCarmenFeature != null) {
                        tripItem.setOriginFeatureId(originCarmenFeature.id());
                        if (originCarmenFeature.address() != null) {
                            tripItem.setOriginFeatureAddress(originCarmenFeature.address());
                        } else {
                            tripItem.setOriginFeatureAddress(originCarmenFeature.placeName());
                        }
                        tripItem.setOriginFeatureTitle(originCarmenFeature.text());
                        Point p1 = Point.fromLngLat(((Point) Objects.requireNonNull(originCarmenFeature.geometry())).longitude(), ((Point) Objects.requireNonNull(originCarmenFeature.geometry())).latitude());
                        tripItem.setOriginLatitude(p1.latitude());
                        tripItem.setOriginLongitude(p1.longitude());
                    }

                    if (destCarmenFeature != null) {
                        tripItem.setDestinationFeatureId(destCarmenFeature.id());
                        if (destCarmenFeature.address() != null) {
                            tripItem.setDestinationFeatureAddress(destCarmenFeature.address());
                        } else {
                            tripItem.setDestinationFeatureAddress(destCarmenFeature.placeName());
                        }
                        tripItem.setDestinationFeatureTitle(destCarmenFeature.text());
                        Point p1 = Point.fromLngLat(((Point) Objects.requireNonNull(destCarmenFeature.geometry())).longitude(), ((Point) Objects.requireNonNull(destCarmenFeature.geometry())).latitude());
                        tripItem.setDestinationLatitude(p1.latitude());
                        tripItem.setDestinationLongitude(p1.longitude());
                    }

                    // The new trip is appended to the stored list and the whole list is saved
                    // back; btnSaveTripOnClick has already refused when five or more exist.
                    ArrayList<UserTripItem> tripList = MyFavorites.getFavoritesTripList(myContext);
                    tripList.add(tripItem);
                    MyFavorites.saveFavoritesTripList(myContext, tripList);

                    MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.favorite_saved));
                    break;

                case REQUEST_CODE_NOOP:
                    break;
            }

        }
    }

    /**
     * Rebuilds favoritesList from the stored favorites; clearing first keeps repeated searches
     * from adding duplicates.
     */
    private void loadFavorites() {
        // Load into an array of CarmenFeature:
        ArrayList<UserFavoriteItem> favList = MyFavorites.getFavoritesList(myContext);
        favoritesList.clear();
        for (UserFavoriteItem item : favList) {
            CarmenFeature feature = CarmenFeature.builder().text(item.getFeatureTitle())
                    .geometry(Point.fromLngLat(item.getLongitude(), item.getLatitude()))
                    .rawCenter(new double[]{item.getLongitude(), item.getLatitude()})
                    .placeName(item.getFeatureAddress())
                    .address(item.getFeatureAddress())
                    .id(item.getFeatureId())
                    .properties(new JsonObject())
                    .build();
            favoritesList.add(feature);
        }
    }

    /**
     * Creates a fresh location client and callback on every start and asks for a one-shot fix only
     * while there is no origin yet.
     */
    @Override
    protected void onStart() {
        super.onStart();

        setupLocation();

        if (originPoint == null) {
            startLocationUpdates();
        }
    }

    /**
     * Restarts updates only when the flag is still true and there is no origin. onPause clears the
     * flag whenever fine permission is granted, so a pause and resume without onStop does not
     * restart them; after a stop, onStart does.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requestingLocationUpdates) {
            if (originPoint == null) {
                startLocationUpdates();
            }
        }
    }

    /**
     * Stops location updates whenever the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopLocationUpdates();
    }

    /**
     * Dismisses a loading dialog still showing so it is not left open while the activity is
     * stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (getTripsDialog != null) {
            if (getTripsDialog.isShowing()) {
                getTripsDialog.dismiss();
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Removes pending timer posts so the runnable never touches the map after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        timerHandler.removeCallbacks(timerRunnable);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Builds a high-accuracy request with the interval and fastest interval from Definitions.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(Definitions.INTERVAL);
        mLocationRequest.setFastestInterval(Definitions.FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Starts updates only when fine location is granted, so a coarse-only grant never starts them.
     * With a null Looper the client delivers to the calling thread's looper, here the main thread,
     * as all callers are lifecycle methods.
     */
    private void startLocationUpdates() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    locationCallback,
                    null /* Looper */);

            requestingLocationUpdates = true;
        }
    }

    /**
     * Uses the same permission check, so the flag is cleared only when fine location is granted.
     */
    private void stopLocationUpdates() {

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            requestingLocationUpdates = false;
        }
    }

    /**
     * The callback keeps the last location of each batch as the origin, then stops updates, giving
     * a one-shot fix. It redraws nothing itself: the timer picks the origin up while it is still
     * polling, and after the first route the new origin is used by the next getRoute call.
     */
    private void setupLocation(){

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        createLocationRequest();

        locationCallback = new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                for (Location location : locationResult.getLocations()) {

                    // Use the latest location as the origin
                    Timber.d("LocationUpdate: %s", "Lat: " + location.getLatitude() + "/ LngLat: " + location.getLongitude());
                    originPoint = Point.fromLngLat(location.getLongitude(), location.getLatitude());
                }

                // Stopping after the first result keeps the origin fixed, so the planned route
                // does not follow the device as it moves.
                stopLocationUpdates();
            }
        };
    }

    /**
     * Requires fine location; with a route drawn it records that route's index as the selection
     * and starts the turn-by-turn screen, otherwise it shows a no-route alert. Exceptions are
     * logged.
     */
    public void btnNavigationOnClick(View v) {

        // Check the location permission first:
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_NavigateButton");

            try {
                if (currentRoute != null) {
                    MyNavListSelectedRoute = currentRoute.getRouteIndex();
                    startActivity(new Intent(myActivity, TurnByTurnExperienceActivity.class));
                } else {
                    MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.trip_planner_no_route_planned));
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        } else {
            MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.error_location_services_disabled));
        }
    }

    /**
     * For driving, cycling and walking it sends the drawn route flattened into legs; for transit
     * it sends userItinerary, which is null until a transit route has been drawn.
     */
    public void btnTripDetailsOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_TripDetailsButton");

        Intent i = new Intent(getApplicationContext(), TripPlannerDetailsActivity.class);
        ArrayList<LegItem> legItemArrayList;
        if (!curTravelMode.equals("TRANSIT")) {
            legItemArrayList = extractDirections(currentRoute);
            i.putExtra("detailsType", "NON-TRANSIT");
            i.putExtra("tripDetails", legItemArrayList);
            startActivityForResult(i, REQUEST_CODE_TRIP_DETAILS);
        } else {
            i.putExtra("detailsType", "TRANSIT");
            i.putExtra("tripDetails", userItinerary);
            startActivityForResult(i, REQUEST_CODE_TRIP_DETAILS);
        }
    }

    /**
     * Refuses, case-insensitively, when either label reads current location, and refuses when five
     * or more trips are stored; otherwise it opens the notification details screen, whose result
     * is saved under REQUEST_CODE_SAVE_TRIP.
     */
    public void btnSaveTripOnClick(View v) {

        TextView tv = findViewById(R.id.tvOrigin);
        if (tv != null) {
            if (tv.getText().toString().equalsIgnoreCase(getString(R.string.current_location))) {
                MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.save_trip_current_location_error));
                return;
            }
        }

        tv = findViewById(R.id.tvDestination);
        if (tv != null) {
            if (tv.getText().toString().equalsIgnoreCase(getString(R.string.current_location))) {
                MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.save_trip_current_location_error));
                return;
            }
        }

        // Check if the user can save more than 5 trips first:
        ArrayList<UserTripItem> items = MyFavorites.getFavoritesTripList(getApplicationContext());
        if (items.size() >= 5) {
            MyUtilities.showAlert(myContext, getApplicationContext().getString(R.string.no_more_than_5_trips));
        } else {
            AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_SaveTripButton");

            // goto screen to add trip details:
            Intent i = new Intent(getApplicationContext(), TripNotificationDetailsActivity.class);
            startActivityForResult(i, REQUEST_CODE_SAVE_TRIP);
        }
    }

    /**
     * Resets every row in routes_list to the normal background before one is highlighted.
     */
    private void ClearAltRoutesFocus() {
        // clear other routes:
        LinearLayout routesList = findViewById(R.id.routes_list);
        for (int i = 0; i < routesList.getChildCount(); i++) {
            View v = routesList.getChildAt(i);
            if (v != null) {
                v.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.alt_routes_button));
            }
        }
    }

    /**
     * Highlights one row after clearing all the others, so exactly one row shows as pressed.
     */
    public void SetAltRouteFocus(View v){
        ClearAltRoutesFocus();
        v.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.alt_routes_button_press));
    }

    /**
     * Highlights the tapped row, then draws it by tag type: a JSONObject tag is a transit
     * itinerary and switches the mode to TRANSIT, while a route tag is drawn as a route, and in
     * TRANSIT mode the mode is recovered from the route's profile. A row without a tag is only
     * highlighted.
     */
    public void TriPlannerAltRouteOnClick(View v) {
        SetAltRouteFocus(v);
        if (!curTravelMode.equals("TRANSIT")) {
            if (v.getTag() != null) {
                if (v.getTag() instanceof JSONObject) {
                    curTravelMode = "TRANSIT";
                    ShowTransitRoute((JSONObject) v.getTag());
                } else {
                    ShowNonTransitRoute((NavigationRoute) v.getTag());
                }
            }
        } else {
            if (v.getTag() != null) {
                if (v.getTag() instanceof JSONObject) {
                    ShowTransitRoute((JSONObject) v.getTag());
                } else {
                    curTravelMode = travelModeForProfile(((NavigationRoute) v.getTag()).getRouteOptions().profile());
                    ShowNonTransitRoute((NavigationRoute) v.getTag());
                }
            }
        }
    }

    /**
     * Maps the profiles used by getRoute back to mode names; "cycling" gives BIKE, "walking" gives
     * WALK and anything else, "driving-traffic" included, gives DRIVE.
     */
    private String travelModeForProfile(String profile) {
        switch (profile) {
            case "cycling":
                return "BIKE";
            case "walking":
                return "WALK";
            default:
                return "DRIVE";
        }
    }

    /**
     * Stores the route as currentRoute, replaces the route line with its geometry and fits the
     * camera to its bounding box. The camera fit reads the centers of both endpoint features, so
     * those must be set, as the timer ensures; when the route source is missing only currentRoute
     * changes.
     */
    private void ShowNonTransitRoute(NavigationRoute tag) {

        // Draw the map:
        currentRoute = tag;

        GeoJsonSource source = (GeoJsonSource) SourceUtils.getSource(mapView.getMapboxMap().getStyle(), ROUTE_SOURCE_ID);
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(new Feature[]{}));
            // Precision 6 decodes coordinates stored scaled by 10^6, the polyline6 encoding of
            // navigation route geometry.
            Feature feature = Feature.fromGeometry(
                    LineString.fromPolyline(Objects.requireNonNull(currentRoute.getDirectionsRoute().geometry()), 6));
            source.featureCollection(FeatureCollection.fromFeature(feature));

            // Bounding box as [west, south, east, north]
            double[] bounds = TurfMeasurement.bbox(feature);

            Point sw = Point.fromLngLat(bounds[0], bounds[1]);
            Point ne = Point.fromLngLat(bounds[2], bounds[3]);

            CoordinateBounds bounds1 = new CoordinateBounds(sw, ne);

            fitCameraToPoints(originCarmenFeature.center(), destCarmenFeature.center(), bounds1);
        }

    }

    /**
     * Stores the parsed itinerary for the details screen, then builds one line per leg from its
     * "leg_geometry.points" decoded by PolylineEncoding and replaces the route source with those
     * lines. The camera is not moved, and any exception is logged, leaving the previous line drawn
     * even though userItinerary may already be updated.
     */
    private void ShowTransitRoute(JSONObject tag) {

        try {
            userItinerary = extractTransitDirections(tag);

            ArrayList<Feature> lines = new ArrayList<>();

            JSONArray legArray = tag.getJSONArray("legs");
            for (int i=0; i<legArray.length(); i++) {

                String geometry = legArray.getJSONObject(i).getJSONObject("leg_geometry").getString("points");
                List<Point> coordinates = PolylineEncoding.decode(geometry);

                List<Point> transformedCoordinates = new ArrayList<>();
                for(Point p : coordinates){
                    transformedCoordinates.add(Point.fromLngLat(p.longitude(), p.latitude()));
                }

                LineString lineString = LineString.fromLngLats(transformedCoordinates);
                Feature f = Feature.fromGeometry(lineString);
                lines.add(f);
            }

            GeoJsonSource source = (GeoJsonSource) SourceUtils.getSource(mapView.getMapboxMap().getStyle(), ROUTE_SOURCE_ID);
            if (source != null) {
                source.featureCollection(FeatureCollection.fromFeatures(lines));
            }

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Hands the map view to mapFuncs.ZoomMapTo511Area, which moves the camera; no route state
     * changes.
     */
    public void btn511AreaOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "TripPlanner_511AreaButton");
        mapFuncs.ZoomMapTo511Area(mapView);
    }
}

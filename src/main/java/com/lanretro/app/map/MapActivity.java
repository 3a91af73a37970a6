/*
 * Shows a Mapbox map with traffic, roadwork, transit, bike share, EV charging, camera and
 * search-result layers, and opens a detail popup for whatever icon is tapped. onCreate reads the
 * intent extras that choose the entry mode and starts a MapboxNavigation location feed, then
 * mapInit loads the style; everything else waits for that style callback, which builds the layers,
 * loads their data, writes or applies the stored layer preferences and jumps to a requested spot.
 * Map taps query the rendered features, and the source id of the first hit picks a Show* method.
 * Each Show* method places a single highlight marker and fills a popup. Bus and rail stops are
 * fetched for the visible region by delayed runnables, which are posted when the map stops moving
 * or the matched location changes. The last shown stop and the selected search place are kept in
 * fields so that refresh, favorite, share and directions buttons can act on them later.
 */
package com.lanretro.app.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Lifecycle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.android.gestures.MoveGestureDetector;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.MapboxOptions;
import com.mapbox.common.location.Location;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraBoundsOptions;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CoordinateBounds;
import com.mapbox.maps.MapView;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.QueriedRenderedFeature;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.RenderedQueryGeometry;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.ScreenCoordinate;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.gestures.GesturesUtils;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorBearingChangedListener;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.core.MapboxNavigation;
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp;
import com.mapbox.navigation.core.trip.session.LocationMatcherResult;
import com.mapbox.navigation.core.trip.session.LocationObserver;
import com.mapbox.navigation.ui.maps.location.NavigationLocationProvider;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.UserSearchActivity;
import com.lanretro.app.common.Alerts;
import com.lanretro.app.common.CameraPlayerActivity;
import com.lanretro.app.common.DownloadCompleteCallbackMcaBusDepartures;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.McaTransitStop;
import com.lanretro.app.common.MessageSign;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.ParkRide;
import com.lanretro.app.common.mapfunctions.MapAlerts;
import com.lanretro.app.common.mapfunctions.MapBikeShare;
import com.lanretro.app.common.mapfunctions.MapCameras;
import com.lanretro.app.common.mapfunctions.MapClosures;
import com.lanretro.app.common.mapfunctions.MapCommon;
import com.lanretro.app.common.mapfunctions.MapConstruction;
import com.lanretro.app.common.mapfunctions.MapEvStations;
import com.lanretro.app.common.mapfunctions.MapIncidents;
import com.lanretro.app.common.mapfunctions.MapMessageSigns;
import com.lanretro.app.common.mapfunctions.MapParkRide;
import com.lanretro.app.common.mapfunctions.MapRoadConditions;
import com.lanretro.app.common.mapfunctions.MapSearchResult;
import com.lanretro.app.common.mapfunctions.MapTapVendors;
import com.lanretro.app.datatransferobjects.McaBusDepartureTimeItem;
import com.lanretro.app.datatransferobjects.McaBusDepartureTimeRouteItem;
import com.lanretro.app.datatransferobjects.McaBusStopItem;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.lanretro.app.justdrive.JustDriveActivity;
import com.lanretro.app.search.SearchFavoriteLabelActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.Unit;

import timber.log.Timber;

/**
 * Also receives Mapbox permission callbacks through PermissionsListener: onExplanationNeeded shows
 * a toast, and onPermissionResult either enables location following or closes the screen.
 */
public class MapActivity extends BaseActivity implements PermissionsListener {

    /**
     * Request code for the location-permission request made in btnJustDriveOnClick;
     * onRequestPermissionsResult matches it and goes straight on to StartJustDrive when the first
     * result is a grant.
     */
    private static final int REQUEST_CODE_JUST_DRIVE = 2;
    /**
     * Request code for SearchFavoriteLabelActivity; onActivityResult passes an OK result for it to
     * processLabel, which saves the selected search place under the returned label.
     */
    private static final int REQUEST_CODE_SEARCH_LABEL = 2;
    /**
     * Request code for LayersActivity; onActivityResult reapplies the stored layer preferences
     * only when the result carries "UserUpdated" equal to "1".
     */
    private static final int REQUEST_CODE_SHOWLAYERS = 1;
    /**
     * Request code for UserSearchActivity; the chosen place comes back as CarmenFeature JSON under
     * the "value" extra and goes to processSearchResult2.
     */
    private static final int REQUEST_CODE_AUTOCOMPLETE = 10;
    /**
     * Created in onCreate only when MapboxNavigationApp has not been set up, and only then is
     * locationObserver registered, so in the other case no enhanced locations reach this screen.
     * onDestroy unregisters the observer and releases the instance.
     */
    MapboxNavigation mapboxNavigation;
    /**
     * The entry-mode extras are normalised in onCreate so that a missing or empty value becomes
     * "0"; mapInit then compares each against "1" without null checks.
     */
    private String fromMain;
    private String fromTraffic;
    private String fromTrafficCard;
    private String fromTransit;
    private Context myContext;
    private Activity myActivity;
    private MapView mapView;
    /**
     * Id of a GeoJSON source that initLayers builds and that the "SYMBOL_LAYER_ID" layer names as
     * its source.
     */
    private String geojsonSourceLayerId = "geojsonSourceLayerId";
    /**
     * Image name under which initLayers registers the img_location bitmap in the style; the symbol
     * layer refers to the icon by this name.
     */
    private String symbolIconId = "symbolIconId";
    /**
     * Rail and bus stop sources are bound to the style in initLayers, and their feature lists are
     * replaced on each DownloadRailStops or DownloadBusStops reply.
     */
    GeoJsonSource railStopSource;
    GeoJsonSource busStopSource;
    /**
     * Backing lists for the stop sources. Each download clears them and refills them, so a source
     * shows only the latest region's stops rather than every region seen so far.
     */
    ArrayList<Feature> railStopFeatures = new ArrayList<>();
    ArrayList<Feature> busStopFeatures = new ArrayList<>();
    GeoJsonSource dynamicSource; // The marker feature
    /**
     * Holds at most one feature: createDynamicFeatureFromLatLng clears the list before adding the
     * new marker, and clearSelectedMapIcon empties it.
     */
    ArrayList<Feature> dynamicFeatures = new ArrayList<>();
    private MapCommon mapFuncs;
    private MapAlerts mapAlerts;
    private MapIncidents mapIncidents;
    private MapClosures mapClosures;
    private MapConstruction mapConstruction;
    private MapRoadConditions mapRoadConditions;
    private MapMessageSigns mapMessageSigns;
    private MapCameras mapCameras;
    private MapEvStations mapEvStations;
    private MapTapVendors mapTapVendors;
    private MapParkRide mapParkRide;
    private MapBikeShare mapBikeShare;
    private MapSearchResult mapSearchResult;
    /**
     * Place shown in the search-location popup. ShowSearchResultDialog sets it and
     * popupSearchLocationFrameDismiss sets it back to null. The share, directions and favorite
     * handlers read it, so they assume the popup is showing.
     */
    private CarmenFeature selectedCarmenFeature;
    /**
     * Set to true by PerformSearch and otherwise only reset in onCreate. While true, onResume does
     * not turn location following back on, so returning from a search leaves the camera on the
     * result instead of snapping back to the user.
     */
    private boolean searchForLocation = false;
    /**
     * Saved places as CarmenFeatures. ShowSearchResultDialog reloads this list from storage each
     * time the search popup opens, and the add and remove methods edit it and write it back whole.
     */
    private ArrayList<CarmenFeature> favoritesList = new ArrayList<>();
    /**
     * The _ fields hold the last stop opened by ShowTransitStopMessage. refreshOnClick reruns the
     * departure query with them, FindFavoriteBusStopItem matches favorites against carrier code,
     * stop id and name, and btnFavoriteOnClick builds a new favorite from them.
     */
    private String _StopId;
    private String _CarrierCode;
    private String _Name;
    private int _ResourceId;
    private Point _LatLng;
    private String _Mode;
    /**
     * Id from the "Alert-JumpTo" extra. When it is present, mapInit does not start location
     * following, and jumpToIconPosition looks for a feature with this id among alerts, incidents,
     * closures and construction.
     */
    private String alertToJumpTo;
    /**
     * Coordinate strings from the intent, parsed with Double.parseDouble in mapInit; a value that
     * is not a number throws inside the style callback's try block.
     */
    private String jumpLatitude;
    private String jumpLongitude;
    private String viewAll;
    /**
     * Stop details from the intent, used to open a stop's departure popup right after the style
     * loads when jumpMode is not "none".
     */
    private String jumpCarrierCode;
    private String jumpStopId;
    private String jumpStopName;
    private String jumpTitle;
    /**
     * "none" when the extra is absent. "rail_stop" selects the rail icon for the entry popup, and
     * any other non-"none" value selects the bus icon.
     */
    private String jumpMode;
    /**
     * Handler on the thread that constructs the activity. Each postDelayed adds another run and
     * runs are not merged, so several move or location events close together can start several
     * downloads.
     */
    Handler timerBusStopHandler = new Handler();
    /**
     * Waits until the style exists and has finished loading by reposting itself every 500 ms. For
     * example, a style still loading at the first run retries at 500 ms, then 1000 ms, and so on,
     * until it is loaded.
     */
    Runnable timerBusStopRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.d("Bus Runnable: Got a bus stop download request");
            Style style = mapView.getMapboxMap().getStyle();
            if (style == null) {
                Timber.d("Bus Runnable: style is null");
                timerBusStopHandler.postDelayed(timerBusStopRunnable, 500);
                return;
            }
            if (!mapView.getMapboxMap().getStyle().isStyleLoaded()) {
                Timber.d("Bus Runnable: style not loaded");
                timerBusStopHandler.postDelayed(timerBusStopRunnable, 500);
                return;
            }
            // A hidden bus layer ends the chain without reposting; later fetches come only from
            // new posts made by restoreMapLayers, map moves, location changes or cluster taps.
            if (!isLayerVisible("bus_stop_layer_id")) {
                Timber.d("Bus Runnable: Bus layer is not visible");
                return;
            }
            Timber.d("Bus Runnable: Getting bus stops for the region");
            mapView.getMapboxMap().getCameraState();
            // With no field set in the options, the bounds are computed for the current camera,
            // which gives the southwest and northeast corners of the area now on screen.
            CameraOptions cameraOptions = new CameraOptions.Builder().build();
            CoordinateBounds coordinateBounds =
                    mapView.getMapboxMap().coordinateBoundsForCamera(cameraOptions);

            // DownloadBusStops repeats the style and visibility checks, because it can also be
            // reached when conditions have changed since this check.
            DownloadBusStops(mapView, coordinateBounds);
        }
    };
    Handler timerRailStopHandler = new Handler();
    /**
     * Same wait-and-retry cycle as the bus runnable, every 500 ms until the style is loaded, but
     * for the rail layer and rail download, and without logging the retries.
     */
    Runnable timerRailStopRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.d("Got a rail stop download request");
            Style style = mapView.getMapboxMap().getStyle();
            if (style == null) {
                timerRailStopHandler.postDelayed(timerRailStopRunnable, 500);
                return;
            }
            if (!mapView.getMapboxMap().getStyle().isStyleLoaded()) {
                timerRailStopHandler.postDelayed(timerRailStopRunnable, 500);
                return;
            }
            if (!isLayerVisible("rail_stop_layer_id")) {
                return;
            }
            Timber.d("Getting rail stops for the region");
            mapView.getMapboxMap().getCameraState();
            CameraOptions cameraOptions = new CameraOptions.Builder().build();
            CoordinateBounds coordinateBounds =
                    mapView.getMapboxMap().coordinateBoundsForCamera(cameraOptions);
            DownloadRailStops(mapView, coordinateBounds);
        }
    };
    /**
     * Registered in onResume and unregistered in onPause, so data refreshes are handled only while
     * the screen is in the foreground. Each action reloads one helper's data from context;
     * "NewRoadwork" refreshes both closures and construction.
     */
    private final BroadcastReceiver alertMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an action, and registered actions with no case here such as
            // "CheckAlerts", fall through and do nothing.
            if (intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "NewAlerts":
                        mapAlerts.Update(myContext);
                        break;
                    case "NewIncidents":
                        mapIncidents.Load(myContext);
                        break;
                    case "NewRoadwork":
                        mapClosures.Update(myContext);
                        mapConstruction.Update(myContext);
                        break;
                    case "NewMessageSign":
                        mapMessageSigns.Update(myContext);
                        break;
                    case "NewCameras":
                        mapCameras.Update(myContext);
                        break;
                    case "NewEvChargingStations":
                        mapEvStations.Update(myContext);
                        break;
                    case "NewRoadConditions":
                        mapRoadConditions.Update(myContext);
                        break;
                    case "NewBikeShare":
                        mapBikeShare.Update(myContext);
                        break;
                }
            }
        }
    };
    /**
     * Takes the map-matched locations from locationObserver and animates the location puck between
     * fixes.
     */
    private final NavigationLocationProvider navigationLocationProvider = new NavigationLocationProvider();
    /**
     * Static, so it outlives this activity instance. The first fix after the screen is reopened is
     * compared with the previous visit's last location rather than with null.
     */
    private static Location lastLocation;
    /**
     * Static one-shot flag: mapInit sets it in transit mode, and the next fix with changed
     * coordinates clears it and eases the camera to that fix at zoom 18.
     */
    private static boolean waitingForZoom = false;
    /**
     * Kept in fields so that disableLocationComponent can remove exactly the listeners
     * enableLocationComponent added; a null value means none are attached.
     */
    private OnIndicatorPositionChangedListener indicatorPositionChangedListener;
    private OnIndicatorBearingChangedListener indicatorBearingChangedListener;
    /**
     * Reacts only to map-matched results. Each changed fix moves the puck, schedules stop
     * downloads for the visible stop layers and, once, performs the transit-mode zoom.
     */
    private final LocationObserver locationObserver = new LocationObserver() {

        @Override
        public void onNewRawLocation(@NonNull Location rawLocation) {
            // not handled
            MapActivity.lastLocation = MapActivity.lastLocation;
        }

        @Override
        public void onNewLocationMatcherResult(@NonNull LocationMatcherResult locationMatcherResult) {
            // Uses the enhanced, map-matched location rather than the raw fix, both for the puck
            // and for change detection.
            Location enhancedLocation = locationMatcherResult.getEnhancedLocation();

            // update location puck's position on the map
            navigationLocationProvider.changePosition(
                    enhancedLocation,
                    locationMatcherResult.getKeyPoints(),
                    valueAnimator -> {
                        valueAnimator.setDuration(1000);
                        return Unit.INSTANCE;
                    }, valueAnimator -> {
                        valueAnimator.setDuration(500);
                        return Unit.INSTANCE;
                    }
            );

            // Only an exact change in latitude or longitude counts, so the same coordinates
            // reported twice (for example 34.1, -118.2 and then 34.1, -118.2 again) trigger
            // nothing the second time.
            if ((lastLocation == null)
                || (lastLocation.getLatitude() != enhancedLocation.getLatitude())
                || (lastLocation.getLongitude() != enhancedLocation.getLongitude())) {
                lastLocation = enhancedLocation;
                // Stop downloads are scheduled only for layers that are visible right now, with a
                // 500 ms delay so that the style checks in the runnables run after this callback
                // returns.
                if (isLayerVisible("bus_stop_layer_id")) {
                    // A location changed, so get new things
                    timerBusStopHandler.postDelayed(timerBusStopRunnable, 500);
                }
                if (isLayerVisible("rail_stop_layer_id")) {
                    // A location changed, so get new things
                    timerRailStopHandler.postDelayed(timerRailStopRunnable, 500);
                }

                // Cleared before use, so the transit-mode zoom to 18 happens on a single fix only;
                // later movement does not recenter the camera.
                if (MapActivity.waitingForZoom) {
                    MapActivity.waitingForZoom = false;
                    Point location = Point.fromLngLat(enhancedLocation.getLongitude(), enhancedLocation.getLatitude());
                    final double defaultZoomLevel = 18.0;
                    CameraOptions cameraOptions = new CameraOptions.Builder()
                            .zoom(defaultZoomLevel)
                            .center(location)
                            .build();
                    MapAnimationOptions animationOptions = new MapAnimationOptions.Builder()
                            .duration(500)
                            .build();

                    CameraAnimationsUtils.getCamera(mapView).easeTo(cameraOptions, animationOptions,
                            null);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map);
        // Keeps the soft keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        myContext = this;
        myActivity = MapActivity.this;
        mapFuncs = new MapCommon();
        mapAlerts = new MapAlerts();
        mapIncidents = new MapIncidents();
        mapClosures = new MapClosures();
        mapConstruction = new MapConstruction();
        mapRoadConditions = new MapRoadConditions();
        mapMessageSigns = new MapMessageSigns();
        mapCameras = new MapCameras();
        mapEvStations = new MapEvStations();
        mapTapVendors = new MapTapVendors();
        mapParkRide = new MapParkRide();
        mapBikeShare = new MapBikeShare();
        mapSearchResult = new MapSearchResult();
        searchForLocation = false;

        // Where did we come from?
        String fromMain = getIntent().getStringExtra("FromMain");
        // Missing or empty becomes "0". For example, an intent without "FromMain" gives "0", so
        // mapInit does not open the search screen.
        this.fromMain = fromMain;
        if ((fromMain == null) || (fromMain.isEmpty())) this.fromMain = "0";

        String fromTraffic = getIntent().getStringExtra("Traffic");
        this.fromTraffic = fromTraffic;
        if ((this.fromTraffic == null) || (this.fromTraffic.isEmpty())) this.fromTraffic = "0";

        String fromTrafficCard = getIntent().getStringExtra("FromTrafficCard");
        this.fromTrafficCard = fromTrafficCard;
        if ((this.fromTrafficCard == null) || (this.fromTrafficCard.isEmpty()))
            this.fromTrafficCard = "0";

        // These extras are left null when absent; mapInit and jumpToIconPosition check for null or
        // empty before using them.
        this.alertToJumpTo = getIntent().getStringExtra("Alert-JumpTo");
        this.jumpLatitude = getIntent().getStringExtra("Latitude");
        this.jumpLongitude = getIntent().getStringExtra("Longitude");
        this.viewAll = getIntent().getStringExtra("ViewAll");
        if ((this.viewAll == null) || (this.viewAll.isEmpty())) this.viewAll = "0";

        this.fromTransit = getIntent().getStringExtra("Transit");
        if ((this.fromTransit == null) || (this.fromTransit.isEmpty())) this.fromTransit = "0";
        this.jumpCarrierCode = getIntent().getStringExtra("CarrierCode");
        this.jumpStopId = getIntent().getStringExtra("StopId");
        this.jumpStopName = getIntent().getStringExtra("StopName");
        this.jumpTitle = getIntent().getStringExtra("Title");

        this.jumpMode = getIntent().getStringExtra("Mode");
        // Only a missing extra becomes "none"; an empty string stays empty and would select the
        // bus icon in mapInit.
        if (this.jumpMode == null) this.jumpMode = "none";

        setToolbar(R.id.toolbar_transit);
        showAlarms(true);

        mapView = findViewById(R.id.mapView);

        AnalyticsAgent.logEvent("Screen", "Map_Entry");

        // The access token is set before MapboxNavigation is built. When the app-level navigation
        // is already set up, nothing here registers locationObserver.
        if (!MapboxNavigationApp.isSetup()) {
            MapboxOptions.setAccessToken(getString(R.string.mapbox_access_token3));
            NavigationOptions navigationOptions = new NavigationOptions.Builder(MapActivity.this).build();
            mapboxNavigation = new MapboxNavigation(navigationOptions);
            mapboxNavigation.registerLocationObserver(locationObserver);
        }

        // Must run after mapView is found and all helpers are constructed, because the style
        // callback uses every one of them.
        mapInit();
    }

    /**
     * Every options item, including the toolbar's up arrow, just closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    private void mapInit() {
        // Basic map initialization to load the style
        mapFuncs.ShowCompass(mapView);
        mapFuncs.SetCompassPosition(mapView);
        mapFuncs.HideScalebar(mapView);

        // Everything that touches layers runs in this callback, after the style is ready.
        // Listeners and layers are created first, then each helper loads its data, then stored
        // preferences are written or applied, then the entry jump is made, and finally an optional
        // search starts.
        mapView.getMapboxMap().loadStyle(
                getString(R.string.mapbox_url),
                style -> {
                    // Default view, zoom 12 at this centre. The recenter long press and the
                    // no-permission branch of enableLocationComponent use the same centre and
                    // zoom.
                    final double defaultLatitude = 34.056118;
                    final double defaultLongitude = -118.236030;
                    final double defaultZoomLevel = 12.0;

                    CameraOptions cameraOptions = new CameraOptions.Builder()
                            .center(Point.fromLngLat(defaultLongitude, defaultLatitude))
                            .zoom(defaultZoomLevel)
                            .build();
                    mapView.getMapboxMap().setCamera(cameraOptions);

                    // A minimum zoom of 8 stops the user from zooming out any further.
                    CameraBoundsOptions cameraBoundsOptions = new CameraBoundsOptions.Builder()
                            .minZoom(8.0)
                            .build();
                    mapView.getMapboxMap().setBounds(cameraBoundsOptions);

                    setupMapListeners(mapView);
                    initLayers(mapView);

                    // Follow the user's location unless jumping to an alert or stop
                    if ((alertToJumpTo == null) || (alertToJumpTo.isEmpty())) {
                        if ((jumpStopId == null) || (jumpStopId.isEmpty())) {
                            // Location following starts here only when the entry is not a jump to
                            // an alert or a stop, so the follow listeners don't pull the camera
                            // away from the jump target.
                            enableLocationComponent(style);
                        }
                    }

                    // Any exception from a Load call, a preference write or a coordinate parse
                    // skips every remaining step. For example, a "Latitude" extra of "abc" makes
                    // parseDouble throw, so restoreMapLayers and the search are not reached.
                    try {
                        mapBikeShare.Load(myContext, style);
                        mapParkRide.Load(myContext, style);
                        mapTapVendors.Load(myContext, style);
                        mapAlerts.Load(myContext, style);
                        mapIncidents.Load(myContext, style);
                        mapClosures.Load(myContext, style);
                        mapConstruction.Load(myContext, style);
                        mapMessageSigns.Load(myContext, style);
                        mapCameras.Load(myContext, style);
                        mapEvStations.Load(myContext, style);
                        mapRoadConditions.Load(myContext, style);

                        // Traffic entry rewrites the stored layer preferences themselves, so the
                        // choice persists to later visits: traffic speed, sigalerts, incidents,
                        // closures and road conditions are turned on, and every other layer is
                        // turned off.
                        if (fromTraffic.equals("1")) {
                            // Turns on only TMC icons
                            String prefId = MyUtilities.getLayerPreferencesName("traffic_speed_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("sigalerts_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("incidents_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("closures_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("road_conditions_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("construction_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("cameras_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("express_lanes_toll_roads_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("message_sign_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("ev_charging_stations_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("bus_stop_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("rail_stop_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("tap_vendor_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("parkride_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("bike_share_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");

                            // The Just Drive switch container is shown only in traffic mode and
                            // hidden in transit mode; otherwise it keeps its layout visibility.
                            LinearLayout jumlinearLayout = findViewById(R.id.JustDriveSwitchContainer);
                            jumlinearLayout.setVisibility(View.VISIBLE);
                        } else if (fromTransit.equals("1")) {
                            // Turns on only transit icons
                            String prefId = MyUtilities.getLayerPreferencesName("bus_stop_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("rail_stop_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "1");
                            prefId = MyUtilities.getLayerPreferencesName("tap_vendor_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("parkride_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("traffic_speed_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("sigalerts_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("incidents_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("closures_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("construction_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("message_sign_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("cameras_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("road_conditions_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("express_lanes_toll_roads_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("ev_charging_stations_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");
                            prefId = MyUtilities.getLayerPreferencesName("bike_share_layer_id");
                            LocalStorage.savePreferencesValue(myContext, prefId, "0");

                            LinearLayout jumlinearLayout = findViewById(R.id.JustDriveSwitchContainer);
                            jumlinearLayout.setVisibility(View.GONE);
                            MapActivity.waitingForZoom = true;
                        }

                        // Traffic-card entry always zooms to 12: to the given coordinates when
                        // both are present, otherwise to the default centre.
                        if (fromTrafficCard.equals("1")) {
                            if ((jumpLatitude == null) || (jumpLatitude.isEmpty()) || (jumpLongitude == null) || (jumpLongitude.isEmpty())) {
                                final double defaultTrafficLatitude = 34.056118;
                                final double defaultTrafficLongitude = -118.236030;
                                final double defaultTrafficZoomLevel = 12.0;
                                Point location = Point.fromLngLat(defaultTrafficLongitude, defaultTrafficLatitude);
                                mapFuncs.ZoomMapToLocation(mapView, location, defaultTrafficZoomLevel, 500);
                            } else {
                                Point location = Point.fromLngLat(Double.parseDouble(jumpLongitude), Double.parseDouble(jumpLatitude));
                                final double defaultTrafficZoomLevel = 12.0;
                                mapFuncs.ZoomMapToLocation(mapView, location, defaultTrafficZoomLevel, 500);
                            }
                        } else {
                            // Outside traffic-card entry, coordinates zoom to 18, and a stop popup
                            // opens only when a mode was passed; without coordinates the camera is
                            // not moved.
                            if ((jumpLatitude != null) && (!jumpLatitude.isEmpty()) && (jumpLongitude != null) && (!jumpLongitude.isEmpty())) {
                                Point location;
                                final double defaultBusZoomLevel = 18.0;
                                location = Point.fromLngLat(Double.parseDouble(jumpLongitude), Double.parseDouble(jumpLatitude));
                                mapFuncs.ZoomMapToLocation(mapView, location, defaultBusZoomLevel, 500);

                                if (!this.jumpMode.equals("none")) {
                                    if (this.jumpMode.equals("rail_stop")) {
                                        ShowTransitStopMessage(jumpStopName, R.drawable.img_rail_stop, jumpMode, jumpStopId, jumpCarrierCode, location);
                                    } else {
                                        ShowTransitStopMessage(jumpStopName, R.drawable.img_bus_stop, jumpMode, jumpStopId, jumpCarrierCode, location);
                                    }
                                }
                            }
                        }

                        // Applied after the preference writes above so that traffic or transit
                        // mode takes effect now. jumpToIconPosition searches whatever features the
                        // helpers hold at this point.
                        restoreMapLayers();
                        jumpToIconPosition(mapView, alertToJumpTo);

                        // Entry with "FromMain" equal to "1" opens the search screen as soon as
                        // the map is ready.
                        if (fromMain.equals("1")) {
                            PerformSearch();
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }

                });
    }

    /**
     * Wires the pan, tap and recenter long-press handlers; called once from the style callback,
     * before initLayers.
     */
    private void setupMapListeners(final MapView mapView) {
        // Map move listener
        GesturesPlugin gesturesPlugin = GesturesUtils.getGestures(mapView);
        gesturesPlugin.addOnMoveListener(new OnMoveListener() {
            @Override
            public void onMoveBegin(@NonNull MoveGestureDetector detector) {
                Timber.d("onMoveBegin");

                // A drag turns off location following. Otherwise the indicator listeners would
                // keep re-centring the camera on the puck while the user pans.
                Style style = mapView.getMapboxMap().getStyle();
                if (style != null) {
                    disableLocationComponent(style);
                }
            }

            @Override
            public boolean onMove(@NonNull MoveGestureDetector detector) {
                // Returning false does not consume the move, so the map keeps panning with the
                // gesture.
                return false;
            }

            @Override
            public void onMoveEnd(@NonNull MoveGestureDetector detector) {
                Timber.d("onMoveEnd");

                // Refresh is scheduled 500 ms after the pan ends, and only for stop layers that
                // are currently visible.
                if (isLayerVisible("bus_stop_layer_id")) {
                    // The map moved, so get new things
                    timerBusStopHandler.postDelayed(timerBusStopRunnable, 500);
                }
                if (isLayerVisible("rail_stop_layer_id")) {
                    // The map moved, so get new things
                    timerRailStopHandler.postDelayed(timerRailStopRunnable, 500);
                }
            }
        });

        gesturesPlugin.addOnMapClickListener(new OnMapClickListener() {
            @Override
            public boolean onMapClick(@NonNull Point point) {
                // The query covers only these layers, so the highlight marker in dynamic_layer_id
                // can never be hit; only the first feature returned is acted on.
                List<String> layerIds = new ArrayList<>();
                layerIds.add("sigalerts_layer_id");
                layerIds.add("incidents_layer_id");
                layerIds.add("closures_layer_id");
                layerIds.add("construction_layer_id");
                layerIds.add("road_conditions_layer_id");
                layerIds.add("message_sign_layer_id");
                layerIds.add("cameras_layer_id");
                layerIds.add("ev_charging_stations_layer_id");
                layerIds.add("bike_share_layer_id");
                layerIds.add("parkride_layer_id");
                layerIds.add("tap_vendor_layer_id");
                layerIds.add("rail_stop_layer_id");
                layerIds.add("bus_stop_layer_id");
                layerIds.add("map_icon_layer_id");

                // A null filter means no filter expression, so every feature in the listed layers
                // can match.
                RenderedQueryOptions renderedQueryOptions =
                        new RenderedQueryOptions(layerIds, null);

                // The tapped geographic point is turned back into a screen pixel because the query
                // is made in screen space, at that single pixel.
                ScreenCoordinate screenPoint = mapView.getMapboxMap()
                        .pixelForCoordinate(point);
                RenderedQueryGeometry renderedQueryGeometry = new RenderedQueryGeometry(screenPoint);
                mapView.getMapboxMap().queryRenderedFeatures(renderedQueryGeometry, renderedQueryOptions,
                        new QueryRenderedFeaturesCallback() {
                            @Override
                            public void run(@NonNull Expected<String, List<QueriedRenderedFeature>> expected) {
                                // An error result, or a tap on empty map, leaves any open popups
                                // as they are.
                                if (!expected.isValue()) {
                                    Timber.d("QueryRenderedFeatures: No feature selected.");
                                    return;
                                }
                                if (expected.getValue().isEmpty()) {
                                    Timber.d("QueryRenderedFeatures: Feature value is empty.");
                                    return;
                                }

                                // The branch is chosen by the first hit's source id, not its layer
                                // id. A source with no case below does nothing.
                                String featureSource = expected.getValue().get(0).getQueriedFeature().getSource();
                                Timber.d("QueryRenderedFeatures: FeatureSource: %s", featureSource);
                                Feature selectedFeature = expected.getValue().get(0).getQueriedFeature().getFeature();

                                switch (featureSource) {
                                    case "rail_stop_layer_source_id":
                                        // Each branch clears the previous highlight first; the
                                        // Show* method then closes the popups again without
                                        // clearing and places the new marker.
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_RailStopIconClick");
                                        Point location = getFeatureLatLng(selectedFeature);
                                        String stopName = selectedFeature.getStringProperty("Name");
                                        String stopId = selectedFeature.getStringProperty("StopId");
                                        String carrierCode = selectedFeature.getStringProperty("CarrierCode");

                                        ShowTransitStopMessage(stopName, R.drawable.img_rail_stop, "rail_stop", stopId, carrierCode, location);
                                        break;
                                    case "bus_stop_layer_source_id":
                                        closeOpenPopups(true);
                                        // Cluster features carry a "cluster" property, read here
                                        // as the string "true"; ordinary stops have no such
                                        // property, and Objects.equals treats the resulting null
                                        // as no match.
                                        if (Objects.equals(selectedFeature.getStringProperty("cluster"), "true")) {
                                            Timber.d("QueryRenderedFeatures: Map_BusStopClusterIconClick");
                                            AnalyticsAgent.logEvent("ButtonClick", "Map_BusStopClusterIconClick");
                                            // Zooming to 18 goes past the bus source's cluster max
                                            // zoom of 14, so single stops appear. The fetch is
                                            // posted 2000 ms later, after the 500 ms ease, so its
                                            // bounds match the zoomed view.
                                            final double defaultBusZoomLevel = 18.0;
                                            CameraOptions cameraOptions = new CameraOptions.Builder()
                                                    .zoom(defaultBusZoomLevel)
                                                    .center(point)
                                                    .build();
                                            MapAnimationOptions animationOptions = new MapAnimationOptions.Builder()
                                                    .duration(500)
                                                    .build();

                                            CameraAnimationsUtils.getCamera(mapView).easeTo(cameraOptions, animationOptions, null);
                                            timerBusStopHandler.postDelayed(timerBusStopRunnable, 2000);
                                        } else {
                                            Timber.d("QueryRenderedFeatures: Map_BusStopIconClick");
                                            AnalyticsAgent.logEvent("ButtonClick", "Map_BusStopIconClick");
                                            location = getFeatureLatLng(selectedFeature);
                                            stopName = selectedFeature.getStringProperty("Name");
                                            stopId = selectedFeature.getStringProperty("StopId");
                                            carrierCode = selectedFeature.getStringProperty("CarrierCode");

                                            ShowTransitStopMessage(stopName, R.drawable.img_bus_stop, "bus_stop", stopId, carrierCode, location);
                                        }
                                        break;
                                    // Alert popups take their title and icon from the feature's
                                    // AlertType and Icon through the Alerts helpers and pass null
                                    // for last-updated, which hides that row.
                                    case "alerts_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_AlertIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        String text = selectedFeature.getStringProperty("Text");
                                        String source = selectedFeature.getStringProperty("Source");
                                        String moreInformationUrl = selectedFeature.getStringProperty("MoreInformationUrl");
                                        String icon = selectedFeature.getStringProperty("Icon");
                                        final String alertType = selectedFeature.getStringProperty("AlertType");
                                        int dialogIcon = Alerts.GetImageResourceByAlertType(icon);
                                        final String alertDialogTitle = Alerts.GetByAlertType(myContext, alertType);

                                        ShowEventMessage(alertDialogTitle, text, dialogIcon, source, moreInformationUrl, null, location, icon);
                                        break;
                                    // The incident timestamp is shown exactly as stored, with no
                                    // reformatting.
                                    case "incidents_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_IncidentIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        text = selectedFeature.getStringProperty("Text");
                                        source = selectedFeature.getStringProperty("Source");
                                        moreInformationUrl = selectedFeature.getStringProperty("MoreInformationUrl");
                                        String lastUpdated = selectedFeature.getStringProperty("LastUpdated");

                                        ShowEventMessage(myContext.getResources().getString(R.string.incident), text, R.drawable.img_incident, source, moreInformationUrl, lastUpdated,
                                                location, "incident");
                                        break;
                                    case "closures_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_ClosureIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        text = selectedFeature.getStringProperty("Text");
                                        source = selectedFeature.getStringProperty("Source");
                                        moreInformationUrl = selectedFeature.getStringProperty("MoreInformationUrl");
                                        String lastUpdatedOrig = selectedFeature.getStringProperty("LastUpdated");

                                        // The timestamp is reparsed for display; for example a
                                        // time part of 14:05:00 is shown as 2:05 PM after the
                                        // month/day/year. A missing or unparsable value throws,
                                        // the catch only logs it, and this tap shows no popup,
                                        // since the earlier popups were already closed.
                                        try {
                                            SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                            SimpleDateFormat sdfFormatter = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);

                                            String formattedDate;
                                            final Date timeValue = sdfParser.parse(lastUpdatedOrig);
                                            if (timeValue != null) {
                                                formattedDate = sdfFormatter.format(timeValue);
                                            } else {
                                                formattedDate = sdfFormatter.format(new Date());
                                            }

                                            ShowEventMessage(myContext.getResources().getString(R.string.closure), text, R.drawable.img_closure, source, moreInformationUrl, formattedDate, location, "closure");
                                        } catch (Exception ex) {
                                            Timber.e(ex);
                                        }
                                        break;
                                    case "construction_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_ConstructionIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        text = selectedFeature.getStringProperty("Text");
                                        source = selectedFeature.getStringProperty("Source");
                                        moreInformationUrl = selectedFeature.getStringProperty("MoreInformationUrl");
                                        String lastUpdatedNew = selectedFeature.getStringProperty("LastUpdated");

                                        // Same reformatting as for closures; a bad or missing
                                        // LastUpdated value means no construction popup for this
                                        // tap.
                                        try {
                                            SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                            SimpleDateFormat sdfFormatter = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);

                                            String formattedDate;
                                            Date timeValue = sdfParser.parse(lastUpdatedNew);
                                            if (timeValue != null) {
                                                formattedDate = sdfFormatter.format(timeValue);
                                            } else {
                                                formattedDate = sdfFormatter.format(new Date());
                                            }

                                            ShowEventMessage(myContext.getResources().getString(R.string.construction), text, R.drawable.img_construction, source, moreInformationUrl, formattedDate, location, "construction");
                                        } catch (Exception ex) {
                                            Timber.e(ex);
                                        }
                                        break;
                                    case "road_conditions_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_RoadConditionsIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        text = selectedFeature.getStringProperty("Text");
                                        source = selectedFeature.getStringProperty("Source");
                                        moreInformationUrl = selectedFeature.getStringProperty("MoreInformationUrl");
                                        String lastUpdated5 = selectedFeature.getStringProperty("LastUpdated");

                                        // Same reformatting as for closures; a bad or missing
                                        // LastUpdated value means no road-conditions popup for
                                        // this tap.
                                        try {
                                            SimpleDateFormat sdfParser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                            SimpleDateFormat sdfFormatter = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US);

                                            String formattedDate;
                                            Date timeValue = sdfParser.parse(lastUpdated5);
                                            if (timeValue != null) {
                                                formattedDate = sdfFormatter.format(timeValue);
                                            } else {
                                                formattedDate = sdfFormatter.format(new Date());
                                            }

                                            ShowEventMessage(myContext.getResources().getString(R.string.road_conditions), text, R.drawable.img_road_condition, source, moreInformationUrl, formattedDate, location, "road_conditions");
                                        } catch (Exception ex) {
                                            Timber.e(ex);
                                        }
                                        break;
                                    case "ev_charging_stations_layer_source_id":
                                        closeOpenPopups(true);
                                        // A cluster tap zooms to 18 without starting any download.
                                        // Otherwise the general-purpose variables are reused:
                                        // stopName carries StationName, text StreetAddress, stopId
                                        // City and message AccessDaysTime.
                                        if (Objects.equals(selectedFeature.getStringProperty("cluster"), "true")) {
                                            Timber.d("QueryRenderedFeatures: Map_EvChargingStationClusterIconClick");
                                            AnalyticsAgent.logEvent("ButtonClick", "Map_EvChargingStationClusterIconClick");
                                            final double defaultBusZoomLevel = 18.0;
                                            CameraOptions cameraOptions = new CameraOptions.Builder()
                                                    .zoom(defaultBusZoomLevel)
                                                    .center(point)
                                                    .build();
                                            MapAnimationOptions animationOptions = new MapAnimationOptions.Builder()
                                                    .duration(500)
                                                    .build();

                                            CameraAnimationsUtils.getCamera(mapView).easeTo(cameraOptions, animationOptions, null);
                                        } else {
                                            AnalyticsAgent.logEvent("ButtonClick", "Map_EvChargingStationIconClick");
                                            location = getFeatureLatLng(selectedFeature);
                                            stopName = selectedFeature.getStringProperty("StationName");
                                            text = selectedFeature.getStringProperty("StreetAddress");
                                            stopId = selectedFeature.getStringProperty("City");
                                            String message = selectedFeature.getStringProperty("AccessDaysTime");
                                            ShowEvChargingStationMessage(stopName, text, stopId, message, R.drawable.img_ev_charging_station, location);
                                        }
                                        break;
                                    case "tap_vendor_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_TapVendorIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        String name = selectedFeature.getStringProperty("Name");
                                        String address = selectedFeature.getStringProperty("Address");
                                        String city = selectedFeature.getStringProperty("City");
                                        String state = selectedFeature.getStringProperty("State");
                                        String zipcode = selectedFeature.getStringProperty("Zipcode");
                                        String phone = selectedFeature.getStringProperty("Phone");
                                        source = selectedFeature.getStringProperty("Source");

                                        ShowTapVendorMessage(name, address, city, state, zipcode, phone, source, R.drawable.img_tap_location, location);
                                        break;
                                    case "parkride_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_ParkRideIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        // Variables are reused with park-and-ride meanings: text
                                        // is City, source is CountyName and name is Location,
                                        // matching ShowParkRideMessage's parameter order.
                                        text = selectedFeature.getStringProperty("City");
                                        String cost = selectedFeature.getStringProperty("Cost");
                                        source = selectedFeature.getStringProperty("CountyName");
                                        name = selectedFeature.getStringProperty("Location");
                                        String spaces = selectedFeature.getStringProperty("Spaces");
                                        int parkRideIcon = ParkRide.GetImageResource();

                                        ShowParkRideMessage(name, text, source, spaces, parkRideIcon, cost, location);
                                        break;
                                    // This source id has no "layer" in it, unlike the other cases.
                                    // Bike share clusters zoom only to 14.
                                    case "bike_share_source_id":
                                        closeOpenPopups(true);
                                        if (Objects.equals(selectedFeature.getStringProperty("cluster"), "true")) {
                                            Timber.d("QueryRenderedFeatures: Map_BikeShareClusterIconClick");
                                            AnalyticsAgent.logEvent("ButtonClick", "Map_BikeShareClusterIconClick");
                                            final double defaultBusZoomLevel = 14.0;
                                            CameraOptions cameraOptions = new CameraOptions.Builder()
                                                    .zoom(defaultBusZoomLevel)
                                                    .center(point)
                                                    .build();
                                            MapAnimationOptions animationOptions = new MapAnimationOptions.Builder()
                                                    .duration(500)
                                                    .build();

                                            CameraAnimationsUtils.getCamera(mapView).easeTo(cameraOptions, animationOptions, null);
                                        } else {
                                            AnalyticsAgent.logEvent("ButtonClick", "Map_BikeShareIconClick");
                                            // Reused variables follow ShowBikeShareMessage's
                                            // parameter order: phone is BikesAvailable, zipcode
                                            // DocksAvailable, spaces TotalDocks, city Source, cost
                                            // OpenTime and lastUpdated CloseTime.
                                            location = getFeatureLatLng(selectedFeature);
                                            stopName = selectedFeature.getStringProperty("Name");
                                            text = selectedFeature.getStringProperty("Street");
                                            stopId = selectedFeature.getStringProperty("City");
                                            city = selectedFeature.getStringProperty("Source");

                                            phone = selectedFeature.getStringProperty("BikesAvailable");
                                            lastUpdated = selectedFeature.getStringProperty("CloseTime");
                                            zipcode = selectedFeature.getStringProperty("DocksAvailable");
                                            cost = selectedFeature.getStringProperty("OpenTime");
                                            spaces = selectedFeature.getStringProperty("TotalDocks");
                                            String classicBikes = selectedFeature.getStringProperty("ClassicBikesAvailable");
                                            String smartBikes = selectedFeature.getStringProperty("SmartBikesAvailable");
                                            String electricBikes = selectedFeature.getStringProperty("ElectricBikesAvailable");

                                            ShowBikeShareMessage(stopName, text, stopId, phone, zipcode, spaces, city, cost, lastUpdated, classicBikes, smartBikes, electricBikes, R.drawable.img_bike_share, location);
                                        }
                                        break;
                                    case "cameras_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_CameraIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        String route = selectedFeature.getStringProperty("Route");
                                        String referenceDescription = selectedFeature.getStringProperty("Location");
                                        String directionOfTravel = selectedFeature.getStringProperty("Direction");
                                        String videoUrl = selectedFeature.getStringProperty("StreamingVideoUrl");
                                        String currentImage = selectedFeature.getStringProperty("CurrentImageUrl");

                                        ShowCamera(route, referenceDescription, directionOfTravel, videoUrl, currentImage, R.drawable.img_camera, location);
                                        break;
                                    // Three message lines are read, but ShowMessageMessageSign
                                    // renders only the first.
                                    case "message_sign_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_MessageSignIconClick");
                                        location = getFeatureLatLng(selectedFeature);
                                        route = selectedFeature.getStringProperty("Roadway");
                                        referenceDescription = selectedFeature.getStringProperty("Name");
                                        directionOfTravel = selectedFeature.getStringProperty("DirectionOfTravel");
                                        String message1 = selectedFeature.getStringProperty("Messages1");
                                        String message2 = selectedFeature.getStringProperty("Messages2");
                                        String message3 = selectedFeature.getStringProperty("Messages3");
                                        int messageSignIcon = MessageSign.GetImageResource();

                                        ShowMessageMessageSign(route, referenceDescription, directionOfTravel, message1, message2, message3, messageSignIcon, location);
                                        break;
                                    case "map_icon_layer_source_id":
                                        closeOpenPopups(true);
                                        AnalyticsAgent.logEvent("ButtonClick", "Map_SearchResultIconClick");
                                        // The search-result feature stores the whole CarmenFeature
                                        // as JSON under "completeObject" (written by
                                        // processSearchResult2), and that JSON is rebuilt here to
                                        // reopen the popup.
                                        CarmenFeature feature = CarmenFeature.fromJson(selectedFeature.getStringProperty("completeObject"));
                                        ShowSearchResultDialog(feature);
                                        break;
                                }

                            }
                        });

                // The tap is not consumed, so other map click listeners still receive it.
                return false;
            }
        });

        // Long press on the recenter button returns to the default view
        ImageView imageView = findViewById(R.id.btnLocationRecenter);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final double defaultLatitude = 34.056118;
                final double defaultLongitude = -118.236030;
                final double defaultZoomLevel = 12.0;

                Point location = Point.fromLngLat(defaultLongitude, defaultLatitude);
                // Returns to the default view in 500 ms. Returning true marks the long press as
                // handled.
                mapFuncs.ZoomMapToLocation(mapView, location, defaultZoomLevel, 500);
                return true;
            }
        });
    }

    /**
     * Casts the geometry to Point, so any other geometry type throws ClassCastException. A feature
     * with no geometry yields (0, 0).
     */
    private Point getFeatureLatLng(Feature feature) {
        Point latLng = Point.fromLngLat(0, 0);

        Point pt = (Point) feature.geometry();
        if (pt != null) {
            latLng = Point.fromLngLat(pt.longitude(), pt.latitude());
        }
        return latLng;
    }

    /**
     * Keeps a single highlight marker. The list is replaced, the source is updated, and the layer
     * is rebuilt each time. "{Icon}" takes the image name from the feature's Icon property, so
     * iconName must match an image already in the style, such as "camera".
     */
    private void createDynamicFeatureFromLatLng(double latitude, double longitude, String iconName) {
        Feature feature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
        feature.addStringProperty("Icon", iconName);

        dynamicFeatures.clear();
        dynamicFeatures.add(feature);

        dynamicSource.featureCollection(FeatureCollection.fromFeatures(dynamicFeatures));
        SymbolLayer dynamicLayer = new SymbolLayer("dynamic_layer_id", "dynamic_layer_source_id");
        dynamicLayer.iconAllowOverlap(true);
        dynamicLayer.iconIgnorePlacement(true);
        dynamicLayer.iconImage("{Icon}");
        dynamicLayer.iconSize(0.85f);

        // The old layer is removed before the new one is bound, because a second layer with the
        // same id cannot be added. Without a style, only the source data changes.
        if (mapView.getMapboxMap().getStyle() != null) {
            // Remove the old one first
            mapView.getMapboxMap().getStyle().removeStyleLayer("dynamic_layer_id");
            dynamicLayer.bindTo(mapView.getMapboxMap().getStyle());
        }
    }

    /**
     * Shared popup for alerts, incidents, closures, construction and road conditions. A null
     * lastUpdated hides that row, and a non-empty moreInformation URL is stored as the link's tag
     * for tvMoreInformationUrlOnClick to open.
     */
    private void ShowEventMessage(String title, String detail, int titleIconResourceId, String source, String moreInformation, String lastUpdated, Point location, String icon) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), icon);

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView titleIconImageView = findViewById(R.id.popupFrameTitleIcon);
        titleIconImageView.setImageResource(titleIconResourceId);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // With no inflater, the container is left empty and the popup stays hidden, although the
        // marker was already placed.
        if (inflater == null) return;

        View view = inflater.inflate(R.layout.activity_map_event_item, null);

        TextView titleText = view.findViewById(R.id.tvTitleText);
        titleText.setText(title);

        TextView dataFrameText = view.findViewById(R.id.tvDataFrameText);
        dataFrameText.setText(detail);

        LinearLayout lastUpdatedContainer = view.findViewById(R.id.LastUpdatedContainer);
        if (lastUpdated != null) {
            lastUpdatedContainer.setVisibility(View.VISIBLE);
            TextView dataFrameLastUpdated = view.findViewById(R.id.tvDataFrameLastUpdated);
            dataFrameLastUpdated.setText(lastUpdated);
        } else {
            lastUpdatedContainer.setVisibility(View.GONE);
        }

        TextView dataFrameSource = view.findViewById(R.id.tvDataFrameSource);
        dataFrameSource.setText(source);

        TextView dataFrameMoreInformation = view.findViewById(R.id.tvDataFrameMoreInformation);
        if ((moreInformation != null) && (!moreInformation.isEmpty())) {
            dataFrameMoreInformation.setVisibility(View.VISIBLE);
            dataFrameMoreInformation.setTag(moreInformation);
        } else
            dataFrameMoreInformation.setVisibility(View.GONE);

        containerLayout.addView(view);

        popupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Places the camera marker and clears the popup container without showing the popup; the
     * details are handed to CameraPlayerActivity, which receives the name, roadway, direction,
     * image URL and stream URL under these bundle keys.
     */
    private void ShowCamera(String route, String referenceDescription, String directionOfTravel, String videoUrl, String currentImage, int titleIconResourceId, Point location) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), "camera");

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView titleIconImageView = findViewById(R.id.popupFrameTitleIcon);
        titleIconImageView.setImageResource(titleIconResourceId);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        // Launch a player and pass it the stream url
        Intent i = new Intent(getApplicationContext(), CameraPlayerActivity.class);

        Bundle b = new Bundle();
        b.putString("name", referenceDescription);
        b.putString("roadway", route);
        b.putString("directionOfTravel", directionOfTravel);
        b.putString("currentImage", currentImage);
        b.putString("videoUrl", videoUrl);
        i.putExtras(b);
        startActivity(i);
    }

    /**
     * The city parameter carries the feature's City value, and message carries its access days and
     * times.
     */
    private void ShowEvChargingStationMessage(String stopName, String streetAddress, String city, String message, int icon, Point location) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), "ev_charging_station");

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView imageView = findViewById(R.id.popupFrameTitleIcon);
        imageView.setImageResource(icon);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        View view = inflater.inflate(R.layout.activity_map_ev_charging_station_item, null);
        TextView titleText = view.findViewById(R.id.EvChargingStationTitleText);
        titleText.setText(stopName);
        TextView evChargingStationAddressText = view.findViewById(R.id.EvChargingStationAddress);
        evChargingStationAddressText.setText(streetAddress);
        TextView evChargingStationCityStateText = view.findViewById(R.id.EvChargingStationCityState);
        evChargingStationCityStateText.setText(city);
        TextView evChargingStationAccessText = view.findViewById(R.id.EvChargingStationAccess);
        evChargingStationAccessText.setText(message);

        containerLayout.addView(view);

        popupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The title joins location and city, for example "Lot A, Pasadena"; a null part shows as
     * "null" through string concatenation.
     */
    private void ShowParkRideMessage(String referenceDescription, String city, String source, String spaces, int icon, String cost, Point location) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), "park_ride");

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView imageView = findViewById(R.id.popupFrameTitleIcon);
        imageView.setImageResource(icon);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        View view = inflater.inflate(R.layout.activity_map_park_ride_item, null);
        TextView titleText = view.findViewById(R.id.TransitParkRideTitleText);
        titleText.setText(referenceDescription + ", " + city);
        TextView stopSpaces = view.findViewById(R.id.TransitParkRideSpaces);
        stopSpaces.setText(spaces);
        TextView stopCost = view.findViewById(R.id.TransitParkRideCost);
        stopCost.setText(cost);
        TextView countyName = view.findViewById(R.id.TransitParkRideSource);
        countyName.setText(source);

        containerLayout.addView(view);

        popupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the vendor layout field by field from the tapped feature's name, address, city, state,
     * zip, phone and source.
     */
    private void ShowTapVendorMessage(String name, String address, String city, String state, String zipcode, String phone, String source, int icon, Point location) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), "tap_vendor");

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView imageView = findViewById(R.id.popupFrameTitleIcon);
        imageView.setImageResource(icon);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        View view = inflater.inflate(R.layout.activity_map_tap_vendor_item, null);
        TextView titleText = view.findViewById(R.id.TransitTapVendorTitleText);
        titleText.setText(name);
        TextView stopAddress = view.findViewById(R.id.TransitTapVendorAddress);
        stopAddress.setText(address);
        TextView stopCity = view.findViewById(R.id.TransitTapVendorCity);
        stopCity.setText(city);
        TextView stopState = view.findViewById(R.id.TransitTapVendorState);
        stopState.setText(state);
        TextView stopZipCode = view.findViewById(R.id.TransitTapVendorZipcode);
        stopZipCode.setText(zipcode);
        TextView destinationPhone = view.findViewById(R.id.TransitTapVendorPhone);
        destinationPhone.setText(phone);
        TextView countyName = view.findViewById(R.id.TransitTapVendorSource);
        countyName.setText(source);

        containerLayout.addView(view);

        popupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * The title joins route, name and direction with single spaces.
     */
    private void ShowMessageMessageSign(String route, String referenceDescription, String routeDirection, String message1, String message2, String message3, int icon, Point location) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), "message_sign");

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView imageView = findViewById(R.id.popupFrameTitleIcon);
        imageView.setImageResource(icon);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        View view = inflater.inflate(R.layout.activity_map_message_sign_item, null);
        TextView titleText = view.findViewById(R.id.TrafficMessageSignTitleText);
        titleText.setText(route + " " + referenceDescription + " " + routeDirection);
        // Stored "%n" sequences become real line breaks and one trailing break is dropped; for
        // example "LEFT LANE%nCLOSED%n" is shown as two lines, "LEFT LANE" and "CLOSED". A null
        // first message leaves the line as the layout sets it.
        if (message1 != null) {
            TextView message1Text = view.findViewById(R.id.TrafficMessageSignLine1);
            message1 = message1.replace("%n", "\n");
            if (message1.endsWith("\n")) message1 = message1.substring(0, message1.length() - 1);
            message1Text.setText(message1);
        }

        containerLayout.addView(view);

        popupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the bike share layout with availability counts, dock totals, hours and source.
     */
    private void ShowBikeShareMessage(String name, String street, String city, String bikes, String docks, String totalDocks, String source, String openTime, String closeTime, String classicBikesAvailable, String smartBikesAvailable, String electricBikesAvailable, int icon, Point location) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(location.latitude(), location.longitude(), "bike_share");

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        ImageView imageView = findViewById(R.id.popupFrameTitleIcon);
        imageView.setImageResource(icon);

        LinearLayout containerLayout = findViewById(R.id.popupFrameDetailsContainer);
        containerLayout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater == null) return;

        View view = inflater.inflate(R.layout.activity_map_bike_share_item, null);
        TextView titleText = view.findViewById(R.id.BikeShareTitleText);
        titleText.setText(name);
        TextView stopAddress = view.findViewById(R.id.BikeShareAvailableValue);
        stopAddress.setText(bikes);
        TextView stopCity = view.findViewById(R.id.BikeShareTotalDocks);
        stopCity.setText(totalDocks);
        TextView stopState = view.findViewById(R.id.BikeShareDocksAvailable);
        stopState.setText(docks);
        TextView stopOpenTime = view.findViewById(R.id.BikeShareOpenTime);
        stopOpenTime.setText(openTime);
        TextView stopCloseTime = view.findViewById(R.id.BikeShareCloseTime);
        stopCloseTime.setText(closeTime);
        TextView destinationPhone = view.findViewById(R.id.BikeShareSource);
        destinationPhone.setText(source);

        containerLayout.addView(view);

        popupFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all four popups; popupSearchLocationFrameDismiss also clears selectedCarmenFeature.
     * The marker is removed only when clearIcon is true, which lets the Show* methods keep the
     * marker they are about to replace.
     */
    public void closeOpenPopups(boolean clearIcon) {
        popupSearchLocationFrameDismiss(null);

        if (clearIcon) {
            clearSelectedMapIcon();
        }

        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        popupFrame.setVisibility(View.GONE);
        popupFrame = findViewById(R.id.popupNearbyTransitFrame);
        popupFrame.setVisibility(View.GONE);
        popupFrame = findViewById(R.id.transitTimesPopup);
        popupFrame.setVisibility(View.GONE);
    }

    /**
     * Close-button handler for the general popup; the View argument is ignored. The marker is
     * cleared along with the popup.
     */
    public void btnPopupFrameCloseOnClick(View v) {
        clearSelectedMapIcon();
        LinearLayout popupFrame = findViewById(R.id.popupFrame);
        popupFrame.setVisibility(View.GONE);
    }

    /**
     * Close-button handler for the nearby-transit popup; it also clears the marker.
     */
    public void btnPopupNearbyTransitFrameCloseOnClick(View v) {
        clearSelectedMapIcon();
        LinearLayout popupFrame = findViewById(R.id.popupNearbyTransitFrame);
        popupFrame.setVisibility(View.GONE);
    }

    /**
     * Linear scan that returns the first feature whose completeObject has an "Id" (or, failing
     * that, "ID") equal to idToFind as a string, or null when none matches. A numeric Id 42
     * matches "42". Every feature must carry a completeObject JSON object.
     */
    Feature FindFeature(List<Feature> featureCollection, String idToFind) {
        Feature f = null;
        JsonObject props = null;

        for (Feature feature : featureCollection) {
            props = feature.getProperty("completeObject").getAsJsonObject();
            JsonElement checkId = props.get("Id");
            if (checkId == null) {
                checkId = props.get("ID");
            }
            if (checkId != null) {
                if (checkId.getAsString().equals(idToFind)) {
                    f = feature;
                    break;
                }
            }
        }
        return f;
    }

    /**
     * Reads the coordinates from completeObject's Latitude and Longitude fields, not from the
     * geometry, and zooms to 15 over 500 ms.
     */
    void jumpToFeature(MapView mapView, Feature feature) {
        JsonObject props = feature.getProperty("completeObject").getAsJsonObject();
        double latitude = props.get("Latitude").getAsDouble();
        double longitude = props.get("Longitude").getAsDouble();

        Point location = Point.fromLngLat(longitude, latitude);
        final double defaultTrafficZoomLevel = 15.0;
        mapFuncs.ZoomMapToLocation(mapView, location, defaultTrafficZoomLevel, 500);
    }

    /**
     * The id parameter only decides whether to search; each lookup uses alertToJumpTo. Categories
     * are tried in order (alerts, incidents, closures, construction), and the first hit wins.
     */
    void jumpToIconPosition(MapView mapView, String id) {
        if ((id == null) || (id.isEmpty())) return;

        Feature foundFeature;

        // Alerts
        foundFeature = FindFeature(mapAlerts.getFeatures(), alertToJumpTo);
        if (foundFeature != null) {
            jumpToFeature(mapView, foundFeature);
            String text = foundFeature.getStringProperty("Text");
            String source = foundFeature.getStringProperty("Source");
            String moreInformationUrl = foundFeature.getStringProperty("MoreInformationUrl");
            String icon = foundFeature.getStringProperty("Icon");
            final String alertType = foundFeature.getStringProperty("AlertType");
            int dialogIcon = Alerts.GetImageResourceByAlertType(icon);
            final String alertDialogTitle = Alerts.GetByAlertType(myContext, alertType);

            Point pt = (Point) foundFeature.geometry();
            if (pt != null) {
                // A GeoJSON point's coordinate list is [longitude, latitude], so index 0 goes in
                // as longitude.
                ShowEventMessage(alertDialogTitle, text, dialogIcon, source, moreInformationUrl, null, Point.fromLngLat(pt.coordinates().get(0), pt.coordinates().get(1)), icon);
            }
            return;
        } else {
            // Incidents
            foundFeature = FindFeature(mapIncidents.getFeatures(), alertToJumpTo);
            if (foundFeature != null) {
                jumpToFeature(mapView, foundFeature);
                // Outside alerts, the found category's layer is forced visible and its preference
                // stored as "1", so the target icon is visible now and stays on for later visits.
                setLayerState("incidents_layer_id", true);
                String prefId = MyUtilities.getLayerPreferencesName("incidents_layer_id");
                LocalStorage.savePreferencesValue(myContext, prefId, "1");

                String text = foundFeature.getStringProperty("Text");
                String source = foundFeature.getStringProperty("Source");
                String moreInformationUrl = foundFeature.getStringProperty("MoreInformationUrl");
                String lastUpdated = foundFeature.getStringProperty("LastUpdated");
                String icon = foundFeature.getStringProperty("Icon");
                Point pt = (Point) foundFeature.geometry();
                if (pt != null) {
                    Point point = Point.fromLngLat(pt.coordinates().get(0), pt.coordinates().get(1));
                    ShowEventMessage(getResources().getString(R.string.incident), text, R.drawable.img_incident, source, moreInformationUrl, lastUpdated, point, icon);
                }
                return;
            } else {
                // Closures
                foundFeature = FindFeature(mapClosures.getFeatures(), alertToJumpTo);
                if (foundFeature != null) {
                    jumpToFeature(mapView, foundFeature);
                    setLayerState("closures_layer_id", true);
                    String prefId = MyUtilities.getLayerPreferencesName("closures_layer_id");
                    LocalStorage.savePreferencesValue(myContext, prefId, "1");

                    String text = foundFeature.getStringProperty("Text");
                    String source = foundFeature.getStringProperty("Source");
                    String moreInformationUrl = foundFeature.getStringProperty("MoreInformationUrl");
                    String lastUpdated = foundFeature.getStringProperty("LastUpdated");
                    String icon = foundFeature.getStringProperty("Icon");
                    Point pt = (Point) foundFeature.geometry();
                    if (pt != null) {
                        Point point = Point.fromLngLat(pt.coordinates().get(0), pt.coordinates().get(1));
                        ShowEventMessage(getResources().getString(R.string.closure), text, R.drawable.img_closure, source, moreInformationUrl, lastUpdated, point, icon);
                    }
                    return;
                } else {
                    // Construction
                    foundFeature = FindFeature(mapConstruction.getFeatures(), alertToJumpTo);
                    if (foundFeature != null) {
                        jumpToFeature(mapView, foundFeature);
                        setLayerState("construction_layer_id", true);
                        String prefId = MyUtilities.getLayerPreferencesName("construction_layer_id");
                        LocalStorage.savePreferencesValue(myContext, prefId, "1");

                        String text = foundFeature.getStringProperty("Text");
                        String source = foundFeature.getStringProperty("Source");
                        String moreInformationUrl = foundFeature.getStringProperty("MoreInformationUrl");
                        String lastUpdated = foundFeature.getStringProperty("LastUpdated");
                        String icon = foundFeature.getStringProperty("Icon");
                        Point pt = (Point) foundFeature.geometry();
                        if (pt != null) {
                            Point point = Point.fromLngLat(pt.coordinates().get(0), pt.coordinates().get(1));
                            ShowEventMessage(getResources().getString(R.string.construction), text, R.drawable.img_construction, source, moreInformationUrl, lastUpdated, point, icon);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Follow mode: the position listener centres the camera on each puck move and the bearing
     * listener rotates it to the puck's bearing. The early return when already enabled keeps the
     * listeners from being added twice. Without permission, the default view is set with bearing
     * 0.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(Style loadedMapStyle) {
        if (MyUtilities.hasLocationPermission(myContext)) {
            try {
                LocationComponentPlugin locationComponentPlugin = LocationComponentUtils.getLocationComponent(mapView);

                // Check if the component is already enabled
                if (locationComponentPlugin.getEnabled()) {
                    return; // Location component is already activated, just return
                }

                locationComponentPlugin.setEnabled(true);

                indicatorPositionChangedListener =
                        new OnIndicatorPositionChangedListener() {
                            @Override
                            public void onIndicatorPositionChanged(@NotNull Point point) {
                                mapView.getMapboxMap().setCamera(
                                        new CameraOptions.Builder()
                                                .center(point)
                                                .build()
                                );
                            }
                        };
                locationComponentPlugin.addOnIndicatorPositionChangedListener(indicatorPositionChangedListener);

                // Set the bearing change listener
                indicatorBearingChangedListener =
                        new OnIndicatorBearingChangedListener() {
                            @Override
                            public void onIndicatorBearingChanged(double v) {
                                mapView.getMapboxMap().setCamera(
                                        new CameraOptions.Builder()
                                                .bearing(v)
                                                .build()
                                );
                            }
                        };
                locationComponentPlugin.addOnIndicatorBearingChangedListener(indicatorBearingChangedListener);
            } catch (SecurityException e) {
                // Handle the SecurityException
                Timber.e(e);
            }
        } else {
            // If location permissions are not granted, set a default camera position and zoom level
            final double defaultLatitude = 34.056118;
            final double defaultLongitude = -118.236030;
            final double defaultZoomLevel = 12.0;
            final double defaultBearing = 0.0;
            Point location = Point.fromLngLat(defaultLongitude, defaultLatitude);

            mapView.getMapboxMap().setCamera(
                    new CameraOptions.Builder()
                            .center(location)
                            .zoom(defaultZoomLevel)
                            .bearing(defaultBearing)
                            .build()
            );
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
        Toast.makeText(this, getString(R.string.error_location_services_disabled),
                Toast.LENGTH_LONG).show();
    }

    /**
     * On a grant, following starts once the style is available; on a denial, a toast is shown and
     * the screen closes.
     */
    @Override
    public void onPermissionResult(boolean granted) {
        if (granted) {
            mapView.getMapboxMap().getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NotNull Style style) {
                    enableLocationComponent(style);
                }
            });
        } else {
            Toast.makeText(this, getString(R.string.error_location_services_disabled),
                    Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Skipped entirely without location permission. Otherwise it turns the puck off and removes
     * both listeners, nulling them so that the next enableLocationComponent adds fresh ones.
     */
    private void disableLocationComponent(Style loadedMapStyle) {
        // Disable the location component
        if (PermissionsManager.areLocationPermissionsGranted(MapActivity.this)) {
            Timber.d("disableLocationComponent");
            LocationComponentPlugin locationComponentPlugin = LocationComponentUtils.getLocationComponent(mapView);

            // Check if the component is already enabled
            if (locationComponentPlugin.getEnabled()) {
                locationComponentPlugin.setEnabled(false);
            }
            if (indicatorPositionChangedListener != null) {
                locationComponentPlugin.removeOnIndicatorPositionChangedListener(indicatorPositionChangedListener);
                indicatorPositionChangedListener = null;
            }
            if (indicatorBearingChangedListener != null) {
                locationComponentPlugin.removeOnIndicatorBearingChangedListener(indicatorBearingChangedListener);
                indicatorBearingChangedListener = null;
            }
        }
    }

    /**
     * Assumes the style is loaded, since it is called from the style callback. Images are added
     * first because the symbol layers refer to them by name. The layers bound here without a
     * position are added above the layers already in the style.
     */
    private void initLayers(@NonNull MapView mapView) {
        Style style = mapView.getMapboxMap().getStyle();
        mapFuncs.AddImagesToMap(myContext, style);

        dynamicSource = new GeoJsonSource.Builder("dynamic_layer_source_id")
                .cluster(false)
                .build();
        dynamicSource.featureCollection(FeatureCollection.fromFeatures(dynamicFeatures));
        dynamicSource.bindTo(style);

        Bitmap icon = BitmapFactory.decodeResource(this.myContext.getResources(),
                R.drawable.img_location);
        style.addImage(symbolIconId, icon);

        // Source for the location symbol layer; it is built but not added to the style
        final GeoJsonSource geoJsonSource = new GeoJsonSource.Builder(geojsonSourceLayerId)
                .cluster(false)
                .build();

        // Adding an offset so that the bottom of the blue icon gets fixed to the coordinate, rather
        // than the middle of the icon being fixed to the coordinate point.
        List<Double> offest = new ArrayList<>();
        // An offset of 0 across and -8 down, in icon units before scaling.
        offest.add(0.0);
        offest.add(-8.0);

        // Add the resulting location layer to the map.
        SymbolLayer symbolLayer = new SymbolLayer("SYMBOL_LAYER_ID",
                geojsonSourceLayerId)
                .iconImage(symbolIconId)
                .iconOffset(offest)
                .iconSize(.5);
        symbolLayer.bindTo(style);

        mapSearchResult.InitLayer(style);
        mapParkRide.InitLayer(style);
        mapTapVendors.InitLayer(style);
        mapBikeShare.InitLayer(style);

        // Rail stops are never clustered, and each one's icon comes from its Icon property, which
        // ProcessRailStopFeatureCollection sets to "rail_stop".
        railStopSource = new GeoJsonSource.Builder("rail_stop_layer_source_id")
                .cluster(false)
                .build();
        railStopSource.featureCollection(FeatureCollection.fromFeatures(railStopFeatures));

        SymbolLayer railStopLayer = new SymbolLayer("rail_stop_layer_id", "rail_stop_layer_source_id");
        railStopLayer.iconAllowOverlap(true);
        railStopLayer.iconIgnorePlacement(true);
        railStopLayer.iconImage("{Icon}");
        railStopLayer.iconSize(0.5);
        railStopLayer.bindTo(style);

        railStopSource.bindTo(style);

        // Bus stops cluster within a 100-pixel radius up to zoom 14; above that zoom every stop is
        // drawn on its own.
        busStopSource = new GeoJsonSource.Builder("bus_stop_layer_source_id")
                .cluster(true)
                .clusterRadius(100L)
                .clusterMaxZoom(14L)
                .build();
        busStopSource.featureCollection(FeatureCollection.fromFeatures(busStopFeatures));
        busStopSource.bindTo(style);

        // Non-cluster features have no "cluster" property; that reads as false, so they get
        // "bus_stop", and only real clusters get "bus_stop_cluster".
        Expression icon2 = Expression.switchCase(
                Expression.eq(
                        Expression.toBoolean(Expression.get("cluster")),
                        Expression.literal(true)
                ),
                Expression.literal("bus_stop_cluster"),
                Expression.literal("bus_stop")
        );
        SymbolLayer busStopLayer = new SymbolLayer("bus_stop_layer_id", "bus_stop_layer_source_id");
        busStopLayer.iconAllowOverlap(true);
        busStopLayer.iconIgnorePlacement(true);
        busStopLayer.iconImage(icon2);

        busStopLayer.bindTo(style);


        mapEvStations.InitLayer(style);
        mapCameras.InitLayer(style);
        mapMessageSigns.InitLayer(style);
        mapRoadConditions.InitLayer(style);
        mapConstruction.InitLayer(style);
        mapClosures.InitLayer(style);
        mapIncidents.InitLayer(style);
        mapAlerts.InitLayer(style);

        // Makes the layer with id map_icon_layer_id visible, since it is one of the layers the tap
        // query searches.
        setLayerState("map_icon_layer_id", true);
    }


    /**
     * Turns rail stops into point features with the stop's fields as properties and the whole stop
     * as a JSON tree under "completeObject". A zero latitude or longitude counts as no position,
     * so (0, -118.2) is dropped. An exception ends the loop, and the features built so far are
     * returned.
     */
    private ArrayList<Feature> ProcessRailStopFeatureCollection(List<McaBusStopItem> stops) {
        Gson gson = new Gson();

        ArrayList<Feature> newFeatures = new ArrayList<>();
        try {
            for (int i = 0; i < stops.size(); i++) {
                McaBusStopItem stop = stops.get(i);
                double lat = stop.get_Latitude();
                double lng = stop.get_Longitude();

                if ((lat == 0) || (lng == 0)) continue;

                Feature feature = Feature.fromGeometry(Point.fromLngLat(lng, lat));
                feature.addStringProperty("CarrierCode", stop.get_CarrierCode());
                feature.addStringProperty("StopId", stop.get_StopId());
                feature.addStringProperty("Name", stop.get_StopName());
                feature.addStringProperty("Icon", "rail_stop");
                feature.addProperty("completeObject", gson.toJsonTree(stop, McaBusStopItem.class));

                newFeatures.add(feature);
            }
        } catch (Exception e) {
            Timber.e(e, "MapActivity:ProcessRailStopFeatureCollection");
        }
        return newFeatures;
    }

    /**
     * Same conversion as for rail, except that the Icon property is "bus_stop"; the bus layer's
     * icon expression chooses the image instead of this property.
     */
    private ArrayList<Feature> ProcessBusStopFeatureCollection(List<McaBusStopItem> stops) {
        Gson gson = new Gson();

        ArrayList<Feature> newFeatures = new ArrayList<>();
        try {
            for (int i = 0; i < stops.size(); i++) {
                McaBusStopItem stop = stops.get(i);
                double lat = stop.get_Latitude();
                double lng = stop.get_Longitude();

                if ((lat == 0) || (lng == 0)) continue;

                Feature feature = Feature.fromGeometry(Point.fromLngLat(lng, lat));
                feature.addStringProperty("CarrierCode", stop.get_CarrierCode());
                feature.addStringProperty("StopId", stop.get_StopId());
                feature.addStringProperty("Name", stop.get_StopName());
                feature.addStringProperty("Icon", "bus_stop");
                feature.addProperty("completeObject", gson.toJsonTree(stop, McaBusStopItem.class));

                newFeatures.add(feature);
            }
        } catch (Exception e) {
            Timber.e(e, "MapActivity:ProcessBusStopFeatureCollection");
        }
        return newFeatures;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * One receiver is registered once per action. LocalBroadcastManager.unregisterReceiver in
     * onPause removes every one of those registrations together.
     */
    @Override
    protected void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("CheckAlerts"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewAlerts"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewIncidents"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewRoadwork"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewMessageSign"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewRoadConditions"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewCameras"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewEvChargingStations"));
        LocalBroadcastManager.getInstance(this).registerReceiver(alertMessageReceiver, new IntentFilter("NewBikeShare"));

        // Coming back to the screen turns following on again, except after a search, so a search
        // result stays centred.
        if (!this.searchForLocation) {
            // Turn on the bearing and position listeners
            MapboxMap mapboxMap = mapView.getMapboxMap();
            if (mapboxMap != null) {
                Style style = mapboxMap.getStyle();
                if (style != null) {
                    enableLocationComponent(style);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertMessageReceiver);
    }

    /**
     * Following is turned off whenever the screen is no longer visible, and onResume turns it back
     * on.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // Turn off the bearing and position listeners
        MapboxMap mapboxMap = mapView.getMapboxMap();
        Style style = mapboxMap.getStyle();
        if (style != null) {
            disableLocationComponent(style);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Pending stop downloads are cancelled so that no runnable touches mapView after destruction;
     * the navigation instance is released only if this screen created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timerBusStopHandler.removeCallbacks(timerBusStopRunnable);
        timerRailStopHandler.removeCallbacks(timerRailStopRunnable);
        if (mapboxNavigation != null) {
            mapboxNavigation.unregisterLocationObserver(locationObserver);
            mapboxNavigation.onDestroy$navigation_release();
            mapboxNavigation = null;
        }
    }

    /**
     * Rail line layers are shown or hidden by their fixed style ids; any id missing from the style
     * is skipped by setLayerState.
     */
    private void showRailLayers(boolean visible) {
        if (mapView.getMapboxMap().getStyle() == null) return;

        setLayerState("804-metro-e-line-post-regional-connector", visible);
        setLayerState("802-805-track-0316-red", visible);
        setLayerState("803-track-0316-green", visible);
        setLayerState("802-805-track-0316-purple", visible);
        setLayerState("801-metro-a-line-post-regional-connector", visible);
        setLayerState("220909-crenshaw-shapes", visible);
    }

    private void showExpressLanesTollRoadsLayers(boolean visible) {
        if (mapView.getMapboxMap().getStyle() == null) return;

        setLayerState("express-lanes", visible);
    }

    /**
     * Turns the stored preferences into layer visibility under two rules. Traffic, traffic
     * segments, sigalerts and incidents are on unless a value other than "1" is stored, so a
     * never-saved empty value means on. The rest are on only for "1", except rail, which is also
     * on when empty. On a fresh install that gives traffic on, closures off, rail on and bus off.
     */
    private void restoreMapLayers() {
        // What is visible?
        String trafficLayerId = MyUtilities.getLayerPreferencesName("traffic_speed_layer_id");
        // Each value is compared with equals directly, so getPreferencesValue must return a
        // non-null string for every key.
        String trafficLayerValue = LocalStorage.getPreferencesValue(myContext, trafficLayerId);
        if (!trafficLayerValue.equals("1") && !trafficLayerValue.isEmpty()) {
            setLayerState("traffic", false);
        } else {
            setLayerState("traffic", true);
        }

        // Traffic Segments
        String trafficSegmentLayerId = MyUtilities.getLayerPreferencesName("traffic_segment_layer_id");
        String trafficSegmentLayerValue = LocalStorage.getPreferencesValue(myContext, trafficSegmentLayerId);
        if (!trafficSegmentLayerValue.equals("1") && !trafficSegmentLayerValue.isEmpty()) {
            setLayerState("traffic_segment_layer_id", false);
        } else {
            setLayerState("traffic_segment_layer_id", true);
        }

        // SigAlerts
        String sigAlertsLayerId = MyUtilities.getLayerPreferencesName("sigalerts_layer_id");
        String sigAlertsLayerValue = LocalStorage.getPreferencesValue(myContext, sigAlertsLayerId);
        if (!sigAlertsLayerValue.equals("1") && !sigAlertsLayerValue.isEmpty()) {
            setLayerState("sigalerts_layer_id", false);
        } else {
            setLayerState("sigalerts_layer_id", true);
        }

        // Incidents
        String incidentsLayerId = MyUtilities.getLayerPreferencesName("incidents_layer_id");
        String incidentsLayerValue = LocalStorage.getPreferencesValue(myContext, incidentsLayerId);
        if (!incidentsLayerValue.equals("1") && !incidentsLayerValue.isEmpty()) {
            setLayerState("incidents_layer_id", false);
        } else {
            setLayerState("incidents_layer_id", true);
        }

        // Closures
        String closuresLayerId = MyUtilities.getLayerPreferencesName("closures_layer_id");
        String closuresLayerValue = LocalStorage.getPreferencesValue(myContext, closuresLayerId);
        if (closuresLayerValue.equals("1")) {
            setLayerState("closures_layer_id", true);
        } else {
            setLayerState("closures_layer_id", false);
        }

        // Construction
        String constructionLayerId = MyUtilities.getLayerPreferencesName("construction_layer_id");
        String constructionLayerValue = LocalStorage.getPreferencesValue(myContext, constructionLayerId);
        if (constructionLayerValue.equals("1")) {
            setLayerState("construction_layer_id", true);
        } else {
            setLayerState("construction_layer_id", false);
        }

        // Message Signs
        String messageSignLayerId = MyUtilities.getLayerPreferencesName("message_sign_layer_id");
        String messageSignLayerValue = LocalStorage.getPreferencesValue(myContext, messageSignLayerId);
        if (messageSignLayerValue.equals("1")) {
            setLayerState("message_sign_layer_id", true);
        } else {
            setLayerState("message_sign_layer_id", false);
        }

        // Road Conditions
        String roadConditionsLayerId = MyUtilities.getLayerPreferencesName("road_conditions_layer_id");
        String roadConditionsLayerValue = LocalStorage.getPreferencesValue(myContext, roadConditionsLayerId);
        if (roadConditionsLayerValue.equals("1")) {
            setLayerState("road_conditions_layer_id", true);
        } else {
            setLayerState("road_conditions_layer_id", false);
        }

        // Cameras
        String CamerasLayerId = MyUtilities.getLayerPreferencesName("cameras_layer_id");
        String CamerasLayerValue = LocalStorage.getPreferencesValue(myContext, CamerasLayerId);
        if (CamerasLayerValue.equals("1")) {
            setLayerState("cameras_layer_id", true);
        } else {
            setLayerState("cameras_layer_id", false);
        }

        // EV Charging Stations
        String evChargingStationsLayerId = MyUtilities.getLayerPreferencesName("ev_charging_stations_layer_id");
        String evChargingStationsLayerValue = LocalStorage.getPreferencesValue(myContext, evChargingStationsLayerId);
        if (evChargingStationsLayerValue.equals("1")) {
            setLayerState("ev_charging_stations_layer_id", true);
        } else {
            setLayerState("ev_charging_stations_layer_id", false);
        }

        // Bike Share
        String bikeShareLayerId = MyUtilities.getLayerPreferencesName("bike_share_layer_id");
        String bikeShareLayerValue = LocalStorage.getPreferencesValue(myContext, bikeShareLayerId);
        if (bikeShareLayerValue.equals("1")) {
            setLayerState("bike_share_layer_id", true);
        } else {
            setLayerState("bike_share_layer_id", false);
        }

        // Express Lanes
        String expressLanesTollRoadsLayerId = MyUtilities.getLayerPreferencesName("express_lanes_toll_roads_layer_id");
        String expressLanesTollRoadsLayerValue = LocalStorage.getPreferencesValue(myContext, expressLanesTollRoadsLayerId);
        if (expressLanesTollRoadsLayerValue.equals("1")) {
            setLayerState("express_lanes_toll_roads_layer_id", true);
            // Express lanes use two layers: the preference-named layer and the style's
            // "express-lanes" layer.
            showExpressLanesTollRoadsLayers(true);
        } else {
            setLayerState("express_lanes_toll_roads_layer_id", false);
            showExpressLanesTollRoadsLayers(false);
        }

        // Park & Ride
        String parkRideLayerId = MyUtilities.getLayerPreferencesName("parkride_layer_id");
        String parkRideLayerValue = LocalStorage.getPreferencesValue(myContext, parkRideLayerId);
        if (parkRideLayerValue.equals("1")) {
            setLayerState("parkride_layer_id", true);
        } else {
            setLayerState("parkride_layer_id", false);
        }

        // Taps Locations
        String tapTlocationsLayerId = MyUtilities.getLayerPreferencesName("tap_vendor_layer_id");
        String tapLocationsLayerValue = LocalStorage.getPreferencesValue(myContext, tapTlocationsLayerId);
        if (tapLocationsLayerValue.equals("1")) {
            setLayerState("tap_vendor_layer_id", true);
        } else {
            setLayerState("tap_vendor_layer_id", false);
        }

        // Rail Stops
        String railStopLayerId = MyUtilities.getLayerPreferencesName("rail_stop_layer_id");
        String railStopLayerValue = LocalStorage.getPreferencesValue(myContext, railStopLayerId);
        if (railStopLayerValue.equals("1") || railStopLayerValue.isEmpty()) {
            setLayerState("rail_stop_layer_id", true);
            // The first rail fetch is posted 5000 ms later; the runnable's own wait still applies
            // if the style is not ready by then.
            timerRailStopHandler.postDelayed(timerRailStopRunnable, 5000);
            showRailLayers(true);
        } else {
            setLayerState("rail_stop_layer_id", false);
            showRailLayers(false);
        }

        // Bus Stops
        String busStopLayerId = MyUtilities.getLayerPreferencesName("bus_stop_layer_id");
        String busStopLayerValue = LocalStorage.getPreferencesValue(myContext, busStopLayerId);
        if (busStopLayerValue.equals("1")) {
            setLayerState("bus_stop_layer_id", true);
            timerBusStopHandler.postDelayed(timerBusStopRunnable, 5000);
        } else {
            setLayerState("bus_stop_layer_id", false);
        }
    }

    /**
     * Does nothing when the style or the layer is missing, so unknown ids are ignored without
     * error.
     */
    private void setLayerState(String layerId, boolean visible) {
        Style style = mapView.getMapboxMap().getStyle();
        if (style != null) {
            Layer layer = LayerUtils.getLayer(style, layerId);
            if (layer != null) {
                if (visible) {
                    layer.visibility(Visibility.VISIBLE);
                } else {
                    layer.visibility(Visibility.NONE);
                }
            }
        }
    }

    /**
     * Returns true only for an explicit VISIBLE; a missing style or layer counts as not visible.
     */
    private boolean isLayerVisible(String layerId) {
        Style style = mapView.getMapboxMap().getStyle();
        if (style != null) {
            Layer layer = LayerUtils.getLayer(style, layerId);
            if (layer != null) {
                Visibility visible = layer.getVisibility();

                //noinspection RedundantIfStatement
                if (Visibility.VISIBLE.equals(visible)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Opens the vendor website in whatever app handles ACTION_VIEW for that link.
     */
    public void TapToGoNetUrlOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_TapLocationsTapToGoLink");
        Uri uri = Uri.parse("https://www.taptogo.net/");
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
        myContext.startActivity(urlIntent);
    }

    /**
     * Reruns the departure lookup for the last shown stop, so a stop must have been shown first,
     * since _LatLng is dereferenced.
     */
    public void refreshOnClick(View v) {
        RefreshTransitStopTimes(_Name, _ResourceId, _StopId, _CarrierCode, _LatLng);
    }

    /**
     * The null check allows this to be called before initLayers has created the source.
     */
    private void clearSelectedMapIcon() {
        dynamicFeatures.clear();
        if (dynamicSource != null) {
            dynamicSource.featureCollection(FeatureCollection.fromFeatures(dynamicFeatures));
        }
    }

    /**
     * Close handler for the departure-times popup; the highlight marker is removed with it.
     */
    public void onArrivalSchedulePopupDismiss(View v) {
        clearSelectedMapIcon();

        LinearLayout popupFrame = findViewById(R.id.transitTimesPopup);
        popupFrame.setVisibility(View.GONE);
    }

    /**
     * Opens a stop's departure popup. The marker image name is the mode, "rail_stop" or
     * "bus_stop". The fields are saved before FindFavoriteBusStopItem runs, because that method
     * reads them to decide between the star and the bookmark.
     */
    private void ShowTransitStopMessage(String name, int resourceId, String mode, String id, String carrierCode, Point latLng) {
        closeOpenPopups(false);
        createDynamicFeatureFromLatLng(latLng.latitude(), latLng.longitude(), mode);

        // Trim the station code from the id
        if (id != null) {
            // Drops the text after the last underscore: "1234_5" becomes "1234", "a_b_c" becomes
            // "a_b", an id with no underscore is kept and null becomes "".
            int underBarPosition = id.lastIndexOf("_");
            if (underBarPosition >= 0) {
                id = id.substring(0, underBarPosition);
            }
        } else {
            id = "";
        }

        // Save them for a refresh later
        this._StopId = id;
        this._Name = name;
        this._ResourceId = resourceId;
        this._CarrierCode = carrierCode;
        this._LatLng = latLng;

        this._Mode = mode;

        UserFavoriteBusStopItem item = FindFavoriteBusStopItem(MyFavorites.getFavoritesBusStopList(myContext));
        if (item == null) {
            TextView btnFavorite = findViewById(R.id.btnFavorite);
            btnFavorite.setText(R.string.fa_star);
            btnFavorite.setTag("fa_star");
        } else { // Is in the list
            TextView btnFavorite = findViewById(R.id.btnFavorite);
            btnFavorite.setText(R.string.fa_bookmark);
            btnFavorite.setTag("fa_bookmark");
        }

        RefreshTransitStopTimes(name, resourceId, id, carrierCode, latLng);
    }

    /**
     * Sets the title and icon at once; the popup itself appears only when the departure reply
     * arrives. The query uses only the coordinates and a radius of 50; name and id play no part in
     * it.
     */
    private void RefreshTransitStopTimes(String name, int resourceId, String id, String carrierCode, Point latLng) {
        // Set the popup's icon and title
        ImageView popupIcon = findViewById(R.id.transitTimesPopupIcon);
        popupIcon.setImageResource(resourceId);
        final TextView transitTimesPopupTitleText = findViewById(R.id.transitTimesPopupTitleText);
        transitTimesPopupTitleText.setText(name);
        final TextView favoriteButton = findViewById(R.id.btnFavorite);
        favoriteButton.setVisibility(View.VISIBLE);

        McaTransitStop mcaTransitStop = new McaTransitStop();
        mcaTransitStop.GetDepartureTimes(null, null, latLng.latitude(), latLng.longitude(), 50,
                new DownloadCompleteCallbackMcaBusDepartures() {
                    @Override
                    public void DownloadComplete(ArrayList<McaBusDepartureTimeItem> departureTimes) {
                        LinearLayout popupFrame = findViewById(R.id.transitTimesPopup);
                        popupFrame.setVisibility(View.VISIBLE);
                        popupFrame.setOnTouchListener(null);

                        // Consume all touch events on popup background
                        popupFrame.setOnTouchListener(new View.OnTouchListener() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return true;
                            }
                        });

                        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        if ( inflater == null) return;

                        boolean added = false;
                        SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
                        sdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));
                        LinearLayout containerLayout = findViewById(R.id.transitTimePopupContent);
                        containerLayout.removeAllViews();

                        for (int i = 0; i < departureTimes.size(); i++) {
                            McaBusDepartureTimeItem departureTime = departureTimes.get(i);

                            // Entries with no routes, or with a carrier code that does not match
                            // case-insensitively ("abc" matches "ABC"), are skipped; a null
                            // carrierCode matches nothing, so the no-details row appears.
                            if (departureTime.get_Routes().isEmpty()) {
                                Timber.w("RefreshBusStopTimes: Skipping route. Has no departure times.");
                                continue;
                            }

                            if (!departureTime.get_CarrierCode().equalsIgnoreCase(carrierCode)) {
                                Timber.w("RefreshBusStopTimes: Skipping route. Does not have the same carrier code.");
                                continue;
                            }

                            StringBuilder sb = new StringBuilder();
                            StringBuilder sbLine2 = new StringBuilder();
                            added = false;
                            for (McaBusDepartureTimeRouteItem route : departureTime.get_Routes()) {
                                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_map_transit_popup_item, null);

                                sb.setLength(0);
                                sb.append(departureTime.get_CarrierCodeProvider()).append(": ").append(route.get_RouteName());
                                TextView titleText = view.findViewById(R.id.transit_route);
                                titleText.setText(sb.toString());

                                TextView line2Text = view.findViewById(R.id.transit_route_line_2);
                                // The second line is written only when there is a sign, and it is
                                // filled only when there is also a direction; for example it reads
                                // direction, the localized "to" word and the sign. A sign without
                                // a direction gives empty text.
                                if ((route.get_Sign() != null) && (!route.get_Sign().isEmpty())) {
                                    sbLine2.setLength(0);
                                    if ((route.get_Direction() != null) && (!route.get_Direction().isEmpty())) {
                                        sbLine2.append(route.get_Direction()).append(" ").append(getString(R.string.to)).append(" ").append(route.get_Sign());
                                    }

                                    line2Text.setText(sbLine2.toString());
                                }

                                // Real-time predictions take priority; only when there are none
                                // does the row switch to the scheduled times.
                                if (route.get_Predictions() != null && route.get_Predictions().get_TimesUtc() != null
                                        && route.get_Predictions().get_TimesUtc().size() > 0) {
                                    LinearLayout linearLayoutSchedule = view.findViewById(R.id.transit_time_schedule);
                                    linearLayoutSchedule.setVisibility(View.GONE);

                                    LinearLayout linearLayoutETA = view.findViewById(R.id.transit_time_eta);
                                    linearLayoutETA.setVisibility(View.VISIBLE);

                                    // Show real time predictions
                                    TextView transitTime = view.findViewById(R.id.transit_time);
                                    transitTime.setText(route.get_Predictions().get_TimesFormatted());
                                } else {
                                    LinearLayout linearLayoutSchedule = view.findViewById(R.id.transit_time_schedule);
                                    linearLayoutSchedule.setVisibility(View.VISIBLE);

                                    LinearLayout linearLayoutETA = view.findViewById(R.id.transit_time_eta);
                                    linearLayoutETA.setVisibility(View.GONE);

                                    // Show schedules
                                    TextView transitTimeScheduleValue = view.findViewById(R.id.transit_time_schedule_value);
                                    transitTimeScheduleValue.setText(route.get_Schedule().get_TimesFormatted());
                                }

                                containerLayout.addView(view);
                                added = true;
                            }
                            // Only the first entry with a matching carrier is shown
                            break;
                        }

                        // When nothing was added (no entries, or none with routes and a matching
                        // carrier), a single no-details row is shown instead.
                        if (!added) {
                            //noinspection ExtractMethodRecommender
                            @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_map_transit_popup_item_no_details, null);
                            containerLayout.addView(view);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Timber.e("RefreshBusStopTimes: Download failure: %s", error);

                        // The failure alert appears only while the screen is at least STARTED, so
                        // no dialog is raised on a stopped screen.
                        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // Do nothing
                        } else {
                            MyUtilities.showAlert(myContext, getString(R.string.unable_to_download_information));
                        }
                    }
                });
    }

    /**
     * Turns following back on. Because enableLocationComponent returns early when the component is
     * already on, pressing while following changes nothing.
     */
    public void btnLocationRecenter(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Map_RecenterButton");

        // Turn on the bearing and position listeners
        MapboxMap mapboxMap = mapView.getMapboxMap();
        if (mapboxMap != null) {
            Style style = mapboxMap.getStyle();
            if (style != null) {
                if (MyUtilities.hasLocationPermission(myContext)) {
                    enableLocationComponent(style);
                }
            }
        }
    }

    public void btn511AreaOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Map_511AreaButton");
        mapFuncs.ZoomMapTo511Area(mapView);
    }

    /**
     * Opens the layer chooser; onActivityResult reapplies preferences when the user changed any.
     */
    public void btnLayersOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Map_LayersButton");
        Intent i = new Intent(getApplicationContext(), LayersActivity.class);
        startActivityForResult(i, REQUEST_CODE_SHOWLAYERS);
    }

    /**
     * Asks for bus stops inside the southwest and northeast corners of the given bounds. The reply
     * replaces the whole bus feature list and the source contents.
     */
    private void DownloadBusStops(MapView mapView, CoordinateBounds coordinateBounds) {
        Style style = mapView.getMapboxMap().getStyle();
        if (style == null) return;

        Layer layer = LayerUtils.getLayer(style, "bus_stop_layer_id");
        if (layer == null || layer.getVisibility() != Visibility.VISIBLE) return;

        McaTransitStop mcaTransitStop = new McaTransitStop();
        mcaTransitStop.GetStops(myContext,
                coordinateBounds.getSouthwest().latitude(),
                coordinateBounds.getSouthwest().longitude(),
                coordinateBounds.getNortheast().latitude(),
                coordinateBounds.getNortheast().longitude(),
                "BUS",
                routeStops -> {
                    busStopFeatures.clear();
                    busStopFeatures.addAll(ProcessBusStopFeatureCollection(routeStops));
                    busStopSource.featureCollection(FeatureCollection.fromFeatures(busStopFeatures));
                }
        );
    }

    /**
     * Same as the bus download, but with the "RAIL" mode and the rail list and source.
     */
    private void DownloadRailStops(MapView mapView, CoordinateBounds coordinateBounds) {
        Style style = mapView.getMapboxMap().getStyle();
        if (style == null) return;

        Layer layer = LayerUtils.getLayer(style, "rail_stop_layer_id");
        if (layer == null || layer.getVisibility() != Visibility.VISIBLE) return;

        McaTransitStop mcaTransitStop = new McaTransitStop();
        mcaTransitStop.GetStops(myContext,
                coordinateBounds.getSouthwest().latitude(),
                coordinateBounds.getSouthwest().longitude(),
                coordinateBounds.getNortheast().latitude(),
                coordinateBounds.getNortheast().longitude(),
                "RAIL",
                routeStops -> {
                    railStopFeatures.clear();
                    railStopFeatures.addAll(ProcessRailStopFeatureCollection(routeStops));
                    railStopSource.featureCollection(FeatureCollection.fromFeatures(railStopFeatures));
                }
        );
    }

    /**
     * The keyboard is hidden for every result, including cancelled ones, and only RESULT_OK is
     * acted on. The layers result must carry "UserUpdated", since it is compared without a null
     * check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hideKeyboard();

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SEARCH_LABEL:
                    processLabel(data);
                    break;
                case REQUEST_CODE_SHOWLAYERS:
                    String userUpdated = data.getStringExtra("UserUpdated");
                    if (userUpdated.equals("1")) {
                        restoreMapLayers();
                    }
                    break;
                case REQUEST_CODE_AUTOCOMPLETE:
                    String selectedCarmenValue = data.getStringExtra("value");
                    CarmenFeature carmenFeature = CarmenFeature.fromJson(selectedCarmenValue);
                    processSearchResult2(carmenFeature);
                    break;
            }
        }
    }

    private void hideKeyboard() {
        View view = findViewById(android.R.id.content);
        InputMethodManager inputManager = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void SearchOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Map_SearchButton");
        PerformSearch();
    }

    /**
     * Clears popups and the marker, stops following, and marks that a search is in progress before
     * opening the search screen. Favorites are passed as a list of CarmenFeature JSON strings,
     * with a limit of 10 and a proximity of 0.0, 0.0.
     */
    private void PerformSearch() {
        closeOpenPopups(true);
        if (mapView != null) {
            this.searchForLocation = true;
            disableLocationComponent(mapView.getMapboxMap().getStyle());

            Intent intent = new Intent(this, UserSearchActivity.class);
            intent.putExtra("country", Locale.US);
            intent.putExtra("limit", 10);

            ArrayList<CarmenFeature> favoritesList = MyFavorites.getFavoritesListAsCarmenFeatures(myActivity);
            ArrayList<String> features = new ArrayList<>();
            for (CarmenFeature favorite : favoritesList) {
                features.add(favorite.toJson());
            }
            intent.putStringArrayListExtra("favorites", features);

            intent.putExtra("proximityLat", 0.0);
            intent.putExtra("proximityLng", 0.0);

            startActivityForResult(intent, REQUEST_CODE_AUTOCOMPLETE);
        }
    }

    /**
     * Without location permission, it asks for it and waits for onRequestPermissionsResult to
     * continue.
     */
    public void btnJustDriveOnClick(View v) {
        if (!MyUtilities.hasLocationPermission(myContext)) {
            MyUtilities.requestLocationPermissions(myContext, myActivity, REQUEST_CODE_JUST_DRIVE);
            return;
        }

        StartJustDrive();
    }

    /**
     * With GPS off, a dialog is shown and either button unchecks the switch, the positive one also
     * opening location settings. With GPS on, the switch is unchecked and JustDriveActivity
     * starts.
     */
    private void StartJustDrive() {
        if (!MyUtilities.isGpsEnabled(myContext)) {
            new AlertDialog.Builder(myContext, R.style.AlertDialogTheme)
                    .setTitle(R.string.need_location_access)
                    .setMessage(R.string.error_location_services_disabled)

                    // Specifying a listener allows you to take an action before dismissing the dialog.
                    // The dialog is automatically dismissed when a dialog button is clicked.
                    .setPositiveButton(myContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Switch simpleSwitch = findViewById(R.id.JustDriveSwitch);
                            simpleSwitch.setChecked(false);

                            // Open the location settings
                            MyUtilities.launchLocationActivity(myContext);
                        }
                    })

                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Switch simpleSwitch = findViewById(R.id.JustDriveSwitch);
                            simpleSwitch.setChecked(false);
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
            return;
        }

        AnalyticsAgent.logEvent("ButtonClick", "Map_JustDriveButton");
        Switch justDriveSwitch = findViewById(R.id.JustDriveSwitch);
        justDriveSwitch.setChecked(false);

        // Launch just drive
        Intent i = new Intent(getApplicationContext(), JustDriveActivity.class);
        startActivity(i);
    }

    public void tvMoreInformationUrlOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Alerts_MoreInformationUrlButton");

        String url = view.getTag().toString();

        if (!url.startsWith("http")) url = "http://" + url;
        Uri uri = Uri.parse(url);
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, uri);
        myContext.startActivity(urlIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_JUST_DRIVE:
                // Only the first result is checked, matching the single location permission asked
                // for in btnJustDriveOnClick.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    StartJustDrive();
                }
                break;
        }
    }

    /**
     * Returns the first favorite whose carrier code, stop id and stop name all equal the saved _
     * fields, or null. Entries that are null or have any of those three fields null are skipped.
     */
    private UserFavoriteBusStopItem FindFavoriteBusStopItem(ArrayList<UserFavoriteBusStopItem> favorites) {
        UserFavoriteBusStopItem userFavoriteBusStopItem = null;

        if (favorites != null) {
            for (int i = 0; i < favorites.size(); i++) {
                UserFavoriteBusStopItem favoriteBusStopItem = favorites.get(i);
                if (favoriteBusStopItem == null) continue;
                if (favoriteBusStopItem.getCarrierCode() == null) continue;
                if (favoriteBusStopItem.getStopId() == null) continue;
                if (favoriteBusStopItem.getStopName() == null) continue;

                if (favoriteBusStopItem.getCarrierCode().equals(this._CarrierCode) &&
                        favoriteBusStopItem.getStopId().equals(this._StopId) &&
                        favoriteBusStopItem.getStopName().equals(this._Name)) {
                    userFavoriteBusStopItem = favoriteBusStopItem;
                    break;
                }
            }
        }
        return userFavoriteBusStopItem;
    }

    public void btnFavoriteOnClick(View v) {
        TextView favoriteButton = findViewById(R.id.btnFavorite);
        // The button's tag, not its text, decides between add ("fa_star") and remove.
        if (favoriteButton.getTag().equals("fa_star")) {
            AnalyticsAgent.logEvent("ButtonClick", "Map_FavoriteBusStopAddButton");

            // A new favorite gets Id 0 and UserId 0, is appended to the stored list, and the whole
            // list is saved again.
            UserFavoriteBusStopItem favoriteBusStopItem = new UserFavoriteBusStopItem();
            favoriteBusStopItem.setId(0);
            favoriteBusStopItem.setUserId(0);
            favoriteBusStopItem.setTitle(_Name);
            favoriteBusStopItem.setLatitude(_LatLng.latitude());
            favoriteBusStopItem.setLongitude(_LatLng.longitude());
            favoriteBusStopItem.setCarrierCode(_CarrierCode);
            favoriteBusStopItem.setStopId(_StopId);
            favoriteBusStopItem.setStopName(_Name);
            favoriteBusStopItem.setMode(_Mode);

            // Add the favorite to the list
            ArrayList<UserFavoriteBusStopItem> favorites = MyFavorites.getFavoritesBusStopList(myContext);
            favorites.add(favoriteBusStopItem);

            MyFavorites.saveFavoritesBusStopList(myContext, favorites);

            favoriteButton.setText(R.string.fa_bookmark);
            favoriteButton.setTag("fa_bookmark");

            NotificationSnackbar.showMessage(v, getString(R.string.favorite_saved));
        } else {
            AnalyticsAgent.logEvent("ButtonClick", "Map_FavoriteBusStopRemoveButton");
            // Remove the item from favorites
            ArrayList<UserFavoriteBusStopItem> favorites = MyFavorites.getFavoritesBusStopList(myContext);
            UserFavoriteBusStopItem item = FindFavoriteBusStopItem(favorites);
            if (item == null) {
                NotificationSnackbar.showMessage(v, getString(R.string.unable_to_remove_favorite));
                return;
            }
            // An Id of -1 blocks removal and shows the same message as a favorite that was not
            // found.
            if (item.getId() == -1) {
                NotificationSnackbar.showMessage(v, getString(R.string.unable_to_remove_favorite));
                return;
            }

            // item came from this same list, so remove takes out that entry before the list is
            // saved again.
            favorites.remove(item);

            MyFavorites.saveFavoritesBusStopList(myContext, favorites);

            favoriteButton.setText(R.string.fa_star);
            favoriteButton.setTag("fa_star");

            // Show snackbar confirming removal
            NotificationSnackbar.showMessage(v, getString(R.string.removed_from_favorites));
        }
    }

    /**
     * Also used as a click handler; the View argument is ignored. The selection is cleared only
     * when the frame exists in the layout.
     */
    public void popupSearchLocationFrameDismiss(View v) {
        LinearLayout popupFrame = findViewById(R.id.popupSearchLocationFrame);
        if (popupFrame != null) {
            popupFrame.setVisibility(View.GONE);
            selectedCarmenFeature = null;
        }
    }

    /**
     * Shares the selected place's full place name as plain text through the system chooser; it
     * needs a place selected in the search popup.
     */
    public void btnSearchShareOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Search_ShareButton");
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        String textMessage = selectedCarmenFeature.placeName();
        String subject = "Shared Location";

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, textMessage);
        sendIntent.setType("text/plain");

        Intent shareIntent = Intent.createChooser(sendIntent, "Share");
        startActivity(shareIntent);
    }

    /**
     * Checks permission, GPS and network in that order and stops at the first one missing. The
     * trip planner receives the selected place as JSON under "CarmenFeature".
     */
    public void btnSearchDirectionsOnClick(View view) {
        if (!MyUtilities.hasLocationPermission(this)) {
            NotificationSnackbar.showMessage(view, getString(R.string.error_location_services_disabled));
            return;
        }

        if (!MyUtilities.isGpsEnabled(this)) {
            NotificationSnackbar.showMessage(view, getString(R.string.error_gps_services_required));
            return;
        }

        if (!MyUtilities.isNetworkEnabled(this)) {
            NotificationSnackbar.showMessage(view, getString(R.string.error_network_services_required));
            return;
        }

        AnalyticsAgent.logEvent("ButtonClick", "Search_DirectionsButton");

        // Launch trip planner
        Intent i = new Intent(getApplicationContext(), TripPlannerActivity.class);
        // Save off the selected item
        i.putExtra("CarmenFeature", selectedCarmenFeature.toJson());
        startActivity(i);
    }

    /**
     * ShowSearchResultDialog must run first, because it sets selectedCarmenFeature, which the rest
     * reads. The result is drawn as a map feature with its own JSON under "completeObject", so
     * tapping it later reopens the popup, and the camera eases to zoom 14 over 4000 ms.
     */
    private void processSearchResult2(CarmenFeature carmenFeature) {
        ShowSearchResultDialog(carmenFeature);
        MapboxMap mapboxMap1 = mapView.getMapboxMap();
        if (mapboxMap1 != null) {
            Style style = mapboxMap1.getStyle();
            if (style != null) {
                // add complete object
                Feature newFeature = Feature.fromJson(selectedCarmenFeature.toJson());
                newFeature.addStringProperty("completeObject", selectedCarmenFeature.toJson());

                ArrayList<Feature> searchResults = new ArrayList<>();
                searchResults.add(newFeature);
                mapSearchResult.UpdateFeatureSource(searchResults);

                Point location = Point.fromLngLat(((Point) selectedCarmenFeature.geometry()).longitude(),
                        ((Point) selectedCarmenFeature.geometry()).latitude());

                final double defaultSearchZoomLevel = 14.0;
                CameraOptions cameraOptions = new CameraOptions.Builder()
                        .zoom(defaultSearchZoomLevel)
                        .center(location)
                        .build();
                MapAnimationOptions animationOptions = new MapAnimationOptions.Builder()
                        .duration(4000)
                        .build();

                CameraAnimationsUtils.getCamera(mapView).easeTo(cameraOptions, animationOptions,
                        null);
            }
        }
    }

    private void ShowSearchResultDialog(CarmenFeature carmenFeature) {
        this.selectedCarmenFeature = carmenFeature;
        this.favoritesList = MyFavorites.getFavoritesListAsCarmenFeatures(myActivity);

        LinearLayout locationPopupFrame = findViewById(R.id.popupSearchLocationFrame);
        if (locationPopupFrame != null) {
            locationPopupFrame.setVisibility(View.VISIBLE);
        }

        String[] addressParts = carmenFeature.placeName().split(",");

        TextView searchLine1 = findViewById(R.id.SearchLine1);
        searchLine1.setText(addressParts[0]);

        if (addressParts.length == 5) {
            String line2 = "";
            line2 += addressParts[1];
            TextView searchLine2 = findViewById(R.id.SearchLine2);
            searchLine2.setText(line2);

            String line3 = "";
            line3 += addressParts[2];
            line3 += ", ";
            line3 += addressParts[3];
            TextView searchLine3 = findViewById(R.id.SearchLine3);
            searchLine3.setText(line3);
        } else {
            String line2 = "";
            if (addressParts.length > 1)
                line2 += addressParts[1];
            if (addressParts.length > 2)
                line2 += ", " + addressParts[2];

            TextView searchLine2 = findViewById(R.id.SearchLine2);
            searchLine2.setText(line2);
            TextView searchLine3 = findViewById(R.id.SearchLine3);
            searchLine3.setText("");
        }

        if (addressParts.length > 4) {
            TextView searchLine2 = findViewById(R.id.SearchLine2);
            searchLine2.setText(addressParts[1]);
        }

        // The button starts as a star and turns into a bookmark only when a saved favorite's id
        // matches the place's id case-insensitively; favorites with no id are skipped.
        TextView favoriteButton = findViewById(R.id.btnSetFavorite);
        favoriteButton.setText(R.string.fa_star);
        favoriteButton.setTag("fa_star");

        // Check if this is already a favorite
        for (CarmenFeature feature : this.favoritesList) {
            if (feature.id() == null) continue;
            if (feature.id().equalsIgnoreCase(this.selectedCarmenFeature.id())) {
                TextView button = findViewById(R.id.btnSetFavorite);
                button.setText(R.string.fa_bookmark);
                button.setTag("fa_bookmark");
                break;
            }
        }
    }

    public void btnSearchFavoriteOnClick(View v) {
        TextView favoriteButton = findViewById(R.id.btnSetFavorite);

        // A star opens the label screen, and the place is saved when that returns. A bookmark
        // removes the place right away and flips the button back.
        if (favoriteButton.getTag().equals("fa_star")) {
            Intent intent = new Intent(getApplicationContext(), SearchFavoriteLabelActivity.class);
            if (this.selectedCarmenFeature != null) {
                intent.putExtra("text", this.selectedCarmenFeature.text());
            } else {
                intent.putExtra("text", "");
            }
            startActivityForResult(intent, REQUEST_CODE_SEARCH_LABEL);
        } else {
            AnalyticsAgent.logEvent("ButtonClick", "Search_FavoritePlaceRemoveButton");

            favoriteButton.setText(R.string.fa_star);
            favoriteButton.setTag("fa_star");

            NotificationSnackbar.showMessage(v, getString(R.string.removed_from_favorites));

            removeSelectedFeatureFromFavoritesList();
        }
    }

    /**
     * Runs after the label screen returns OK: the button becomes a bookmark and the selected place
     * is saved under the returned "value" label.
     */
    private void processLabel(Intent data) {
        String label = data.getStringExtra("value");

        TextView favoriteButton = findViewById(R.id.btnSetFavorite);
        favoriteButton.setText(R.string.fa_bookmark);
        favoriteButton.setTag("fa_bookmark");

        AnalyticsAgent.logEvent("ButtonClick", "Search_FavoritePlaceAddButton");

        this.addSelectedFeatureToFavoritesList(label);

        NotificationSnackbar.showMessage(findViewById(android.R.id.content), getString(R.string.favorite_saved));
    }

    /**
     * Builds a fresh CarmenFeature from the selected one, using its centre both as raw centre and
     * as point geometry, and properties ServerId 0, UserId 0 and the user's label. It is appended
     * to favoritesList and the whole list is saved.
     */
    private void addSelectedFeatureToFavoritesList(String label) {
        JsonObject propertiesObject = new JsonObject();
        propertiesObject.addProperty("ServerId", 0);
        propertiesObject.addProperty("UserId", 0);
        propertiesObject.addProperty("UserLabel", label);

        CarmenFeature carmenFeature = CarmenFeature.builder()
                .text(this.selectedCarmenFeature.text())
                .rawCenter(new double[]{
                        this.selectedCarmenFeature.center().longitude(),
                        this.selectedCarmenFeature.center().latitude()})
                .geometry(Point.fromLngLat(this.selectedCarmenFeature.center().longitude(),
                        this.selectedCarmenFeature.center().latitude()))
                .address(this.selectedCarmenFeature.address())
                .placeName(this.selectedCarmenFeature.placeName())
                .matchingPlaceName(this.selectedCarmenFeature.matchingPlaceName())
                .id(this.selectedCarmenFeature.id())
                .properties(propertiesObject)
                .build();

        this.favoritesList.add(carmenFeature);
        MyFavorites.saveFavoritesListAsCarmenFeatures(this.myActivity, this.favoritesList);
    }

    private void removeSelectedFeatureFromFavoritesList() {
        // Removes only the first entry with a matching id. The break right after the removal stops
        // the loop before the iterator can throw ConcurrentModificationException. The list is
        // saved even when nothing matched.
        for (CarmenFeature feature : this.favoritesList) {
            if (feature.id() == null) continue;
            if (feature.id().equalsIgnoreCase(this.selectedCarmenFeature.id())) {
                this.favoritesList.remove(feature);
                break;
            }
        }

        MyFavorites.saveFavoritesListAsCarmenFeatures(this.myActivity, this.favoritesList);
    }
}

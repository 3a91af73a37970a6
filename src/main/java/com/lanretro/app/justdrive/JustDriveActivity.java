/*
 * Runs a hands-free driving screen: a map that follows the device's position shows alert,
 * incident, closure and construction layers, and each location update queries the features
 * rendered in the current view and reads the new ones aloud through text-to-speech. A feature
 * moves from queuedToReadList into readList when its utterance finishes, so it is spoken once
 * until the replay button clears readList. speakingLocation gates ProcessLocation, so a new query
 * starts only after the previous batch has been spoken or found empty. Two handlers drive timers:
 * one dims the screen 15 seconds after the last touch or alert, the other speaks a "just checking"
 * message every 120 seconds while nothing is queued. Local broadcasts refresh the layer data, and
 * the lifecycle methods start and stop location updates, receivers and speech.
 */
package com.lanretro.app.justdrive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.bindgen.Expected;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraBoundsOptions;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.CoordinateBounds;
import com.mapbox.maps.MapView;
import com.mapbox.maps.QueriedFeature;
import com.mapbox.maps.QueriedRenderedFeature;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.RenderedQueryGeometry;
import com.mapbox.maps.RenderedQueryOptions;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentUtils;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.Alerts;
import com.lanretro.app.common.Definitions;
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.SpeechTranslate;
import com.lanretro.app.common.StringCompleteCallback;
import com.lanretro.app.common.mapfunctions.MapAlerts;
import com.lanretro.app.common.mapfunctions.MapClosures;
import com.lanretro.app.common.mapfunctions.MapCommon;
import com.lanretro.app.common.mapfunctions.MapConstruction;
import com.lanretro.app.common.mapfunctions.MapIncidents;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class JustDriveActivity extends BaseActivity implements PermissionsListener
{
    /**
     * Request code matched in onRequestPermissionsResult; a grant under this code sets up and
     * starts location updates.
     */
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_DEFAULT = 0;

    /**
     * Seconds; multiplied by 1000 where posted, so the dim runnable fires 15000 ms after the last
     * reset.
     */
    private static final int SCREEN_DIM_TIME_IN_SECONDS = 15;
    /**
     * Seconds between "just checking" messages: 120 * 1000 = 120000 ms, rescheduled after every
     * run and after each spoken batch finishes.
     */
    private static final int JUST_CHECKING_TIME_IN_SECONDS = 120;

    private Activity myActivity;
    private Context myContext;

    private TextToSpeech textToSpeech;
    private MapView mapView;

    /**
     * Stays true until the first query ends without starting speech; that one time the
     * just-checking message is posted with no delay.
     */
    private Boolean firstRun = true;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;
    /**
     * Latest location result, kept so the replay button can rerun the query without waiting for a
     * new fix; null until the first update arrives.
     */
    private LocationResult currentLocationResult;

    /**
     * Set once updates have been requested; onResume uses it to request them again after onPause
     * removed them.
     */
    private boolean requestingLocationUpdates = false;
    /**
     * -1000 lies outside the valid latitude range of -90 to 90, so it marks that no fix has been
     * processed yet.
     */
    private double currentLatitude = -1000;
    private double currentLongitude = -1000;

    private MapCommon mapFuncs;
    private MapAlerts mapAlerts;
    private MapIncidents mapIncidents;
    private MapClosures mapClosures;
    private MapConstruction mapConstruction;

    /**
     * Features handed to speech whose utterance has not finished; their "Id" property is the
     * utterance id, which lets the speech callbacks find them here. The just-checking message
     * speaks only while this list is empty.
     */
    private List<Feature> queuedToReadList = new ArrayList<>();
    /**
     * Features whose utterance completed; later queries filter these out, and the replay button
     * clears the list so they can be spoken again.
     */
    private List<Feature> readList = new ArrayList<>();
    /**
     * Gate for ProcessLocation: true from the start of a query until the query finds nothing new
     * or the last queued feature finishes, fails or is dropped.
     */
    private boolean speakingLocation = false;

    /**
     * Brightness 0 sets this window to minimum brightness; the system brightness setting is not
     * changed.
     */
    private void dimScreen()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 0;
        getWindow().setAttributes(lp);
    }

    /**
     * -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, which hands brightness back to
     * the user's own setting.
     */
    private void brightScreen()
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = -1;
        getWindow().setAttributes(lp);
    }

    /**
     * Created with no looper argument during activity construction, so it posts to the main
     * thread, where window attributes may be changed.
     */
    Handler screenDimTimerHandler = new Handler();
    Runnable screenDimTimerRunnable = new Runnable()
    {
        public void run()
        {
            dimScreen();
        }
    };

    Handler justCheckingTimerHandler = new Handler();
    /**
     * Repeats itself: after each run it posts itself again 120 seconds later, until
     * removeCallbacks is called in onPause, onDestroy or one of the restart points.
     */
    Runnable justCheckingTimerRunnable = new Runnable()
    {
        public void run()
        {
            try {
                // Speaks only when nothing is queued, so it never queues behind alert text;
                // QUEUE_ADD appends after any current utterance, and the fixed utterance id lets
                // onStart skip the display update.
                if (queuedToReadList!= null && queuedToReadList.isEmpty())
                    textToSpeech.speak(myContext.getString(R.string.just_checking_msg), TextToSpeech.QUEUE_ADD, null, "JustCheckingMsg");
            } catch (Exception error) {
                // Also catches the NullPointerException thrown when the speech engine was never
                // created because the voice data check did not pass.
                Timber.e(error);
            }
            // Rescheduling sits outside the try, so a failed speak call does not break the cycle.
            justCheckingTimerHandler.postDelayed(this, JUST_CHECKING_TIME_IN_SECONDS*1000);
        }
    };

    /**
     * Receives the three actions registered in onResume and reloads the matching layer data;
     * "NewRoadwork" refreshes both construction and closures.
     */
    private BroadcastReceiver alertMessageReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A switch on a null String throws a NullPointerException, so actionless intents are
            // skipped first.
            if (intent.getAction() != null)
            {
                switch (intent.getAction())
                {
                    case "NewAlerts":
                        mapAlerts.Update(myContext);
                        break;
                    case "NewIncidents":
                        mapIncidents.Update(myContext);
                        break;
                    case "NewRoadwork":
                        mapConstruction.Update(myContext);
                        mapClosures.Update(myContext);
                        break;
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnalyticsAgent.logEvent("Screen", "JustDrive_ExitArrow");
        myActivity.finish();
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so both exit paths log the same analytics
     * event.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        onBackPressed();
        return true;
    }

    /**
     * The map helpers are created before mapInit because its style-loaded callback uses them.
     * Speech is not created here: the voice data check is launched with request code 1000, and
     * onActivityResult creates the engine only if the check passes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_drive);
        firstRun = true;

        myContext = this;
        myActivity = this;
        mapFuncs = new MapCommon();
        mapAlerts = new MapAlerts();
        mapIncidents = new MapIncidents();
        mapClosures = new MapClosures();
        mapConstruction = new MapConstruction();

        showAlarms(false);
        showBackArrow(true);
        setToolbar(R.id.toolbar_just_drive);

        mapView = (MapView) findViewById(R.id.mapViewJustDrive);

        try
        {
            @SuppressLint("InlinedApi")
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // The request code 1000 must match the value tested in onActivityResult.
            startActivityForResult(checkIntent, 1000);
        }
        catch (ActivityNotFoundException e)
        {
            AnalyticsAgent.logException("The function (TextToSpeech.Engine.ACTION_CHECK_TTS_DATA) is not available on this device.", "", e);
        }
        AnalyticsAgent.logEvent("Screen", "JustDrive_Entry");
        mapInit();
    }

    /**
     * The engine is bound to the application context, and the progress listener is attached only
     * once onInit reports SUCCESS. The listener ties each utterance back to its feature through
     * the utterance id, which readAlerts sets to the feature's "Id".
     */
    private void InitializeTts()
    {
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int i)
            {
                if (i == TextToSpeech.SUCCESS)
                {
                    textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener()
                    {
                        @Override
                        public void onStart(final String utteranceId)
                        {
                            Timber.d("textToSpeech:onStart utteranceId: %s", utteranceId);
                            new Thread()
                            {
                                public void run()
                                {
                                    runOnUiThread(new Runnable()
                                    {
                                        public void run()
                                        {
                                            // Don't update UI if Just Checking
                                            if (!utteranceId.equals("JustCheckingMsg")) {
                                                // A feature whose utterance is starting is still in
                                                // the queued list, so it is looked up there; the
                                                // title icon, title, text and source then show what
                                                // is being spoken.
                                                Feature readFeature = featureFind(utteranceId, queuedToReadList);
                                                if (readFeature != null) {
                                                    // completeObject is a JSON object property, and its
                                                    // FormattedString member is the text shown on
                                                    // screen.
                                                    String alertString = readFeature.getProperty("completeObject").getAsJsonObject().get("FormattedString").getAsString();
                                                    ImageView imageView = (ImageView) findViewById(R.id.tvTitleIcon);
                                                    if (imageView != null) {
                                                        imageView.setImageResource(Alerts.GetImageResourceByAlertType(readFeature.getStringProperty("Icon")));
                                                    }
                                                    TextView textView = (TextView) findViewById(R.id.tvDataFrameText);
                                                    if (textView != null) {
                                                        textView.setText(alertString);
                                                    }
                                                    textView = (TextView) findViewById(R.id.tvTitleText);
                                                    if (textView != null) {
                                                        textView.setText(Alerts.GetByAlertType(myContext, readFeature.getStringProperty("AlertType")));
                                                    }
                                                    textView = (TextView) findViewById(R.id.tvDataFrameSource);
                                                    if (textView != null) {
                                                        textView.setText(readFeature.getStringProperty("Source"));
                                                    }
                                                }
                                            }
                                        }
                                    });
                                }
                            }.start();
                        }

                        @Override
                        public void onDone(String utteranceId)
                        {
                            Timber.d("textToSpeech:onDone utteranceId: %s", utteranceId);

                            runOnUiThread(() -> {
                            Feature readFeature = featureFind(utteranceId, queuedToReadList);
                            // No match here means the just-checking message or an already-dropped
                            // feature finished; the gate reopens only if nothing else is still
                            // queued.
                            if (readFeature == null) {
                                if (queuedToReadList.size() == 0)
                                    speakingLocation = false;
                            } else {
                                readList.add(readFeature);
                                queuedToReadList.remove(readFeature);
                                if (queuedToReadList.size() == 0) {
                                    speakingLocation = false;
                                    justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
                                    justCheckingTimerHandler.postDelayed(justCheckingTimerRunnable, JUST_CHECKING_TIME_IN_SECONDS * 1000);
                                }
                            }
                            });
                        }

                        @Override
                        public void onError(String utteranceId)
                        {
                            Timber.d("textToSpeech:onError utteranceId: %s", utteranceId);
                            // On error the feature leaves the queued list but is not marked as
                            // read.
                            runOnUiThread(() -> dropQueued(featureFind(utteranceId, queuedToReadList)));
                        }

                        @Override
                        public void onError(String utteranceId, int errorCode)
                        {
                            Timber.d("textToSpeech:onError utteranceId: %s, Error code: %d", utteranceId, errorCode);
                            runOnUiThread(() -> dropQueued(featureFind(utteranceId, queuedToReadList)));
                        }
                    });
                }
                else
                {
                    Timber.d("Text to Speech onInit() failed.");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000)
        {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
            {
                InitializeTts();
            }
            else
            {
                PackageManager pm = getPackageManager();
                Intent intent = new Intent();
                intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null)
                {
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Loading the style is asynchronous, so every step that needs layers, images or the location
     * puck runs inside the style-loaded callback.
     */
    private void mapInit()
    {
        mapView.getMapboxMap().loadStyle(this.getString(R.string.mapbox_url),
                style -> {
                    // A fixed starting center, used until the location puck reports a position and
                    // its listener recenters the camera.
                    CameraOptions camera = new CameraOptions.Builder()
                            .center(Point.fromLngLat(-118.236030, 34.056118))
                            .zoom(18.0)
                            .build();
                    mapView.getMapboxMap().setCamera(camera);

                    // With minimum and maximum both 13, the zoom is held at 13, which fixes how
                    // much ground the view, and so the query in ProcessLocation, covers.
                    CameraBoundsOptions cameraBounds = new CameraBoundsOptions.Builder()
                            .minZoom(13.0)
                            .maxZoom(13.0)
                            .build();

                    mapView.getMapboxMap().setBounds(cameraBounds);

                    mapFuncs.HideCompass(mapView);
                    mapFuncs.HideScalebar(mapView);
                    // Layers are created before their data is loaded, and setLayerState looks them
                    // up by these ids; ProcessLocation queries the same four ids.
                    initLayers(mapView);
                    enableLocationComponent(style);
                    // An exception from any Load call skips the remaining loads and all of the
                    // visibility calls below it.
                    try
                    {
                        mapAlerts.Load(myContext, style);
                        mapIncidents.Load(myContext, style);
                        mapClosures.Load(myContext, style);
                        mapConstruction.Load(myContext, style);

                        setLayerState("sigalerts_layer_id", true);
                        setLayerState("incidents_layer_id", true);
                        setLayerState("closures_layer_id", true);
                        setLayerState("construction_layer_id", true);
                    }
                    catch (Exception e)
                    {
                    }
                    // A touch anywhere brightens the screen and restarts the 15 second dim
                    // countdown; returning false leaves the event to the touched view.
                    findViewById(android.R.id.content).getRootView().setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            screenDimTimerHandler.removeCallbacks(screenDimTimerRunnable);
                            brightScreen();
                            screenDimTimerHandler.postDelayed(screenDimTimerRunnable, SCREEN_DIM_TIME_IN_SECONDS*1000);
                            return false;
                        }

                    });

                    // The map view gets the same reset so touches on the map also keep the screen
                    // bright.
                    mapView.setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {
                            screenDimTimerHandler.removeCallbacks(screenDimTimerRunnable);
                            brightScreen();
                            screenDimTimerHandler.postDelayed(screenDimTimerRunnable, SCREEN_DIM_TIME_IN_SECONDS*1000);
                            return false;
                        }

                    });

                    // The first dim countdown starts once the map is ready; removing the
                    // just-checking runnable before posting it keeps a single copy queued, since
                    // onResume posts it too.
                    screenDimTimerHandler.postDelayed(screenDimTimerRunnable, SCREEN_DIM_TIME_IN_SECONDS*1000);
                    justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
                    justCheckingTimerHandler.postDelayed(justCheckingTimerRunnable, JUST_CHECKING_TIME_IN_SECONDS*1000);
                });
    }

    /**
     * Returns at once if the puck is already on, so the camera listener is added only once across
     * repeated onResume calls. Without permission it asks for it, and onPermissionResult comes
     * back here once the style is loaded.
     */
    @SuppressLint("WrongConstant")
    private void enableLocationComponent(@NonNull Style loadedMapStyle)
    {
        if (PermissionsManager.areLocationPermissionsGranted(this))
        {
            Timber.d("Location Services permissions allowed");
            try
            {
                LocationComponentPlugin locationComponent = LocationComponentUtils.getLocationComponent(mapView);
                if (locationComponent.getEnabled()) return;
                locationComponent.setEnabled(true);
                // Every move of the location indicator recenters the camera on it, so the queried
                // view follows the device.
                locationComponent.addOnIndicatorPositionChangedListener(new OnIndicatorPositionChangedListener()
                {
                    @Override
                    public void onIndicatorPositionChanged(@NonNull Point point)
                    {
                        mapView.getMapboxMap().setCamera(new CameraOptions.Builder()
                                .center(point)
                                .build());
                    }
                });
            }
            catch (SecurityException ex)
            {
                Timber.e(ex);
            }
        }
        else
        {
            Timber.d("Location Services permissions not allowed");
            PermissionsManager permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain)
    {
        // Shown when the permissions manager reports that the user should be told why location is
        // needed.
        String msg = getString(R.string.error_location_services_disabled);
        Toast.makeText(myContext, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPermissionResult(boolean granted)
    {
        if (granted)
        {
            // getStyle with a callback waits until the style has loaded before the puck is
            // enabled.
            mapView.getMapboxMap().getStyle(new Style.OnStyleLoaded() {
                @Override
                public void onStyleLoaded(@NonNull Style style) {
                    enableLocationComponent(style);
                }
            });
        }
        else
        {
            String msg = getString(R.string.error_location_services_disabled);
            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns the puck off in onStop; onResume turns it back on through enableLocationComponent.
     */
    private void disableLocationComponent(@NonNull Style loadedMapStyle)
    {
        if (PermissionsManager.areLocationPermissionsGranted(this))
        {
            Timber.d("disableLocationComponent");
            LocationComponentPlugin locationComponent = LocationComponentUtils.getLocationComponent(mapView);
            if (!locationComponent.getEnabled()) return;
            locationComponent.setEnabled(false);
        }
        else
        {
            PermissionsManager permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }

    /**
     * Builds a new client, request and callback on each call; startLocationUpdates needs these
     * objects to exist first.
     */
    private void setupLocation()
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(Definitions.INTERVAL);
        mLocationRequest.setFastestInterval(Definitions.FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationCallback = new LocationCallback()
        {
            @Override
            public void onLocationResult(LocationResult locationResult)
            {
                // The result is stored before the null check, so a null result also clears what
                // the replay button would use.
                currentLocationResult = locationResult;
                if (locationResult != null)
                    ProcessLocation(locationResult);
            }
        };
    }

    /**
     * Only one query batch runs at a time: the gate is set here before the asynchronous query and
     * is cleared either in the query callback or when the last queued feature finishes speaking.
     */
    private void ProcessLocation(LocationResult locationResult)
    {
        if (speakingLocation) return;
        if (locationResult == null) return;
        if (mapView.getMapboxMap() == null) return;
        speakingLocation = true;

        // Get all features in the current view on the alert layers
        List<String> layerIds = new ArrayList<>();
        layerIds.add("sigalerts_layer_id");
        layerIds.add("incidents_layer_id");
        layerIds.add("closures_layer_id");
        layerIds.add("construction_layer_id");

        // Empty camera options take the current camera values, so the bounds are those of the view
        // now on screen.
        CameraOptions camera = new CameraOptions.Builder().build();
        CoordinateBounds cb = mapView.getMapboxMap().coordinateBoundsForCamera(camera);
        // Each location in the batch records its coordinates and runs a query over the same view
        // bounds.
        for (Location location : locationResult.getLocations())
        {
            currentLatitude = location.getLatitude();
            currentLongitude = location.getLongitude();
            Timber.d("Lat: " + currentLatitude + "/ LngLat: " + currentLongitude);

            RenderedQueryOptions myQueryOptions = new RenderedQueryOptions(layerIds, null);
            List<Point> coordinates = new ArrayList<>();
            coordinates.add(Point.fromLngLat(cb.northwest().longitude(), cb.northwest().latitude()));
            coordinates.add(Point.fromLngLat(cb.southeast().longitude(), cb.southeast().latitude()));
            // The northwest and southeast corners are converted to screen pixels to form the query
            // geometry.
            RenderedQueryGeometry myGeometry = new RenderedQueryGeometry(mapView.getMapboxMap().pixelsForCoordinates(coordinates));
            mapView.getMapboxMap().queryRenderedFeatures(myGeometry, myQueryOptions, new QueryRenderedFeaturesCallback()
            {
                @Override
                public void run(@NonNull Expected<String, List<QueriedRenderedFeature>> expected)
                {
                    // A null value means the query returned an error string instead of a list, so
                    // the gate reopens and nothing is spoken.
                    if (expected.getValue() == null)
                    {
                        Timber.w("no features in view");
                        speakingLocation = false;
                        return;
                    }
                    else if (expected.getValue().size() > 0)
                    {
                        List<QueriedFeature> myFeatures = new ArrayList<>();
                        for (QueriedRenderedFeature qrf : expected.getValue()) {
                            myFeatures.add(qrf.getQueriedFeature());
                        }

                        ArrayList<Feature> readAheadList = new ArrayList<>();
                        for (QueriedFeature queriedFeature : myFeatures)
                            readAheadList.add(queriedFeature.getFeature());

                        // remove all features that already have been read
                        for (int i = readAheadList.size() - 1; i >= 0; i--) {
                            Feature feature = readAheadList.get(i);
                            // Features are matched by their "Id" property, ignoring case, through
                            // featureFind.
                            if (featureFind(feature.getStringProperty("Id"), readList) != null)
                                readAheadList.remove(feature);
                        }
                        // add all features not yet queued so they are read even if they move out of this view first
                        List<Feature> newlyQueuedList = new ArrayList<>();
                        for (Feature feature : readAheadList)
                        {
                            // Only features not already queued are spoken, so one still being
                            // spoken is not read a second time. For example, with three features
                            // in view, one read and one queued, readAheadList holds two and
                            // newlyQueuedList holds one.
                            if (featureFind(feature.getStringProperty("Id"), queuedToReadList) == null)
                            {
                                queuedToReadList.add(feature);
                                newlyQueuedList.add(feature);
                            }
                        }

                        // If every remaining feature is already queued, newlyQueuedList is empty
                        // and nothing new is spoken, but the gate stays closed until onDone drains
                        // the queue.
                        if (readAheadList.size() > 0)
                        {
                            // Show user alert has been found
                            showAlert();
                            // Read Alerts
                            readAlerts(newlyQueuedList);
                        }
                        else
                        {
                            ShowChecking();
                            speakingLocation = false;
                        }
                    }
                    else
                    {
                        ShowChecking();
                        speakingLocation = false;
                    }

                    // The first time a query ends without starting speech, the just-checking
                    // message is posted with no delay; firstRun is then cleared, so later empty
                    // queries wait for the timer.
                    if (firstRun && !speakingLocation)
                    {
                        justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
                        justCheckingTimerHandler.postDelayed(justCheckingTimerRunnable, 0);
                        firstRun = false;
                    }
                }
            });
        }
    }

    /**
     * Linear search by "Id", ignoring case, in the list passed in, which may be either list; it
     * returns the first match, or null for no match or an empty list. id must not be null, since
     * equalsIgnoreCase is called on it.
     */
    private Feature featureFind(String id, List<Feature> readList)
    {
        for (Feature feature : readList)
            if (id.equalsIgnoreCase(feature.getStringProperty("Id")))
                return feature;
        return null;
    }

    /**
     * Removes a feature without marking it read, so the next query queues it again;
     * ArrayList.remove(null) is a no-op, so a failed lookup can be passed in directly.
     */
    private void dropQueued(Feature feature)
    {
        queuedToReadList.remove(feature);
        if (queuedToReadList.size() == 0)
            speakingLocation = false;
    }

    /**
     * Each item's text goes through an asynchronous phonetic conversion and is then queued for
     * speech, with the feature "Id" as the utterance id that ties the progress callbacks back to
     * it. Items that produce no text are dropped, so they do not hold the gate closed.
     */
    private void readAlerts(List<Feature> alertList)
    {
        // Collect and read alerts
        for (int i = 0; i < alertList.size(); i++)
        { // read current location alerts
            final Feature item = alertList.get(i);
            if (item != null)
            {
                Timber.d("LocationUpdate Id: %s", item.getStringProperty("Id"));
                Timber.d("LocationUpdate Text: %s", item.getStringProperty("Text"));
                // Convert the text to a phonetic form, then if successful, read it
                if (item.getStringProperty("Text") != null && !item.getStringProperty("Text").isEmpty())
                {
                    SpeechTranslate speechTranslate = new SpeechTranslate();
                    speechTranslate.MakePhonetic(getApplicationContext(), item.getStringProperty("Text"), new StringCompleteCallback() {
                        @Override
                        public void OnSuccess(String result) {
                            // An empty conversion result or a missing engine drops the item
                            // instead of speaking it.
                            if (result != null && result.length() > 0 && textToSpeech != null)
                                textToSpeech.speak(result, TextToSpeech.QUEUE_ADD, null, item.getStringProperty("Id"));
                            else
                                dropQueued(item);
                        }

                        @Override
                        public void OnFailure(String message) {
                            // Failed, so read original - might sound mangled
                            String theText = item.getStringProperty("Text");
                            if (theText != null && theText.length() > 0 && textToSpeech != null)
                                textToSpeech.speak(theText, TextToSpeech.QUEUE_ADD, null, item.getStringProperty("Id"));
                            else
                                dropQueued(item);
                        }
                    });
                }
                else
                    dropQueued(item);
            }
        }

        if (alertList.size() > 0)
        {
            Button btnPlayLastAlert = (Button) findViewById(R.id.btnPlayLastAlert);
        }
    }

    /**
     * Swaps the checking frame for the message frame, brightens the screen and restarts the dim
     * countdown, so an alert is visible for at least 15 seconds.
     */
    private void showAlert()
    {
        screenDimTimerHandler.removeCallbacks(screenDimTimerRunnable);
        brightScreen();
        TextView tv = (TextView) findViewById(R.id.CheckingFrame);
        tv.setVisibility(View.GONE);
        LinearLayout ll = (LinearLayout) findViewById(R.id.MessageFrame);
        ll.setVisibility(View.VISIBLE);
        screenDimTimerHandler.postDelayed(screenDimTimerRunnable, SCREEN_DIM_TIME_IN_SECONDS*1000);
    }

    /**
     * Swaps back to the checking frame without touching brightness, so the dim countdown keeps
     * running.
     */
    private void ShowChecking()
    {
        TextView tv = (TextView) findViewById(R.id.CheckingFrame);
        tv.setVisibility(View.VISIBLE);
        LinearLayout ll = (LinearLayout) findViewById(R.id.MessageFrame);
        ll.setVisibility(View.GONE);
    }

    /**
     * A null looper makes the callback run on the calling thread's looper, here the main thread;
     * setupLocation must have run first.
     */
    private void startLocationUpdates()
    {
        if (MyUtilities.hasLocationPermission(myContext))
        {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */);
            requestingLocationUpdates = true;
        }

    }

    /**
     * requestingLocationUpdates is left true, so onResume requests updates again.
     */
    private void stopLocationUpdates()
    {
        if (MyUtilities.hasLocationPermission(myContext))
            mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_DEFAULT:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    setupLocation();
                    startLocationUpdates();
                }
            }
            break;
        }
    }

    @Override
    protected void onStart()
    {
        // Forwards the start to the map view, then builds a fresh location request and starts
        // updates when permission is held.
        super.onStart();
        mapView.onStart();
        setupLocation();
        startLocationUpdates();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Register as a user message receiver
        LocalBroadcastManager.getInstance(myContext).registerReceiver(alertMessageReceiver, new IntentFilter("NewAlerts"));
        LocalBroadcastManager.getInstance(myContext).registerReceiver(alertMessageReceiver, new IntentFilter("NewIncidents"));
        LocalBroadcastManager.getInstance(myContext).registerReceiver(alertMessageReceiver, new IntentFilter("NewRoadwork"));

        // If Style loaded, restart Location Services Engine on Resume if started
        if (mapView.getMapboxMap() != null)
        {
            Style style = mapView.getMapboxMap().getStyle();
            if (style != null)
            {
                enableLocationComponent(style);

                Timber.d("OnResume: Attempting to enable Location Services");
            }
        }
        if (requestingLocationUpdates) {
            startLocationUpdates();
        }
        // Restarts the just-checking cycle with a full 120 second delay after it was removed in
        // onPause.
        justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
        justCheckingTimerHandler.postDelayed(justCheckingTimerRunnable, JUST_CHECKING_TIME_IN_SECONDS*1000);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // UnRegister as a user message receiver
        LocalBroadcastManager.getInstance(this).unregisterReceiver(alertMessageReceiver);
        stopLocationUpdates();

        justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
        if(textToSpeech != null) {
            // Stopping drops queued utterances, and the list is cleared below to match.
            textToSpeech.stop();
        }
        // Stopped speech reports no completion, so the queue is cleared and the gate reopened;
        // unread features are queued again after resume.
        queuedToReadList.clear();
        speakingLocation = false;
    }

    /**
     * Turns off the location puck while the screen is not visible; onResume turns it back on.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        Style style = mapView.getMapboxMap().getStyle();
        if (style != null)
        {
            disableLocationComponent(style);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
    }

    @Override
    protected void onDestroy()
    {
        // Pending runnables are removed so the dim and just-checking tasks do not run against a
        // destroyed activity or a shut-down engine.
        screenDimTimerHandler.removeCallbacks(screenDimTimerRunnable);
        justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
        if (textToSpeech != null)
            textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Called from mapInit's style callback, so getStyle returns the loaded style; images are added
     * first, then each helper sets up its layer.
     */
    private void initLayers(@NonNull MapView view)
    {
        Style style = view.getMapboxMap().getStyle();

        mapFuncs.AddImagesToMap(myContext, style);
        mapConstruction.InitLayer(style);
        mapClosures.InitLayer(style);
        mapIncidents.InitLayer(style);
        mapAlerts.InitLayer(style);
    }

    /**
     * Does nothing if no style is loaded or no layer has that id; otherwise it toggles between
     * visible and none.
     */
    private void setLayerState(@NonNull String layerId, boolean state)
    {
        Style style = mapView.getMapboxMap().getStyle();
        if (style != null)
        {
            Layer layer = LayerUtils.getLayer(style, layerId);
            if (layer != null)
                if (state)
                    layer.visibility(Visibility.VISIBLE);
                else
                    layer.visibility(Visibility.NONE);
        }
    }

    @SuppressWarnings("unused")
    public void btnJustDriveOnClick(View view)
    {
        AnalyticsAgent.logEvent("ButtonClick", "JustDrive_ExitToggle");
        myActivity.finish();
    }

    /**
     * Clearing readList makes every feature in view count as unread. If ProcessLocation starts a
     * query it closes the gate and the just-checking message is not posted. With a batch still
     * speaking, the gate stays closed and only the clearing takes effect. With no stored location,
     * the gate stays open and the message is posted at once.
     */
    public void btnReplayAlertsOnClick(View view)
    {
        AnalyticsAgent.logEvent("ButtonClick", "JustDrive_ReplayAlertsButton");
        // Read Alerts again
        readList.clear();  // previous alerts can be repeated
        ProcessLocation(currentLocationResult);  // Read Alerts again

        if (!speakingLocation)
        {
            justCheckingTimerHandler.removeCallbacks(justCheckingTimerRunnable);
            justCheckingTimerHandler.postDelayed(justCheckingTimerRunnable, 0);
        }
    }

    /**
     * Opens the help page for this screen with ACTION_VIEW; the page path comes from a string
     * resource.
     */
    @SuppressWarnings({"unused"})
    public void btnHelpOnClick(View view)
    {
        AnalyticsAgent.logEvent("ButtonClick", "JustDrive_HelpButton");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://go511.com/" + getString(R.string.help_url_just_drive))));
    }

}

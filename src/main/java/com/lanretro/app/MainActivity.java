/*
 * Runs the home screen: four self-refreshing cards (nearby transit stops, nearby traffic segments,
 * favorites with travel times, nearby alerts) and buttons that open other screens. A fused
 * location client writes the latest position into the static currentLatitude/currentLongitude
 * pair, with -1000.0 meaning no position yet. Four Handler/Runnable pairs read that pair, load
 * their card through network callbacks and each repost themselves, mostly every 30 seconds,
 * retrying every second while access or a position is missing. onStart builds and starts location
 * updates, onResume restarts the four refresh chains from a clean state, and onStop halts both.
 * Favorite travel times are cached in two maps under composed string keys and pushed into rows
 * found by their view tags, while permission requests carry one of three request codes so the
 * answer resumes the flow that asked.
 */
package com.lanretro.app;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.common.Definitions;
import com.lanretro.app.common.DownloadCompleteCallbackClosestStop;
import com.lanretro.app.common.DownloadCompleteCallbackClosestTrafficSegment;
import com.lanretro.app.common.DownloadCompleteCallbackEventsGetNearLocation;
import com.lanretro.app.common.DownloadCompleteWithFailureCallbackJsonArray;
import com.lanretro.app.common.Events;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.Mapbox.Directions;
import com.lanretro.app.common.McaRoutingEngine;
import com.lanretro.app.common.McaTransitStop;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.TrafficSegment;
import com.lanretro.app.datatransferobjects.ClosestStopItem;
import com.lanretro.app.datatransferobjects.EventItem;
import com.lanretro.app.datatransferobjects.TrafficSegmentItem;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.datatransferobjects.UserTripItem;
import com.lanretro.app.favorites.FavoritesActivity;
import com.lanretro.app.justdrive.JustDriveActivity;
import com.lanretro.app.map.MapActivity;
import com.lanretro.app.profile.DrivingPreferencesActivity;
import com.lanretro.app.profile.ProfileActivity;
import com.lanretro.app.profile.TransitPreferencesActivity;
import com.lanretro.app.trafficsegment.TrafficSegmentListActivity;
import com.lanretro.app.transit.RealTimeArrivalsActivity;
import com.lanretro.app.transit.ScheduledDeparturesActivity;
import com.lanretro.app.transit.TransitStopsListActivity;
import com.lanretro.app.tripplanner.TripPlannerActivity;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The main landing page.
 *
 * <b>Static Variables:</b>
 * <ul style="list-style-type:circle">
 *     <li>MINUTE_IN_MILLISECONDS</li>
 *     <li>TWO_MINUTE_IN_MILLISECONDS</li>
 *     <li>THIRTY_SECOND_IN_MILLISECONDS</li>
 * </ul>
 *
 * <b>Variables:</b>
 * <ul style="list-style-type:circle">
 *     <li>myContext</li>
 *     <li>myActivity</li>
 *     <li>currentLatitude</li>
 *     <li>currentLongitude</li>
 *     <li>timerHandler</li>
 *     <li>timerTrafficHandler</li>
 *     <li>timerFavoritesHandler</li>
 *     <li>timerAlertsHandler</li>
 *     <li>runAtStart</li>
 *     <li>mFusedLocationClient</li>
 *     <li>locationCallback</li>
 *     <li>mTopToolbar</li>
 * </ul>
 *
 * <b>Public Void Methods:</b>
 * <ul style="list-style-type:circle">
 *     <li>NearByTransitItemOnClick</li>
 *     <li>NearByTrafficItemOnClick</li>
 *     <li>FavoriteItemOnClick</li>
 *     <li>Go511HomePageOnClick</li>
 *     <li>TrafficOnClick</li>
 *     <li>TransitOnClick</li>
 *     <li>JustDriveOnClick</li>
 *     <li>AlertsOnClick</li>
 *     <li>AlertsItemOnClick</li>
 *     <li>FavoritesOnClick</li>
 *     <li>MotoristAidOnClick</li>
 *     <li>SearchOnClick</li>
 *     <li>btnTransitAllowLocationOnClick</li>
 *     <li>btnTrafficAllowLocationOnClick</li>
 *     <li>btnSignInOnClick</li>
 *     <li>btnProfileSettingsOnClick</li>
 *     <li>SocialMediaOnClick</li>
 *     <li>TransitStopsListOnClick</li>
 *     <li>TrafficSegmentListOnClick</li>
 *     <li>btnTrafficOptionsOnClick</li>
 *     <li>btnTransitOptionsOnClick</li>
 *     <li>showMyDialog</li>
 *     <li>onRequestPermissionsResult</li>
 *     <li>RealTimeArrivalsOnClick</li>
 *     <li>ScheduledDeparturesOnClick</li>
 *     <li>UpcomingEventsOnClick</li>
 * </ul>
 *
 * <b>Public Int Methods:</b>
 * <ul style="list-style-type:circle">
 *     <li>getResId</li>
 * </ul>
 *
 * <b>Private Void Methods:</b>
 * <ul style="list-style-type:circle">
 *     <li>clearFavoritesList</li>
 *     <li>showFavoriteTrips</li>
 *     <li>updateTripsTimesOnScreen</li>
 *     <li>updateFavoritesTimesOnScreen</li>
 *     <li>showFavoriteLocations</li>
 *     <li>showFavoriteBusStops</li>
 *     <li>checkLocationPermissions</li>
 *     <li>addAlerts</li>
 *     <li>setupLocation</li>
 *     <li>startLocationUpdates</li>
 *     <li>stopLocationUpdates</li>
 *     <li>addMenuItems</li>
 *     <li>StartJustDrive</li>
 *     <li>updateScreenTransitPermissions</li>
 *     <li>updateScreenTrafficPermissions</li>
 * </ul>
 *
 * <b>Private String Methods:</b>
 * <ul style="list-style-type:circle">
 *     <li>getTimeString</li>
 * </ul>
 *
 * <b>Private Activity Methods:</b>
 * <ul style="list-style-type:circle">
 *     <li>getActivity</li>
 * </ul>
 *
 * <b>Protected Void Methods:</b>
 * <ul style="list-style-type:circle">
 *     <li>onCreate</li>
 *     <li>onStart</li>
 *     <li>onResume</li>
 *     <li>onPause</li>
 *     <li>onStop</li>
 *     <li>onDestroy</li>
 *     <li>onActivityResult</li>
 * </ul>
 */
public class MainActivity extends BaseActivity {
    /**
     * 1000 ms. It is the first delay posted in onResume and the retry interval the refresh
     * runnables use while permission, GPS or a position is missing.
     */
    private static final long WAIT_FOR_GPS_DELAY = 1 * 1000;
    /**
     * Set to the current instance in onCreate. The runnables, dialogs, service calls and
     * getActivity reach the activity through this static field rather than through this.
     */
    public static Context MainContext;

    private static final long MINUTE_IN_MILLISECONDS = 1 * 60 * 1000;
    private static final long TWO_MINUTE_IN_MILLISECONDS = 2 * 60 * 1000;
    private static final long THIRTY_SECOND_IN_MILLISECONDS = 30 * 1000;

    /**
     * All four card refresh periods equal THIRTY_SECOND_IN_MILLISECONDS, 30,000 ms, whatever their
     * names say. Each runnable reposts itself with its own period after a pass that reached the
     * network request.
     */
    private static final long TRANSIT_CARD_UPDATE_MINUTES = THIRTY_SECOND_IN_MILLISECONDS;
    private static final long TRAFFIC_CARD_UPDATE_MINUTES = THIRTY_SECOND_IN_MILLISECONDS;
    private static final long FAVORITE_CARD_UPDATE_MINUTES = THIRTY_SECOND_IN_MILLISECONDS;
    private static final long ALERT_CARD_UPDATE_MINUTES = THIRTY_SECOND_IN_MILLISECONDS;

    /**
     * onRequestPermissionsResult switches on these: 0 comes from the automatic check in onCreate,
     * 1 from the two allow-location buttons, and 2 from the just-drive button, whose grant
     * continues into StartJustDrive.
     */
    private static  final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_DEFAULT = 0;
    private static  final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_BUTTON = 1;
    private static  final int REQUEST_CODE_JUST_DRIVE = 2;

    /**
     * Static flag that onDestroy clears only when the activity is finishing.
     */
    private static boolean runAtStart;

    /**
     * Both point at this instance once onCreate has run. The MyUtilities helpers and the anonymous
     * runnables and callbacks read them instead of this.
     */
    public Context myContext;
    public Activity myActivity;

    /**
     * Latest device position, written only by locationCallback. -1000.0 is outside every valid
     * latitude and longitude, so it marks "no position yet". The refresh runnables compare against
     * it before calling location-based services, while several click handlers pass it on as the
     * string "-1000.0".
     */
    public static double currentLatitude = -1000.0;
    public static double currentLongitude = -1000.0;

    /**
     * setupLocation recreates the client, request and callback on every onStart and on a granted
     * default permission request. stopLocationUpdates removes whichever callback instance is
     * current, so the request and the removal must use the same field.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;

    /**
     * requestingLocationUpdates becomes true once updates are requested, and onResume uses it to
     * request them again. allowLocationChecking mirrors the "AllowLocationChecking" preference
     * being "1" and decides whether onCreate asks for permission at all.
     */
    private boolean requestingLocationUpdates = false;
    private boolean allowLocationChecking = false;

    /**
     * favoritesTimes holds "Favorite-<featureId>" to drive seconds, and "FavoriteMph-..." to
     * average mph for both locations and trips. tripsTimes holds
     * "Trip-<originFeatureId>-<destinationFeatureId>-<mode>" to seconds. Rows read these when they
     * are built and again when a route response arrives.
     */
    private HashMap<String, Integer> favoritesTimes = new HashMap<>();
    private HashMap<String, Integer> tripsTimes = new HashMap<>();

    private Toolbar mTopToolbar;

    /**
     * Dialog built by showMyDialog. Its close button nulls it, and onStop dismisses and clears it
     * so it does not outlive the visible screen.
     */
    private AlertDialog alertDialog = null;

    /**
     * Reads a static int field named resName from the given class, such as a generated R inner
     * class, by reflection. getInt ignores its argument for a static field. Any failure, for
     * example no field with that name, is logged and returns -1.
     */
    public int getResId(String resName, Class<?> c) {

        try {
            Field idField = c.getDeclaredField(resName);
            return idField.getInt(idField);
        } catch (Exception e) {
            Timber.e("Failed to retrieve resource ID.");
            return -1;
        }
    }

    /**
     * Formats seconds as whole hours and minutes, truncating. Example: 5400 s is 90 min, so hours
     * 1 and minutes 30 give "1h 30 min". 3600 s gives "1h " with a trailing space, and anything
     * under 60 s gives an empty string, so a very short trip shows a blank time.
     */
    private String getTimeString(double timeInSeconds){
        double time = timeInSeconds / 60.0;
        int hours = (int)(time / 60);
        int minutes = (int)(time % 60);

        String result = "";
        if (hours >= 1)
            result = hours + "h ";
        if (minutes >= 1)
            result += minutes + " min";
        return result;
    }
    /**
     * Pushes cached values for one trip into every row of favorites_list whose tag is a
     * UserTripItem with the same origin feature id, destination feature id and mode. It is called
     * from the route callbacks after the caches are filled. Matching by tag rather than by
     * position still finds rows that were rebuilt after the request was sent.
     */
    private void updateTripsTimesOnScreen(UserTripItem userTripItem) {
        LinearLayout myFavoritesListView = (LinearLayout) findViewById(R.id.favorites_list);

        int childCount = myFavoritesListView.getChildCount();

        // Visit each child
        for (int i = 0; i < childCount; i++) {
            View curChild = myFavoritesListView.getChildAt(i);
            if (curChild.getTag() instanceof UserTripItem) {
                UserTripItem curTripItem = (UserTripItem) curChild.getTag();
                if (curTripItem.getOriginFeatureId().equals(userTripItem.getOriginFeatureId())
                    && curTripItem.getDestinationFeatureId().equals(userTripItem.getDestinationFeatureId())
                    && curTripItem.getMode().equals(userTripItem.getMode())){
                    // These keys must be built exactly as the writers in
                    // processTripNonTransitFavorite and processTripTransitFavorite build them, or
                    // the lookups miss.
                    String curTripItemId = "Trip-" + userTripItem.getOriginFeatureId() + "-" + userTripItem.getDestinationFeatureId() + "-" + userTripItem.getMode();
                    String getTripsMphId = "FavoriteMph-" + userTripItem.getOriginFeatureId() + "-" + userTripItem.getDestinationFeatureId() + "-" + userTripItem.getMode();
                    TextView curTimeTextView = (TextView) curChild.findViewById(R.id.favorite_time);
                    TextView curTextView = (TextView) curChild.findViewById(R.id.favorite_line2);
                    // With a cached time, the time and, if a speed is cached, a traffic label are
                    // shown. Without a time, the row stays blank while location is available (a
                    // result is pending), and shows the location-disabled text when permission or
                    // GPS is off.
                    if (tripsTimes.containsKey(curTripItemId)) {
                        curTimeTextView.setText(getTimeString((int) tripsTimes.get(curTripItemId)));
                        if (favoritesTimes.containsKey(getTripsMphId)){
                            // Speed bands: at most 5 mph is stop-and-go, at most 25 heavy, at most
                            // 45 moderate, and above that light. Example: 10 miles in 15 minutes
                            // is 40 mph, which is moderate.
                            int mph = (int) favoritesTimes.get(getTripsMphId);
                            if (mph <= 5){
                                curTextView.setText(getString(R.string.traffic_is_stop_and_go));
                                curTextView.setTextColor(getColor(R.color.colorStopAndGoText));
                            }
                            else if (mph <= 25) {
                                curTextView.setText(getString(R.string.traffic_is_heavy));
                                curTextView.setTextColor(getColor(R.color.colorHeavyText));
                            }
                            else if (mph <= 45) {
                                curTextView.setText(getString(R.string.traffic_is_moderate));
                                curTextView.setTextColor(getColor(R.color.colorModerateText));
                            }
                            else {
                                curTextView.setText(getString(R.string.traffic_is_light));
                                curTextView.setTextColor(getColor(R.color.colorLightText));
                            }
                        }
                    }
                    else if (MyUtilities.hasLocationPermission(this.myContext) && MyUtilities.isGpsEnabled(this.myContext)){
                        curTimeTextView.setText("");
                        curTextView.setText("");
                    }
                    else{
                        curTimeTextView.setText(R.string.location_disabled);
                        curTextView.setText("");
                    }
                }
            }
        }
    }

    /**
     * Row update for favorite locations, matched on feature id alone and using the same speed
     * bands as updateTripsTimesOnScreen. These times are routed from the current position, so
     * permission and GPS are checked first. With either off, the row shows the location-disabled
     * text even when a cached time exists.
     */
    private void updateFavoritesTimesOnScreen(UserFavoriteItem userFavoriteItem) {
        LinearLayout myFavoritesListView = (LinearLayout) findViewById(R.id.favorites_list);

        int childCount = myFavoritesListView.getChildCount();

        // Visit each child
        for (int i = 0; i < childCount; i++) {
            View curChild = myFavoritesListView.getChildAt(i);
            if (curChild.getTag() instanceof UserFavoriteItem) {
                UserFavoriteItem curUserFavoriteItem = (UserFavoriteItem) curChild.getTag();
                if (curUserFavoriteItem.getFeatureId().equals(userFavoriteItem.getFeatureId())){
                    String favoriteId = "Favorite-" + userFavoriteItem.getFeatureId();
                    String favoriteMphId = "FavoriteMph-" + userFavoriteItem.getFeatureId();
                    TextView curTimeTextView = (TextView) curChild.findViewById(R.id.favorite_time);
                    TextView curTextView = (TextView) curChild.findViewById(R.id.favorite_line2);
                    if (MyUtilities.hasLocationPermission(this.myContext) && MyUtilities.isGpsEnabled(this.myContext)){
                        if (favoritesTimes.containsKey(favoriteId)) {
                            curTimeTextView.setText(getTimeString((int) favoritesTimes.get(favoriteId)));
                            int mph = (int) favoritesTimes.get(favoriteMphId);
                            if (mph <= 5){
                                curTextView.setText(getString(R.string.traffic_is_stop_and_go));
                                curTextView.setTextColor(getColor(R.color.colorStopAndGoText));
                            }
                            else if (mph <= 25) {
                                curTextView.setText(getString(R.string.traffic_is_heavy));
                                curTextView.setTextColor(getColor(R.color.colorHeavyText));
                            }
                            else if (mph <= 45) {
                                curTextView.setText(getString(R.string.traffic_is_moderate));
                                curTextView.setTextColor(getColor(R.color.colorModerateText));
                            }
                            else {
                                curTextView.setText(getString(R.string.traffic_is_light));
                                curTextView.setTextColor(getColor(R.color.colorLightText));
                            }
                        }
                        else {
                            curTimeTextView.setText("");
                            curTextView.setText("");
                        }
                    }
                    else{
                        curTimeTextView.setText(R.string.location_disabled);
                        curTextView.setText("");
                    }
                }
            }
        }
    }

    /**
     * Opens the map on the stop of a nearby-transit card. A null transit mode or "BUS" opens as
     * "bus_stop", and "RAIL" as "rail_stop". Any other mode adds no Mode extra and logs no
     * analytics event. Coordinates travel as strings, with ViewAll "0" and Transit "1".
     */
    public void NearByTransitItemOnClick(View item) {
        ClosestStopItem closestStopItem = (ClosestStopItem)item.getTag();
        // The tag is the ClosestStopItem that timerRunnable set on each card, and a view without
        // one is ignored.
        if (closestStopItem != null) {
            Intent myIntent = new Intent(this, MapActivity.class);
            myIntent.putExtra("CarrierCode", closestStopItem.get_CarrierCode());
            myIntent.putExtra("StopId", closestStopItem.get_StopId());
            myIntent.putExtra("StopName", closestStopItem.get_StopName());
            myIntent.putExtra("Title", closestStopItem.get_Title());
            if (closestStopItem.get_TransitModes() == null) { // Stops without a transit mode are treated as bus stops
                AnalyticsAgent.logEvent("ButtonClick", "Main_NearbyTransitItemBusButton");
                myIntent.putExtra("Mode", "bus_stop");
            }
            else if (closestStopItem.get_TransitModes().equals("BUS")) {
                AnalyticsAgent.logEvent("ButtonClick", "Main_NearbyTransitItemBusButton");
                myIntent.putExtra("Mode", "bus_stop");
            } else if (closestStopItem.get_TransitModes().equals("RAIL")) {
                AnalyticsAgent.logEvent("ButtonClick", "Main_NearbyTransitItemRailButton");
                myIntent.putExtra("Mode", "rail_stop");
            }
            myIntent.putExtra("Latitude", Double.toString(closestStopItem.get_Latitude()));
            myIntent.putExtra("Longitude", Double.toString(closestStopItem.get_Longitude()));
            myIntent.putExtra("ViewAll", "0");
            myIntent.putExtra("Transit", "1");
            startActivity(myIntent);
        }
    }

    /**
     * Opens the traffic map centred on the clicked segment's center point. The tag is the
     * TrafficSegmentItem that timerTrafficRunnable set, and FromTrafficCard "1" tells the map
     * where it was opened from.
     */
    public void NearByTrafficItemOnClick(View item) {
        TrafficSegmentItem trafficSegmentItem = (TrafficSegmentItem)item.getTag();
        if (trafficSegmentItem != null) {
            AnalyticsAgent.logEvent("ButtonClick", "Main_NearbyTrafficItemButton");
            Intent myIntent = new Intent(this, MapActivity.class);
            myIntent.putExtra("Traffic", "1");
            myIntent.putExtra("Latitude", Double.toString(trafficSegmentItem.get_CenterLatitude()));
            myIntent.putExtra("Longitude", Double.toString(trafficSegmentItem.get_CenterLongitude()));
            myIntent.putExtra("ViewAll", "0");
            myIntent.putExtra("FromTrafficCard", "1");
            startActivity(myIntent);
        }
    }

    /**
     * favoriteUpdateRunnable calls this before re-adding trips, locations and bus stops, so each
     * 30-second pass replaces the rows instead of appending duplicates.
     */
    private void clearFavoritesList() {
        LinearLayout list = (LinearLayout) findViewById(R.id.favorites_list);
        list.removeAllViews();
    }

    /**
     * Appends one row per favorite trip, tagged with its UserTripItem so updateTripsTimesOnScreen
     * and FavoriteItemOnClick can identify it. A time already in tripsTimes from an earlier
     * response shows at once. Otherwise the row is blank while location is available, or shows the
     * location-disabled text. If the inflater service is null, the whole list is skipped.
     */
    private void showFavoriteTrips(ArrayList<UserTripItem> tripList) {
        LayoutInflater myLayoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (myLayoutInflater != null) {
            View inflatedView;

            LinearLayout list = (LinearLayout) findViewById(R.id.favorites_list);

            // for each item in the list of Trip items insert a new row
            for (UserTripItem curItem : tripList) {
                // Inflated without a parent, so the row gets the LinearLayout's default layout
                // params when addView attaches it.
                inflatedView = myLayoutInflater.inflate(R.layout.activity_main_trip_item, null);
                inflatedView.setTag(curItem);
                TextView favorite_location = (TextView) inflatedView.findViewById(R.id.favorite_label);
                favorite_location.setText(curItem.getUserLabel());

                TextView favorite_time = inflatedView.findViewById(R.id.favorite_time);
                String itemId = "Trip-" + curItem.getOriginFeatureId() + "-" + curItem.getDestinationFeatureId() + "-" + curItem.getMode();
                if (tripsTimes.containsKey(itemId))
                    favorite_time.setText(getTimeString((int) tripsTimes.get(itemId)));
                else {
                    if (MyUtilities.hasLocationPermission(this.myContext) && MyUtilities.isGpsEnabled(this.myContext))
                        favorite_time.setText("");
                    else
                        favorite_time.setText(R.string.location_disabled);
                }

                list.addView(inflatedView);
            }
        }
    }

    /**
     * Same row-building pattern for favorite locations, showing any "Favorite-<featureId>" time
     * that updateFavoriteTimes cached on an earlier pass.
     */
    private void showFavoriteLocations(ArrayList<UserFavoriteItem> locationList) {
        LayoutInflater myLayoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (myLayoutInflater != null) {
            View inflatedView;

            LinearLayout list = (LinearLayout) findViewById(R.id.favorites_list);

            // for each item in the list of Location items insert a new row
            for (UserFavoriteItem curItem : locationList) {
                inflatedView = myLayoutInflater.inflate(R.layout.activity_main_favorite_item, null);
                inflatedView.setTag(curItem);
                TextView favorite_location = (TextView) inflatedView.findViewById(R.id.favorite_label);
                favorite_location.setText(curItem.getUserLabel());

                TextView favorite_time = inflatedView.findViewById(R.id.favorite_time);
                if (favoritesTimes.containsKey("Favorite-" + curItem.getFeatureId()))
                    favorite_time.setText(getTimeString((int) favoritesTimes.get("Favorite-" + curItem.getFeatureId())));
                else {
                    if (MyUtilities.hasLocationPermission(this.myContext) && MyUtilities.isGpsEnabled(this.myContext))
                        favorite_time.setText("");
                    else
                        favorite_time.setText(R.string.location_disabled);
                }

                list.addView(inflatedView);
            }
        }
    }

    /**
     * Appends bus and rail stop favorites, which show a stop name and stop id but no travel time.
     * A mode of "rail_stop" swaps the icon text for the fa_subway string, and every other mode
     * keeps the layout's default icon.
     */
    private void showFavoriteBusStops(ArrayList<UserFavoriteBusStopItem> busStopList) {
        LayoutInflater myLayoutInflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if (myLayoutInflater != null) {
            View inflatedView;

            LinearLayout list = (LinearLayout) findViewById(R.id.favorites_list);

            // for each item in the list of Bus Stop items insert a new row
            for (UserFavoriteBusStopItem curItem : busStopList) {
                inflatedView = myLayoutInflater.inflate(R.layout.activity_main_favorite_bus_item, null);
                inflatedView.setTag(curItem);
                if (curItem.getMode().equals("rail_stop")) {
                    TextView favorite_icon = inflatedView.findViewById(R.id.favorite_icon);
                    favorite_icon.setText(getString(R.string.fa_subway));
                }
                TextView favorite_location = (TextView) inflatedView.findViewById(R.id.favorite_label);
                favorite_location.setText(curItem.getStopName());
                TextView favorite_stop_id = (TextView) inflatedView.findViewById(R.id.favorite_stop_id);
                favorite_stop_id.setText(curItem.getStopId());
                list.addView(inflatedView);
            }
        }
    }

    /**
     * Click handler for every favorite row; it dispatches on the tag type the show methods set.
     * Locations need permission and GPS through MyUtilities, and trips need fine-location
     * permission, checked directly. Bus stops open the map with no location check. When a check
     * fails, a snackbar on the clicked row says location services are off.
     */
    public void FavoriteItemOnClick(View item) {
        if (item.getTag() instanceof UserFavoriteItem) {
            UserFavoriteItem favoriteItem = (UserFavoriteItem)item.getTag();
            if (favoriteItem != null) {
                if (MyUtilities.hasLocationPermission(this.myContext) && MyUtilities.isGpsEnabled(this.myContext)) {
                    AnalyticsAgent.logEvent("ButtonClick", "Main_LocationItemButton");
                    Intent tripPlannerActivity = new Intent(getApplicationContext(), TripPlannerActivity.class);
                    // The whole item travels as an extra under "UserFavoriteItem", so the trip
                    // planner must read it back with that key. Trips use the "UserTripItem" key.
                    tripPlannerActivity.putExtra("UserFavoriteItem", favoriteItem);
                    startActivity(tripPlannerActivity);
                }
                else
                    NotificationSnackbar.showMessage(item, this.getString(R.string.error_location_services_disabled));
            }
        }
        else if ((item.getTag() instanceof UserTripItem)) {
            UserTripItem tripItem = (UserTripItem)item.getTag();
            if (tripItem != null) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    AnalyticsAgent.logEvent("ButtonClick", "Main_TripItemButton");
                    Intent tripPlannerActivity = new Intent(getApplicationContext(), TripPlannerActivity.class);
                    tripPlannerActivity.putExtra("UserTripItem", tripItem);
                    startActivity(tripPlannerActivity);
                }
                else
                    NotificationSnackbar.showMessage(item, getString(R.string.error_location_services_disabled));
            }
        }
        else if (item.getTag() instanceof UserFavoriteBusStopItem) {
            // Show the details
            UserFavoriteBusStopItem favoriteBusStopItem = (UserFavoriteBusStopItem)item.getTag();
            if (favoriteBusStopItem != null) {
                AnalyticsAgent.logEvent("ButtonClick", "Main_TransitStopItemButton");
                // Same extras as NearByTransitItemOnClick, except that Mode is taken straight from
                // the stored favorite rather than mapped from a transit mode.
                Intent myIntent = new Intent(getApplicationContext(), MapActivity.class);
                myIntent.putExtra("CarrierCode", favoriteBusStopItem.getCarrierCode());
                myIntent.putExtra("StopId", favoriteBusStopItem.getStopId());
                myIntent.putExtra("StopName", favoriteBusStopItem.getStopName());
                myIntent.putExtra("Title", favoriteBusStopItem.getTitle());
                myIntent.putExtra("Mode", favoriteBusStopItem.getMode());
                myIntent.putExtra("Latitude", Double.toString(favoriteBusStopItem.getLatitude()));
                myIntent.putExtra("Longitude", Double.toString(favoriteBusStopItem.getLongitude()));
                myIntent.putExtra("ViewAll", "0");
                myIntent.putExtra("Transit", "1");
                startActivity(myIntent);
            }
        }
    }

    /**
     * Only logs connectivity changes. onAvailable labels the connection "LTE" when the active
     * network is metered and "WIFI" otherwise, so the label reflects metering rather than the
     * actual radio. It reads manager, which onCreate assigns before registering this callback.
     */
    private final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(@NonNull Network network) {
            super.onAvailable(network);
            Timber.i("connected to %s", manager.isActiveNetworkMetered() ? "LTE" : "WIFI");

        }

        @Override
        public void onLost(@NonNull Network network) {
            super.onLost(network);
            Timber.i("losing active connection");
        }
    };

    /**
     * Assigned only on the onboarded path of onCreate. onDestroy unregisters networkCallback only
     * when this is non-null, which keeps registration and unregistration paired.
     */
    private ConnectivityManager manager;

    /**
     * MainContext and the two context fields are set first because later calls read them. If the
     * "CompletedOnboard" preference is not "1", two alert notification preferences are set to "1"
     * and OnboardingActivity starts. On that first-run path the toolbar, network callback, alert
     * receiver and automatic permission request are all skipped. Both paths finish by setting
     * transit and traffic card visibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MainActivity.MainContext = this;
        this.myContext = this;
        this.myActivity = this;

        // The theme is applied before super.onCreate and setContentView so that the inflated
        // layout uses it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        boolean completedOnboarding = LocalStorage.getPreferencesValue(this, "CompletedOnboard").equals("1");

        if (LocalStorage.getPreferencesValue(this, "AllowLocationChecking").equals("1")) {
            allowLocationChecking = true;
        }
        this.showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "Main_Entry");

        if (!completedOnboarding) {
            LocalStorage.savePreferencesValue(getApplicationContext(), "notificationEmergencyAlertsAllow", "1");
            LocalStorage.savePreferencesValue(getApplicationContext(), "notificationAlertsAllow", "1");
            startActivity(new Intent(this, OnboardingActivity.class));
        }
        else {
            this.addMenuItems();
            manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

            manager.registerDefaultNetworkCallback(networkCallback);

            // The alert receiver is cancelled and then started on every launch that gets past
            // onboarding.
            AlertsBroadcastReceiver.cancelAlerts(MainActivity.MainContext);
            AlertsBroadcastReceiver.startAlerts(MainActivity.MainContext);

            // Asks only when the user allowed location checking and permission is still missing.
            // The answer returns to onRequestPermissionsResult under request code 0.
            if (allowLocationChecking)
                this.checkLocationPermissions(this, this, REQUEST_CODE_ENABLE_LOCATION_SERVICES_DEFAULT);
        }
        updateScreenTransitPermissions();
        updateScreenTrafficPermissions();
    }

    /**
     * Shows the transit loading prompt, scroller and list button when location permission, GPS and
     * a network are all available, and otherwise only the location-disabled panel. Only the panel
     * and the scroller are null-checked. timerRunnable replaces this state on its next tick.
     */
    private void updateScreenTransitPermissions(){

        ConstraintLayout transitLoadingPrompt = (ConstraintLayout) findViewById(R.id.TransitLoadingPrompt);
        ConstraintLayout transitLocationServicesDisabled = (ConstraintLayout) findViewById(R.id.TransitLocationServicesDisabled);
        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scrollNearbyTransit);
        TextView transitListButton = (TextView) findViewById(R.id.TransitListButton);

        if ((transitLocationServicesDisabled != null) && (scrollView != null)) {

            if (MyUtilities.hasLocationPermission(MainContext) && MyUtilities.isGpsEnabled(MainContext) && MyUtilities.isNetworkEnabled(MainContext)){
                transitLoadingPrompt.setVisibility(View.VISIBLE);
                transitLocationServicesDisabled.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                transitListButton.setVisibility(View.VISIBLE);
            }
            else {
                transitLoadingPrompt.setVisibility(View.GONE);
                transitLocationServicesDisabled.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                transitListButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Traffic-card counterpart of updateScreenTransitPermissions, with the same three conditions
     * and the same four views.
     */
    private void updateScreenTrafficPermissions(){

        ConstraintLayout trafficLoadingPrompt = (ConstraintLayout) findViewById(R.id.TrafficLoadingPrompt);
        ConstraintLayout trafficLocationServicesDisabled = (ConstraintLayout) findViewById(R.id.TrafficLocationServicesDisabled);
        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scrollNearbyTraffic);
        TextView trafficListButton = (TextView) findViewById(R.id.TrafficListButton);

        if ((trafficLocationServicesDisabled != null) && (scrollView != null)) {
            if (MyUtilities.hasLocationPermission(MainContext) && MyUtilities.isGpsEnabled(MainContext) && MyUtilities.isNetworkEnabled(MainContext)) {
                trafficLoadingPrompt.setVisibility(View.VISIBLE);
                trafficLocationServicesDisabled.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                trafficListButton.setVisibility(View.VISIBLE);
            }
            else {
                trafficLoadingPrompt.setVisibility(View.GONE);
                trafficLocationServicesDisabled.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
                trafficListButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the location client and requests updates each time the activity becomes visible,
     * pairing with stopLocationUpdates in onStop. Without permission the request is skipped, and a
     * granted default permission request repeats both calls.
     */
    @Override
    protected void onStart() {
        super.onStart();
        this.setupLocation();
        this.startLocationUpdates();
    }

    /**
     * TODO:
     * Currently, you aren't handling the case when the WIFI / Data Network drops, you still
     * have the GPS providers.  They are still going to return values, so you need
     * to do a check to see if the data network is available.
     */
    Handler timerHandler = new Handler();
    /**
     * Nearby transit card refresh. Each tick hides every transit state and empties
     * nearby_transit_list, then picks one state. If permission or GPS is off, it shows the
     * disabled panel and retries in 1 s. If there is no position, it shows loading and retries in
     * 1 s. Otherwise it shows loading, starts a stop search whose callback fills the list, and
     * reposts in 30 s.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            boolean runAgain = true;

            ConstraintLayout transitLoadingPrompt = (ConstraintLayout) findViewById(R.id.TransitLoadingPrompt);
            ConstraintLayout transitNoStopsNearbyPrompt = (ConstraintLayout) findViewById(R.id.TransitNoStopsNearby);
            ConstraintLayout transitLocationServicesDisabled = (ConstraintLayout) findViewById(R.id.TransitLocationServicesDisabled);
            HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scrollNearbyTransit);
            ConstraintLayout trafficTransitNoRouteDetailsPrompt = (ConstraintLayout) findViewById(R.id.TransitNoRouteDetailsPrompt);
            transitLoadingPrompt.setVisibility(View.GONE);

            transitNoStopsNearbyPrompt.setVisibility(View.GONE);
            transitLocationServicesDisabled.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);
            trafficTransitNoRouteDetailsPrompt.setVisibility(View.GONE);

            LinearLayout list = (LinearLayout) findViewById(R.id.nearby_transit_list);
            list.removeAllViews();

            // Missing permission and GPS off both show the same panel and poll once a second, so
            // the card recovers by itself after the user grants access or turns GPS on.
            boolean locationServicesEnabled = MyUtilities.hasLocationPermission(myContext);
            if (!locationServicesEnabled) {
                transitLocationServicesDisabled.setVisibility(View.VISIBLE);
                TextView transitListButton = (TextView) findViewById(R.id.TransitListButton);
                transitListButton.setVisibility(View.GONE);
                timerHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
            }
            else {
                if (!MyUtilities.isGpsEnabled(myContext)) {
                    transitLocationServicesDisabled.setVisibility(View.VISIBLE);
                    TextView transitListButton = (TextView) findViewById(R.id.TransitListButton);
                    transitListButton.setVisibility(View.GONE);
                    timerHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
                }
                else {
                    transitLoadingPrompt.setVisibility(View.VISIBLE);
                    TextView transitListButton = (TextView) findViewById(R.id.TransitListButton);
                    transitListButton.setVisibility(View.GONE);

                    // -1000.0 is the no-position marker: it is the initial value, and a null
                    // location result sets it again.
                    if ((currentLatitude != -1000.0) && (currentLongitude != -1000.0)) {

                        // The radius preference is in miles. A missing or empty value becomes 0.25
                        // and is saved back, and larger values are capped at 2.0. The search
                        // receives feet: 0.25 mi gives (int)(5280 × 0.25) = 1320 ft, and the cap
                        // gives 10560 ft. A non-numeric stored value makes parseDouble throw.
                        String transitRadius = LocalStorage.getPreferencesValue(myContext, "ProfileTransitRadius");
                        double transitRadiusDouble = 0.0;
                        if ((transitRadius == null) || transitRadius.isEmpty()) {
                            transitRadiusDouble = 0.25;
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", Double.toString(transitRadiusDouble));
                        }
                        else
                            transitRadiusDouble = Double.parseDouble(transitRadius);

                        // Search no more than two miles away
                        if (transitRadiusDouble > 2.0)
                            transitRadiusDouble = 2.0;

                        // The search gets the current position, 20 and the radius in feet. Its
                        // callback runs later, so it looks up its views again and appends to the
                        // list captured from this tick.
                        McaTransitStop mcaTransitStop = new McaTransitStop();
                        mcaTransitStop.GetClosestStops(MainActivity.MainContext,
                                currentLatitude, currentLongitude, 20, (int)(5280 * transitRadiusDouble),
                                new DownloadCompleteCallbackClosestStop() {
                                    @Override
                                    public void DownloadComplete(ArrayList<ClosestStopItem> closestStopsList) {
                                        ConstraintLayout transitLoadingPrompt = (ConstraintLayout) findViewById(R.id.TransitLoadingPrompt);
                                        transitLoadingPrompt.setVisibility(View.GONE);

                                        // An empty result shows the no-stops prompt and keeps the
                                        // list button hidden.
                                        if (closestStopsList.isEmpty()) {
                                            ConstraintLayout transitNoStopsNearbyPrompt = (ConstraintLayout) findViewById(R.id.TransitNoStopsNearby);
                                            transitNoStopsNearbyPrompt.setVisibility(View.VISIBLE);
                                            TextView transitListButton = (TextView) findViewById(R.id.TransitListButton);
                                            transitListButton.setVisibility(View.GONE);
                                        } else {
                                            TextView transitListButton = (TextView) findViewById(R.id.TransitListButton);
                                            transitListButton.setVisibility(View.VISIBLE);

                                            HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.scrollNearbyTransit);
                                            scroller.setVisibility(View.VISIBLE);

                                            LayoutInflater myLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            if (myLayoutInflater != null) {
                                                View inflatedView;

                                                // for each item in the list of stops insert a new line
                                                final SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
                                                sdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));

                                                // Counter to see if all are skipped
                                                int numberSkipped = 0;

                                                // Stops with neither prediction nor schedule times
                                                // are skipped and counted. When every stop is
                                                // skipped, the no-route-details prompt replaces the
                                                // scroller, so a non-empty result can still end up
                                                // showing no cards.
                                                for (final ClosestStopItem curItem : closestStopsList) {
                                                    boolean addItem = true;
                                                    if (curItem.get_PredictionTimesUtc().isEmpty() && curItem.get_ScheduleTimesUtc().isEmpty())
                                                    {
                                                        // Skip this item, no data available
                                                        // If all items are skipped - show the No Route Details Screen
                                                        addItem = false;
                                                        numberSkipped += 1;
                                                    }

                                                    if (addItem) {
                                                        inflatedView = myLayoutInflater.inflate(R.layout.activity_main_transit_item, null);
                                                        inflatedView.setTag(curItem);
                                                        TextView transitTitle = (TextView) inflatedView.findViewById(R.id.transit_title);
                                                        transitTitle.setText(curItem.get_StopName());
                                                        // The title's tag holds the stop's "lat/lon" text.
                                                        // The card's own tag holds the full item that
                                                        // NearByTransitItemOnClick reads.
                                                        transitTitle.setTag(curItem.get_Latitude() + "/" + curItem.get_Longitude());
                                                        TextView transitRoute = (TextView) inflatedView.findViewById(R.id.transit_route);

                                                        String routeString = curItem.get_CarrierCodeProvider() + ": ";
                                                        transitRoute.setText(routeString);
                                                        TextView transitCarrier = (TextView) inflatedView.findViewById(R.id.transit_carrier);
                                                        transitCarrier.setText(curItem.get_Title());
                                                        TextView transitRouteLine2 = (TextView) inflatedView.findViewById(R.id.transit_route_line_2);
                                                        // The second line reads "<direction> <to>
                                                        // <headsign>" when a direction exists, or just the
                                                        // headsign. With no headsign, the layout's default
                                                        // text stays.
                                                        if (curItem.get_HeadSign() != null && !curItem.get_HeadSign().isEmpty()) {
                                                            String directionPrefix = "";
                                                            if (curItem.get_Direction() != null && !curItem.get_Direction().isEmpty())
                                                                directionPrefix = curItem.get_Direction() + " " + getString(R.string.to) + " ";
                                                            transitRouteLine2.setText(directionPrefix + curItem.get_HeadSign());
                                                        }

                                                        // Live predictions win over the schedule. The ETA
                                                        // block shows at most three comma-separated values
                                                        // from get_Time, rendering "0" as the now string and
                                                        // the others with " mins". Example: "0,7,15,22"
                                                        // gives now, "7 mins", "15 mins" joined by ", ", and
                                                        // the fourth value is dropped. An empty time string
                                                        // shows the not-available text.
                                                        if (curItem.get_PredictionTimesUtc().size() > 0) {

                                                            LinearLayout scheduleContainer = (LinearLayout) inflatedView.findViewById(R.id.transit_time_schedule);
                                                            scheduleContainer.setVisibility(View.GONE);

                                                            LinearLayout etaContainer = (LinearLayout) inflatedView.findViewById(R.id.transit_time_eta);
                                                            etaContainer.setVisibility(View.VISIBLE);

                                                            TextView transitTime = (TextView) inflatedView.findViewById(R.id.transit_time);
                                                            if (!curItem.get_Time().isEmpty()) {
                                                                String[] timeListArray = curItem.get_Time().split(",");
                                                                int arrayLength = timeListArray.length;
                                                                if (arrayLength > 3)
                                                                    arrayLength = 3;
                                                                StringBuilder timeStringBuilder = new StringBuilder();
                                                                for (int x = 0; x < arrayLength; x++) {
                                                                    if (timeListArray[x].equals("0"))
                                                                        timeStringBuilder.append(getString(R.string.now));
                                                                    else {
                                                                        timeStringBuilder.append(timeListArray[x]);
                                                                        timeStringBuilder.append(" mins");
                                                                    }
                                                                    if (x < arrayLength - 1) {
                                                                        timeStringBuilder.append(", ");
                                                                    }
                                                                }
                                                                transitTime.setText(timeStringBuilder.toString());
                                                            } else {
                                                                transitTime.setText(getString(R.string.not_available));
                                                            }
                                                        } else {
                                                            LinearLayout scheduleContainer = (LinearLayout) inflatedView.findViewById(R.id.transit_time_schedule);
                                                            scheduleContainer.setVisibility(View.VISIBLE);

                                                            LinearLayout etaContainer = (LinearLayout) inflatedView.findViewById(R.id.transit_time_eta);
                                                            etaContainer.setVisibility(View.GONE);

                                                            TextView transitScheduleTime = (TextView) inflatedView.findViewById(R.id.transit_time_schedule_value);
                                                            transitScheduleTime.setText(curItem.get_ScheduleTime());
                                                        }

                                                        list.addView(inflatedView);
                                                    }
                                                }
                                                // If the number skipped equals all items, then none is available and show error message
                                                if (numberSkipped == closestStopsList.size()) {
                                                    ConstraintLayout trafficTransitNoRouteDetailsPrompt = (ConstraintLayout) findViewById(R.id.TransitNoRouteDetailsPrompt);
                                                    trafficTransitNoRouteDetailsPrompt.setVisibility(View.VISIBLE);
                                                    TextView transitListButtonNoDetails = (TextView) findViewById(R.id.TransitListButton);
                                                    transitListButtonNoDetails.setVisibility(View.GONE);
                                                    scroller.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                });
                        // The next refresh is posted as soon as the request is sent, not when the
                        // response returns, so ticks stay 30 s apart even when a response is slow
                        // or never arrives.
                        timerHandler.postDelayed(this, TRANSIT_CARD_UPDATE_MINUTES);
                        runAgain = false;
                    }
                    else {
                        // No position yet: the list button stays hidden, and runAgain schedules a
                        // retry in one second.
                        transitListButton = (TextView) findViewById(R.id.TransitListButton);
                        transitListButton.setVisibility(View.GONE);
                        runAgain = true;
                    }

                    if (runAgain) {
                        timerHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
                    }
                }
            }
        }
    };

    /**
     * TODO:
     * Currently, you aren't handling the case when the WIFI / Data Network drops, you still
     * have the GPS providers.  They are still going to return values, so you need
     * to do a check to see if the data network is available.
     */
    Handler timerTrafficHandler = new Handler();
    /**
     * Nearby traffic card refresh, with the same order as timerRunnable. All states are hidden and
     * the list is emptied first. Then it shows the disabled panel with a 1 s retry, or loading
     * with a 1 s retry while there is no position, or it starts a segment search and reposts in 30
     * s.
     */
    Runnable timerTrafficRunnable = new Runnable() {
        @Override
        public void run() {
            ConstraintLayout trafficLoadingPrompt = (ConstraintLayout) findViewById(R.id.TrafficLoadingPrompt);
            TextView trafficListButton = (TextView) findViewById(R.id.TrafficListButton);
            trafficLoadingPrompt.setVisibility(View.GONE);
            trafficListButton.setVisibility(View.GONE);

            ConstraintLayout trafficTransitNoTrafficNearbyPrompt = (ConstraintLayout) findViewById(R.id.TransitNoTrafficNearby);
            ConstraintLayout trafficLocationServicesDisabled = (ConstraintLayout) findViewById(R.id.TrafficLocationServicesDisabled);
            HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.scrollNearbyTraffic);
            trafficTransitNoTrafficNearbyPrompt.setVisibility(View.GONE);
            trafficLocationServicesDisabled.setVisibility(View.GONE);
            scrollView.setVisibility(View.GONE);

            LinearLayout list = (LinearLayout) findViewById(R.id.nearby_traffic_list);
            list.removeAllViews();

            // Missing permission and GPS off both show the disabled panel and poll once a second
            // until access returns.
            boolean locationServicesEnabled = MyUtilities.hasLocationPermission(myContext);
            if (!locationServicesEnabled) {
                trafficLocationServicesDisabled.setVisibility(View.VISIBLE);
                trafficListButton = (TextView) findViewById(R.id.TrafficListButton);
                trafficListButton.setVisibility(View.GONE);
                timerTrafficHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
            }
            else {
                if (!MyUtilities.isGpsEnabled(myContext)) {
                    trafficLocationServicesDisabled.setVisibility(View.VISIBLE);
                    trafficListButton = (TextView) findViewById(R.id.TrafficListButton);
                    trafficListButton.setVisibility(View.GONE);
                    timerTrafficHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
                }
                else {
                    trafficLoadingPrompt.setVisibility(View.VISIBLE);

                    if ((currentLatitude != -1000.0) && (currentLongitude != -1000.0)) {
                        // This radius preference is in whole miles. A missing value becomes 3 and
                        // is saved back, so 5280 × 3 = 15840 ft is sent to GetClosestSegments
                        // together with -1. A stored value such as "2.5" makes parseInt throw.
                        String trafficRadius = LocalStorage.getPreferencesValue(myContext, "ProfileTrafficSegmentRadius");
                        int trafficRadiusInt = 0;
                        if ((trafficRadius == null) || trafficRadius.isEmpty()) {
                            trafficRadiusInt = 3;
                            LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", Integer.toString(trafficRadiusInt));
                        }
                        else
                            trafficRadiusInt = Integer.parseInt(trafficRadius);

                        TrafficSegment trafficSegment = new TrafficSegment();
                        trafficSegment.GetClosestSegments(MainActivity.MainContext,
                                currentLatitude, currentLongitude, -1, 5280 * trafficRadiusInt,
                                new DownloadCompleteCallbackClosestTrafficSegment() {
                                    @Override
                                    public void DownloadComplete(ArrayList<TrafficSegmentItem> closestTrafficList) {
                                        ConstraintLayout trafficLoadingPrompt = (ConstraintLayout) findViewById(R.id.TrafficLoadingPrompt);
                                        trafficLoadingPrompt.setVisibility(View.GONE);

                                        // An empty result shows the no-traffic prompt. Otherwise
                                        // one card per segment is added, tagged with its
                                        // TrafficSegmentItem for NearByTrafficItemOnClick, and
                                        // titled with roadway name and direction of travel.
                                        if (closestTrafficList.isEmpty()) {
                                            ConstraintLayout trafficTransitNoTrafficNearbyPrompt = (ConstraintLayout) findViewById(R.id.TransitNoTrafficNearby);
                                            trafficTransitNoTrafficNearbyPrompt.setVisibility(View.VISIBLE);
                                            ((TextView) findViewById(R.id.TrafficListButton)).setVisibility(View.GONE);
                                        } else {
                                            ((TextView) findViewById(R.id.TrafficListButton)).setVisibility(View.VISIBLE);

                                            // Show the scroler on the screen
                                            HorizontalScrollView scroller = (HorizontalScrollView) findViewById(R.id.scrollNearbyTraffic);
                                            scroller.setVisibility(View.VISIBLE);

                                            LayoutInflater myLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                            if (myLayoutInflater != null) {
                                                View inflatedView;

                                                // for each item in the list of segments insert a new line
                                                final SimpleDateFormat sdf = new SimpleDateFormat("h:mm a", Locale.US);
                                                sdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));

                                                for (final TrafficSegmentItem curItem : closestTrafficList) {
                                                    inflatedView = myLayoutInflater.inflate(R.layout.activity_main_traffic_item, null);
                                                    inflatedView.setTag(curItem);

                                                    TextView trafficTitle = (TextView) inflatedView.findViewById(R.id.traffic_title);
                                                    trafficTitle.setText(curItem.get_RoadwayName() + " " + curItem.get_DirectionOfTravel());

                                                    TextView trafficRouteLine1 = (TextView) inflatedView.findViewById(R.id.traffic_route_line_1);
                                                    trafficRouteLine1.setText(curItem.get_FormattedString());

                                                    TextView trafficRouteLine2 = (TextView) inflatedView.findViewById(R.id.traffic_route_line_2);

                                                    // The four flow strings map to the same labels and
                                                    // colours as the favorite speed bands. Any other
                                                    // value keeps the layout's default text and gets the
                                                    // "other" colour.
                                                    switch (curItem.get_Flow()) {

                                                        case "StopAndGo":
                                                            trafficRouteLine2.setText(R.string.traffic_is_stop_and_go);
                                                            trafficRouteLine2.setTextColor(getColor(R.color.colorStopAndGoText));
                                                            break;
                                                        case "Heavy":
                                                            trafficRouteLine2.setText(R.string.traffic_is_heavy);
                                                            trafficRouteLine2.setTextColor(getColor(R.color.colorHeavyText));
                                                            break;
                                                        case "Moderate":
                                                            trafficRouteLine2.setText(R.string.traffic_is_moderate);
                                                            trafficRouteLine2.setTextColor(getColor(R.color.colorModerateText));
                                                            break;
                                                        case "Light":
                                                            trafficRouteLine2.setText(R.string.traffic_is_light);
                                                            trafficRouteLine2.setTextColor(getColor(R.color.colorLightText));
                                                            break;
                                                        default:
                                                            trafficRouteLine2.setTextColor(getColor(R.color.colorOtherText));
                                                            break;
                                                    }

                                                    // The icon name encodes the event count: 0 gives
                                                    // "img_segmentevent_0", 1 to 9 give
                                                    // "img_segmentevent_N" (3 events give
                                                    // "img_segmentevent_3"), and 10 or more give
                                                    // "img_segmentevent_9plus". The name is resolved by
                                                    // reflection on R.drawable. A missing resource is
                                                    // logged and the icon stays as inflated.
                                                    StringBuilder iconName = new StringBuilder("img_segmentevent");
                                                    int totalEvents = curItem.get_Events().size();
                                                    if (totalEvents > 0) {
                                                        if (totalEvents < 10) {
                                                            iconName.append("_");
                                                            iconName.append(totalEvents);
                                                        }
                                                        else {
                                                            iconName.append("_9plus");
                                                        }
                                                    }
                                                    else {
                                                        iconName.append("_0");
                                                    }

                                                    try {
                                                        Field field = R.drawable.class.getDeclaredField(iconName.toString());
                                                        ImageView trafficSegmentIcon = (ImageView) inflatedView.findViewById(R.id.trafficSegmentIcon);
                                                        trafficSegmentIcon.setImageResource(field.getInt(field));
                                                    }
                                                    catch (Exception ex) {
                                                        Timber.e(ex);
                                                    }

                                                    list.addView(inflatedView);
                                                }
                                            }
                                        }
                                    }
                                });
                        // Call every thirty seconds
                        timerTrafficHandler.postDelayed(this, TRAFFIC_CARD_UPDATE_MINUTES);
                    }
                    else {
                        ((TextView) findViewById(R.id.TrafficListButton)).setVisibility(View.GONE);
                        // No position yet, so the traffic card polls once a second.
                        timerTrafficHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
                    }
                }
            }
        }
    };

    /**
     * TODO:
     * Currently, you aren't handling the case when the WIFI / Data Network drops, you still
     * have the GPS providers.  They are still going to return values, so you need
     * to do a check to see if the data network is available.
     */
    Handler timerAlertsHandler = new Handler();
    /**
     * Alerts refresh. With permission and GPS but no position, it waits 1 s and returns without
     * loading. With a position, it loads alerts with getAll true. With permission or GPS off, it
     * still loads with getAll false and the stored coordinates, which may be -1000.0. Every load
     * is followed by a 30 s repost.
     */
    Runnable timerAlertsRunnable = new Runnable() {
        @Override
        public void run() {
            boolean locationServicesEnabled = MyUtilities.hasLocationPermission(myContext);
            if (!locationServicesEnabled) {
                locationServicesEnabled = false;
            }
            else {
                locationServicesEnabled = MyUtilities.isGpsEnabled(myContext);
                if (!locationServicesEnabled) {
                    locationServicesEnabled = false;
                }
                else {
                    locationServicesEnabled = true;

                    if ((currentLatitude != -1000.0) && (currentLongitude != -1000.0)) {
                        locationServicesEnabled = true;
                    }
                    else {
                        // Wait for a location fix before loading alerts
                        timerAlertsHandler.postDelayed(this, WAIT_FOR_GPS_DELAY);
                        return;
                    }
                }
            }

            if (locationServicesEnabled) {
                addAlerts(MainActivity.currentLatitude, MainActivity.currentLongitude, 35 * 5280, 5 * 5280, true, -1);
            }
            else {
                addAlerts(MainActivity.currentLatitude, MainActivity.currentLongitude, 35 * 5280, 5 * 5280, false, -1);
            }

            // Reload Alerts every 30 seconds
            timerAlertsHandler.postDelayed(this, ALERT_CARD_UPDATE_MINUTES);
        }
    };

    /**
     * TODO:
     * Currently, you aren't handling the case when the WIFI / Data Network drops, you still
     * have the GPS providers.  They are still going to return values, so you need
     * to do a check to see if the data network is available.
     */
    Handler timerFavoritesHandler = new Handler();
    /**
     * Favorites card refresh, run every 30 s without waiting for a position. It re-reads the three
     * favorite lists from MyFavorites and shows the empty prompt when all are empty. Otherwise it
     * rebuilds the rows (trips, then locations, then bus stops) from cached times, then sends
     * route requests whose callbacks update the rows in place.
     */
    Runnable favoriteUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            ConstraintLayout favoritesLoadingPrompt = (ConstraintLayout) findViewById(R.id.FavoritesLoadingPrompt);
            favoritesLoadingPrompt.setVisibility(View.GONE);

            // Get a list of my favorites
            ArrayList<UserFavoriteItem> locationList = MyFavorites.getFavoritesList(myContext);
            ArrayList<UserFavoriteBusStopItem> busStopsList = MyFavorites.getFavoritesBusStopList(myContext);
            ArrayList<UserTripItem> tripList = MyFavorites.getFavoritesTripList(myContext);

            // Empty means all three lists are empty. In that case the scroller and the edit button
            // are hidden along with any rows.
            if ((locationList.size() <= 0) && (busStopsList.size() <= 0) && (tripList.size() <= 0)) {
                // No favorites currently defined
                LinearLayout favoritesEmptyPrompt = (LinearLayout) findViewById(R.id.FavoritesEmpty);
                favoritesEmptyPrompt.setVisibility(View.VISIBLE);

                HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.FavoritesScrollView);
                scrollView.setVisibility(View.GONE);

                TextView favoritesEditButton = (TextView) findViewById(R.id.btnFavoritesEdit);
                favoritesEditButton.setVisibility(View.GONE);
            }
            else {
                // Turn on the display
                HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.FavoritesScrollView);
                scrollView.setVisibility(View.VISIBLE);

                TextView favoritesEditButton = (TextView) findViewById(R.id.btnFavoritesEdit);
                favoritesEditButton.setVisibility(View.VISIBLE);

                LinearLayout favoritesEmptyPrompt = (LinearLayout) findViewById(R.id.FavoritesEmpty);
                favoritesEmptyPrompt.setVisibility(View.GONE);

                clearFavoritesList();
                showFavoriteTrips(tripList);
                showFavoriteLocations(locationList);
                showFavoriteBusStops(busStopsList);

                // Location favorites are routed from the current position, so they are requested
                // only when a position exists. Trips route between their stored endpoints and are
                // requested on every pass.
                if ((currentLatitude != -1000.0) && (currentLongitude != -1000.0)) {
                    updateFavoriteTimes(locationList);
                }

                updateTripTimes(tripList);
                updateBusTimes(busStopsList);
            }

            // Reload Favorites every 30 seconds (current location)
            timerFavoritesHandler.postDelayed(this, FAVORITE_CARD_UPDATE_MINUTES);
        }
        private void updateBusTimes(ArrayList<UserFavoriteBusStopItem> busStopsList) {
            // Don't support this yet
        }
        // Each trip goes to one of two routers by mode: "TRANSIT", in any letter case, goes to the
        // transit routing engine. Every other mode goes to the directions request, which passes
        // the trip's own mode through.
        private void updateTripTimes(ArrayList<UserTripItem> tripList) {
            for (final UserTripItem curTrip : tripList) {

                // If it's not TRANSIT, do the traditional method of getting directions
                if (!curTrip.getMode().equalsIgnoreCase("TRANSIT")) { // Non-TRANSIT Favorites
                    processTripNonTransitFavorite(curTrip);
                } else { // Process TRANSIT Favorites
                    processTripTransitFavorite(curTrip);
                }
            }
        }

        // Requests directions between the trip's stored origin and destination, and uses the first
        // route's duration in seconds and distance in meters. Dividing distance by 1609 gives
        // miles and seconds by 3600 gives hours. Example: 16090 m in 900 s is 10 mi over 0.25 h,
        // or 40 mph. Time goes under the "Trip-" key, speed under "FavoriteMph-", then the
        // matching rows are refreshed. A parse error, such as no routes, is logged and the rows
        // are left as they were.
        private void processTripNonTransitFavorite(final UserTripItem curTrip) {
            Directions.get(MainActivity.MainContext, curTrip.getOriginLatitude(), curTrip.getOriginLongitude(), curTrip.getDestinationLatitude(), curTrip.getDestinationLongitude(), curTrip.getMode(), new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);

                    try {
                        JSONArray routes = response.getJSONArray("routes");
                        JSONObject routesObject = routes.getJSONObject(0);
                        // In seconds
                        double seconds = routesObject.getDouble("duration");
                        // Convert from meters to miles
                        double distance = routesObject.getDouble("distance") / 1609;
                        // miles per hour
                        double mph = distance / (seconds / 60 / 60);
                        tripsTimes.clear();
                        tripsTimes.putIfAbsent("Trip" + "-" + curTrip.getOriginFeatureId() + "-" + curTrip.getDestinationFeatureId() + "-" + curTrip.getMode(),(int) Math.round(seconds));
                        favoritesTimes.put("FavoriteMph" + "-" + curTrip.getOriginFeatureId() + "-" + curTrip.getDestinationFeatureId() + "-" + curTrip.getMode(),(int) Math.round(mph));
                        updateTripsTimesOnScreen(curTrip);
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }

                // Only the base handler runs on failure, so the trip row keeps whatever text it
                // already had.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                }
            });
        }

        // Asks the transit routing engine for itineraries between the trip's endpoints, each
        // written as "test:" followed by "lat,lon". Only the first itinerary's duration is stored
        // under the trip key. No speed is computed on this path, so it adds no traffic label to
        // the row.
        private void processTripTransitFavorite(final UserTripItem curTrip) {
            String origin = "test:" + curTrip.getOriginLatitude() + "," + curTrip.getOriginLongitude();
            String destination = "test:" + curTrip.getDestinationLatitude() + "," + curTrip.getDestinationLongitude();

            // Create the Routing Engine
            McaRoutingEngine mcaRoutingEngine = new McaRoutingEngine();

            // Setup the leave at or arrive by date time
            try {
                // The stored leave or arrive time is "hh:mm a" text whose hour and minute are
                // applied to the current date. Example: "07:45 PM" becomes today at 19:45, with
                // seconds taken from now. With no stored time, the current hour and minute are
                // used. A parse failure is logged, and no time is set on the engine.
                SimpleDateFormat df = new SimpleDateFormat("hh:mm a", Locale.US);
                if (!curTrip.getLeaveOrDepartTime().isEmpty()) {
                    Date time = df.parse(curTrip.getLeaveOrDepartTime());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(time);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int min = calendar.get(Calendar.MINUTE);
                    Calendar curTime = Calendar.getInstance();
                    curTime.set(Calendar.HOUR_OF_DAY, hour);
                    curTime.set(Calendar.MINUTE, min);
                    mcaRoutingEngine.setLeaveAtOrArriveByDateTime(curTime.getTime());
                } else {
                    Calendar calendar = Calendar.getInstance();
                    Date now = new Date();
                    calendar.setTime(now);
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int min = calendar.get(Calendar.MINUTE);
                    Calendar curTime = Calendar.getInstance();
                    curTime.set(Calendar.HOUR_OF_DAY, hour);
                    curTime.set(Calendar.MINUTE, min);
                    mcaRoutingEngine.setLeaveAtOrArriveByDateTime(curTime.getTime());
                }
            } catch (Exception e) {
                Timber.e(e);
            }

            // Wheelchair access follows the "ProfileTransitWheelchairAccessible" preference being
            // "1". A getLeaveOrDepart value of "0" means arrive-by, and any other value means
            // leave-at.
            mcaRoutingEngine.setWheelChairAccessible((LocalStorage.getPreferencesValue(getApplicationContext(), "ProfileTransitWheelchairAccessible").equalsIgnoreCase("1")));

            if (curTrip.getLeaveOrDepart().equalsIgnoreCase("0"))
                mcaRoutingEngine.setArriveBy(true);
            else
                mcaRoutingEngine.setArriveBy(false);
            mcaRoutingEngine.Get(getApplicationContext(), origin, destination, new DownloadCompleteWithFailureCallbackJsonArray() {
                @Override
                public void DownloadComplete(JSONArray itinerariesArray) {
                    try {
                        // An empty itineraries array throws here and is logged. An itinerary
                        // without "duration" is ignored, leaving the row unchanged.
                        JSONObject itineraryObject = itinerariesArray.getJSONObject(0);
                        if (itineraryObject.has("duration")) {
                            double seconds = itineraryObject.getDouble("duration");
                            tripsTimes.put("Trip" + "-" + curTrip.getOriginFeatureId() + "-" + curTrip.getDestinationFeatureId() + "-" + curTrip.getMode(), (int) Math.round(seconds));
                            updateTripsTimesOnScreen(curTrip);
                        }
                    }
                    catch (Exception e) {
                        Timber.e(e);
                    }
                }

                // Routing failures are only logged; the row keeps its current text.
                @Override
                public void onFailure(String errorResponse) {
                    //Log error
                    Timber.e(errorResponse);
                }
            });
        }

        // Sends one drive-mode directions request per favorite location, from the current position
        // to the favorite's coordinates. The first route's duration and average speed, computed as
        // in processTripNonTransitFavorite, are cached under "Favorite-<featureId>" and
        // "FavoriteMph-<featureId>" before that favorite's rows are updated. Parse errors and
        // request failures are reported through AnalyticsAgent.
        private void updateFavoriteTimes(ArrayList<UserFavoriteItem> locationList) {
            // Loop through each one and make a call to Mapbox
            for (final UserFavoriteItem curFavorite : locationList) {
                Directions.get(MainActivity.MainContext, MainActivity.currentLatitude, MainActivity.currentLongitude, curFavorite.getLatitude(), curFavorite.getLongitude(), "DRIVE", new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);

                        try {
                            // This is a multiple return, we need to show the top one
                            JSONArray routes = response.getJSONArray("routes");
                            JSONObject routesObject = routes.getJSONObject(0);
                            // In seconds
                            double seconds = routesObject.getDouble("duration");
                            // Convert from meters to miles
                            double distance = routesObject.getDouble("distance") / 1609;
                            // miles per hour
                            double mph = distance / (seconds / 60 / 60);
                            favoritesTimes.clear();
                            favoritesTimes.putIfAbsent("Favorite" + "-" + curFavorite.getFeatureId(),(int) Math.round(seconds));
                            favoritesTimes.putIfAbsent("FavoriteMph" + "-" + curFavorite.getFeatureId(),(int) Math.round(mph));
                            updateFavoritesTimesOnScreen(curFavorite);
                        } catch (Exception e) {
                            AnalyticsAgent.logException("Main", "updateFavoriteTimes:onSuccess", e);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        AnalyticsAgent.logException("Main", "updateFavoriteTimes:onFailure", throwable);
                    }
                });
            }
        }
    };

    /**
     * Requests location updates again if they were requested before, then restarts all four
     * refresh chains. Each Runnable is removed before being posted with a 1 s delay, so resuming
     * does not add a second copy of a chain that is already queued.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (requestingLocationUpdates) {
            startLocationUpdates();
        }

        timerHandler.removeCallbacks(timerRunnable);
        timerTrafficHandler.removeCallbacks(timerTrafficRunnable);
        timerFavoritesHandler.removeCallbacks(favoriteUpdateRunnable);
        timerAlertsHandler.removeCallbacks(timerAlertsRunnable);
        timerHandler.postDelayed(timerRunnable, WAIT_FOR_GPS_DELAY);
        timerTrafficHandler.postDelayed(timerTrafficRunnable, WAIT_FOR_GPS_DELAY);
        timerFavoritesHandler.postDelayed(favoriteUpdateRunnable, WAIT_FOR_GPS_DELAY);
        timerAlertsHandler.postDelayed(timerAlertsRunnable, WAIT_FOR_GPS_DELAY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Halts location updates and all four refresh chains, and dismisses any dialog from
     * showMyDialog. Requests already sent are not cancelled, so their callbacks can still update
     * the cards after this.
     */
    @Override
    protected void onStop() {
        super.onStop();
        this.stopLocationUpdates();

        timerHandler.removeCallbacks(timerRunnable);
        timerTrafficHandler.removeCallbacks(timerTrafficRunnable);
        timerFavoritesHandler.removeCallbacks(favoriteUpdateRunnable);
        timerAlertsHandler.removeCallbacks(timerAlertsRunnable);

        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
            this.alertDialog.cancel();
            this.alertDialog = null;
        }
    }

    /**
     * Unregisters the network callback only when onCreate registered it. runAtStart is cleared
     * only when the activity is finishing, not when it is destroyed for a configuration change.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isFinishing()) {
            MainActivity.runAtStart = false;
        }

        if (manager != null) {
            manager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * Requests permission only when MyUtilities reports it missing. The request code passed in
     * decides what onRequestPermissionsResult does with the answer.
     */
    private void checkLocationPermissions(Context myContext, Activity myActivity, int actionId) {
        if (!MyUtilities.hasLocationPermission(myContext)) {
            MyUtilities.requestLocationPermissions(myContext, myActivity, actionId);
        }
    }

    /**
     * Loads events near a point and rebuilds AlertsList from the result. The inner radius comes
     * from the "ProfileTrafficSegmentRadius" preference in miles: the default 3 is saved back when
     * missing and gives 15840 ft. It is sent with an outer 35 miles (184800 ft), the getAll flag
     * and -1.
     */
    private void addAlerts(double latitude, double longitude, int totalFeet, int nearbyDistance, boolean getAll, int category) {
        int alertFeet;
        String myTrafficSegmentRadius = LocalStorage.getPreferencesValue(this.myContext, "ProfileTrafficSegmentRadius");
        if ((myTrafficSegmentRadius == null) || myTrafficSegmentRadius.isEmpty()) {
            alertFeet = 5280 * 3;
            LocalStorage.savePreferencesValue(this.myContext, "ProfileTrafficSegmentRadius", Integer.toString(alertFeet / 5280));
        } else {
            alertFeet = 5280 * Integer.parseInt(myTrafficSegmentRadius);
        }

        Events evt = new Events();
        evt.GetNearLocation(MainActivity.MainContext, latitude, longitude, 35 * 5280, alertFeet, getAll, -1, new DownloadCompleteCallbackEventsGetNearLocation() {
            @Override
            public void DownloadComplete(ArrayList<EventItem> eventList) {
                // The list is emptied before each rebuild, so refreshes replace rows rather than
                // append. An empty result hides the list and shows the no-alerts text: the
                // "nearby" wording when GPS is on, the general wording otherwise.
                LayoutInflater myLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (myLayoutInflater != null) {
                    LinearLayout alertsListView = (LinearLayout) findViewById(R.id.AlertsList);
                    // Remove all events
                    alertsListView.removeAllViews();

                    // If no events were found
                    if (eventList.size() <= 0) {
                        // Show message
                        TextView mainAlertsNoAlerts = (TextView) findViewById(R.id.AlertsListNoAlerts);
                        mainAlertsNoAlerts.setVisibility(View.VISIBLE);

                        if (MyUtilities.isGpsEnabled(myContext))
                            mainAlertsNoAlerts.setText(R.string.no_alerts_nearby);
                        else
                            mainAlertsNoAlerts.setText(R.string.no_alerts);
                        alertsListView.setVisibility(View.GONE);

                    } else {
                        TextView mainAlertsNoAlerts = (TextView) findViewById(R.id.AlertsListNoAlerts);
                        mainAlertsNoAlerts.setVisibility(View.GONE);
                        alertsListView.setVisibility(View.VISIBLE);
                        // for each item in the list of events insert a new line
                        View item;

                        // Each row is tagged with its EventItem for AlertsItemOnClick. The
                        // description prefers the formatted string and falls back to the raw text
                        // when it is null or empty. The icon and its content description both come
                        // from the Events helpers.
                        for (final EventItem curItem : eventList) {
                            item = myLayoutInflater.inflate(R.layout.activity_main_alert_item, null);
                            if (item == null)
                                continue;
                            item.setTag(curItem);
                            TextView title = (TextView) item.findViewById(R.id.alertTitle);
                            title.setText(evt.GetFriendlyTitle(MainActivity.MainContext, curItem));

                            TextView description = (TextView) item.findViewById(R.id.alertDescription);
                            if ((curItem.get_FormattedString() != null) && (!curItem.get_FormattedString().isEmpty()))
                                description.setText(curItem.get_FormattedString());
                            else
                                description.setText(curItem.get_Text());

                            TextView alertMoreInfoLink = (TextView) item.findViewById(R.id.moreInfoLink);
                            if ((curItem.get_MoreInformationUrl() != null) && (!curItem.get_MoreInformationUrl().isEmpty())) {
                                alertMoreInfoLink.setVisibility(View.VISIBLE);
                                alertMoreInfoLink.setTag(curItem.get_MoreInformationUrl());
                                alertMoreInfoLink.setText(getString(R.string.alerts_more_information));
                                alertMoreInfoLink.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AnalyticsAgent.logEvent("ButtonClick", "Main_AlertsMoreInformationUrl");
                                        String url = v.getTag().toString();
                                        if (!url.startsWith("http")) {
                                            url = "http://" + url;
                                        }
                                        Uri uri = Uri.parse(url);
                                        Intent data = new Intent(Intent.ACTION_VIEW, uri);
                                        myContext.startActivity(data);
                                    }
                                });
                            }

                            ImageView icon = (ImageView) item.findViewById(R.id.alertIcon);
                            icon.setImageResource(evt.GetImageResource(MainActivity.MainContext, curItem));
                            icon.setContentDescription(evt.GetFriendlyTitle(MainActivity.MainContext, curItem));

                            alertsListView.addView(item);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a high-accuracy fused location request, with intervals from Definitions, and a
     * callback that writes the static position pair.
     */
    private void setupLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(myActivity);
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(Definitions.INTERVAL);
        mLocationRequest.setFastestInterval(Definitions.FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A null result resets both coordinates to -1000, which sends the cards back to
                // waiting. In a batch, the last non-null location overwrites the earlier ones.
                if (locationResult == null) {
                    MainActivity.currentLatitude = -1000;
                    MainActivity.currentLongitude = -1000;
                } else {
                    for (Location location : locationResult.getLocations()) {
                        if (location != null) {
                            MainActivity.currentLatitude = location.getLatitude();
                            MainActivity.currentLongitude = location.getLongitude();
                        }
                    }
                }
            }
        };
    }

    /**
     * Requests updates only when MyUtilities reports permission and the direct check finds fine or
     * coarse location granted. setupLocation must have run first, because it creates the client,
     * request and callback used here.
     */
    private void startLocationUpdates() {
        if (MyUtilities.hasLocationPermission(myContext)) {
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
                requestingLocationUpdates = true;
            }
        }
    }

    /**
     * Removal is skipped without permission, which matches startLocationUpdates never registering
     * the callback in that case.
     */
    private void stopLocationUpdates() {
        if (MyUtilities.hasLocationPermission(myContext))
            mFusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Only the first grant result is examined. The button and just-drive codes refresh the transit
     * card, start updates and run all four refresh chains at once with zero delay. The just-drive
     * code then continues into StartJustDrive.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_BUTTON: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.updateScreenTransitPermissions();
                    this.startLocationUpdates();
                    this.timerHandler.postDelayed(this.timerRunnable, 0);
                    this.timerTrafficHandler.postDelayed(this.timerTrafficRunnable, 0);
                    this.timerFavoritesHandler.postDelayed(this.favoriteUpdateRunnable, 0);
                    this.timerAlertsHandler.postDelayed(this.timerAlertsRunnable, 0);
                }
                break;
            }
            case REQUEST_CODE_JUST_DRIVE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.updateScreenTransitPermissions();
                    this.startLocationUpdates();
                    this.timerHandler.postDelayed(this.timerRunnable, 0);
                    this.timerTrafficHandler.postDelayed(this.timerTrafficRunnable, 0);
                    this.timerFavoritesHandler.postDelayed(this.favoriteUpdateRunnable, 0);
                    this.timerAlertsHandler.postDelayed(this.timerAlertsRunnable, 0);
                    StartJustDrive();
                }
                break;
            }
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_DEFAULT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // At launch, the location client is rebuilt and updates start here, because
                    // onStart has already run without permission.
                    this.setupLocation();
                    this.startLocationUpdates();
                }
                break;
            }
        }
    }

    /**
     * Installs the layout's toolbar as the action bar. onCreate calls this only on the onboarded
     * path.
     */
    private void addMenuItems() {
        mTopToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mTopToolbar);
    }

    /**
     * Opens the map with the traffic flag only. Unlike search, no coordinates are sent.
     */
    public void TrafficOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TrafficButton");
        Intent map = new Intent(getApplicationContext(), MapActivity.class);
        map.putExtra("Traffic", "1");
        startActivity(map);
    }

    /**
     * Opens the transit map in view-all mode. Coordinates are sent only with permission, and
     * otherwise as empty strings. With permission but no position yet, they are "-1000.0".
     */
    public void TransitOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TransitButton");
        Intent map = new Intent(getApplicationContext(), MapActivity.class);
        map.putExtra("Transit", "1");

        if (MyUtilities.hasLocationPermission(this.myContext)) {
            map.putExtra("Latitude", Double.toString(MainActivity.currentLatitude));
            map.putExtra("Longitude", Double.toString(MainActivity.currentLongitude));
        }
        else {
            map.putExtra("Latitude", "");
            map.putExtra("Longitude", "");
        }
        map.putExtra("ViewAll", "1");
        // Mode comes from a carrier code for routes, no routes should show everything
        map.putExtra("Mode", "none");

        startActivity(map);
    }

    /**
     * Without permission, this asks for it under REQUEST_CODE_JUST_DRIVE so that a grant resumes
     * in StartJustDrive. With permission, it continues directly.
     */
    public void JustDriveOnClick(View view) {
        if (!MyUtilities.hasLocationPermission(this.myContext)) {
            MyUtilities.requestLocationPermissions(this.myContext, this.myActivity, REQUEST_CODE_JUST_DRIVE);
        }
        else {
            // Location permission granted
            StartJustDrive();
        }
    }

    /**
     * GPS must also be on. If it is off, a dialog's OK button opens the location settings and
     * cancel does nothing. JustDriveActivity starts only when GPS is on.
     */
    private void StartJustDrive() {
        if (!MyUtilities.isGpsEnabled(this.myContext)) {
            // GPS DISABLED
            new AlertDialog.Builder(this.myContext, R.style.AlertDialogTheme)
                    .setTitle(R.string.need_location_access)
                    .setMessage(R.string.error_location_services_disabled)
                    .setPositiveButton(this.myContext.getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    MyUtilities.launchLocationActivity(MainActivity.this.myContext);
                                }
                            })
                    .setNegativeButton(android.R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        }
        else {
            AnalyticsAgent.logEvent("ButtonClick", "Main_JustDriveButton");
            startActivity(new Intent(getApplicationContext(), JustDriveActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The alerts screen receives the current coordinates as strings, which are "-1000.0" when no
     * position has arrived.
     */
    public void AlertsOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_AlertsButton");
        Intent alerts = new Intent(getApplicationContext(), AlertsActivity.class);
        alerts.putExtra("Latitude", Double.toString(MainActivity.currentLatitude));
        alerts.putExtra("Longitude", Double.toString(MainActivity.currentLongitude));
        startActivity(alerts);
    }

    /**
     * The tag is the EventItem set in addAlerts. A location is accepted only if latitude is within
     * [-90, 90], longitude within [-180, 180], and neither is exactly 0.0; otherwise a dialog says
     * the item has no location. Example: latitude 34.05 with longitude 0.0 fails the third test.
     * Valid alerts open the traffic map with the alert id under "Alert-JumpTo".
     */
    public void AlertsItemOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_AlertItemButton");
        EventItem item = (EventItem) view.getTag();
        if ((item.get_Latitude() < -90.0) || (item.get_Latitude() > 90.0)) {
            // Show error message
            showMyDialog("", MainActivity.MainContext.getResources().getString(R.string.alerts_itemnolocation));
        } else if ((item.get_Longitude() < -180.0) || (item.get_Longitude() > 180.0)) {
            // Show error message
            showMyDialog("", MainActivity.MainContext.getResources().getString(R.string.alerts_itemnolocation));
        } else if ((item.get_Latitude() == 0.0) || (item.get_Longitude() == 0.0)) {
            // Show error message
            showMyDialog("", MainActivity.MainContext.getResources().getString(R.string.alerts_itemnolocation));
        } else {
            Intent map = new Intent(this, MapActivity.class);
            map.putExtra("Traffic", "1");
            map.putExtra("Alert-JumpTo", item.get_Id());
            startActivity(map);
        }
    }

    public void FavoritesOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_FavoritesButton");
        Intent favoritesIntent = new Intent(getApplicationContext(), FavoritesActivity.class);
        startActivity(favoritesIntent);
    }

    public void MotoristAidOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_MotoristAidButton");
        Intent motoristAidActivity = new Intent(getApplicationContext(), MotoristAidActivity.class);
        startActivity(motoristAidActivity);
    }

    /**
     * Opens the traffic map marked as coming from the main screen, with the current coordinates
     * ("-1000.0" without a position) and Mode "none".
     */
    public void SearchOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_SearchButton");
        Intent search = new Intent(getApplicationContext(), MapActivity.class);
        search.putExtra("FromMain", "1");
        search.putExtra("Traffic", "1");
        search.putExtra("Latitude", Double.toString(MainActivity.currentLatitude));
        search.putExtra("Longitude", Double.toString(MainActivity.currentLongitude));
        search.putExtra("Mode", "none");
        startActivity(search);
    }

    /**
     * Requests permission under the button code if it is missing, and separately opens the
     * location settings when GPS is off, so both can be dealt with from one tap. A grant refreshes
     * the cards through onRequestPermissionsResult.
     */
    public void btnTransitAllowLocationOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TransitAllowLocationButton");
        this.checkLocationPermissions(MainContext, getActivity(), REQUEST_CODE_ENABLE_LOCATION_SERVICES_BUTTON);
        if(!MyUtilities.isGpsEnabled(MainContext))
            MyUtilities.launchLocationActivity(MainContext);
    }

    /**
     * Same steps as the transit button, so either card's button restores location for both cards.
     */
    public void btnTrafficAllowLocationOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TrafficAllowLocationButton");
        this.checkLocationPermissions(MainContext, getActivity(), REQUEST_CODE_ENABLE_LOCATION_SERVICES_BUTTON);
        if(!MyUtilities.isGpsEnabled(MainContext))
            MyUtilities.launchLocationActivity(MainContext);
    }

    /**
     * Walks the ContextWrapper chain from MainContext to the first Activity. onCreate stores this
     * activity in MainContext, so the first step returns it. A chain with no Activity yields null.
     */
    private Activity getActivity() {
        Context context = MainContext;
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /**
     * Both the sign-in and settings buttons open ProfileActivity and differ only in the analytics
     * event they log.
     */
    public void btnSignInOnClick(View view) {
        // Show screen to sign-in
        AnalyticsAgent.logEvent("ButtonClick", "Main_SignInButton");
        Intent signIntent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(signIntent);
    }

    public void btnProfileSettingsOnClick(View view) {
        // Show screen to push to the profile settings
        AnalyticsAgent.logEvent("ButtonClick", "Main_SettingsButton");
        Intent profileIntent = new Intent(getApplicationContext(), ProfileActivity.class);
        startActivity(profileIntent);
    }

    /**
     * Opens a fixed web page through ACTION_VIEW. When no app can handle it, startActivity throws,
     * and a short toast and an analytics exception are recorded instead of a crash.
     */
    public void SocialMediaOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_ResourcesSocialMediaButton");
        // Open the social media page
        Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/RoadInfo"));
        try {
            startActivity(openBrowser);
        } catch (Exception e) {
            Toast.makeText(this, "No browser found to open link.", Toast.LENGTH_SHORT).show();
            AnalyticsAgent.logException("Main", "Unable to open social media page.", e);
        }
    }

    /**
     * Same pattern as SocialMediaOnClick for the home page, logging its own event and exception
     * text.
     */
    public void Go511HomePageOnClick(View view) {
        // Open the home page
        AnalyticsAgent.logEvent("ButtonClick", "Main_ResourcesSoCal511HomePageButton");
        Intent openBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://roadinfo.example"));

        try {
            startActivity(openBrowser);
        } catch (Exception e) {
            Toast.makeText(this, "No browser found to open link.", Toast.LENGTH_SHORT).show();
            AnalyticsAgent.logException("Main", "Unable to open RoadInfo website.", e);
        }
    }

    /**
     * The list buttons, shown only while their card has results, open the full transit stop and
     * traffic segment lists with no extras.
     */
    public void TransitStopsListOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TransitListButton");
        Intent transitStopsList = new Intent(getApplicationContext(), TransitStopsListActivity.class);
        startActivity(transitStopsList);
    }

    public void TrafficSegmentListOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TrafficSegmentListButton");
        Intent trafficSegmentList = new Intent(getApplicationContext(), TrafficSegmentListActivity.class);
        startActivity(trafficSegmentList);
    }

    /**
     * The options buttons open the driving and transit preference screens with no extras. The
     * refresh runnables read the radius preferences again on every pass.
     */
    public void btnTrafficOptionsOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TrafficOptionsButton");
        Intent profileIntent = new Intent(getApplicationContext(), DrivingPreferencesActivity.class);
        startActivity(profileIntent);
    }

    public void btnTransitOptionsOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_TransitOptionsButton");
        Intent profileIntent = new Intent(getApplicationContext(), TransitPreferencesActivity.class);
        startActivity(profileIntent);
    }

    /**
     * Builds a dialog the user cannot dismiss by tapping outside it or pressing back. Its only
     * button, close, cancels it and clears alertDialog. The dialog is stored even when it is not
     * shown.
     */
    public void showMyDialog(String title, String message) {
        try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.MainContext);

            builder.setMessage(message);
            builder.setTitle(title);

            // add a negative button to the alert box with an on click listener
            // listener is declared at this point, to detect cancellation
            builder.setCancelable(false);
            builder.setNegativeButton(
                    MainActivity.MainContext.getResources().getString(R.string.close),
                    (dialog, id) -> {
                        dialog.cancel();
                        alertDialog = null;
                    });

            alertDialog = builder.create();

            // The dialog is shown only while the lifecycle is at least STARTED, so no window is
            // opened for a stopped screen. After it is shown, the close button's text keeps its
            // letter case.
            Lifecycle.State currentState = this.getLifecycle().getCurrentState();
            if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Show the box
                alertDialog.show();
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            }

        } catch (Exception e) {
            // Errors while showing the dialog are ignored
        }
    }

    /**
     * These last three buttons each log their event and open their transit or events screen with
     * no extras.
     */
    public void RealTimeArrivalsOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_RealTimeArrivalsButton");
        Intent RealTimeArrivals = new Intent(getApplicationContext(), RealTimeArrivalsActivity.class);
        startActivity(RealTimeArrivals);
    }

    public void ScheduledDeparturesOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_ScheduledDeparturesButton");
        Intent ScheduledDepartures = new Intent(getApplicationContext(), ScheduledDeparturesActivity.class);
        startActivity(ScheduledDepartures);
    }

    public void UpcomingEventsOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Main_UpcomingEventsButton");
        Intent UpcomingEvents = new Intent(getApplicationContext(), UpcomingEventsActivity.class);
        startActivity(UpcomingEvents);

    }
}

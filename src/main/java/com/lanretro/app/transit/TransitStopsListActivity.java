/*
 * Shows transit stops near the device. It first gets location permission and waits for one fix
 * from the fused location provider. It then asks McaTransitStop for the closest stops within a
 * radius stored in preferences and inflates one row per stop that has prediction or schedule
 * times. onResume and onPause start and stop updates; the first fix clears
 * requestingLocationUpdates, stops updates and triggers FillStopList. Tapping a row or the map
 * button opens MapActivity with string extras.
 */
package com.lanretro.app.transit;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.Definitions;
import com.lanretro.app.common.DownloadCompleteCallbackClosestStop;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.McaTransitStop;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.datatransferobjects.ClosestStopItem;
import com.lanretro.app.map.MapActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class TransitStopsListActivity extends BaseActivity {

    /**
     * Both point at this activity; they are set in onCreate and used where a Context or Activity
     * is passed explicitly.
     */
    private Context myContext;
    private Activity myActivity;
    /**
     * -1000.0 lies outside any valid latitude or longitude and is replaced only when a fix
     * arrives. FillStopList runs only from the location callback, after that has happened.
     */
    private double currentLatitude = -1000.0;
    private double currentLongitude = -1000.0;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;
    /**
     * Starts true so the first onResume begins updates. The first fix clears it, so later resumes
     * do not request location again. startLocationUpdates sets it true whenever it actually
     * registers.
     */
    private boolean requestingLocationUpdates = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transit_stops_list);

        myContext = this;
        myActivity = this;

        setToolbar(R.id.toolbar_transit_stops);
        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "TransitStopList_Entry");

        // When permission is already granted, this registers updates at once. onResume, which
        // follows onCreate, then calls startLocationUpdates again with the same callback, because
        // the flag is still true.
        checkLocationPermissions(myContext, myActivity, 0);
        // The bar stays visible until the stop download callback runs.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.pBar);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting any menu item closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onStart(){
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped after the first fix, so returning to this screen keeps the existing list instead
        // of fetching location again.
        if(requestingLocationUpdates) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Runs on every pause whether or not updates were started; stopLocationUpdates guards
        // against a missing client.
        stopLocationUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unlike NearByTransitItemOnClick, sends no stop id or coordinates, only the two string flags.
     */
    public void MapOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "TransitStopList_MapButton");
        Intent intent = new Intent(getApplicationContext(), MapActivity.class);
        intent.putExtra("ViewAll", "0");
        intent.putExtra("Transit", "1");

        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // If request is cancelled, the result arrays are empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only builds the client and callback here; updates are registered when onResume calls
            // startLocationUpdates while the flag is still true. A denied or cancelled request
            // leaves the client null, so later start and stop calls do nothing.
            setupLocation(requestCode);
        }
    }

    /**
     * Creates the client, the request and the callback but registers nothing; startLocationUpdates
     * must follow before any fix arrives.
     */
    private void setupLocation(int requestCode) {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        createLocationRequest();

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Returns without clearing the flag, so updates keep running until a real result
                // arrives.
                if (locationResult == null) {
                    return;
                }

                // Takes the newest location in the batch. The flag is cleared first so a later
                // onResume will not restart updates.
                requestingLocationUpdates = false;
                currentLatitude = locationResult.getLastLocation().getLatitude();
                currentLongitude = locationResult.getLastLocation().getLongitude();

                // Stopping before the download means a single fix triggers FillStopList for this
                // registration.
                stopLocationUpdates();
                FillStopList();
            }
        };
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();

        // Interval in milliseconds for active location updates
        mLocationRequest.setInterval(Definitions.INTERVAL);
        // Limits the maximum speed at which your application will receive location updates
        mLocationRequest.setFastestInterval(Definitions.FASTEST_INTERVAL);
        // Indicates the accuracy of the location received. In this case, the priority is high accuracy
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * There are three outcomes. If permission is already granted, location is set up and started
     * at once. If a rationale should be shown, only a snackbar appears, and no request or setup
     * happens on that path. Otherwise the system dialog is shown and onRequestPermissionsResult
     * continues.
     */
    private void checkLocationPermissions(Context context, Activity activity, int requestCode) {
        boolean permissionMissing = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED;

        if (permissionMissing) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                NotificationSnackbar.showMessage(activity.getWindow().getDecorView(), getText(R.string.error_location_services_disabled).toString());
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
            }
        } else {
            setupLocation(requestCode);
            startLocationUpdates();
        }
    }

    /**
     * Does nothing until permission is granted and setupLocation has created the client, so an
     * onResume call before that has no effect.
     */
    private void startLocationUpdates() {
        boolean permissionsAlreadyGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;

        if (permissionsAlreadyGranted) {
            if (mFusedLocationClient != null) {
                //noinspection MissingPermission
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        locationCallback,
                        null);
                requestingLocationUpdates = true;
            }
        }
    }

    /**
     * Skips removal when permission is missing or the client was never created; in that case the
     * callback is also still null.
     */
    private void stopLocationUpdates() {
        boolean permissionsAlreadyGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED;

        if (permissionsAlreadyGranted) {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    /**
     * Reads the radius in miles from preferences, and saves 0.25 as the default when the value is
     * absent or empty. Values above 2.0 are capped at 2.0; values at or below zero pass through
     * unchanged. A non-numeric stored string makes Double.parseDouble throw NumberFormatException.
     */
    private void FillStopList() {
        String transitRadiusString = LocalStorage.getPreferencesValue(myContext, "ProfileTransitRadius");
        double transitRadius = .25;
        if(transitRadiusString != null && !transitRadiusString.isEmpty()) {
            transitRadius = Double.parseDouble(transitRadiusString);
            if(transitRadius > 2.0) transitRadius = 2.0;
        } else {
            transitRadiusString = "0.25";
            LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", transitRadiusString);
        }

        // Example: the default 0.25 miles becomes (int)(5280.0 * 0.25) = 1320 feet and 0.5 becomes
        // 2640. A stored 3 is capped to 2.0 and becomes 10560. The cast drops any fraction of a
        // foot, and rows are built in the DownloadComplete callback.
        McaTransitStop mcaTransitStop = new McaTransitStop();

        // Radius is stored in miles and sent in feet
        mcaTransitStop.GetClosestStops(myContext, currentLatitude, currentLongitude, 20, (int)(5280.0 * transitRadius), new DownloadCompleteCallbackClosestStop() {
            @Override
            public void DownloadComplete(ArrayList<ClosestStopItem> closestStops) {
                // Hidden as soon as the callback runs, even when no rows end up being added.
                ProgressBar progressBar = (ProgressBar) findViewById(R.id.pBar);
                progressBar.setVisibility(View.GONE);

                LayoutInflater li = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                if( li != null) {
                    LinearLayout ll = (LinearLayout) findViewById(R.id.transitStopContentArea);
                    // Clearing first keeps a repeated download from appending duplicate rows; an
                    // empty result leaves the area blank with no message.
                    ll.removeAllViews();
                    if(closestStops.size() > 0) {
                        SimpleDateFormat zipSdf = new SimpleDateFormat("h:mm a", Locale.US);
                        zipSdf.setTimeZone(TimeZone.getTimeZone("America/Los_Angeles"));

                        for(ClosestStopItem closestStop : closestStops) {
                            // Stops with neither live predictions nor scheduled times are left out
                            // entirely.
                            if(!closestStop.get_PredictionTimesUtc().isEmpty() ||
                                    !closestStop.get_ScheduleTimesUtc().isEmpty()){
                                View listItem = li.inflate(R.layout.activity_transit_list_item, null);
                                // The row keeps its ClosestStopItem as its tag, which
                                // NearByTransitItemOnClick reads back when the row is tapped.
                                listItem.setTag(closestStop);

                                TextView tv = (TextView)listItem.findViewById(R.id.transit_title);
                                tv.setText(closestStop.get_StopName());
                                tv.setTag(closestStop.get_Latitude() + "/" + closestStop.get_Longitude());

                                tv = (TextView)listItem.findViewById(R.id.transit_route);
                                tv.setText(closestStop.get_CarrierCodeProvider() + ": ");

                                tv = (TextView)listItem.findViewById(R.id.transit_carrier);
                                tv.setText(closestStop.get_Title());

                                tv = (TextView)listItem.findViewById(R.id.transit_route_line_2);
                                // The second line is filled only when a head sign exists. With a
                                // direction it reads, for example, "North to Downtown"; without
                                // one it shows just the head sign.
                                if(closestStop.get_HeadSign() != null && !closestStop.get_HeadSign().isEmpty()) {
                                    String direction = closestStop.get_Direction();
                                    if(direction == null || closestStop.get_Direction().isEmpty()){
                                        direction = "";
                                    } else {
                                        direction = closestStop.get_Direction() + " to ";
                                    }

                                    tv.setText(direction + closestStop.get_HeadSign());
                                }

                                // Live predictions take priority and show the ETA area, hiding the
                                // schedule area. Without them the schedule area shows the schedule
                                // time instead.
                                if(closestStop.get_PredictionTimesUtc().size() > 0){
                                    LinearLayout transitScheduleArea = (LinearLayout) listItem.findViewById(R.id.transit_time_schedule);
                                    transitScheduleArea.setVisibility(View.GONE);
                                    LinearLayout transitEtaArea = (LinearLayout) listItem.findViewById(R.id.transit_time_eta);
                                    transitEtaArea.setVisibility(View.VISIBLE);

                                    tv = (TextView)listItem.findViewById(R.id.transit_time);
                                    // get_Time holds comma-separated minute values, and at most
                                    // the first three are shown. "0" becomes the localized now
                                    // string and other values get " mins". For "0,7,15,22" the
                                    // text is now, "7 mins", "15 mins" joined by ", ", and 22 is
                                    // dropped.
                                    if(!closestStop.get_Time().isEmpty()) {
                                        String[] times = closestStop.get_Time().split(",");
                                        int loopCount = times.length;
                                        if(loopCount > 3){
                                            loopCount = 3;
                                        }

                                        StringBuilder timeList = new StringBuilder();
                                        for(int i=0; i<loopCount; ++i) {
                                            if(times[i].equals("0")) {
                                                timeList.append(getString(R.string.now));
                                            } else {
                                                timeList.append(times[i]);
                                                timeList.append( " mins");
                                            }

                                            // The separator goes between entries only, never after
                                            // the last one.
                                            if(i < loopCount - 1)
                                                timeList.append(", ");
                                        }


                                        tv.setText(timeList.toString());
                                    } else {
                                        // Predictions exist but no minute string was given, so a
                                        // not-available text fills the ETA area.
                                        tv.setText(getString(R.string.not_available));
                                    }
                                } else {
                                    LinearLayout transitScheduleArea = (LinearLayout) listItem.findViewById(R.id.transit_time_schedule);
                                    transitScheduleArea.setVisibility(View.VISIBLE);
                                    LinearLayout transitEtaArea = (LinearLayout) listItem.findViewById(R.id.transit_time_eta);
                                    transitEtaArea.setVisibility(View.GONE);

                                    tv = (TextView) listItem.findViewById(R.id.transit_time_schedule_value);
                                    tv.setText(closestStop.get_ScheduleTime());
                                }

                                ll.addView(listItem);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads the stop from the view's tag, and a view with no tag does nothing. Coordinates are
     * sent as strings made by Double.toString.
     */
    public void NearByTransitItemOnClick(View view){
        ClosestStopItem closestStopItem = (ClosestStopItem) view.getTag();

        if(closestStopItem != null) {
            AnalyticsAgent.logEvent("ButtonClick", "TransitStopList_TransitListItemButton");
            Intent intent = new Intent(TransitStopsListActivity.this, MapActivity.class);
            intent.putExtra("CarrierCode", closestStopItem.get_CarrierCode());
            intent.putExtra("StopId", closestStopItem.get_StopId());
            intent.putExtra("StopName", closestStopItem.get_StopName());
            intent.putExtra("Title", closestStopItem.get_Title());
            intent.putExtra("Latitude", Double.toString(closestStopItem.get_Latitude()));
            intent.putExtra("Longitude", Double.toString(closestStopItem.get_Longitude()));
            intent.putExtra("Transit", "1");
            intent.putExtra("ViewAll", "0");

            startActivity(intent);
        }
    }
}

/*
 * Shows the traffic segments near the device's current position as a scrolling list. On create it
 * checks the fine-location permission; once it is granted, setupLocation builds a fused-location
 * client, request and callback, and startLocationUpdates registers them. The first non-null
 * location result stores the coordinates, stops further updates and calls FillSegmentList, which
 * asks TrafficSegment for segments within the saved radius and inflates one row per segment, with
 * nested rows for its events. onResume and onPause start and stop updates, and the
 * requestingLocationUpdates flag keeps updates from being requested again once a fix is taken.
 * Tapping a row or the map button opens MapActivity with string extras.
 */
package com.lanretro.app.trafficsegment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lanretro.app.common.DownloadCompleteCallbackClosestTrafficSegment;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.TrafficSegment;
import com.lanretro.app.datatransferobjects.TrafficSegmentEventItem;
import com.lanretro.app.datatransferobjects.TrafficSegmentItem;
import com.lanretro.app.map.MapActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import timber.log.Timber;

public class TrafficSegmentListActivity extends BaseActivity
{
    private Activity myActivity;
    private Context myContext;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback locationCallback;
    /**
     * Both coordinates start at -1000, outside any real latitude or longitude; FillSegmentList
     * runs only from the location callback, which overwrites them first.
     */
    private double currentLatitude = -1000.0f;
    private double currentLongitude = -1000.0f;
    /**
     * Stays true until the first location arrives; onResume uses it to decide whether updates must
     * be registered again.
     */
    private boolean requestingLocationUpdates = true;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic_segment_list);

        myContext = this;
        myActivity = this;

        setToolbar(R.id.toolbar_traffic_segment_list);
        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "TrafficSegmentList_Entry");

        // Request code 0 comes back in onRequestPermissionsResult and is passed on to
        // setupLocation.
        checkLocationPermissions(myContext, myActivity, 0);

        // The spinner stays visible until the segment download callback hides it.
        ProgressBar pBar = findViewById(R.id.pBar);
        pBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every menu item, including the toolbar's up button, simply closes the screen.
        finish();
        return true;
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // startLocationUpdates does nothing until setupLocation has created the client, so this
        // call is harmless before the permission is granted.
        if (requestingLocationUpdates)
        {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Removing the callback while paused stops location delivery in the background; onResume
        // registers it again if no fix was taken yet.
        stopLocationUpdates();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy() { super.onDestroy(); }

    public void MapOnClick(View v)
    {
        AnalyticsAgent.logEvent("ButtonClick", "TrafficSegmentList_MapButton");

        Intent mapIntent = new Intent(getApplicationContext(), MapActivity.class);
        // MapActivity receives its options as the strings "1" and "0", not as booleans.
        mapIntent.putExtra("Traffic", "1");
        mapIntent.putExtra("ViewAll", "0");
        startActivity(mapIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only one permission is requested, so only the first result is checked; a denial leaves
        // the screen with its spinner and no list.
        if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
        {
            // This only builds the client and callback; updates start in onResume, which runs when
            // the activity returns to the foreground after the permission dialog.
            setupLocation(requestCode);
        }
    }

    private void setupLocation(int requestCode)
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        createLocationRequest();

        locationCallback = new LocationCallback()
        {
            @Override
            public void onLocationResult(LocationResult locationResult)
            {
                // A null result is ignored and updates keep running until a real fix arrives.
                if (locationResult == null)
                {
                    return;
                }

                // Clearing the flag before stopping means a later onResume will not start updates
                // again, so the list is built from a single fix.
                requestingLocationUpdates = false;
                // getLastLocation returns the newest location in the delivered batch.
                currentLatitude = locationResult.getLastLocation().getLatitude();
                currentLongitude = locationResult.getLastLocation().getLongitude();

                stopLocationUpdates();

                FillSegmentList();
            }
        };
    }

    private void createLocationRequest()
    {
        // High accuracy favours GPS; the update intervals come from Definitions.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(Definitions.INTERVAL);
        mLocationRequest.setFastestInterval(Definitions.FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void checkLocationPermissions(Context ctx, Activity act, int requestCode)
    {
        // Three paths: already granted sets up and starts updates at once; otherwise the
        // permission is requested, with a message first when the system says a rationale should be
        // shown.
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            // On this path a message is shown and the permission is then requested again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(act, Manifest.permission.ACCESS_FINE_LOCATION))
            {
                NotificationSnackbar.showMessage(act.getWindow().getDecorView(), getText(R.string.error_location_services_disabled).toString()); // pop-up snackbar
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
            }
            else
            {
                ActivityCompat.requestPermissions(act, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
            }
        }
        else
        {
            // setupLocation must run before startLocationUpdates, which needs the client, request
            // and callback it creates.
            setupLocation(requestCode);
            startLocationUpdates();
        }
    }

    private void startLocationUpdates()
    {
        // The permission is checked again because requestLocationUpdates needs it and it can
        // change while the activity is in the background.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            if (mFusedLocationClient != null)
            {
                // With a null Looper, results are delivered on the calling thread's looper, here
                // the main thread, so the callback can touch views.
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null /* Looper */);
                requestingLocationUpdates = true;
            }
        }
    }

    private void stopLocationUpdates()
    {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            if (mFusedLocationClient != null)
            {
                mFusedLocationClient.removeLocationUpdates(locationCallback);
            }
        }
    }

    private void FillSegmentList()
    {

        // The radius is stored as a string preference; a non-numeric value would make parseInt
        // throw NumberFormatException.
        String profileRadius = LocalStorage.getPreferencesValue(myContext, "ProfileTrafficSegmentRadius");
        int actualRadius = 3;
        if (profileRadius != null && !profileRadius.isEmpty())
        {
            actualRadius = Integer.parseInt(profileRadius);
        }
        else
        {
            // A missing or empty value falls back to 3 and writes that default back, so later
            // reads find it.
            LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "3");
        }

        final TrafficSegment ts = new TrafficSegment();
        // The radius is multiplied by 5280, converting miles to feet, so the default 3 becomes
        // 15840.
        ts.GetClosestSegments(myContext, currentLatitude, currentLongitude, -1, actualRadius * 5280, new DownloadCompleteCallbackClosestTrafficSegment()
        {
            @Override
            public void DownloadComplete(ArrayList<TrafficSegmentItem> _TrafficItems)
            {
                // The spinner is hidden first, so it also disappears when no segments come back.
                ProgressBar pBar = findViewById(R.id.pBar);
                pBar.setVisibility(View.GONE);

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // If no inflater is available the list is left untouched.
                if (inflater != null)
                {
                    LinearLayout segmentLayout = findViewById(R.id.trafficSegmentListContentArea);
                    // Old rows are removed so that a repeated download does not duplicate entries.
                    segmentLayout.removeAllViews();

                    // An empty result leaves the content area blank.
                    if (_TrafficItems.size() > 0)
                    {
                        for (TrafficSegmentItem tsi : _TrafficItems)
                        {
                            View segItemLayout = inflater.inflate(R.layout.activity_traffic_segment_list_item, null);
                            // The segment is stored as the row's tag so
                            // TrafficSegmentListItemOnClick can read it back.
                            segItemLayout.setTag(tsi);

                            TextView traffic_title = segItemLayout.findViewById(R.id.traffic_title);
                            traffic_title.setText(tsi.get_RoadwayName() + " " + tsi.get_DirectionOfTravel());

                            TextView traffic_line_1 = segItemLayout.findViewById(R.id.traffic_route_line_1);
                            traffic_line_1.setText(tsi.get_FormattedString());

                            TextView traffic_line_2 = segItemLayout.findViewById(R.id.traffic_route_line_2);
                            // Unrecognised flow values keep the layout's default text and only get
                            // the fallback colour.
                            switch (tsi.get_Flow())
                            {
                                case "Light":
                                    traffic_line_2.setText(R.string.traffic_is_light);
                                    traffic_line_2.setTextColor(getColor(R.color.colorLightText));
                                    break;
                                case "Moderate":
                                    traffic_line_2.setText(R.string.traffic_is_moderate);
                                    traffic_line_2.setTextColor(getColor(R.color.colorModerateText));
                                    break;
                                case "Heavy":
                                    traffic_line_2.setText(R.string.traffic_is_heavy);
                                    traffic_line_2.setTextColor(getColor(R.color.colorHeavyText));
                                    break;
                                case "StopAndGo":
                                    traffic_line_2.setText(R.string.traffic_is_stop_and_go);
                                    traffic_line_2.setTextColor(getColor(R.color.colorStopAndGoText));
                                    break;
                                default:
                                    traffic_line_2.setTextColor(getColor(R.color.colorOtherText));
                                    break;
                            }

                            // drawable name depends on the event count: _0 .. _9, or _9plus
                            StringBuilder sb = new StringBuilder("img_segmentevent");
                            // For example, 4 events give img_segmentevent_4, 12 give
                            // img_segmentevent_9plus and none give img_segmentevent_0.
                            int ec = tsi.get_Events().size();
                            if (ec > 0)
                            {
                                if (ec < 10)
                                {
                                    sb.append("_").append(ec);
                                }
                                else
                                {
                                    sb.append("_9plus");
                                }
                            }
                            else
                            {
                                sb.append("_0");
                            }

                            try
                            {
                                // The drawable ID is looked up by field name through reflection;
                                // the field is static, so the object passed to getInt is ignored.
                                Field field = R.drawable.class.getDeclaredField(sb.toString());
                                ImageView iconImage = segItemLayout.findViewById(R.id.trafficSegmentIcon);
                                iconImage.setImageResource(field.getInt(field));
                            }
                            catch (Exception e)
                            {
                                // A missing drawable is only logged, and the row keeps the icon
                                // from its layout.
                                Timber.e(e);
                            }

                            TextView traffic_line_3 = segItemLayout.findViewById(R.id.traffic_route_line_3);
                            // The "_d_" placeholder in the string resource is replaced with the
                            // travel time, so 7 minutes fills in "7"; replaceAll treats the
                            // pattern as a regex, which has no special characters here.
                            traffic_line_3.setText(getString(R.string.min_travel_time).replaceAll("_d_", Integer.toString(tsi.get_TravelTimeMinutes())));

                            LinearLayout trafficEventListLayout = segItemLayout.findViewById(R.id.traffic_segment_event_list);
                            int eventCount = tsi.get_Events().size();
                            // Each event gets its own inflated row nested inside the segment row.
                            for (int i = 0; i < eventCount; i++)
                            {
                                TrafficSegmentEventItem tsei = tsi.get_Events().get(i);

                                View eventLayoutItem = inflater.inflate(R.layout.activity_traffic_segment_list_event_item, null);

                                TextView event_line_1 = eventLayoutItem.findViewById(R.id.event_title);
                                event_line_1.setText(tsei.get_FormattedDescriptionString());

                                // The match ignores case; events with any other description keep
                                // the layout's default icon.
                                if (tsei.get_Description().equalsIgnoreCase("SIGALERT"))
                                {
                                    ImageView eventIcon = eventLayoutItem.findViewById(R.id.trafficEventIcon);
                                    eventIcon.setImageResource(R.drawable.img_sigalert);
                                }

                                TextView event_line_2 = eventLayoutItem.findViewById(R.id.event_line_1);
                                event_line_2.setText(tsei.get_FormattedLocationDescriptionString());

                                trafficEventListLayout.addView(eventLayoutItem);
                            }

                            // The segment row is attached only after all its event rows are added.
                            segmentLayout.addView(segItemLayout);
                        }
                    }

                }
            }
        });
    }



    //
    // called when a traffic segment row is tapped on
    //
    public void TrafficSegmentListItemOnClick(View v)
    {
        // Views without a segment tag are ignored, so nothing opens.
        TrafficSegmentItem trafficSegment = (TrafficSegmentItem) v.getTag();

        if (trafficSegment != null)
        {
            AnalyticsAgent.logEvent("ButtonClick", "TrafficSegmentList_TrafficSegmentItemButton");

            Intent mapIntent = new Intent(TrafficSegmentListActivity.this, MapActivity.class);
            mapIntent.putExtra("Title", trafficSegment.get_Name());
            mapIntent.putExtra("Traffic", "1");
            // Coordinates are passed as strings through Double.toString, matching the string
            // extras MapActivity receives elsewhere.
            mapIntent.putExtra("Latitude", Double.toString(trafficSegment.get_CenterLatitude()));
            mapIntent.putExtra("Longitude", Double.toString(trafficSegment.get_CenterLongitude()));
            mapIntent.putExtra("ViewAll", "0");
            mapIntent.putExtra("FromTrafficCard", "1");
            startActivity(mapIntent);
        }

    }
}

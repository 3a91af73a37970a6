/*
 * Screen that lets a driver ask for roadside help by text message, tagged with the device's
 * position. While the activity is resumed, a fused location client hands each delivered
 * LocationResult to currentLocation, and onPause removes that callback. Each of the four issue
 * buttons needs a stored location and asks County whether that point is eligible. It then either
 * shows a not-in-service-area dialog, or sets currentMode and opens the SMS app with a body built
 * from currentMode and the location.
 */
package com.lanretro.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.lanretro.app.common.County;
import com.lanretro.app.common.Definitions;
import com.lanretro.app.common.MyUtilities;

public class MotoristAidActivity extends BaseActivity {
    /**
     * Values for currentMode; formatSmsMessage maps 1 to 4 to an issue line, while 0, the starting
     * value, adds none.
     */
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_UNKNOWN = 0;
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_FLAT_TIRE = 1;
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_OUT_OF_GAS = 2;
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_ENGINE_ISSUE = 3;
    private static final int REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_OTHER_ISSUE = 4;
    private Context myContext;
    private Activity myActivity;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationRequest mLocationRequest;
    /**
     * True only between a successful startLocationUpdates and the next stopLocationUpdates;
     * onResume uses it to skip setting up and registering again.
     */
    private boolean requestingLocationUpdates = false;
    private int currentMode = REQUEST_CODE_ENABLE_LOCATION_SERVICES_UNKNOWN;
    /**
     * Latest batch from the location callback; stays null until the first delivery and keeps its
     * last value after updates stop in onPause.
     */
    private LocationResult currentLocation = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motorist_aid);
        // Stored so the lambdas and inner callbacks below can reach the activity as a Context and
        // as an Activity.
        myContext = this;
        myActivity = this;
        setToolbar(R.id.toolbar_motorist_aid);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "MotoristAid_Entry");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Flat-tire button handler; the other three handlers follow the same steps and differ only in
     * the event logged and the mode set.
     */
    public void FlatTireOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "MotoristAid_FlatTireButton");
        //make sure current location is available
        if (currentLocation == null) {
            // The tap is ignored until the first location arrives, because both the eligibility
            // check and the message need coordinates.
            return;
        }
        //first make sure the device location is within the service area
        County mc = new County();
        // The outcome is handled in the callback passed to County, so the dialog or SMS intent is
        // produced inside it.
        mc.IsValidLocationForMotoristAid(myContext, currentLocation.getLastLocation().getLatitude(), currentLocation.getLastLocation().getLongitude(), isValidLocation -> {
            if (!isValidLocation) {
                AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
                builder.setMessage(R.string.motorist_aid_not_in_service_area);
                builder.setTitle("");
                // Not cancelable, so the dialog closes only through its Close button.
                builder.setCancelable(false);
                builder.setNegativeButton(myContext.getResources().getString(R.string.close), (dialog1, which) -> dialog1.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                // Keeps the Close label in the casing of its string resource instead of all
                // capitals.
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // Must be set before formatSmsMessage runs, since that method picks the issue line
                // from currentMode; mode 1 yields "Request help: Flat Tire".
                currentMode = REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_FLAT_TIRE;
                // ready to send the message
                OpenSmsApp(formatSmsMessage());
            }
        });
    }

    public void OutOfGasOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "MotoristAid_OutOfGasButton");
        //make sure current location is available
        if (currentLocation == null) {
            return;
        }
        //first make sure the device location is within the service area
        County mc = new County();
        mc.IsValidLocationForMotoristAid(myContext, currentLocation.getLastLocation().getLatitude(), currentLocation.getLastLocation().getLongitude(), isValidLocation -> {
            if (!isValidLocation) {
                AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
                builder.setMessage(R.string.motorist_aid_not_in_service_area);
                builder.setTitle("");
                builder.setCancelable(false);
                builder.setNegativeButton(myContext.getResources().getString(R.string.close), (dialog1, which) -> dialog1.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // Mode 2 makes formatSmsMessage add the Out Of Gas line.
                currentMode = REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_OUT_OF_GAS;
                // ready to send the message
                OpenSmsApp(formatSmsMessage());
            }
        });
    }

    public void EngineIssueOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "MotoristAid_EngineIssueButton");
        // Same location guard as the other handlers: no stored result means no check and no
        // message.
        if (currentLocation == null) {
            return;
        }
        //first make sure the device location is within the service area
        County mc = new County();
        mc.IsValidLocationForMotoristAid(myContext, currentLocation.getLastLocation().getLatitude(), currentLocation.getLastLocation().getLongitude(), isValidLocation -> {
            if (!isValidLocation) {
                AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
                builder.setMessage(R.string.motorist_aid_not_in_service_area);
                builder.setTitle("");
                builder.setCancelable(false);
                builder.setNegativeButton(myContext.getResources().getString(R.string.close), (dialog1, which) -> dialog1.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // Mode 3 makes formatSmsMessage add the Engine Issue line.
                currentMode = REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_ENGINE_ISSUE;
                // ready to send the message
                OpenSmsApp(formatSmsMessage());
            }
        });
    }

    public void OtherIssueOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "MotoristAid_OtherIssueButton");
        //make sure current location is available
        if (currentLocation == null) {
            return;
        }
        //first make sure the device location is within the service area
        County mc = new County();
        mc.IsValidLocationForMotoristAid(myContext, currentLocation.getLastLocation().getLatitude(), currentLocation.getLastLocation().getLongitude(), isValidLocation -> {
            if (!isValidLocation) {
                AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
                builder.setMessage(R.string.motorist_aid_not_in_service_area);
                builder.setTitle("");
                builder.setCancelable(false);
                builder.setNegativeButton(myContext.getResources().getString(R.string.close), (dialog1, which) -> dialog1.cancel());
                AlertDialog alert = builder.create();
                alert.show();
                alert.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            } else {
                // Mode 4 makes formatSmsMessage add the Other Issue line.
                currentMode = REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_OTHER_ISSUE;
                // ready to send the message
                OpenSmsApp(formatSmsMessage());
            }
        });
    }

    /**
     * Builds a fresh client, request and callback each time onResume finds updates not running, so
     * the callback later removed in stopLocationUpdates is the one registered most recently.
     */
    private void setupLocation() {
        // use the fused location api to get location
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(myActivity);
        // the location request defines how location is delivered from the fused location provider
        createLocationRequest();
        // this handles each delivered location
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult lastLocation) {
                // A null result is skipped so an earlier stored location is not replaced by
                // nothing.
                if (lastLocation == null) {
                    return;
                }
                // Stores the whole result; the handlers and formatSmsMessage read
                // getLastLocation() from it when a button is pressed.
                currentLocation = lastLocation;
            }
        };
    }

    private void createLocationRequest() {
        // Interval values come from Definitions; the fastest interval caps how often updates may
        // arrive when location is being computed more often for other requests.
        mLocationRequest = new LocationRequest();
        // intervals in milliseconds
        mLocationRequest.setInterval(Definitions.INTERVAL);
        mLocationRequest.setFastestInterval(Definitions.FASTEST_INTERVAL);
        // the highest accuracy will be given priority
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void OpenSmsApp(String messageBody) {
        // An sms: URI carrying the number from resources lets the messaging app open with the
        // recipient filled in.
        String smsURI = "sms:" + getResources().getString(R.string.motoristaid_phone);
        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsURI));
        // The sms_body extra pre-fills the text; the user still sends it from the messaging app.
        smsIntent.putExtra("sms_body", messageBody);
        startActivity(smsIntent);
    }

    private String formatSmsMessage() {
        // Lines are joined with CRLF: this first line, then the issue line, then the map link,
        // which has no line ending after it.
        String smsMessage = "511\r\n";

        switch (currentMode) {
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_FLAT_TIRE:
                smsMessage += "Request help: Flat Tire\r\n";
                break;
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_OUT_OF_GAS:
                smsMessage += "Request help: Out Of Gas\r\n";
                break;
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_ENGINE_ISSUE:
                smsMessage += "Request help: Engine Issue\r\n";
                break;
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_MOTORIST_AID_OTHER_ISSUE:
                smsMessage += "Request help: Other Issue\r\n";
                break;
            // Mode 0 and any other value add no issue line, leaving only the first line and the
            // link.
            case REQUEST_CODE_ENABLE_LOCATION_SERVICES_UNKNOWN:
            default:
                break;
        }
        if(currentLocation != null){
            String lat = String.valueOf(currentLocation.getLastLocation().getLatitude());
            String lng = String.valueOf(currentLocation.getLastLocation().getLongitude());
            String zoom = "17";
            String mapsLink = "https://www.google.com/maps/@" + lat + "," + lng + "," + zoom + "z";
            smsMessage += mapsLink;
        }
        return smsMessage;
    }

    private void startLocationUpdates() {
        // Without location permission nothing is registered and the flag stays false, so the next
        // onResume sets up and tries again.
        if (MyUtilities.hasLocationPermission(myContext)) {
            if (mFusedLocationClient != null) {
                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        locationCallback,
                        null /* Looper */);
                requestingLocationUpdates = true;
            }
        }
    }

    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }
        // Cleared even when no client exists, so onResume will set up location again.
        requestingLocationUpdates = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps a second registration from being made while updates are already running.
        if (!requestingLocationUpdates) {
            setupLocation();
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates run only while the activity is in the foreground; currentLocation keeps its last
        // value while paused.
        stopLocationUpdates();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @SuppressWarnings("EmptyMethod")
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

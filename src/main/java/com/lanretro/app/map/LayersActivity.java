/*
 * Shows a screen of on/off switches, one per map layer, and keeps each switch's state in local
 * preferences. When the screen is created, readMapLayers sets every switch from its stored value.
 * Tapping a switch runs switchOnClick, which stores "1" or "0" under that layer's preference name
 * and logs an analytics event. Leaving through back or the toolbar home item returns RESULT_OK
 * with a "UserUpdated" extra of "1" if any switch was tapped, else "0". Each layer's key is built
 * by MyUtilities.getLayerPreferencesName from a fixed id string, and the read and write paths must
 * pass the same id for the same layer.
 */
package com.lanretro.app.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.MyUtilities;

import java.util.Locale;

public class LayersActivity extends BaseActivity {
    private Context myContext;
    private Activity myActivity;
    private String token;
    /**
     * Becomes true on the first switch tap and is never reset while the activity lives. A switch
     * turned on and then off again still counts as a change. onBackPressed reads it to build the
     * result.
     */
    private boolean changedOption = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_layers);

        myContext = this;
        myActivity = this;
        token = getIntent().getStringExtra("accessToken");

        setToolbar(R.id.toolbar);
        showAlarms(false);
        // Must run after setContentView, because readMapLayers looks up the switches with
        // findViewById and they exist only once the layout is inflated.
        readMapLayers();
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // The flag travels as the string "1" or "0", not as a boolean extra. The result code is
        // RESULT_OK whether or not anything changed, so the caller has to read this extra to tell
        // the two cases apart.
        returnIntent.putExtra("UserUpdated", changedOption?"1":"0");
        setResult(RESULT_OK, returnIntent);
        // The result is set before finishing so that it is delivered with the close. myActivity is
        // this same activity, assigned in onCreate.
        myActivity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item is handled, and it takes the same path as the back button.
        // The method returns true for every item, so no item reaches the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    /**
     * This and the following lifecycle overrides only delegate to the superclass and add no
     * behavior.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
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
     * For each layer, the stored string is fetched by its key. "1" checks the matching switch and
     * any other value unchecks it, with one exception for rail stops further down. setChecked
     * raises no click event, so loading the switches here leaves changedOption false.
     */
    private void readMapLayers() {
        Switch toggleBtn1 = (Switch)findViewById(R.id.layerTrafficSpeed);
        Switch toggleBtn2 = (Switch)findViewById(R.id.layerTrafficSegment);
        Switch toggleBtn3 = (Switch)findViewById(R.id.layerSigAlert);
        Switch toggleBtn4 = (Switch)findViewById(R.id.layerIncident);
        Switch toggleBtn5 = (Switch)findViewById(R.id.layerConstruction);
        Switch toggleBtn6 = (Switch)findViewById(R.id.layerClosure);
        Switch toggleBtn7 = (Switch)findViewById(R.id.layerRoadCondition);
        Switch toggleBtn8 = (Switch)findViewById(R.id.layerMessageSign);
        Switch toggleBtn9 = (Switch)findViewById(R.id.layerBusStop);
        Switch toggleBtn10 = (Switch)findViewById(R.id.layerRailStop);
        Switch toggleBtn11 = (Switch)findViewById(R.id.layerParkRide);
        Switch toggleBtn12 = (Switch)findViewById(R.id.layerTapVendor);
        Switch toggleBtn13 = (Switch)findViewById(R.id.layerCamera);
        Switch toggleBtn14 = (Switch)findViewById(R.id.layerEvChargingStations);
        Switch toggleBtn15 = (Switch)findViewById(R.id.layerExpressLanes);
        Switch toggleBtn16 = (Switch)findViewById(R.id.layerBikeShare);

        String layerOptionValue;

        // Example: if the traffic speed key holds "1", toggleBtn1 is shown on. If it holds "0" or
        // any other string, the switch is shown off.
        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("traffic_speed_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn1.setChecked(true);
        else
            toggleBtn1.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("traffic_segment_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn2.setChecked(true);
        else
            toggleBtn2.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("sigalerts_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn3.setChecked(true);
        else
            toggleBtn3.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("incidents_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn4.setChecked(true);
        else
            toggleBtn4.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("construction_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn5.setChecked(true);
        else
            toggleBtn5.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("closures_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn6.setChecked(true);
        else
            toggleBtn6.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("road_conditions_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn7.setChecked(true);
        else
            toggleBtn7.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("message_sign_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn8.setChecked(true);
        else
            toggleBtn8.setChecked(false);

        // The numbering of the toggleBtn locals does not follow this reading order; cameras use
        // toggleBtn13 even though they are read ninth. Each block stands alone, so only the
        // pairing of switch and key matters, not the order of the blocks.
        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("cameras_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn13.setChecked(true);
        else
            toggleBtn13.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("ev_charging_stations_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn14.setChecked(true);
        else
            toggleBtn14.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("express_lanes_toll_roads_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn15.setChecked(true);
        else
            toggleBtn15.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("bus_stop_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn9.setChecked(true);
        else
            toggleBtn9.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("rail_stop_layer_id"));
        // Rail stops are the only layer that also treats an empty stored value as on. A user who
        // has never touched this switch sees it checked. It goes off only once "0" or some other
        // non-empty value other than "1" has been stored.
        if (layerOptionValue.equals("1") || layerOptionValue.isEmpty())
            toggleBtn10.setChecked(true);
        else
            toggleBtn10.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("parkride_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn11.setChecked(true);
        else
            toggleBtn11.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("tap_vendor_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn12.setChecked(true);
        else
            toggleBtn12.setChecked(false);

        layerOptionValue = LocalStorage.getPreferencesValue(myContext, MyUtilities.getLayerPreferencesName("bike_share_layer_id"));
        if (layerOptionValue.equals("1"))
            toggleBtn16.setChecked(true);
        else
            toggleBtn16.setChecked(false);

    }

    /**
     * Handles a tap on any layer switch. The view is cast to Switch and must carry a tag naming
     * its layer. The tag is upper-cased with Locale.ROOT so that matching does not depend on the
     * device language; for example, a tag "railStop" becomes "RAILSTOP". A tag that matches no
     * case still marks the screen as changed but saves and logs nothing.
     */
    public void switchOnClick(View view) {
        // Set before the tag is matched, so any tap counts as a change, even one on a switch with
        // an unmatched tag.
        changedOption = true;

        Switch toggleBtn = (Switch)view;
        // The click has already flipped the switch, so isChecked gives the new state. It is stored
        // as "1" or "0", the same strings readMapLayers tests for.
        String switchValue = toggleBtn.isChecked()?"1":"0";
        String layerName = view.getTag().toString().toUpperCase(Locale.ROOT);
        switch (layerName) {
            case "TRAFFICSPEED":
                // Each case writes under the same layer id that readMapLayers reads for that
                // layer, so the stored value restores the switch on the next visit. The analytics
                // call after each save records only which button was pressed, not the new on or
                // off state.
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("traffic_speed_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_TrafficSpeedButton");
                break;

            case "TRAFFICSEGMENT":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("traffic_segment_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_TrafficSegmentButton");
                break;

            case "SIGALERT":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("sigalerts_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_AlertsButton");
                break;

            case "INCIDENT":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("incidents_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_IncidentsButton");
                break;

            case "CONSTRUCTION":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("construction_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_ConstructionButton");
                break;

            case "CLOSURE":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("closures_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_ClosuresButton");
                break;

            case "ROADCONDITION":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("road_conditions_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_RoadConditionsButton");
                break;

            case "MESSAGESIGN":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("message_sign_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_MessageSignButton");
                break;

            case "CAMERA":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("cameras_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_CamerasButton");
                break;

            case "EVCHARGINGSTATIONS":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("ev_charging_stations_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_EVChargingStationsButton");
                break;

            case "EXPRESSLANESTOLLROADS":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("express_lanes_toll_roads_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_ExpressLanesTollRoadsButton");
                break;

            case "BUSSTOP":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("bus_stop_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_BusStopsButton");
                break;

            // Storing "0" here is what overrides the rail stop default of on, which readMapLayers
            // applies while the stored value is still empty.
            case "RAILSTOP":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("rail_stop_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_RailLinesButton");
                break;

            case "PARKRIDE":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("parkride_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_ParkAndRideButton");
                break;

            case "TAPVENDOR":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("tap_vendor_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_TapLocationsButton");
                break;

            case "BIKESHARE":
                LocalStorage.savePreferencesValue(myContext, MyUtilities.getLayerPreferencesName("bike_share_layer_id"), switchValue);
                AnalyticsAgent.logEvent("ButtonClick", "Map_Layer_BikeShareButton");
                break;

        }
    }

}

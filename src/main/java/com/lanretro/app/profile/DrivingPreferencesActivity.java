/*
 * Lets the user pick a traffic radius and one routing avoidance, and saves each choice to
 * LocalStorage as soon as its control changes. onCreate wires a five-step SeekBar to radius values
 * in miles and a four-entry Spinner to four mutually exclusive 0/1 flags, then calls restoreState
 * to move both controls to the stored values. DefaultSettingsOnClick writes default values and
 * then calls restoreState again. The stored strings and the control positions must therefore map
 * the same way in both directions. Setting a position from code can also reach the listeners,
 * which then write the same values back and log a click event.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.LocalStorage;

/**
 * Handles user driving preferences. Used to set the traffic radius as well as avoidances
 * during routing.
 */

public class DrivingPreferencesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set various properties for the Activity object
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_profile_driving_preferences);

        myContext = this;
        myActivity = this;

        setToolbar(R.id.profileDrivingPreferencesToolbar);
        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "DrivingPreferences_Entry");

        // Progress 1 to 5 maps to 3, 5, 10, 15 and 20. Progress 0, or anything above 5, matches no
        // case and saves nothing, so the stored radius keeps its last value.
        SeekBar seekBar = findViewById(R.id.seekbarTrafficRadius);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked, so a setProgress call from restoreState is handled like
                // a drag. For example, restoring "10" sets progress 3, which saves "10" again and
                // logs the 10-mile event.
                switch (progress) {
                    case 1:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "3");
                        AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_TrafficRadius3Miles");
                        break;
                    case 2:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "5");
                        AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_TrafficRadius5Miles");
                        break;
                    case 3:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "10");
                        AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_TrafficRadius10Miles");
                        break;
                    case 4:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "15");
                        AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_TrafficRadius15Miles");
                        break;
                    case 5:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "20");
                        AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_TrafficRadius20Miles");
                        break;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Configure the trip modes info button
        final ImageView infoButton = findViewById(R.id.ProfileTripOptionsHelp);
        // The help icon is optional in the layout. When present it opens a one-button dialog, and
        // the help event is logged only when OK is pressed, not when the dialog opens or is
        // dismissed another way.
        if (infoButton != null) {
            infoButton.setOnClickListener(view -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();

                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_driving_trip_mode));
                alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_Help");
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            });
        }

        // Set up the adapter for the route drop down
        final Spinner routeSpinner = findViewById(R.id.ProfileTrafficRouteMode);
        if (routeSpinner != null) {
            // The array order is the position contract used by onItemSelected and restoreState: 0
            // is best route, 1 avoid tolls, 2 avoid highways (stored as the AvoidFreeways flag), 3
            // avoid ferries.
            String[] routeMode = {getString(R.string.best_route),getString(R.string.avoid_tolls),getString(R.string.avoid_highways),getString(R.string.avoid_ferries)};
            ArrayAdapter<String> adapter = new ArrayAdapter<>(myActivity,R.layout.spinner_dropdown_item,routeMode);
            routeSpinner.setAdapter(adapter);

            routeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each case writes all four flags, so exactly one is "1" afterwards. default
                    // shares case 0, so an unexpected position falls back to best route.
                    switch (position) {
                        case 0:
                        default:
                            AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_BestRouteButton");
                            // Set best route to true, everything else to false.
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingBestRoute", "1");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidTolls", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFreeways", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFerries", "0");
                            break;
                        case 1:
                            AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_AvoidTollsButton");
                            // Set avoid tolls to true, everything else to false
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingBestRoute", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidTolls", "1");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFreeways", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFerries", "0");
                            break;
                        case 2:
                            AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_AvoidFreewaysButton");
                            // Set avoid freeways to true, everything else is false.
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingBestRoute", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidTolls", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFreeways", "1");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFerries", "0");
                            break;
                        case 3:
                            AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_AvoidFerriesButton");
                            // Set avoid ferries to true, everything else is false.
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingBestRoute", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidTolls", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFreeways", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFerries", "1");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
        // Runs after both listeners are attached, so the positions restored here pass through
        // those listeners.
        restoreState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Simply finish the activity to return to the caller.
        finish();
        // Every menu item, whatever its id, closes the screen and is reported as handled.
        return true;
    }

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
     * Reads the stored radius and route flags and moves both controls to match. A missing or empty
     * radius is treated as 3 miles and persisted, so later reads find a value. A stored radius
     * that is not one of the five known strings, such as "7", matches no case and leaves the
     * slider where it was.
     */
    private void restoreState() {
        String current = LocalStorage.getPreferencesValue(myContext,"ProfileTrafficSegmentRadius");
        if (current == null || current.isEmpty()){
            // If not set/empty then set to 3 miles
            current = "3";
            LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", current);
            // The slider is set straight to 1 because "3" was just written, and 1 is the position
            // for 3 miles.
            SeekBar b = findViewById(R.id.seekbarTrafficRadius);
            b.setProgress(1);
        }
        else
        {
            // Position the slider to the proper width
            SeekBar b = findViewById(R.id.seekbarTrafficRadius);
            switch (current) {
                case "3":
                    b.setProgress(1);
                    break;
                case "5":
                    b.setProgress(2);
                    break;
                case "10":
                    b.setProgress(3);
                    break;
                case "15":
                    b.setProgress(4);
                    break;
                case "20":
                    b.setProgress(5);
                    break;
            }
        }

        // Select the correct entry from the route drop down
        Spinner routeSpinner = findViewById(R.id.ProfileTrafficRouteMode);
        // Check for best route
        if (LocalStorage.getPreferencesValue(myContext,"ProfileDrivingBestRoute").equals("1")) {
            // The flags are tried in the same order as the spinner array, and the first one equal
            // to "1" picks the entry. If none is "1", the spinner keeps its current selection.
            routeSpinner.setSelection(0);
        } else if (LocalStorage.getPreferencesValue(myContext,"ProfileDrivingAvoidTolls").equals("1")) {
            routeSpinner.setSelection(1);
        } else if (LocalStorage.getPreferencesValue(myContext,"ProfileDrivingAvoidFreeways").equals("1")) {
            routeSpinner.setSelection(2);
        } else if (LocalStorage.getPreferencesValue(myContext,"ProfileDrivingAvoidFerries").equals("1")) {
            routeSpinner.setSelection(3);
        }
    }
    /**
     * Opens the route dropdown by forwarding a click to the spinner, so a tap on the image beside
     * it behaves like a tap on the spinner itself.
     */
    public void routeDropdownImageOnClick(View v) {
        Spinner spinner = findViewById(R.id.ProfileTrafficRouteMode);
        if (spinner != null) {
            spinner.performClick();
        }
    }

    /**
     * Writes the defaults, which are best route with no avoidances and a 3-mile radius. It then
     * reuses restoreState to move the controls, which sets slider progress 1 and spinner selection
     * 0.
     */
    public void DefaultSettingsOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "DrivingPreferences_DefaultSettingsButton");
        LocalStorage.savePreferencesValue(myContext, "ProfileDrivingBestRoute", "1");
        LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidTolls", "0");
        LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFreeways", "0");
        LocalStorage.savePreferencesValue(myContext, "ProfileDrivingAvoidFerries", "0");
        LocalStorage.savePreferencesValue(myContext, "ProfileTrafficSegmentRadius", "3");
        restoreState();
    }

    /**
     * Both fields hold this activity. myContext is passed to the LocalStorage calls inside the
     * listeners, and myActivity owns the help dialog and the spinner adapter.
     */
    private Activity myActivity;
    private Context myContext;
}

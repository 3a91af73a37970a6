/*
 * Shows the user's transit routing preferences and writes each change straight to LocalStorage
 * under fixed string keys. onCreate fills five spinners with option lists, moves the seek bar, the
 * spinners and the wheelchair switch to the stored values, and only then attaches the change
 * listeners. Each listener maps a control position to a fixed stored string and logs an analytics
 * event, so the spinner item order, the listener cases and restoreState's reverse switches must
 * stay in step. The transfer-mode listener can move the walk-distance spinner, whose own listener
 * then saves the new distance.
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
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.LocalStorage;

/**
 * Keeps no preference values in fields: LocalStorage is the only store, the views only display it,
 * and there is no save step because every control writes as soon as it changes.
 */
public class TransitPreferencesActivity extends BaseActivity {
    /**
     * Assigned to this in onCreate and passed to every LocalStorage call from the listeners; it is
     * null until onCreate runs.
     */
    private Context myContext;
    /**
     * The same instance as myContext, typed as Activity for the spinner adapters and the help
     * dialog builders.
     */
    private Activity myActivity;

    //region Activity LifeCycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must run first so the window and BaseActivity setup exist before the
        // layout is set.
        super.onCreate(savedInstanceState);

        // Must come before any findViewById call; before the layout is set, every lookup in the
        // helpers below would return null.
        setContentView(R.layout.activity_profile_transit_preferences);

        // Both fields are set before the helpers run, because setupControlValues builds its
        // adapters with myActivity and restoreState reads storage through myContext.
        myContext = this;
        myActivity = this;

        setToolbar(R.id.profileTransitPreferencesToolbar);

        showAlarms(true);

        // Logged once per onCreate, so it fires again whenever the system recreates the activity,
        // for example on rotation.
        AnalyticsAgent.logEvent("Screen", "TransitPreferences_Entry");

        // Adapters must be in place before restoreState, since setSelection picks an index among
        // the adapter's items.
        setupControlValues();

        //restore values
        restoreState();

        // Runs after restoreState on purpose: the seek bar has no listener yet while it is
        // restored, so setProgress there neither re-saves the radius nor logs a click event.
        setupControlListeners();
    }

    /**
     * Fills each spinner with localized labels. The order of each array is the contract that the
     * position switches in setupControlListeners and the string switches in restoreState rely on.
     * A spinner missing from the layout is skipped rather than crashing.
     */
    private void setupControlValues() {
        //ProfileMode
        {
            final Spinner ProfileModeSpinner = (Spinner) findViewById(R.id.ProfileMode);
            if (ProfileModeSpinner != null) {
                // Index 0 is bus, 1 is train and 2 is both; these map to the bus/train flag pairs
                // written by the mode listener.
                String[] ProfileModeArray = new String[] { getString(R.string.bus), getString(R.string.train), getString(R.string.bus_and_train) };

                ArrayAdapter<String> spinnerArrayAdapterProfileMode = new ArrayAdapter(myActivity, R.layout.spinner_dropdown_item, ProfileModeArray);
                ProfileModeSpinner.setAdapter(spinnerArrayAdapterProfileMode);// set the adapter to provide layout of rows and content
            }
        }

        //transferClass
        {
            final Spinner transferClassSpinner = (Spinner) findViewById(R.id.transferClass);
            if (transferClassSpinner != null) {
                // Index 0 is stored as "walk" and index 1 as "bike".
                String[] transferClassArray = new String[] { getString(R.string.walking), getString(R.string.biking) };

                ArrayAdapter<String> spinnerArrayAdapterTransferClass = new ArrayAdapter(myActivity, R.layout.spinner_dropdown_item, transferClassArray);
                transferClassSpinner.setAdapter(spinnerArrayAdapterTransferClass);// set the adapter to provide layout of rows and content
            }
        }

        //FareClass
        {
            final Spinner FareClassSpinner = (Spinner) findViewById(R.id.fareClass);
            if (FareClassSpinner != null) {
                // Six entries, indices 0 to 5, stored as "regular fare" through
                // "disabled/medicare"; for example, index 4 is stored as "blind".
                String[] FareClassArray = new String[] { getString(R.string.regular_fare), getString(R.string.senior), getString(R.string.student_k_thru_12), getString(R.string.college_vocational), getString(R.string.blind), getString(R.string.disabled_medicare) };

                ArrayAdapter<String> spinnerArrayAdapterFareClass = new ArrayAdapter(myActivity, R.layout.spinner_dropdown_item, FareClassArray);
                FareClassSpinner.setAdapter(spinnerArrayAdapterFareClass);// set the adapter to provide layout of rows and content
            }
        }

        //PriorityClass
        {
            final Spinner PriorityClassSpinner = (Spinner) findViewById(R.id.priorityClass);
            if (PriorityClassSpinner != null) {
                // Index 0 is stored as fastest_time, 1 as most_reliable and 2 as fewest_transfers.
                String[] PriorityClassArray = new String[] { getString(R.string.fastest_time), getString(R.string.most_reliable), getString(R.string.fewest_transfers) };

                ArrayAdapter<String> spinnerArrayAdapterPriorityClass = new ArrayAdapter(myActivity, R.layout.spinner_dropdown_item, PriorityClassArray);
                PriorityClassSpinner.setAdapter(spinnerArrayAdapterPriorityClass);// set the adapter to provide layout of rows and content
            }
        }

        //maxWalkDistance
        {
            final Spinner maxWalkDistanceSpinner = (Spinner) findViewById(R.id.maxWalkDistance);
            if (maxWalkDistanceSpinner != null) {
                // Seven entries, indices 0 to 6, stored as "1/4 mile" through "2 miles". The
                // transfer listener hard-codes indices 2 and 5 into this list, so inserting an
                // entry shifts what those jumps select.
                String[] maxWalkDistanceArray = new String[] { getString(R.string.maxaccessdistance025), getString(R.string.maxaccessdistance033), getString(R.string.maxaccessdistance05), getString(R.string.maxaccessdistance075), getString(R.string.maxaccessdistance10), getString(R.string.maxaccessdistance15), getString(R.string.maxaccessdistance20) };

                ArrayAdapter<String> spinnerArrayAdapterMaxWalkDistance = new ArrayAdapter(myActivity, R.layout.spinner_dropdown_item, maxWalkDistanceArray);
                maxWalkDistanceSpinner.setAdapter(spinnerArrayAdapterMaxWalkDistance);// set the adapter to provide layout of rows and content
            }
        }
    }

    /**
     * Attaches one listener per control. Each listener saves a fixed string for the chosen
     * position and logs a matching analytics event; six help icons each open an explanatory
     * dialog.
     */
    private void setupControlListeners() {
        SeekBar seekbarTransitRadius = (SeekBar)findViewById(R.id.seekbarTransitRadius);

        // Progress 1 to 5 maps to radius strings "0.25", "0.5", "1", "1.5" and "2"; for example,
        // progress 4 saves "1.5". Any other progress, including 0, changes nothing and logs
        // nothing.
        seekbarTransitRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This mapping must mirror the reverse switch in restoreState, or a saved radius
                // would be shown at the wrong position on the next visit.
                switch (progress)
                {
                    case 1:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "0.25");
                        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransitRadius0.25Miles");
                        break;
                    case 2:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "0.5");
                        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransitRadius0.5Miles");
                        break;
                    case 3:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "1");
                        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransitRadius1Miles");
                        break;
                    case 4:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "1.5");
                        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransitRadius1.5Miles");
                        break;
                    case 5:
                        LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "2");
                        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransitRadius2Miles");
                        break;
                }
            }

            // With no work on release, every progress change reported while dragging saves and
            // logs, not only the final position.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        final Spinner ProfileModeSpinner = (Spinner) findViewById(R.id.ProfileMode);
        if (ProfileModeSpinner != null) {
            // Stores the mode as two independent flags rather than one value; restoreState
            // rebuilds the spinner position from the pair.
            ProfileModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    switch (position)
                    {
                        // Falling into default here means any unexpected position is stored as bus
                        // only (bus "1", train "0").
                        case 0: //Bus
                        default:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeBus", "1");
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeTrain", "0");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_ProfileModeBus");
                            break;
                        case 1: //Train
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeBus", "0");
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeTrain", "1");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_ProfileModeTrain");
                            break;
                        // Both flags set to "1" is the same pair DefaultSettingsOnClick writes, so
                        // the defaults display as index 2.
                        case 2: //Bus and Train
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeBus", "1");
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeTrain", "1");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_ProfileModeBusAndTrain");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        final Spinner transferModeSpinner = (Spinner) findViewById(R.id.transferClass);
        if (transferModeSpinner != null) {
            transferModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Switching to a different transfer mode also changes the walk distance
                    // spinner: walk selects index 2 ("1/2 mile") and bike selects index 5
                    // ("1 1/2 miles"). The maxWalkDistance listener then saves that choice, so any
                    // distance picked earlier is overwritten.
                    String previousMode = LocalStorage.getPreferencesValue(myContext, "ProfileTransferMode");
                    // The previous mode is read before the save below overwrites it; reading it
                    // afterward would always return the new mode, and the distance jump could
                    // never trigger.
                    switch(position)
                    {
                        case 0:
                        default:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransferMode", "walk");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransferModeWalk");
                            Spinner maxWalkSpinner = (Spinner) findViewById(R.id.maxWalkDistance);
                            // Only a change from bike to walk moves the distance. Re-selecting
                            // walk, or a first choice with no stored mode, keeps the current
                            // distance. equals on the literal also tolerates a null previousMode.
                            if ("bike".equals(previousMode))
                                maxWalkSpinner.setSelection(2);
                            break;

                        case 1:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransferMode", "bike");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_TransferModeBike");
                            Spinner maxWalkSpinner1 = (Spinner) findViewById(R.id.maxWalkDistance);
                            // Any previous value other than "bike", including "walk", an empty
                            // string or none, jumps to index 5; re-selecting bike leaves the
                            // distance unchanged.
                            if (!"bike".equals(previousMode))
                                maxWalkSpinner1.setSelection(5);
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        final Spinner fareClassSpinner = (Spinner) findViewById(R.id.fareClass);
        if (fareClassSpinner != null) {
            fareClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Unexpected positions share the regular-fare branch, matching restoreState's
                    // fallback to index 0.
                    switch (position)
                    {
                        case 0:
                        default:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "regular fare");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_FareClassRegularFare");
                            break;

                        case 1:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "senior");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_FareClassSenior");
                            break;

                        case 2:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "student k-12");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_FareClassStudentK12");
                            break;

                        case 3:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "college/vocational");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_FareClassCollegeVocational");
                            break;

                        case 4:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "blind");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_FareClassBlind");
                            break;

                        case 5:
                            LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "disabled/medicare");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_FareClassDisabledMedicare");
                            break;
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        final Spinner priorityClassSpinner = (Spinner) findViewById(R.id.priorityClass);
        if (priorityClassSpinner != null) {
            priorityClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {

                    // Unexpected positions share the fastest_time branch, the same fallback
                    // restoreState uses for an unknown stored priority.
                    switch (position)
                    {
                        case 0:
                        default:
                            LocalStorage.savePreferencesValue(myContext, "PriorityClass", "fastest_time");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_PriorityFastestTime");
                            break;

                        case 1:
                            LocalStorage.savePreferencesValue(myContext, "PriorityClass", "most_reliable");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_PriorityMostReliable");
                            break;

                        case 2:
                            LocalStorage.savePreferencesValue(myContext, "PriorityClass", "fewest_transfers");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_PriorityFewestTransfers");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        final Spinner maxWalkDistanceSpinner = (Spinner) findViewById(R.id.maxWalkDistance);
        if (maxWalkDistanceSpinner != null) {
            maxWalkDistanceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    // Default shares case 2, so an unexpected position saves "1/2 mile", the same
                    // value restoreState shows for an unknown stored string. The default label's
                    // place in the middle of the switch does not change matching.
                    switch (position)
                    {
                        case 0:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "1/4 mile");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance0.25mile");
                            break;

                        case 1:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "1/3 mile");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance0.33mile");
                            break;

                        case 2:
                        default:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "1/2 mile");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance0.5mile");
                            break;

                        case 3:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "3/4 mile");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance0.75mile");
                            break;

                        case 4:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "1 mile");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance1.0mile");
                            break;

                        case 5:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "1 1/2 miles");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance1.5mile");
                            break;

                        case 6:
                            LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "2 miles");
                            AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_MaxWalkDistance2.0mile");
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        ImageView helpWheelchairAccessible = (ImageView)findViewById(R.id.ProfileTransitWheelchairAccessibleHelp);
        if (helpWheelchairAccessible != null) {
            // A new dialog is built on every tap with the shared help title and a single neutral
            // OK button that only dismisses it. The five icons below repeat this pattern and
            // differ only in the message string.
            helpWheelchairAccessible.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_wheelchair_accessible));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            });
        }

        ImageView helpMode = (ImageView)findViewById(R.id.ProfileTransitModeHelp);
        if (helpMode != null) {
            // Explains the travel-mode choice.
            helpMode.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_mode));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            });
        }

        ImageView helpTransfer = (ImageView)findViewById(R.id.ProfileTransitTransferHelp);
        if (helpTransfer != null) {
            // Explains the transfer choice.
            helpTransfer.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_transfers));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            });
        }

        ImageView helpFareClass = (ImageView)findViewById(R.id.ProfileTransitFareClassHelp);
        if (helpFareClass != null) {
            // Explains the fare-class choice.
            helpFareClass.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_fare_class));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            });
        }

        ImageView helpPriority = (ImageView)findViewById(R.id.ProfileTransitPriorityHelp);
        if (helpPriority != null) {
            // Explains the priority choice.
            helpPriority.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_priority));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            });
        }

        ImageView helpMaxWalkDistance = (ImageView)findViewById(R.id.ProfileTransitMaxWalkDistanceHelp);
        if (helpMaxWalkDistance != null) {
            // Explains the maximum-distance choice.
            helpMaxWalkDistance.setOnClickListener(v -> {
                AlertDialog alertDialog = new AlertDialog.Builder(myActivity).create();
                alertDialog.setTitle(getString(R.string.help));
                alertDialog.setMessage(getString(R.string.definition_maximum_distance));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                alertDialog.show();
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item is never inspected, so any options item closes the screen. Returning true marks
        // the event as handled.
        finish();
        return true;
    }

    @Override
    protected void onStart() {
        // The lifecycle overrides below only forward to the superclass. Nothing needs saving on
        // pause or stop because each control has already written its value.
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

    //endregion

    //region Custom Event Handlers
    private void restoreState() {

        // Moves every control to match the stored values and falls back to a default position for
        // any value it does not recognize. It runs at startup and again after
        // DefaultSettingsOnClick rewrites storage.
        String state = LocalStorage.getPreferencesValue(myContext, "ProfileTransitWheelchairAccessible");
        // Only the exact string "1" turns the switch on; "0", an empty string or any other value
        // leaves it off.
        if (state.equals("1"))
            setSwitchState(R.id.btnProfileTransitPreferenceWheelchairAccessible, true);
        else
            setSwitchState(R.id.btnProfileTransitPreferenceWheelchairAccessible, false);

        state = LocalStorage.getPreferencesValue(myContext, "ProfileTransitRadius");
        // With no stored radius, this writes "1" and shows progress 3, so a radius exists in
        // storage after the first visit even if the bar is never touched.
        if (state == null || state.isEmpty())
        {
            LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "1");
            SeekBar seekbarTransitDistance = (SeekBar)findViewById(R.id.seekbarTransitRadius);
            seekbarTransitDistance.setProgress(3);
        }
        else
        {
            SeekBar seekbarTransitDistance = (SeekBar)findViewById(R.id.seekbarTransitRadius);
            // The reverse of the seek bar mapping. An unrecognized string such as "3" falls to
            // default and shows progress 5 without rewriting the stored value.
            switch (state) {
                case "0.25":
                    seekbarTransitDistance.setProgress(1);
                    break;
                case "0.5":
                    seekbarTransitDistance.setProgress(2);
                    break;
                case "1":
                    seekbarTransitDistance.setProgress(3);
                    break;
                case "1.5":
                    seekbarTransitDistance.setProgress(4);
                    break;
                case "2":
                default:
                    seekbarTransitDistance.setProgress(5);
                    break;
            }


        }

        final Spinner fareClassSpinner = (Spinner)findViewById(R.id.fareClass);
        state = LocalStorage.getPreferencesValue(myContext, "ProfileTransitFareClass");
        switch (state) {
            case "regular fare":
                // The second argument only turns off the selection animation; the index is applied
                // either way.
                fareClassSpinner.setSelection(0, false);
                break;
            case "senior":
                fareClassSpinner.setSelection(1, false);
                break;
            case "student k-12":
                fareClassSpinner.setSelection(2, false);
                break;
            case "college/vocational":
                fareClassSpinner.setSelection(3, false);
                break;
            case "blind":
                fareClassSpinner.setSelection(4, false);
                break;
            case "disabled/medicare":
                fareClassSpinner.setSelection(5, false);
                break;
            default:
                fareClassSpinner.setSelection(0, false);

        }

        final Spinner priorityClassSpinner = (Spinner)findViewById(R.id.priorityClass);
        state = LocalStorage.getPreferencesValue(myContext, "PriorityClass");
        // The default shares the fastest_time case, so an unknown stored priority shows index 0.
        switch (state) {
            case "most_reliable":
                priorityClassSpinner.setSelection(1, false);
                break;
            case "fewest_transfers":
                priorityClassSpinner.setSelection(2, false);
                break;
            case "fastest_time":
            default:
                priorityClassSpinner.setSelection(0, false);
                break;
        }

        final Spinner transferClassSpinner = (Spinner)findViewById(R.id.transferClass);
        state = LocalStorage.getPreferencesValue(myContext, "ProfileTransferMode");
        // Anything other than "bike" shows walking at index 0.
        switch (state) {
            case "walk":
                transferClassSpinner.setSelection(0, false);
                break;
            case "bike":
                transferClassSpinner.setSelection(1, false);
                break;
            default:
                transferClassSpinner.setSelection(0, false);
                break;
        }

        final Spinner maxWalkDistanceSpinner = (Spinner)findViewById(R.id.maxWalkDistance);
        state = LocalStorage.getPreferencesValue(myContext, "MaxWalkDistance");
        // The default shares the "1/2 mile" case at index 2, the same index the transfer listener
        // uses for walking.
        switch (state) {
            case "1/4 mile":
                maxWalkDistanceSpinner.setSelection(0, false);
                break;
            case "1/3 mile":
                maxWalkDistanceSpinner.setSelection(1, false);
                break;
            case "1/2 mile":
            default:
                maxWalkDistanceSpinner.setSelection(2, false);
                break;
            case "3/4 mile":
                maxWalkDistanceSpinner.setSelection(3, false);
                break;
            case "1 mile":
                maxWalkDistanceSpinner.setSelection(4, false);
                break;
            case "1 1/2 miles":
                maxWalkDistanceSpinner.setSelection(5, false);
                break;
            case "2 miles":
                maxWalkDistanceSpinner.setSelection(6, false);
                break;
        }

        final Spinner modeSpinner = (Spinner)findViewById(R.id.ProfileMode);
        String bus = LocalStorage.getPreferencesValue(myContext, "ProfileTransitModeBus");
        String train = LocalStorage.getPreferencesValue(myContext, "ProfileTransitModeTrain");
        // Only these three exact flag pairs choose an index. Any other pair, such as both "0",
        // leaves the spinner where it already is.
        if (bus.equals("1") && train.equals("0")) //Bus only
            modeSpinner.setSelection(0, false);
        else if (bus.equals("0") && train.equals("1"))//Train only
            modeSpinner.setSelection(1, false);
        else if (bus.equals("1") && train.equals("1"))//Bus and Train
            modeSpinner.setSelection(2, false);
    }

    /**
     * Looks up the switch and sets it only if the layout contains it; a missing id is ignored.
     */
    private void setSwitchState(int switchId, boolean isOn) {
        Switch switchControl = (Switch) findViewById(switchId);

        if (switchControl != null)
            switchControl.setChecked(isOn);
    }

    //endregion

    //region Event Handlers

    public void WheelchairAccessibleOnClick(View view) {
        // Has the public void signature with one View parameter that Android requires for layout
        // onClick handlers. A Switch toggles before its click callback runs, so isChecked below
        // already reports the new state, and that state is stored as "1" or "0".
        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_WheelchairAccessibleButton");
        Switch switchControl = (Switch) findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible);

        if (switchControl != null) {
            boolean isOn = switchControl.isChecked();
            if (isOn)
                LocalStorage.savePreferencesValue(myContext, "ProfileTransitWheelchairAccessible", "1");
            else
                LocalStorage.savePreferencesValue(myContext, "ProfileTransitWheelchairAccessible", "0");
        }
    }

    /**
     * Writes a fixed value for all eight preference keys, then calls restoreState so the controls
     * show them. Because listeners are attached by now, moving the seek bar to progress 1 runs
     * onProgressChanged, which saves "0.25" again and logs the radius event whenever the bar was
     * not already at 1.
     */
    public void DefaultSettingsOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "TransitPreferences_DefaultSettingsButton");

        LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeBus", "1");
        LocalStorage.savePreferencesValue(myContext, "ProfileTransitModeTrain", "1");
        LocalStorage.savePreferencesValue(myContext, "ProfileTransferMode", "walk");
        LocalStorage.savePreferencesValue(myContext, "ProfileTransitWheelchairAccessible", "0");
        // The reset radius is "0.25", while restoreState writes "1" when it finds no stored
        // radius.
        LocalStorage.savePreferencesValue(myContext, "ProfileTransitRadius", "0.25");
        LocalStorage.savePreferencesValue(myContext, "ProfileTransitFareClass", "regular fare");
        LocalStorage.savePreferencesValue(myContext, "PriorityClass", "fastest_time");
        LocalStorage.savePreferencesValue(myContext, "MaxWalkDistance", "1/2 mile");

        // Must follow the writes above; running it first would redisplay the old values.
        restoreState();
    }

    public void modeDropdownImageOnClick(View view) {
        // performClick opens the spinner's popup, just as tapping the spinner itself would. The
        // dropdown-image handlers below repeat this for the other spinners, each skipping a
        // missing view.
        final Spinner modeSpinner = (Spinner)findViewById(R.id.ProfileMode);
        if (modeSpinner != null)
            modeSpinner.performClick();
    }

    public void transferDropdownImageOnClick(View view) {
        final Spinner transferSpinner = (Spinner)findViewById(R.id.transferClass);
        if (transferSpinner != null)
            transferSpinner.performClick();
    }

    public void fareClassDropdownImageOnClick(View view) {
        final Spinner fareClassSpinner = (Spinner)findViewById(R.id.fareClass);
        if (fareClassSpinner != null)
            fareClassSpinner.performClick();
    }

    public void priorityDropdownImageOnClick(View view) {
        final Spinner priorityClassSpinner = (Spinner)findViewById(R.id.priorityClass);
        if (priorityClassSpinner != null)
            priorityClassSpinner.performClick();
    }

    public void maxWalkDistanceDropdownImageOnClick(View view) {
        final Spinner maxWalkDistanceSpinner = (Spinner)findViewById(R.id.maxWalkDistance);
        if (maxWalkDistanceSpinner != null)
            maxWalkDistanceSpinner.performClick();
    }
    //endregion
}

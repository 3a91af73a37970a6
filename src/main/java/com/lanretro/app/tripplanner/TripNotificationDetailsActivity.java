package com.lanretro.app.tripplanner;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.chip.Chip;
import com.lanretro.app.R;
import com.lanretro.app.common.MyFavorites;
import com.lanretro.app.common.NotificationSnackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import timber.log.Timber;

/**
 * Screen for naming a trip and setting its notification schedule. It returns its settings through
 * result extras whose keys match the extras it reads when opened for editing.
 */
public class TripNotificationDetailsActivity extends AppCompatActivity {
    // Current activity
    Activity currentActivity;

    // flag indicating that an existing trip is being edited
    boolean isEditing = false;

    // flag indicating that the time field already holds a time for a new trip
    private boolean timeShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_notification_details);

        currentActivity = this;

        // Set the Toolbar as the activity's app bar (play the role of the ActionBar for the activity)
        Toolbar toolbar = findViewById(R.id.toolbar_tripplannerdetails_toolbar);
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        if (getSupportActionBar() != null) {
            // Disable the Up button
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
        }

        // Bind the Spinner control with the Trip Leave At/Arrive By array
        Spinner types_spinner = findViewById(R.id.TripLeaveAtArriveBy);
        ArrayAdapter<CharSequence> day_adapter = ArrayAdapter.createFromResource(this, R.array.trip_type_array, R.layout.spinner_item);
        day_adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        types_spinner.setAdapter(day_adapter);
        // This is for changing the color of the spinners
        Drawable bg = types_spinner.getBackground();
        // SRC_ATOP paints white over the spinner's existing background shape, keeping its outline
        // but recolouring it.
        bg.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);

        // The trip label edit box
        EditText et = findViewById(R.id.txtTripName);

        // check if there's a name indicated in the intent parameter, and if set
        // set the edit box text with the provided name
        Intent createIntent = getIntent();
        // A non-empty "label" extra puts the screen into edit mode. The other settings extras are
        // read only in that case.
        String label = createIntent.getStringExtra("label");

        if (label != null && !label.isEmpty()) {
            isEditing = true;
            et.setText(label);

            // Read the trip notification settings
            String notificationEnabled = createIntent.getStringExtra("notificationEnabled");
            String leaveOrDepart = createIntent.getStringExtra("leaveOrDepart");
            String leaveOrDepartTime = createIntent.getStringExtra("leaveOrDepartTime");
            String notificationDays = createIntent.getStringExtra("notificationDays");
            String notificationType = createIntent.getStringExtra("notificationType");

            // Set the title to Edit Trip
            toolbar.setTitle(getApplicationContext().getString(R.string.edit_name));

            // Turn On/Off if Trip Notifications are enabled
            Switch notificationAlerts = findViewById(R.id.btnNotificationAlerts);
            if (notificationAlerts != null) {
                // Only the exact text "true" turns the switch on.
                notificationAlerts.setChecked(notificationEnabled.equals("true"));
            }

            // Set the Leave At/Arrive By dropdown
            Spinner leaveAtArriveBy = findViewById(R.id.TripLeaveAtArriveBy);
            if (leaveAtArriveBy != null) {
                // leaveOrDepart holds the spinner position as decimal text, for example "1". A
                // missing or empty value selects position 0.
                if (leaveOrDepart != null && !leaveOrDepart.isEmpty())
                    leaveAtArriveBy.setSelection(Integer.valueOf(leaveOrDepart));
                else
                    leaveAtArriveBy.setSelection(0); // default to the first option
            }

            // Set the Leave At/Arrive By Time
            TextView leaveAtArriveByTime = findViewById(R.id.TripLeaveAtArriveByTime);
            if (leaveAtArriveByTime != null) {
                leaveAtArriveByTime.setText(leaveOrDepartTime);
            }

            // Select appropriate Days of the Week chips
            if (notificationDays.contains("0")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDaySun); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationDays.contains("1")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDayMon); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationDays.contains("2")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDayTue); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationDays.contains("3")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDayWed); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationDays.contains("4")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDayThu); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationDays.contains("5")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDayFri); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationDays.contains("6")) { Chip chipBtn = findViewById(R.id.chipTripNotificationDaySat); if (chipBtn != null) chipBtn.setChecked(true); };

            // Select appropriate Notification Type chips
            if (notificationType.contains("0")) { Chip chipBtn = findViewById(R.id.chipTripNotificationTypeText); if (chipBtn != null) chipBtn.setChecked(true); };
            if (notificationType.contains("1")) { Chip chipBtn = findViewById(R.id.chipTripNotificationTypeEmail); if (chipBtn != null) chipBtn.setChecked(true); };
        }

        // focus the label edit box
        et.requestFocus();
    }

    /**
     * Validates the label, collects the settings and returns them with RESULT_OK. An empty label
     * or one that already exists (other than an edited trip's own) shows a snackbar and leaves the
     * screen open.
     */
    public void btnSaveTripOnClick(View view) {

        String nameSchedule = "";
        String notificationEnabled = "";
        String notificationDays = "";
        String notificationType = "";
        String leaveOrDepart = "";
        String leaveOrDepartTime = "";

        // Get the value of the label
        EditText et = findViewById(R.id.txtTripName);
        if (et != null) {
            nameSchedule = et.getText().toString();
            // Check if favorite label is indicated, otherwise post a notification and do not exit
            if (nameSchedule.isEmpty()) {
                NotificationSnackbar.showMessage(view, getApplicationContext().getString(R.string.label_required));
                return;
            }

            // Check if favorite label name already exists, warn the user and do not exit; an
            // edited trip may keep its own label
            MyFavorites.getFavoritesTripList(currentActivity.getBaseContext());
            boolean labelExists = MyFavorites.doesNameExist(currentActivity.getBaseContext(), nameSchedule)
                    && !(isEditing && nameSchedule.equalsIgnoreCase(getIntent().getStringExtra("label")));
            if (labelExists) {
                NotificationSnackbar.showMessage(view, getApplicationContext().getString(R.string.existing_favorite_label));
                return;
            }
        }

        // Get if Notification are enabled for the current trip plan
        Switch notificationAlerts = findViewById(R.id.btnNotificationAlerts);
        // Stored as the text "true" or "false", the same form onCreate compares against.
        notificationEnabled = (notificationAlerts != null && notificationAlerts.isChecked()) ? "true" : "false";

        // With notifications off, the schedule fields go back as empty strings.
        if (notificationEnabled.equals("true")) {
            // Get if Leave At or Arrive By selection
            Spinner leaveAtArriveBy = findViewById(R.id.TripLeaveAtArriveBy);
            leaveOrDepart = (leaveAtArriveBy != null) ? String.valueOf(leaveAtArriveBy.getSelectedItemPosition()) : "";

            // Get the Leave At / Arriving By time
            TextView leaveAtArriveByTime = findViewById(R.id.TripLeaveAtArriveByTime);
            leaveOrDepartTime = (leaveAtArriveByTime != null) ? leaveAtArriveByTime.getText().toString() : "";

            // Get the days of the week when the trip will be analyzed based on selected chips
            String Days = "";
            Chip chipBtn = findViewById(R.id.chipTripNotificationDaySun);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "0,"; };
            chipBtn = findViewById(R.id.chipTripNotificationDayMon);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "1,"; };
            chipBtn = findViewById(R.id.chipTripNotificationDayTue);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "2,"; };
            chipBtn = findViewById(R.id.chipTripNotificationDayWed);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "3,"; };
            chipBtn = findViewById(R.id.chipTripNotificationDayThu);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "4,"; };
            chipBtn = findViewById(R.id.chipTripNotificationDayFri);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "5,"; };
            chipBtn = findViewById(R.id.chipTripNotificationDaySat);
            if (chipBtn != null && chipBtn.isChecked()) { Days = Days + "6,"; };
            // Drops the trailing comma. Sunday, Wednesday and Friday build "0,3,5," and are stored
            // as "0,3,5". With no chips checked the result is "".
            notificationDays = Days.replaceAll(",$","");

            // Get the way the user wants to be notified based on selected chips
            String NotificationTypes = "";
            chipBtn = findViewById(R.id.chipTripNotificationTypeText);
            if (chipBtn != null && chipBtn.isChecked()) { NotificationTypes = NotificationTypes + "0,"; };
            chipBtn = findViewById(R.id.chipTripNotificationTypeEmail);
            if (chipBtn != null && chipBtn.isChecked()) { NotificationTypes = NotificationTypes + "1,"; };
            // Same format as the days. With both chips checked the result is "0,1".
            notificationType = NotificationTypes.replaceAll(",$","");
        }

        // Hide the keyboard
        hideKeyboard();

        // Return the name entered for the new favorite name
        Intent intent = new Intent();
        // These keys must stay identical to the ones onCreate reads, or an edited trip reopens
        // with blank settings.
        intent.putExtra("label", nameSchedule);
        intent.putExtra("notificationEnabled", notificationEnabled);
        intent.putExtra("leaveOrDepart", leaveOrDepart);
        intent.putExtra("leaveOrDepartTime", leaveOrDepartTime);
        intent.putExtra("notificationDays", notificationDays);
        intent.putExtra("notificationType", notificationType);
        // The keyboard is hidden before finish() so it does not stay on screen after the activity
        // closes.
        setResult(RESULT_OK, intent); // send the positive result and return the intent parameters
        finish();
    }

    public void btnDismissOnClick(View view) {

        // Hide the keyboard
        hideKeyboard();

        // Return a return code of 0 so that nothing is done
        Intent intent = new Intent();
        // The caller receives a data intent with an empty "value" extra rather than no intent at
        // all.
        intent.putExtra("value", "");
        setResult(RESULT_CANCELED, intent); // send the cancel result, but must indicate a value to intent

        // Close the activity
        finish();
    }

    /**
     * Chip and switch states are read only when saving, so these click handlers take no action.
     */
    public void TripNotificationTypeEmailOnClick(View view) {
    }

    public void TripNotificationTypeTextOnClick(View view) {
    }

    public void NotificationAlertsOnClick(View view) {
        Switch notificationAlerts = findViewById(R.id.btnNotificationAlerts);
        if (notificationAlerts != null) {
            if (notificationAlerts.isChecked()) {
            }
        }
    }

    /**
     * Opens a 12-hour time picker. In edit mode, or once a time is shown, it starts at the time
     * already shown; otherwise it starts at the current time, which is also written into the field first.
     */
    public void TripLeaveAtArriveByTimeOnClick(View view) {

        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Format current time
        String time = "";
        if (isEditing || timeShown) {
            // Get the current time used in the date and time picker
            TextView leaveAtArriveByTime = findViewById(R.id.TripLeaveAtArriveByTime);
            if (leaveAtArriveByTime != null) {
                // Get the time displayed
                time = leaveAtArriveByTime.getText().toString();

                // Converting the time
                SimpleDateFormat formatter = new SimpleDateFormat("hh:mm a", Locale.US);
                // If parsing fails, c keeps the current time, and the picker starts at the current
                // hour and minute.
                try {
                    c.setTime(formatter.parse(time));
                    // Start the picker at the stored time
                    hour = c.get(Calendar.HOUR_OF_DAY);
                    minute = c.get(Calendar.MINUTE);
                } catch (ParseException e) {
                    Timber.e(e);
                }
            }
        }
        else {
            // Get the current time used in the date and time picker
            TextView leaveAtArriveByTime = findViewById(R.id.TripLeaveAtArriveByTime);
            // Converts the 24-hour clock to 12-hour text. 14:05 becomes "2:05 pm", 12:05 "12:05 pm".
            // Because the field is filled before the picker opens, dismissing the picker still
            // leaves a time shown.
            time = String.valueOf((hour % 12 == 0) ? 12 : hour % 12);
            String ampm = (hour >= 12) ? " pm" : " am";
            time = time + ":" + String.format("%02d", minute) + ampm;
            leaveAtArriveByTime.setText(time);
            timeShown = true;
        }

        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                TextView leaveAtArriveByTime = findViewById(R.id.TripLeaveAtArriveByTime);
                String ampm = (hourOfDay >= 12) ? " pm" : " am";
                // Same conversion applied to the picked time. 18:07 becomes "6:07 pm".
                hourOfDay = (hourOfDay % 12 == 0) ? 12 : hourOfDay % 12;
                leaveAtArriveByTime.setText(hourOfDay + ":" + String.format("%02d", minute) + ampm);

            }
        }, hour, minute, false);
        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    /**
     * Day chip state is collected in btnSaveTripOnClick, so these handlers take no action.
     */
    public void chipTripNotificationDayMonOnClick(View view) {
    }

    public void chipTripNotificationDayTueOnClick(View view) {
    }

    public void chipTripNotificationDayWedOnClick(View view) {
    }

    public void chipTripNotificationDayThuOnClick(View view) {
    }

    public void chipTripNotificationDayFriOnClick(View view) {
    }

    public void chipTripNotificationDaySatOnClick(View view) {
    }

    public void chipTripNotificationDaySunOnClick(View view) {
    }

    // Method used to hide the keyboard on dismissal
    private void hideKeyboard() {
        // Find the view being used in the activity
        View view = this.findViewById(android.R.id.content);
        // Hide the keyboard
        InputMethodManager imm = (InputMethodManager)currentActivity.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the window token of the content view. The flags value 0 requests no special
            // hide behaviour.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

/*
 * Lets the signed-in user edit their first and last name. onResume looks the user up with the
 * stored login token and user name, keeps the returned id in userId and fills the two fields. The
 * save handler checks the fields and sends them with that id. The first and last fields carry the
 * sent values into the save callback, which writes them to preferences on success and closes the
 * screen after a delay. A save is only sent once onResume's lookup has succeeded, because userId
 * must no longer be -1.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.ObjectPostCompleteCallback;
import com.lanretro.app.common.UserProfile;
import com.lanretro.app.datatransferobjects.UserProfileItem;

import java.lang.reflect.Type;

import org.json.JSONObject;

import timber.log.Timber;

public class UserProfileChangeNameActivity extends BaseActivity {
    private Activity myActivity;
    private Context myContext;
    /**
     * Stays -1 until the profile fetch in onResume succeeds; no save is sent while it is -1.
     */
    int userId = -1;
    /**
     * Hold the values read when save is tapped, and the save success callback reads these same
     * fields, so the names written to preferences match the ones sent. The button is disabled
     * while a request runs, so a second tap cannot overwrite them mid-request.
     */
    private String first = "";
    private String last = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the Content View layout
        setContentView(R.layout.activity_user_profile_change_name);
        myContext = this;
        myActivity = this;
        setToolbar(R.id.profileUserProfileChangeNameToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "NameChange_Entry");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every return to the foreground. Only an empty field is filled from the
        // server, so unsaved typing is kept.
        String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
        String userNameString = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteUserName");
        UserProfile myUser = new UserProfile();
        // The lookup is asynchronous. userId and the fields are only set when OnSuccess runs, so a
        // tap on save before then hits the -1 check.
        myUser.getByEmail(token, userNameString, new ObjectPostCompleteCallback() {

            @Override
            public void OnSuccess(JSONObject response) {
                Timber.d("Got user object");
                Type listType = new TypeToken<UserProfileItem>() {}.getType();
                // The response JSON is turned back into text and parsed by Gson into a single
                // UserProfileItem. A null result leaves userId and the fields unchanged.
                UserProfileItem users = new GsonBuilder().create().fromJson(response.toString(), listType);
                if (users != null) {
                    userId = Integer.parseInt(users.get_Id());
                    EditText firstName = findViewById(R.id.txtFirstName);
                    if(firstName != null && firstName.getText().length() == 0) {
                        firstName.setText(users.get_FirstName());
                    }
                    EditText lastName = findViewById(R.id.txtLastName);
                    if(lastName != null && lastName.getText().length() == 0) {
                        lastName.setText(users.get_LastName());
                    }
                }
            }

            @Override
            public void OnFailure(JSONObject response) {
                Timber.e("Failed to get user object");
            }
        });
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

    public void btnSaveNameOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "NameChange_SaveButton");

        InputMethodManager imm = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        EditText firstName = findViewById(R.id.txtFirstName);
        if(firstName != null) {
            first = firstName.getText().toString();
        }

        EditText lastName = findViewById(R.id.txtLastName);
        if(lastName != null) {
            last = lastName.getText().toString();
        }

        // Empty fields are checked before the id. With first "Ann", last "" and userId known, the
        // empty-field message is shown and nothing is sent.
        if(first.isEmpty() || last.isEmpty()) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.profile_name_empty_field));
        } else if (userId == -1) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.save_failed));
        } else {

            Button Save = (Button) findViewById(R.id.btnSaveName);
            // Disabling the button blocks duplicate requests. Only OnFailure enables it again,
            // since on success the screen closes.
            Save.setEnabled(false);

            String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
            UserProfile myUser = new UserProfile();

            myUser.saveName(token, userId, first, last, new ObjectPostCompleteCallback() {
                @Override
                public void OnSuccess(JSONObject response) {
                    AnalyticsAgent.logEvent("ButtonClick", "NameChange_SaveSuccess");
                    // Preferences are updated only after the server accepts the change, so a
                    // failed save leaves the stored names as they were.
                    LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserFirstName", first);
                    LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserLastName", last);
                    NotificationSnackbar.showMessage(v, myActivity.getString(R.string.saved));
                    // The delay keeps the saved message on screen for 4000 ms before the activity
                    // finishes.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //Do something after 4000ms
                            finish();
                        }
                    }, 4000);
                }

                @Override
                public void OnFailure(JSONObject response) {
                    AnalyticsAgent.logEvent("ButtonClick", "NameChange_SaveFailure");
                    NotificationSnackbar.showMessage(v, myActivity.getString(R.string.save_failed));
                    // Re-enabled so the user can retry with the same or edited text, which stays
                    // in the fields.
                    Save.setEnabled(true);
                }
            });
        }
    }
}

/*
 * Lets the signed-in user set a new password. onResume looks the user up with the stored login
 * token and user name only to learn the numeric id. The save handler validates the two typed
 * passwords before sending one of them with that id. The lookup runs asynchronously on every
 * resume, so userId stays -1 until its first success and a save tapped earlier is refused with the
 * save-failed message. On a successful save the screen closes after 4000 ms, and on failure the
 * button is enabled again for a retry.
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
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.ObjectPostCompleteCallback;
import com.lanretro.app.common.UserProfile;
import com.lanretro.app.datatransferobjects.UserProfileItem;

import java.lang.reflect.Type;

import org.json.JSONObject;

import timber.log.Timber;

public class UserProfileChangePasswordActivity extends BaseActivity {
    private Activity myActivity;
    private Context myContext;
    /**
     * Stays -1 until the fetch in onResume succeeds, so a save made before the reply arrives
     * is not sent.
     */
    int userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the Content View layout
        setContentView(R.layout.activity_user_profile_change_password);
        myContext = this;
        myActivity = this;
        setToolbar(R.id.profileUserProfileChangePasswordToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "PasswordChange_Entry");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
        String userNameString = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteUserName");
        UserProfile myUser = new UserProfile();
        // Unlike the name and phone screens, the reply fills no fields here and is used only for
        // the id.
        myUser.getByEmail(token, userNameString, new ObjectPostCompleteCallback() {

            @Override
            public void OnSuccess(JSONObject response) {
                Timber.d("Got user object");
                Type listType = new TypeToken<UserProfileItem>() {}.getType();
                UserProfileItem users = new GsonBuilder().create().fromJson(response.toString(), listType);
                if (users != null) {
                    // The id comes back as text and is parsed to an int. Until this line runs,
                    // btnSavePasswordOnClick rejects every save.
                    userId = Integer.parseInt(users.get_Id());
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

    /**
     * The checks run in order and only the first failure is reported: empty, mismatch, fewer than
     * 8 characters, MyUtilities.isValidPassword, then that the user id is known. For example, "abc" typed twice reports the
     * length message, not the strength one.
     */
    public void btnSavePasswordOnClick(View v) {

        AnalyticsAgent.logEvent("ButtonClick", "PasswordChange_SaveButton");

        InputMethodManager imm = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before validation, so it closes whether or not the input passes.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Starting as empty strings means a missing view counts as an empty field and trips the
        // first check instead of a null dereference.
        String password1 = "";
        String password2 = "";

        EditText pwd1 = findViewById(R.id.txtPassword);
        if(pwd1 != null) {
            password1 = pwd1.getText().toString();
        }

        EditText pwd2 = findViewById(R.id.txtPasswordConfirm);
        if(pwd2 != null) {
            password2 = pwd2.getText().toString();
        }

        if(password1.isEmpty() || password2.isEmpty()) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.profile_password_empty_value));
        } else if(!password1.equals(password2)) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.profile_password_dont_match));
        } else if(password1.length() < 8) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.profile_password_length));
        } else if (!MyUtilities.isValidPassword(password1)) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.profile_password_strength));
        } else if (userId == -1) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.save_failed));
        } else {

            Button Save = (Button) findViewById(R.id.btnSavePassword);
            // Disabled while the request runs so repeated taps send nothing more. Only OnFailure
            // enables it again.
            Save.setEnabled(false);

            String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
            UserProfile myUser = new UserProfile();

            // Only password1 is sent, since password2 has served its purpose once it matched.
            myUser.savePassword(token, userId, password1, new ObjectPostCompleteCallback() {
                @Override
                public void OnSuccess(JSONObject response) {
                    AnalyticsAgent.logEvent("ButtonClick", "PasswordChange_SaveSuccess");
                    // No preferences are written on success, and the stored login token is left as
                    // it was.
                    NotificationSnackbar.showMessage(v, myActivity.getString(R.string.saved));
                    Handler handler = new Handler(Looper.getMainLooper());
                    // The saved message stays visible for 4000 ms, then the activity finishes.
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
                    AnalyticsAgent.logEvent("ButtonClick", "PasswordChange_SaveFailure");
                    NotificationSnackbar.showMessage(v, myActivity.getString(R.string.save_failed));
                    // Re-enabling lets the user retry, and the typed passwords remain in the
                    // fields.
                    Save.setEnabled(true);
                }
            });
        }
    }
}

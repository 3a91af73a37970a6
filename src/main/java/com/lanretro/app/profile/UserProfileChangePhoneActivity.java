/*
 * Lets the signed-in user change their mobile phone number. onResume looks the user up with the
 * stored token and user name, stores the returned id in userId and fills the phone field if it is
 * empty. The save handler sends the field's text with that id. The lookup is asynchronous, so
 * until it succeeds userId stays -1 and a save is refused before anything else happens. A
 * successful save closes the screen after 4000 ms, and a failed one enables the button again.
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

public class UserProfileChangePhoneActivity extends BaseActivity {
    private Activity myActivity;
    private Context myContext;
    /**
     * Stays -1 until the fetch in onResume succeeds; no save is sent while it is -1.
     */
    int userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the Content View layout
        setContentView(R.layout.activity_user_profile_change_phone);
        myContext = this;
        myActivity = this;
        setToolbar(R.id.profileUserProfileChangePhoneToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "PhoneChange_Entry");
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
        // Runs on each resume, and the reply arrives later through the callback.
        myUser.getByEmail(token, userNameString, new ObjectPostCompleteCallback() {

            @Override
            public void OnSuccess(JSONObject response) {
                Timber.d("Got user object");
                Type listType = new TypeToken<UserProfileItem>() {}.getType();
                // Gson parses the response, turned back into text, into one UserProfileItem. A
                // null result leaves the id and field as they were.
                UserProfileItem users = new GsonBuilder().create().fromJson(response.toString(), listType);
                if (users != null) {
                    userId = Integer.parseInt(users.get_Id());
                    EditText phone = findViewById(R.id.txtPhone);
                    // The field is filled only while empty, so text typed before a resume is not
                    // replaced by the server value.
                    if(phone != null && phone.getText().length() == 0) {
                        phone.setText(users.get_MobilePhone());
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

    public void btnSavePhoneOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "PhoneChange_SaveButton");

        // This check comes first, before the button is disabled or the keyboard hidden, so a
        // refused tap leaves the button enabled and the keyboard open.
        if (userId == -1) {
            NotificationSnackbar.showMessage(v, myActivity.getString(R.string.save_failed));
            return;
        }

        Button Save = (Button) findViewById(R.id.btnSavePhone);
        // Disabled while the request runs. Only OnFailure enables it again, since success closes
        // the screen.
        Save.setEnabled(false);

        InputMethodManager imm = (InputMethodManager) myActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // No format or emptiness check follows. The text is sent as typed, and an empty field or
        // missing view sends an empty string.
        String phone = "";
        EditText phoneText = findViewById(R.id.txtPhone);
        if(phoneText != null) {
            phone = phoneText.getText().toString();
        }

        String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
        UserProfile myUser = new UserProfile();
        myUser.savePhone(token, userId, phone, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject response) {
                AnalyticsAgent.logEvent("ButtonClick", "PhoneChange_SaveSuccess");
                NotificationSnackbar.showMessage(v, myActivity.getString(R.string.saved));
                Handler handler = new Handler(Looper.getMainLooper());
                // The saved message shows for 4000 ms before the activity finishes.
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
                AnalyticsAgent.logEvent("ButtonClick", "PhoneChange_SaveFailure");
                // Re-enabled so the user can retry, and the typed number stays in the field.
                Save.setEnabled(true);
                NotificationSnackbar.showMessage(v, myActivity.getString(R.string.save_failed));
            }
        });
    }
}

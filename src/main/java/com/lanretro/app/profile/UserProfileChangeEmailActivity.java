/*
 * Lets a signed-in user change the email on their account. Every time the screen resumes, it looks
 * up the profile using the stored token and user name, records the numeric user id in userId and
 * fills in the email box if it is empty. Saving requires a non-empty email and a known userId,
 * then posts the change with the button disabled. On success it clears the stored login values
 * after a short delay and opens the profile screen; on failure it turns the button back on. The
 * lookup and the save share state only through userId.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class UserProfileChangeEmailActivity extends BaseActivity {

    /**
     * Both are set to this activity; myActivity provides strings and the input method service.
     */
    private Context myContext;
    private Activity myActivity;

    /**
     * Stays -1 until the profile lookup succeeds. A save made before then is refused.
     */
    int userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_profile_change_email);
        myContext = this;
        myActivity = this;

        setToolbar(R.id.profileUserProfileChangeEmailToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "EmailChange_Entry");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The lookup runs in onResume rather than onCreate, so it is repeated each time the screen
     * comes back to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Retrieve the user preference content
        String accessToken = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
        // The stored user name is passed as the email for the lookup; the sign-up screen saves it
        // from the token response.
        String userName = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteUserName");

        //
        // Send request to server
        //
        UserProfile userProfile = new UserProfile();
        userProfile.getByEmail(accessToken, userName, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject response) {

                Timber.d("Got user object");

                Type typeToken = new TypeToken<UserProfileItem>(){}.getType();
                UserProfileItem myGsonObj = new GsonBuilder().create().fromJson(response.toString(), typeToken);

                // If parsing gives no object, userId keeps its current value, and while that is -1
                // every save is refused.
                if (myGsonObj != null) {
                    // The id comes back as a string and is parsed into an int; for example, "42"
                    // becomes 42.
                    userId = Integer.parseInt(myGsonObj.get_Id());
                    EditText editEmail = (EditText)findViewById(R.id.txtEmail);
                    // Only fills the box when it is empty, so a repeated lookup on resume does not
                    // overwrite an email the user has already typed.
                    if (editEmail != null && editEmail.getText().length() == 0) {
                        editEmail.setText(myGsonObj.get_Email());
                    }
                }
            }

            @Override
            public void OnFailure(JSONObject response) {

                // userId is left unchanged: still -1 on a first visit, or the value from an
                // earlier successful lookup.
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
     * Has the public void (View) shape needed for an XML onClick attribute.
     */
    public void btnSaveEmailOnClick(final View view) {

        AnalyticsAgent.logEvent("ButtonClick", "EmailChange_SaveButton");

        // Hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) myActivity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        //
        // Get new email
        //
        EditText editTextEmail = (EditText) this.findViewById(R.id.txtEmail);
        String email = "";
        if (editTextEmail != null) {
            // The text is sent exactly as typed, untrimmed, and the only check made on it is that
            // it is not empty.
            email = editTextEmail.getText().toString();
        }


        // Check if blank and let user know
        if (email.isEmpty()) {
            NotificationSnackbar.showMessage(view, this.myActivity.getString(R.string.email_required));
            return;
        }

        // Comes after the blank check, so an empty box shows the email-required message even
        // before the profile lookup has finished.
        if (userId == -1) {
            NotificationSnackbar.showMessage(view, this.myActivity.getString(R.string.save_failed));
            return;
        }
        
        
        
        //
        // Post to server
        //

        // Disable save button
        final Button btnSaveEmail = (Button)findViewById(R.id.btnSaveEmail);
        // Disabled while the request is in flight to stop repeat posts. Only the failure callback
        // turns it back on; after a success it stays disabled.
        btnSaveEmail.setEnabled(false);

        // Retrieve the user preference content
        String accessToken = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");

        //
        // Send request to server
        //
        UserProfile userProfile = new UserProfile();
        // Reads the token from preferences at click time and sends it with the id found by the
        // lookup.
        userProfile.saveEmail(accessToken, userId, email, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject response) {

                AnalyticsAgent.logEvent("ButtonClick", "EmailChange_SaveSuccess");

                NotificationSnackbar.showMessage(view, UserProfileChangeEmailActivity.this.myActivity.getString(R.string.saved_logging_out));

                // Wait 4 seconds for user to see notification, then log out and go to the profile screen
                final Handler handler = new Handler(Looper.getMainLooper());
                // After 4000 ms on the main thread, the three login keys are cleared to "", which
                // signs the user out. Other stored values, such as the user id, are not changed
                // here.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteLoginToken", "");
                        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteRefreshToken", "");
                        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserName", "");
                        final Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                        // This activity is not finished, so it stays in the back stack behind the
                        // profile screen.
                        startActivity(intent);
                    }
                }, 4000);
            }

            @Override
            public void OnFailure(JSONObject response) {

                AnalyticsAgent.logEvent("ButtonClick", "EmailChange_SaveFailure");

                // Turn back on the save email button
                btnSaveEmail.setEnabled(true);
                NotificationSnackbar.showMessage(view, UserProfileChangeEmailActivity.this.myActivity.getString(R.string.save_failed));
            }
        });


    }

}

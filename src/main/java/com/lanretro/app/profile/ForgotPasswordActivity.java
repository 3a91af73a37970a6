/*
 * Sends a password-reset request for the email typed on screen. btnSendPasswordLinkOnClick
 * disables its button, hides the keyboard and passes the email to UserProfile.forgotPassword. On
 * success it shows the reset instructions and finishes the activity four seconds later. On failure
 * it enables the button again and shows an error, so the user can retry.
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

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.ObjectPostCompleteCallback;
import com.lanretro.app.common.UserProfile;

import org.json.JSONObject;

public class ForgotPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set various properties for the Activity object
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_profile_forgot_password);

        myContext = this;
        myActivity = this;

        setToolbar(R.id.profileForgotPasswordToolbar);
        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "ForgotPassword_Entry");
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
    private Activity myActivity;
    private Context myContext;

    public void btnSendPasswordLinkOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "ForgotPassword_SendLinkButton");

        // The button is looked up by id rather than cast from v, so it is always the send button.
        // It is final so the failure callback can enable it again.
        final Button btn = findViewById(R.id.btnSendPasswordLink);
        btn.setEnabled(false);

        // Dismiss the keyboard.
        InputMethodManager inputMgr = (InputMethodManager)myActivity.getSystemService(INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // Grab the email from the UI.
        String email = "";
        // If the field is absent, email stays the empty string and is still sent, since no format
        // check happens on this screen.
        final EditText txtEmail = findViewById(R.id.txtEmail);
        if (txtEmail != null) {
            email = txtEmail.getText().toString();
        }

        UserProfile profile = new UserProfile();
        profile.forgotPassword(email, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject response) {
                AnalyticsAgent.logEvent("ButtonClick", "ForgotPassword_SendLinkSuccess");
                NotificationSnackbar.showMessage(v, getApplicationContext().getString(R.string.password_reset_instructions));
                // Create a new Handler
                Handler handler = new Handler(Looper.getMainLooper());
                // The delay runs on the main looper, so finish() is called on the UI thread
                // whichever thread delivered OnSuccess. The button stays disabled during the
                // four-second wait, so it cannot trigger a second request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Finish the activity after 4 seconds.
                        finish();
                    }
                }, 4000);
            }

            @Override
            public void OnFailure(JSONObject response) {
                AnalyticsAgent.logEvent("ButtonClick", "ForgotPassword_SendLinkFailure");
                btn.setEnabled(true);
                NotificationSnackbar.showMessage(v, getApplicationContext().getString(R.string.send_failed));
            }
        });
    }
}

/*
 * Collects a name, an email and a message, checks them, appends device details and posts the
 * result through Feedback. btnSendFeedbackOnClick disables the send button first. Each validation
 * failure shows a snackbar and enables the button again. After posting, the button stays disabled,
 * and both the success and failure callbacks close the screen once their snackbar is dismissed.
 * Every touch on the screen hides the soft keyboard before the touch is delivered.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.Feedback;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.PostCompleteCallback;
import com.lanretro.app.common.SnackbarCompleteCallback;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set various properties for the Activity object
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_feedback);

        myContext = this;
        myActivity = this;

        setToolbar(R.id.toolbar_feedback);
        showAlarms(true);
        
        AnalyticsAgent.logEvent("Screen", "Feedback_Entry");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Simply finish the activity to return to the caller.
        finish();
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

    private Activity myActivity;
    private Context myContext;

    /**
     * Runs before any view receives the touch. Hiding the keyboard here does not consume the
     * event, because the event is always passed on to the superclass afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(ev);
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public void btnSendFeedbackOnClick (View v) {
        // Grab the text fields to make sure required fields are filled in.
        final Button btn = (Button)v;

        // Disable the button while sending.
        btn.setEnabled(false);
        AnalyticsAgent.logEvent("ButtonClick", "Feedback_SendButton");

        final TextView nameText = findViewById(R.id.FeedbackName);
        String name = nameText.getText().toString();
        // The name is optional. An empty one is replaced with ".", so a non-empty name is always
        // posted.
        if (name.isEmpty()) {
            name = ".";
        }

        final TextView emailText = findViewById(R.id.FeedbackEmail);
        final String email = emailText.getText().toString();
        // The email is checked twice: an empty field gets its own message before the format check
        // runs.
        if (email.isEmpty()) {
            NotificationSnackbar.showMessage(v, getApplicationContext().getString(R.string.email_required));
            btn.setEnabled(true);
            return;
        }
        if(!isValidEmail(emailText.getText())) {
            NotificationSnackbar.showMessage(v, getApplicationContext().getString(R.string.email_not_valid));
            btn.setEnabled(true);
            return;
        }

        TextView textText = findViewById(R.id.FeedbackText);
        String text = textText.getText().toString();
        if (text.isEmpty()) {
            NotificationSnackbar.showMessage(v, getApplicationContext().getString(R.string.feedback_field_required));
            btn.setEnabled(true);
            return;
        }
        btn.setText(R.string.sending_message);

        // The posted message is the user's text, then a blank line, then lines for the OS release,
        // model, manufacturer, API level and a fixed app identifier, each line ending in a
        // newline.
        text = text + "\n\n";
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        int version = Build.VERSION.SDK_INT;
        text = text + "Android " + Build.VERSION.RELEASE;
        text = text + "\n";
        text = text + "Model: " + model;
        text = text + "\n";
        text = text + "Manufacturer: " + manufacturer;
        text = text + "\n";
        text = text + "API Level: " + version;
        text = text + "\n";
        text = text + "SoCal511 v1.0.20260123.1";
        text = text + "\n";

        Feedback feedback = new Feedback();
        final View view = v;
        final String msg = text;
        // The callbacks use the captured view for their snackbars. Neither outcome enables the
        // button again, because the activity finishes once the snackbar is dismissed.
        feedback.post(name, email, msg, new PostCompleteCallback() {
            @Override
            public void OnSuccess() {
                AnalyticsAgent.logEvent("ButtonClick", "Feedback_SendSuccess");
                NotificationSnackbar.showMessageWithCallback(view, getString(R.string.feedback_sent), new SnackbarCompleteCallback() {
                    @Override
                    public void OnDismissed() {
                        finish();
                    }

                    @Override
                    public void OnShown() {

                    }
                });
            }

            @Override
            public void OnFailure() {
                AnalyticsAgent.logEvent("ButtonClick", "Feedback_SendFailure");
                NotificationSnackbar.showMessageWithCallback(view, getString(R.string.error_sending_feedback), new SnackbarCompleteCallback() {
                    @Override
                    public void OnDismissed() {
                        finish();
                    }

                    @Override
                    public void OnShown() {

                    }
                });
            }
        });
    }
}

/*
 * Settings hub that restores two notification switches from stored preferences, then routes each
 * button to another screen or a web page, logging an analytics event per tap. The two switches
 * share string keys with LocalStorage: onCreate reads "1" as on, and the matching click handlers
 * write "1" or "0" from the switch state at the time of the tap, so the stored value and the
 * switch stay in step across visits. Every other click handler logs an event and starts an
 * activity or a view intent.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.MotoristAidActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.LocalStorage;

public class ProfileActivity extends BaseActivity {

    /**
     * Both fields hold this activity; myContext is the context for the privacy policy, terms and
     * language support intents.
     */
    private Context myContext;
    private Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile); //Set the layout for this activity
        myContext = this;
        myActivity = this;
        setToolbar(R.id.profileToolbar); //Call the helper method to load up the toolbar
        showAlarms(true);

        Switch notificationAlertsSwitch = ((Switch) findViewById(R.id.btnNotificationAlerts));
        // Only the exact string "1" turns the switch on; "0" or any other stored value leaves it
        // off.
        if(LocalStorage.getPreferencesValue(getApplicationContext(), "notificationAlertsAllow").equals("1")) {
            notificationAlertsSwitch.setChecked(true);
        } else {
            notificationAlertsSwitch.setChecked(false);
        }

        // Same rule as above for the emergency alerts switch, under its own key.
        Switch emergencyAlertsSwitch = ((Switch) findViewById(R.id.btnEmergencyNotificationAlerts));
        if(LocalStorage.getPreferencesValue(getApplicationContext(), "notificationEmergencyAlertsAllow").equals("1")) {
            emergencyAlertsSwitch.setChecked(true);
        } else {
            emergencyAlertsSwitch.setChecked(false);
        }

        AnalyticsAgent.logEvent("Screen", "Settings_Entry");
    }

    /**
     * Every options item closes this screen and is reported handled; the item is not inspected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //When the user presses the action bar back button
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

    public void UserProfileInformationOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_UserProfileInformationButton");
        //User profile button on the main profile page view was clicked
        Intent userProfileInformationIntent = new Intent(getApplicationContext(),UserProfileInformationActivity.class);
        startActivity(userProfileInformationIntent);
    }
    public void SignInOnClick(View view) {
        //Secondary user sign in page that is accessible from the main user profile page.
        AnalyticsAgent.logEvent("ButtonClick", "Settings_SignInButton");
        Intent signInIntent = new Intent(getApplicationContext(), SignInActivity.class);
        startActivity(signInIntent);
    }
    public void SignUpOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_SignUpButton");

        Intent signInIntent = new Intent(getApplicationContext(), SignUpActivity.class);
        startActivity(signInIntent);
    }
    public void DrivingPreferencesOnClick(View view) {
        //Preferences for how the user prefers to drive.
        AnalyticsAgent.logEvent("ButtonClick", "Settings_DrivingPreferencesButton");

        Intent drivingPreferencesIntent = new Intent(getApplicationContext(), DrivingPreferencesActivity.class);
        startActivity(drivingPreferencesIntent);
    }
    public void TransitPreferencesOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_TransitPreferencesButton");
        Intent transitPreferencesIntent = new Intent(getApplicationContext(), TransitPreferencesActivity.class);
        startActivity(transitPreferencesIntent);
    }
    public void FeedbackOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_FeedbackButton");
        Intent feedbackIntent = new Intent(getApplicationContext(), FeedbackActivity.class);
        startActivity(feedbackIntent);

    }
    public void AboutOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_AboutButton");
        Intent aboutIntent = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(aboutIntent);
    }
    public void MotoristAidOnClick(View view){
        AnalyticsAgent.logEvent("ButtonClick", "Settings_MotoristAidButton");
        Intent aboutIntent = new Intent(getApplicationContext(), MotoristAidActivity.class);
        startActivity(aboutIntent);
    }
    public void HelpOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_HelpButton");
        // The help link is a fixed site root plus a path from string resources, so the path can
        // vary with the app's resource configuration; ACTION_VIEW hands the link to whatever app
        // handles web URLs.
        Intent helpIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://go511.com/" + getString(R.string.help_url)));
        startActivity(helpIntent);
    }
    public void FaqOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_FAQButton");
        // Same pattern as help, with the FAQ path resource appended to the same root.
        Intent faqIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://go511.com/" + getString(R.string.faq_url)));
        startActivity(faqIntent);
    }
    public void PrivacyPolicyOnClick(View view) {
        // Logged under an About_ event name, as is the terms handler below, rather than the
        // Settings_ prefix the other handlers on this screen use.
        AnalyticsAgent.logEvent("ButtonClick", "About_PrivacyPolicyButton");
        startActivity(new Intent(myContext, PrivacyPolicyActivity.class));
    }
    public void TermsOfUseOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "About_TermsConditionsButton");
        startActivity(new Intent(myContext, TermsConditionsActivity.class));
    }

    /**
     * A Switch toggles before its click is delivered, so isChecked is already the new state; it is
     * saved as "1" or "0" under the key onCreate reads back on the next visit.
     */
    public void btnNotificationsOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_NotificationsButton");
        if(((Switch) findViewById(R.id.btnNotificationAlerts)).isChecked()) {
            LocalStorage.savePreferencesValue(getApplicationContext(), "notificationAlertsAllow", "1");
        } else {
            LocalStorage.savePreferencesValue(getApplicationContext(), "notificationAlertsAllow", "0");
        }
    }

    /**
     * Mirrors the handler above for the emergency switch and its key; the switch is looked up by
     * id on each tap instead of being cached.
     */
    public void btnEmergencyNotificationsOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_EmergencyNotificationsButton");
        if(((Switch) findViewById(R.id.btnEmergencyNotificationAlerts)).isChecked()) {
            LocalStorage.savePreferencesValue(getApplicationContext(), "notificationEmergencyAlertsAllow", "1");
        } else {
            LocalStorage.savePreferencesValue(getApplicationContext(), "notificationEmergencyAlertsAllow", "0");
        }
    }

    /**
     * Opens the language support screen using the stored activity context.
     */
    public void LanguageCompatibleOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Settings_LanguageSupportButton");
        startActivity(new Intent(myContext, LanguageSupportActivity.class));
    }

}

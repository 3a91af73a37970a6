package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Simple activity displaying some basic app information like: App Name and Version Number.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set various properties for the Activity object
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_about);

        // myContext and myActivity both refer to this same activity instance.
        myContext = this;
        myActivity = this;

        setToolbar(R.id.toolbar_about);
        showAlarms(true);

        final TextView appName = findViewById(R.id.AppName);
        appName.setText(R.string.app_name);

        final TextView version = findViewById(R.id.Version);
        version.setText("1.0.20260123.1");

        // Get the year for the copyright notice.
        Date currentTime = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);
        // The year comes from the device clock when the screen is created, so the shown year is
        // whatever year the clock reports then, and it is not refreshed while the screen stays
        // open.
        int year = cal.get(Calendar.YEAR);

        TextView tv = findViewById(R.id.copyrightYear);
        if (tv != null) {
            tv.setText(Integer.toString(year));
        }

        AnalyticsAgent.logEvent("Screen", "About_Entry");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Simply finish the activity to return to the caller.
        finish();
        // Returning true marks the item as handled after finish(), whatever item was chosen.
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

}

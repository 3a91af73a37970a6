package com.lanretro.app.profile;

import android.os.Bundle;
import android.view.MenuItem;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;

/**
 * Static page listing the languages the app supports; the text is all in the layout.
 */
public class LanguageSupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_language_support);

        setToolbar(R.id.toolbar_about);
        showAlarms(true);

        AnalyticsAgent.logEvent("Screen", "LanguageSupport_Entry");
    }

    /**
     * Any menu item, including the toolbar's up arrow, closes the screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}

package com.lanretro.app;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens: puts the layout's Toolbar in place of the action bar. Subclasses call
 * showBackArrow before setToolbar to change whether the Up arrow is shown (it is by default).
 */
public class BaseActivity extends AppCompatActivity {

    private boolean backArrow = true;

    /**
     * Whether this screen shows alarms (alert notices). Only stored: no toolbar item reads it, as
     * most subclasses close the screen on any menu item.
     */
    protected boolean alarms = false;

    /**
     * @param toolbarId id of the Toolbar in the current content view
     */
    public void setToolbar(int toolbarId) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(backArrow);
            actionBar.setDisplayShowHomeEnabled(backArrow);
        }
    }

    public void showAlarms(boolean show) {
        alarms = show;
    }

    public void showBackArrow(boolean show) {
        backArrow = show;
    }

    /**
     * The Up arrow closes the screen for subclasses that do not handle it in onOptionsItemSelected.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

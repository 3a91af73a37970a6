/*
 * Hosts five alert tabs in a ViewPager linked to a TabLayout, with fragments supplied by the
 * nested PagerAdapter. onCreate reads the optional IsEmergency, Latitude and Longitude string
 * extras from the launching intent. When both coordinates arrive, it builds the adapter with a
 * Point so the position-aware tab fragments receive it; otherwise they receive null. The adapter
 * creates one fragment per position and logs an analytics event each time it does so. Any selected
 * options item, the Up arrow included, closes the activity.
 */
package com.lanretro.app;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mapbox.geojson.Point;

public class AlertsActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    // Context
    private Context myContext;
    /**
     * Both coordinates start at -1000 and keep it unless the matching extra is present and
     * non-empty.
     */
    private double currentLatitude = -1000;
    private double currentLongitude = -1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alerts);

        myContext = this;

        // A missing or empty extra counts as true, so only the exact string false moves the pager
        // off the first tab.
        String IsEmergency = getIntent().getStringExtra("IsEmergency");
        if (IsEmergency == null || IsEmergency.isEmpty()) {
            IsEmergency="true";
        }

        String lat = getIntent().getStringExtra("Latitude");
        if (lat != null && !lat.isEmpty()) {
            // Double.parseDouble throws NumberFormatException on a non-numeric extra, and nothing
            // here catches it.
            currentLatitude = Double.parseDouble(lat);
        }
        String lng = getIntent().getStringExtra("Longitude");
        if (lng != null && !lng.isEmpty()) {
            currentLongitude = Double.parseDouble(lng);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Tints the support library back arrow white with SRC_ATOP so it shows on the toolbar.
            final Drawable upArrow = ContextCompat.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            upArrow.setColorFilter(ContextCompat.getColor(this, R.color.colorWhite), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        // -1000 marks a coordinate that was not supplied
        if (currentLatitude != -1000 && currentLongitude != -1000) {
            // Point.fromLngLat takes longitude first, so the arguments appear in the reverse order
            // of the fields.
            Point myPos = Point.fromLngLat(currentLongitude, currentLatitude);
            PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), myPos, myContext);
            viewPager.setAdapter(adapter);
        }
        else {
            PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), myContext);
            viewPager.setAdapter(adapter);
        }
        // The comparison is case-sensitive, so False or FALSE leave the pager on the emergency
        // tab.
        if (IsEmergency.equals("false")) {
            // Activate major events default tab
            viewPager.setCurrentItem(1);
        }
        // Tab Setup
        tabLayout.setupWithViewPager(viewPager);
        // Analytics
        AnalyticsAgent.logEvent("Screen", "Alerts_Entry");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ends the activity for any selected item, including the Up arrow enabled in onCreate.
        finish();
        return true;
    }

    /**
     * Maps pager positions 0 to 4 to the emergency, major alerts, incidents, closures and
     * construction fragments. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible
     * fragment reaches the resumed state; the others stop at started.
     */
    static class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Stays null when the two-argument constructor is used, and is then handed as null to
         * every fragment that takes a position.
         */
        Point myPos = null;
        /**
         * getPageTitle has cases only for positions 0 to 4 and throws otherwise, so this count and
         * those cases must change together.
         */
        private final int TAB_COUNT = 5;
        private Context myContext;

        public PagerAdapter(FragmentManager fm, Context context) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            myContext = context;
        }

        public PagerAdapter(FragmentManager fm, Point myPosition, Context context) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            myPos = myPosition;
            myContext = context;
        }

        @Override
        public int getCount() {
            return TAB_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
            // Each analytics event therefore marks a fragment creation, not every tab switch.
            switch (position) {
                case 0:
                    AnalyticsAgent.logEvent("Screen", "Alerts_EmergencyTab_Entry");
                    f = new AlertsActivityEmergencyContentFragment(myPos);
                    break;
                case 2:
                    AnalyticsAgent.logEvent("Screen", "Alerts_IncidentsTab_Entry");
                    f = new AlertsActivityIncidentContentFragment(myPos);
                    break;
                case 3:
                    AnalyticsAgent.logEvent("Screen", "Alerts_ClosuresTab_Entry");
                    f = new AlertsActivityClosureContentFragment(myPos);
                    break;
                case 4:
                    AnalyticsAgent.logEvent("Screen", "Alerts_ConstructionTab_Entry");
                    f = new AlertsActivityConstructionContentFragment(myPos);
                    break;
                // Position 1 and any unexpected position fall through to the major alerts
                // fragment, which is built without a position.
                case 1:
                default:
                    AnalyticsAgent.logEvent("Screen", "Alerts_MajorAlertsTab_Entry");
                    f = new AlertsActivityContentFragment();
                    break;
            }
            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence t;
            switch (position) {
                case 0:
                    t = myContext.getString(R.string.alerts_tab_title_emergencies);
                    break;
                case 1:
                    t = myContext.getString(R.string.alerts_tab_title_major_alerts);
                    break;
                case 2:
                    t = myContext.getString(R.string.alerts_tab_title_incidents);
                    break;
                case 3:
                    t = myContext.getString(R.string.alerts_tab_title_closures);
                    break;
                case 4:
                    t = myContext.getString(R.string.alerts_tab_title_construction);
                    break;
                default:
                    // Unlike getItem, titles have no fallback. Raising TAB_COUNT without adding a
                    // case here throws when the tab strip asks for the new title.
                    throw new IndexOutOfBoundsException("Invalid tab position");
            }
            return t;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

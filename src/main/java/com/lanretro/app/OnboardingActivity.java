/*
 * Runs a first-launch walkthrough of eight swipeable pages, but only when the device reports
 * WebView support and WebView can actually be started; otherwise a dialog that can't be dismissed
 * lets the user do nothing but close the app. Each page is a PageFragment that carries its 1-based
 * number in its arguments, and onCreateView picks a layout by that number. Page 1 shows the terms
 * and page 2 the privacy policy, each in a WebView whose text a language spinner swaps; pages 3 to
 * 8 are plain layouts. The View-taking handlers move the shared viewPager or end onboarding, and
 * onboarding ends once the location step stores its preference flags and opens MainActivity.
 */
package com.lanretro.app;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanretro.app.common.LocalStorage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import timber.log.Timber;

public class OnboardingActivity extends AppCompatActivity {

    /**
     * Assigned only on the WebView path of onCreate; every navigation handler below reads it.
     */
    ViewPager viewPager;

    /**
     * Probes WebView by obtaining the cookie manager, which needs the WebView provider to load;
     * any exception from that is taken to mean WebView can't be used.
     */
    public boolean webViewEnabled() {
        try{
            CookieManager.getInstance();
            return true;
        }catch(Exception e) {

            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        AnalyticsAgent.logEvent("Screen", "Onboard_Entry");

        // The feature flag alone doesn't show that WebView can be loaded, so the probe runs as
        // well, and both must pass before any page that uses a WebView is built.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_WEBVIEW) && webViewEnabled())
        {
            viewPager = findViewById(R.id.pager);
            SampleFragmentPagerAdapter pagerAdapter = new SampleFragmentPagerAdapter();
            viewPager.setAdapter(pagerAdapter);

            TabLayout tabLayout = findViewById(R.id.tabs);
            // Builds one tab per adapter page and keeps the tab selection and the pager position
            // in step in both directions.
            tabLayout.setupWithViewPager(viewPager);
        }
        else
        {
            // Marked not cancelable below, so the back key and outside touches can't dismiss it;
            // Close is the only way out.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            // set dialog message
            alertDialogBuilder
                    .setMessage("WebView component must be installed and enabled.")
                    .setTitle("")
                    .setCancelable(false)
                    .setNegativeButton("Close",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            // close the dialog and exit the app
                            dialog.cancel();
                            // Ends the whole process, so the app doesn't go on to an onboarding
                            // screen with no pager.
                            System.exit(0);
                        }
                    });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();

            // getButton returns null until the dialog has been shown, so this has to come after
            // show(); it keeps "Close" in its written case.
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
        }
    }

    /**
     * Supplies exactly eight pages; pager positions 0 to 7 map to page numbers 1 to 8, which
     * PageFragment switches on.
     */
    public class SampleFragmentPagerAdapter extends FragmentPagerAdapter {
        final int PAGE_COUNT = 8;

        public SampleFragmentPagerAdapter() {
            // With this behavior only the visible page reaches the resumed state, while
            // neighbouring pages the pager keeps alive stop at started.
            super(getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Position 0 becomes page 1, which onCreateView handles in its default branch, and
         * position 7 becomes page 8.
         */
        @Override
        public Fragment getItem(int pos) {
            // pages are numbered from 1
            return PageFragment.create(pos+1);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }
    }

    /**
     * Static, so the framework can re-create it through its no-argument constructor; the page
     * number lives in the arguments bundle, which is restored with the fragment.
     */
    public static class PageFragment extends Fragment {
        public static final String ARG_PAGE = "ARG_PAGE";
        private int mPage;


        /**
         * Sole way shown to build a page: the number goes into arguments rather than a
         * constructor, so it survives re-creation.
         */
        public static PageFragment create(int page) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, page);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Assumes arguments set by create; a PageFragment built without them would fail here.
            mPage = getArguments().getInt(ARG_PAGE);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view;

            // Page 1 has no case of its own: it, and any number outside 2 to 8, falls into
            // default, which also guarantees that view is assigned on every path.
            switch(mPage)
            {
                default:
                    view = inflater.inflate(
                            R.layout.onboard_terms_conditions_fragment, container, false);
                    AnalyticsAgent.logEvent("Screen", "Onboard_TC_Entry");

                    final WebView webview = (WebView) view.findViewById(R.id.AdmonishmentText);
                    // English is loaded up front so the page has text before the spinner reports
                    // any selection.
                    webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_english),"text/html; charset=utf-8", "utf-8", null);

                    final Spinner langChoice = (Spinner) view.findViewById(R.id.langChoice);
                    // If the layout has no spinner, the page just keeps the English text.
                    if (langChoice != null) {
                        // Order matters: position 6 is "Spanish", which the locale check below
                        // selects by index.
                        String[] myArray = {"English", "Eastern Armenian", "Japanese", "Korean", "Russian", "Simplified Chinese", "Spanish", "Vietnamese"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_spinner_dropdown_item, myArray);
                        langChoice.setAdapter(adapter);
                        langChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {

                                Object item = parent.getItemAtPosition(pos);
                                String evt;
                                String lang = item.toString();

                                // Upper-casing with the root locale keeps the matching the same on
                                // every device language; each array entry has a case, and anything
                                // else falls back to English.
                                switch(lang.toUpperCase(Locale.ROOT)) {
                                    case "ENGLISH":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_English");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_english), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "SPANISH":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_Spanish");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_spanish), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "RUSSIAN":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_Russian");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_russian), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "SIMPLIFIED CHINESE":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_SimplifiedChinese");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_chinese), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "JAPANESE":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_Japanese");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_japanese), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "KOREAN":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_Korean");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_korean), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "VIETNAMESE":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_Vietnamese");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_vietnamese), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "EASTERN ARMENIAN":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_EasternArmenian");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_armenian), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    default:
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_TC_English");
                                        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_english), "text/html; charset=utf-8", "utf-8", null);
                                    }

                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        // Worked case: for a device language of "es", index 6 is chosen,
                        // onItemSelected sees "Spanish", upper-cases it to "SPANISH", logs the
                        // Spanish event and loads tc_spanish; every other language keeps English.
                        final Locale locale = Locale.getDefault();
                        String language = locale.getLanguage();
                        if(language.equals("es")) {
                            langChoice.setSelection(6);
                        }
                    }

                    break;
                // Mirrors page 1 with the privacy policy resources and PP event names; a change to
                // the language list or its order has to be made in both branches.
                case 2:
                    view = inflater.inflate(
                            R.layout.onboard_privacy_policy_fragment, container, false);
                    AnalyticsAgent.logEvent("Screen", "Onboard_PP_Entry");

                    // A separate final variable is needed because the listener below captures it.
                    final WebView webview1 = (WebView) view.findViewById(R.id.AdmonishmentText);
                    webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_english),"text/html; charset=utf-8", "utf-8", null);

                    final Spinner langChoice1 = (Spinner) view.findViewById(R.id.langChoice);
                    if (langChoice1 != null) {
                        String[] myArray = {"English", "Eastern Armenian", "Japanese", "Korean", "Russian", "Simplified Chinese", "Spanish", "Vietnamese"};
                        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.getActivity(), android.R.layout.simple_spinner_dropdown_item, myArray);
                        langChoice1.setAdapter(adapter);
                        langChoice1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                       long id) {

                                Object item = parent.getItemAtPosition(pos);
                                String evt;
                                String lang = item.toString();

                                switch(lang.toUpperCase(Locale.ROOT)) {
                                    case "ENGLISH":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_English");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_english), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "SPANISH":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_Spanish");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_spanish), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "RUSSIAN":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_Russian");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_russian), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "SIMPLIFIED CHINESE":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_SimplifiedChinese");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_chinese), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "JAPANESE":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_Japanese");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_japanese), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "KOREAN":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_Korean");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_korean), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "VIETNAMESE":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_Vietnamese");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_vietnamese), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    case "EASTERN ARMENIAN":
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_EasternArmenian");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_armenian), "text/html; charset=utf-8", "utf-8", null);
                                        break;
                                    default:
                                        evt = "ButtonClick";
                                        AnalyticsAgent.logEvent(evt, "Onboard_PP_English");
                                        webview1.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_english), "text/html; charset=utf-8", "utf-8", null);
                                }

                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        final Locale locale = Locale.getDefault();
                        String language = locale.getLanguage();
                        // Same index rule as page 1: position 6 loads the Spanish privacy policy
                        // through the listener.
                        if(language.equals("es")) {
                            langChoice1.setSelection(6);
                        }
                    }

                    break;
                // Pages 3 to 8 only inflate a layout and need no further setup.
                case 3:
                    view = inflater.inflate(
                            R.layout.onboard_save_favorites_fragment, container, false);
                    break;
                case 4:
                    view = inflater.inflate(
                            R.layout.onboard_traffic_transit_fragment, container, false);
                    break;
                case 5:
                    view = inflater.inflate(
                            R.layout.onboard_unified_map_fragment, container, false);
                    break;
                case 6:
                    view = inflater.inflate(
                            R.layout.onboard_trip_planning_fragment, container, false);
                    break;
                case 7:
                    view = inflater.inflate(
                            R.layout.onboard_just_drive_fragment, container, false);
                    break;
                case 8:
                    view = inflater.inflate(
                            R.layout.onboard_getmoving_fragment, container, false);
                    break;
            }

            return view;
        }

        /**
         * Reads a raw resource one byte at a time into memory, then decodes it with the platform
         * default charset, which is UTF-8 on Android. On IOException the error is logged and the
         * bytes read so far are returned, so the WebView may show partial or empty text.
         */
        private String readTextFromResource(int resourceID)
        {
            InputStream raw = getResources().openRawResource(resourceID);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            int i;
            try
            {
                i = raw.read();
                // read() returns -1 at end of stream, which ends the copy.
                while (i != -1)
                {
                    stream.write(i);
                    i = raw.read();
                }
                raw.close();
            }
            catch (IOException e)
            {
                Timber.e(e);
            }
            return stream.toString();
        }
    }

    /**
     * Index 8 is one past the last position (0 to 7); ViewPager clamps it to 7, so this scrolls
     * smoothly to page 8.
     */
    public void SkipOnClick(View v)
    {
        String evt = "ButtonClick";
        AnalyticsAgent.logEvent(evt, "Onboard_SkipButton");

        viewPager.setCurrentItem(8, true);
    }

    public void PPAcceptOnClick(View v)
    {
        String evt = "ButtonClick";
        AnalyticsAgent.logEvent(evt, "Onboard_PPAccept");

        // Moves one page forward; on the last page the clamped index leaves the pager where it is.
        int item = viewPager.getCurrentItem() + 1;
        viewPager.setCurrentItem(item, true);
    }

    public void TCAcceptOnClick(View v)
    {
        String evt = "ButtonClick";
        AnalyticsAgent.logEvent(evt, "Onboard_TCAccept");

        int item = viewPager.getCurrentItem() + 1;
        // Same one-step advance as the other accept and next handlers.
        viewPager.setCurrentItem(item, true);
    }

    public void NextOnClick(View v)
    {
        String evt = "ButtonClick";
        AnalyticsAgent.logEvent(evt, "Onboard_NextButton");

        int item = viewPager.getCurrentItem() + 1;
        // Beyond position 7 the pager clamps the index, so Next on the last page does nothing
        // visible.
        viewPager.setCurrentItem(item, true);
    }

    public void PreviousOnClick(View v)
    {
        String evt = "ButtonClick";
        AnalyticsAgent.logEvent(evt, "Onboard_NextButton");

        // At position 0 the index -1 is clamped to 0, so the pager stays on the first page.
        int item = viewPager.getCurrentItem() - 1;
        viewPager.setCurrentItem(item, true);
    }

    /**
     * When fine location isn't granted, both branches send the same request with code 0 and
     * onboarding finishes later in onRequestPermissionsResult; when it is already granted,
     * onboarding finishes here at once.
     */
    public void AllowLocationOnClick(View v)
    {
        String evt = "ButtonClick";
        AnalyticsAgent.logEvent(evt, "Onboard_LocationAllowButton");

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // the user declined before, so request the permission again
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        0);

            } else {

                // No explanation needed, we can request the permission.

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        0);
            }
        }
        else
        {
            // Both flags are stored before MainActivity starts, matching what the permission
            // callback writes on a grant.
            LocalStorage.savePreferencesValue(getApplicationContext(), "AllowLocationChecking", "1");
            LocalStorage.savePreferencesValue(getApplicationContext(), "CompletedOnboard", "1");
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task before the process
     * exits.
     */
    public void DeclineOnClick(View v)
    {
        finishAffinity();
        System.exit(0);
    }

    /**
     * Handles only request code 0, the location request. An empty grantResults, as when the
     * request is interrupted, counts as a refusal and stores "0". Either way CompletedOnboard
     * becomes "1" and MainActivity opens, so refusing location still completes onboarding.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0: {
                LocalStorage.savePreferencesValue(getApplicationContext(), "CompletedOnboard", "1");
                // The length check comes first so an empty result array is never indexed.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LocalStorage.savePreferencesValue(getApplicationContext(), "AllowLocationChecking", "1");
                } else {
                    LocalStorage.savePreferencesValue(getApplicationContext(), "AllowLocationChecking", "0");
                }

                LocalStorage.savePreferencesValue(getApplicationContext(), "CompletedOnboard", "1");
                startActivity(new Intent(getApplicationContext(), MainActivity.class));

                return;
            }
        }
    }

}

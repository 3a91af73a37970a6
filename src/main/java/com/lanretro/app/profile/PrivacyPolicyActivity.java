/*
 * Shows the privacy policy as HTML in a WebView and lets the user switch among eight translations
 * with a spinner. Each translation is a raw resource read whole into a string by
 * readTextFromResource and handed to the WebView. English is loaded first in onCreate, then the
 * spinner listener reloads the page whenever a label is picked, logging an analytics event for
 * each choice. When the device language is Spanish the spinner is moved to the Spanish entry, so
 * the listener loads the Spanish text.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import timber.log.Timber;

public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Both fields are set to this activity in onCreate; myActivity is the context given to the
     * spinner adapter.
     */
    private Context myContext;
    private Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy); //Set the layout for this activity
        myContext = this;
        myActivity = this;
        setToolbar(R.id.admonishmentToolbar); //Call the helper method to load up the toolbar
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "Profile_PP_Entry");

        // Declared final so the anonymous spinner listener can capture it and reload the page on
        // each selection.
        final WebView webview = (WebView) findViewById(R.id.AdmonishmentText);
        // English is shown before any spinner choice; the MIME type and encoding arguments tell
        // the WebView to read the string as UTF-8 HTML, and the null base URL gives it no base for
        // relative links.
        webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_english), "text/html; charset=utf-8", "utf-8", null);

        Spinner spinner = (Spinner) findViewById(R.id.langChoice);
        // The spinner is optional in the layout; without it no listener is set and only the
        // English text is ever shown.
        if(spinner != null){
            // Order matters: positions in this array are what setSelection uses below, so Spanish
            // is index 6. Labels are also matched by text in the switch, so renaming one here
            // means changing its case label as well.
            String[] list = new String[]{"English", "Eastern Armenian", "Japanese", "Korean", "Russian",
                    "Simplified Chinese", "Spanish", "Vietnamese"};
            ArrayAdapter adapter = new ArrayAdapter(myActivity, android.R.layout.simple_spinner_dropdown_item, list);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Upper-casing with Locale.ROOT keeps the match independent of the device
                    // locale's case rules; for example "Simplified Chinese" becomes "SIMPLIFIED
                    // CHINESE" and hits that case.
                    String chosenLanguage = parent.getItemAtPosition(position).toString().toUpperCase(Locale.ROOT);
                    switch(chosenLanguage) {
                        case "ENGLISH":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_English");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_english), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "EASTERN ARMENIAN":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_EasternArmenian");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_armenian), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "JAPANESE":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_Japanese");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_japanese), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "KOREAN":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_Korean");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_korean), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "RUSSIAN":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_Russian");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_russian), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "SIMPLIFIED CHINESE":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_SimplifiedChinese");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_chinese), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "SPANISH":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_Spanish");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_spanish), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        case "VIETNAMESE":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_Vietnamese");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_vietnamese), "text/html; charset=utf-8", "utf-8", null);
                            break;
                        // Any label without its own case falls back to the English text and the
                        // English event.
                        default:
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_PP_English");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.pp_english), "text/html; charset=utf-8", "utf-8", null);
                            break;
                    }
                }

                // Nothing happens when the selection is cleared; the WebView keeps the last loaded
                // page.
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            // getLanguage returns the lowercase language code, so a device set to Spanish in any
            // region, such as es-MX, gives "es" and selects position 6, "Spanish".
            Locale current = Locale.getDefault();
            if(current.getLanguage().equals("es")) {
                spinner.setSelection(6);
            }
        }
    }

    /**
     * Every options item finishes the screen and is reported handled by returning true; the item
     * itself is not checked.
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

    /**
     * Reads the whole raw resource one byte at a time into memory and decodes the bytes with the
     * platform default charset. If a read fails, the error is logged and the bytes read so far are
     * returned, so a failure yields partial or empty text rather than an exception.
     */
    private String readTextFromResource(int resourceID) {
        InputStream raw = getResources().openRawResource(resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try {
            i = raw.read();
            while (i != -1)
            {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e) {
            Timber.e(e);
        }

        return stream.toString();
    }

    /**
     * Opens AboutActivity on top of this screen, which stays on the back stack underneath.
     */
    public void AcknowledgeTermsOnClick(View view) {
        Intent acknowledgeTermsIntent = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(acknowledgeTermsIntent);
    }
}

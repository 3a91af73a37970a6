/*
 * Shows the terms and conditions as HTML loaded from raw resources into a WebView, opening in
 * English. A spinner of language labels reloads the page: its listener maps the selected label to
 * a raw resource, logs an analytics event and reloads the WebView. On a device whose language is
 * Spanish, the spinner starts on Spanish. The acknowledge button opens the About screen, and any
 * options menu item closes this one.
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

public class TermsConditionsActivity extends BaseActivity {

    /**
     * Both are set to this activity; myActivity is used as the context for the spinner's adapter.
     */
    private Context myContext;
    private Activity myActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_terms_conditions);

        myContext = this;
        myActivity = this;

        setToolbar(R.id.admonishmentToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "Profile_TC_Entry");

        // Declared final so the spinner listener can reload the same view.
        final WebView webview = (WebView) findViewById(R.id.AdmonishmentText);

        // English loads before the spinner is set up, so the terms still show if the spinner view
        // is missing.
        String currentText = readTextFromResource(R.raw.tc_english);
        // Passing the text through loadDataWithBaseURL with a null base URL renders it as HTML;
        // the charset is given twice, in the MIME type and as the encoding argument.
        webview.loadDataWithBaseURL(null, currentText, "text/html; charset=utf-8", "utf-8", null);

        final Spinner langChoice = (Spinner) findViewById(R.id.langChoice);
        if (langChoice != null) {

            // The order matters: the Spanish preselect below uses index 6, and counting from 0 at
            // English, Spanish is the seventh entry. Each label must also match, once uppercased,
            // a case in the switch.
            final String[] languages = {
                    "English",
                    "Eastern Armenian",
                    "Japanese",
                    "Korean",
                    "Russian",
                    "Simplified Chinese",
                    "Spanish",
                    "Vietnamese"
            };

            // A raw ArrayAdapter over the label array, which uses the dropdown item layout for its
            // rows.
            ArrayAdapter adapter = new ArrayAdapter(myActivity, android.R.layout.simple_spinner_dropdown_item, languages);
            langChoice.setAdapter(adapter);

            // A Spinner also reports its first selection after layout, so English is loaded and
            // logged a second time when the screen opens.
            langChoice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Locale.ROOT keeps the uppercasing the same on every device locale; for
                    // example, "Eastern Armenian" becomes "EASTERN ARMENIAN" to match the case
                    // below.
                    String item = parent.getItemAtPosition(position).toString().toUpperCase(Locale.ROOT);
                    switch (item) {
                        case "ENGLISH":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_English");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_english),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "EASTERN ARMENIAN":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_EasternArmenian");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_armenian),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "SIMPLIFIED CHINESE":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_SimplifiedChinese");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_chinese),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "JAPANESE":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_Japanese");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_japanese),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "KOREAN":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_Korean");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_korean),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "SPANISH":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_Spanish");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_spanish),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "RUSSIAN":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_Russian");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_russian),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        case "VIETNAMESE":
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_Vietnamese");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_vietnamese),
                                    "text/html; charset=utf-8", "utf-8", null);
                            break;

                        // Any label that no case matches falls back to the English text and the
                        // English event.
                        default:
                            AnalyticsAgent.logEvent("ButtonClick", "Profile_TC_English");
                            webview.loadDataWithBaseURL(null, readTextFromResource(R.raw.tc_english),
                                    "text/html; charset=utf-8", "utf-8", null);
                    }
                }

                // Left empty, so the text already shown stays in place.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            //
            // Preselect Spanish when the device language is Spanish
            //
            if (Locale.getDefault().getLanguage().equals("es")) {
                // Index 6 is "Spanish" in the array above. The selection change fires
                // onItemSelected, which loads the Spanish resource. No other device language
                // changes the starting choice.
                langChoice.setSelection(6);
            }

        }  // langChoice null check

    }

    /**
     * Every menu item, including the toolbar's up button, closes the screen; returning true marks
     * the event as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * Copies the resource into memory one byte at a time until read() returns -1. If an
     * IOException occurs, it is logged and whatever bytes were read so far are returned, which may
     * be an empty string. toString() decodes with the platform default charset, which on Android
     * is UTF-8.
     */
    private String readTextFromResource(int resourceID) {
        InputStream raw = getResources().openRawResource(resourceID);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try{
            i = raw.read();
            while (i != -1){
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e) {
            Timber.e(e);
        }
        return stream.toString();
    }

    /*
     ************************************************************************
     *  Acknowledge Terms (Transition to About screen)
     ************************************************************************
    */
    public void AcknowledgeTermsOnClick(View view) {
        // Starts the About screen on top of this one; this activity is not finished, so Back
        // returns here.
        Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
        startActivity(intent);
    }
}

/*
 * Shows terms text from a raw HTML resource in a WebView and, once the user acknowledges it, opens
 * the onboarding screen. onCreate reads the whole resource into a string through
 * readTextFromResource and passes it to the WebView as UTF-8 HTML. AcknowledgeTermsOnClick then
 * starts OnboardingActivity.
 */
package com.lanretro.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class AdmonishmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admonishment);

        WebView myWeb = findViewById(R.id.AdmonishmentText);
        String asset = readTextFromResource(R.raw.tc_english);
        myWeb.loadData(asset, "text/html", "utf-8");
    }

    /**
     * Reads text from a raw resource file.
     * @param resourceId resource identifier
     * @return A string representing the raw resource contents
     */
    private String readTextFromResource(int resourceId) {
        InputStream raw = getResources().openRawResource(resourceId);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        int i;
        try {
            // Copies one byte at a time until read returns -1 at end of stream. On an IOException,
            // the bytes copied so far are still returned and close is skipped.
            i = raw.read();
            while (i != -1) {
                stream.write(i);
                i = raw.read();
            }
            raw.close();
        } catch (IOException e) {
            Timber.e(e, "AdmonishmentActivity:readTextFromResource");
            // ignore
        }

        // Decodes the collected bytes with the platform default charset.
        return stream.toString();
    }
    /**
     * It is public and takes a View, so a layout can bind it as an onClick handler. This activity
     * is not finished, so it stays under onboarding.
     */
    public void AcknowledgeTermsOnClick(View v)
    {
        Intent OnboardingIntent = new Intent(getApplicationContext(), OnboardingActivity.class);
        startActivity(OnboardingIntent);
    }
}

/*
 * Builds a driving, cycling or walking route request and sends it asynchronously, handing the
 * reply to the caller's handler. get picks a profile-specific base URL from the mode, appends both
 * coordinate pairs and attaches the access token from string resources as a query parameter. The
 * three URL helpers share a base that the "lanretro.directions" system property can override,
 * defaulting to the Mapbox API root.
 */
package com.lanretro.app.common.Mapbox;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanretro.app.R;

import java.util.Locale;

import timber.log.Timber;

public class Directions {

    /**
     * The field is static, so one client serves every call, and the logging setting made in get
     * applies to all callers.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void get(Context context, double fromLat, double fromLong, double toLat,
                           double toLong, String mode,
                           AsyncHttpResponseHandler responseHandler) {

        client.setLoggingEnabled(false);

        RequestParams params = new RequestParams();
        params.put("access_token", context.getString(R.string.mapbox_access_token3));

        String url = "";

        // Matching upper-cases with the root locale, so "walk", "Walk" and "WALK" all select the
        // walking profile.
        switch (mode.toUpperCase(Locale.ROOT)) {
            case "BIKE":
                url += getBikingAbsoluteUrl();

                break;
            case "WALK":
                url += getWalkingUrl();

                break;
            case "DRIVE":
                url += getDrivingAbsoluteUrl();

                break;
        }

        // Coordinates are given as longitude,latitude pairs
        url += fromLong + "," + fromLat + ";" + toLong + "," + toLat;

        // A trip from latitude 40.5, longitude -74.0 to latitude 41.0, longitude -73.5 gives a
        // path ending in -74.0,40.5;-73.5,41.0.
        client.get(url, params, responseHandler);

    }

    private static String getDrivingAbsoluteUrl() {
        Timber.d("https://transit-api.example/Token");

        return System.getProperty("lanretro.directions", "https://api.mapbox.com/") + "directions/v5/mapbox/driving-traffic/";
    }

    private static String getBikingAbsoluteUrl() {
        Timber.d("https://transit-api.example/Token");

        return System.getProperty("lanretro.directions", "https://api.mapbox.com/") + "directions/v5/mapbox/cycling/";
    }

    private static String getWalkingUrl() {
        Timber.d("https://transit-api.example/Token");

        return System.getProperty("lanretro.directions", "https://api.mapbox.com/") + "directions/v5/mapbox/walking/";
    }
}

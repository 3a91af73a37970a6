/*
 * Asks the server for traffic segments near a position, within a radius in feet, parses the
 * returned JSON array into TrafficSegmentItem objects with Gson, and hands the list to the
 * callback. Failures and retries are only logged, so the callback runs only on an array success.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.TrafficSegmentItem;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class TrafficSegment {
    public void GetClosestSegments(final Context context, final double latitude, final double longitude, int totalCount, int radiusInFeet, final DownloadCompleteCallbackClosestTrafficSegment callback) {
        // Get user preferred language (to look for translations in the response from the endpoint)
        String lang = Locale.getDefault().getLanguage();
        // Coordinates are concatenated with Double.toString. Latitude 47.6, longitude -122.3 and
        // radius 500 give ...?latitude=47.6&longitude=-122.3&radiusInFeet=500, and a German locale
        // appends &lang=de. Very small values print in exponent form, such as 1.0E-4.
        String url = "TrafficSegment/SegmentsNearBy?latitude=" + latitude + "&longitude=" + longitude + "&radiusInFeet=" + radiusInFeet;
        if (!lang.equals("en")) {
            url = url + "&lang=" + lang;
        }

        CommonWebsiteClient.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);

                Type listType = new TypeToken<ArrayList<TrafficSegmentItem>>() {
                }.getType();
                ArrayList<TrafficSegmentItem> list;

                // The array is turned back into text and re-parsed by Gson into typed items; an
                // empty array gives an empty list.
                list = new GsonBuilder().create().fromJson(response.toString(), listType);

                // Only this array-success path calls the callback; a success with an object body
                // reaches no override here.
                callback.DownloadComplete(list);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                super.onFailure(statusCode, headers, responseString, e);
                Timber.e(e, "GetClosestSegments: download failed. StatusCode: %s, responseString: %s", statusCode, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
                Timber.e(e, "GetClosestSegments: download failed. StatusCode: %s, responseString: %s", statusCode, response);
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                super.onRetry(retryNo);
                // Logs each retry attempt number as a warning; the HTTP client performs the retry
                // itself.
                Timber.w("GetClosestSegments: download failed. Retry #: %d", retryNo);
            }
        });
    }

    public static int GetImageResource() {
        return R.drawable.img_traffic_segments;
    }
}

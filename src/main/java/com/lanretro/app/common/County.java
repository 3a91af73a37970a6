/*
 * Asks the web service whether a latitude/longitude pair is a valid location for MotoristAid and
 * reports the answer as a boolean. The query string is appended to the relative path given to
 * CommonWebsiteClient.get. The JSON object reply is parsed with Gson into a ReturnStatusItem, and
 * its data string decides the result. Failures and retries are only logged with Timber, so the
 * callback is called only from onSuccess.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.datatransferobjects.ReturnStatusItem;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import org.json.JSONObject;

import timber.log.Timber;

public class County {

    /**
     * Is MotoristAid location valid
     */
    public void IsValidLocationForMotoristAid(final Context context, double latitude, double longitude, final DownloadCompleteCallbackMotoristAidLocationValid callback)
    {
        String url = "County/IsValidLocationForMotoristAid?";
        // Coordinates use Java's default double-to-text conversion, so 34.05 and -118.25 give
        // latitude=34.05&longitude=-118.25.
        String params = "latitude=" + latitude;
        params += "&longitude=" + longitude;

        CommonWebsiteClient.get(url+params, null, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                // Gson maps the whole response object onto one ReturnStatusItem. The org.json
                // object is turned back into text with toString so that Gson can parse it.
                Type listType = new TypeToken<ReturnStatusItem>() {}.getType();
                ReturnStatusItem results = new GsonBuilder().create().fromJson(response.toString(), listType);

                // convert the "true" / "false" data value to a
                // boolean for the caller.
                if(results.get_data().equals("true"))
                {
                    // The match is exact and case-sensitive: "true" gives true, while "True", "1"
                    // or any other text gives false.
                    callback.DownloadComplete(true);
                }
                else
                {
                    callback.DownloadComplete(false);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // This overload runs when the error body is not JSON, so the raw text is logged.
                Timber.e(throwable, "IsValidLocationForMotoristAid: download failed. StatusCode: %s, responseString: %s", statusCode, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // This overload runs when the error body parses as JSON, so the JSON object is
                // logged.
                Timber.e(throwable, "IsValidLocationForMotoristAid: download failed. StatusCode: %s, responseString: %s", statusCode, errorResponse);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                // Only logs the attempt number; the retry itself is left to the HTTP library's
                // handler.
                Timber.w("IsValidLocationForMotoristAid: download failed. Retry #: %d", retryNo);
            }
        });
    }

}

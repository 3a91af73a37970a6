/*
 * Asks the transit service for stops inside a map box, for departure predictions at a stop or
 * place, and for the stops closest to a point. Each JSON response is turned into a typed item list
 * with Gson and handed to a callback. The three requests are independent of each other. GetStops
 * and GetClosestStops only log failures, so their callbacks run on success alone;
 * GetDepartureTimes also reports HTTP failures.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.ClosestStopItem;
import com.lanretro.app.datatransferobjects.McaBusDepartureTimeItem;
import com.lanretro.app.datatransferobjects.McaBusStopItem;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class McaTransitStop {


    public McaTransitStop() {
    }


    /**
     * The box is given by its southwest and northeast corners, and mode is passed through
     * unchanged as the Mode field.
     */
    public void GetStops(final Context context, double swLatitude, double swLongitude, double neLatitude, double neLongitude, String mode, final DownloadCompleteCallbackMcaBusStop callback) {

        StringEntity params = null;

        try {
            JSONObject json = new JSONObject();
            json.put("SouthwestLatitude",swLatitude);
            json.put("SouthwestLongitude",swLongitude);
            json.put("NortheastLatitude",neLatitude);
            json.put("NortheastLongitude",neLongitude);
            json.put("Mode", mode);
            params = new StringEntity(json.toString());

        } catch(Exception getStopsException) {
            Timber.e(getStopsException);
        }

        CommonWebsiteClient.post("McaRoutingEngine/GetTransitStops", params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                ArrayList<McaBusStopItem> result;
                Timber.d("GetStops: download success. # Items: %d", response.length());

                Type arrayListType = new TypeToken<ArrayList<McaBusStopItem>>(){}.getType();
                Gson gson = new GsonBuilder().create();
                // Gson maps each array element to a McaBusStopItem by field name, and an empty
                // array gives an empty list.
                result = gson.fromJson(response.toString(), arrayListType);

                callback.DownloadComplete(result);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Neither failure handler calls the callback, so a caller waiting on
                // DownloadComplete gets no signal.
                Timber.e(throwable, "GetStops: download failed. StatusCode: %s, responseString: %s", statusCode, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e(throwable, "GetStops: download failed. StatusCode: %s, ErrorResponse: %s", statusCode, errorResponse);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                // This only logs; the HTTP client decides whether and how often to retry.
                Timber.w("GetStops: download failed. Retry #: %d", retryNo);
            }
        });

    }


    /**
     * Each filter is optional. A null or empty string, the -999 position marker and a radius of
     * zero or less each leave their field out, so with nothing set the body is an empty object.
     */
    public void GetDepartureTimes(String stopId, String carrierCode, double latitude, double longitude, int radiusInFeet, final DownloadCompleteCallbackMcaBusDepartures callback) {
        try {
            JSONObject json = new JSONObject();

            if (stopId != null && !stopId.isEmpty())
                json.put("StopId", stopId);

            if (carrierCode != null && !carrierCode.isEmpty())
                json.put("CarrierCode", carrierCode);

            // -999 marks an unknown position
            if (latitude != -999 && longitude != -999) {
                // Both values must differ from -999 to get here. A single known coordinate, e.g.
                // 34.1 with -999, sends neither.
                json.put("Latitude", latitude);
                json.put("Longitude", longitude);
            }

            if (radiusInFeet > 0)
                json.put("RadiusInFeet", radiusInFeet);

            // postJson takes the JSONObject directly, unlike the StringEntity body built in
            // GetStops.
            CommonWebsiteClient.postJson("McaRoutingEngine/GetTransitStopPrediction", json, new JsonHttpResponseHandler() {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    ArrayList<McaBusDepartureTimeItem> result;

                    Type arrayListType = new TypeToken<ArrayList<McaBusDepartureTimeItem>>(){}.getType();
                    Gson gson = new GsonBuilder().create();
                    // A single object reply is wrapped in a one-element array so both success
                    // shapes give the callback a list; one prediction object yields a list of size
                    // 1.
                    result = gson.fromJson(new JSONArray().put(response).toString(), arrayListType);
                    Timber.d("GetDepartureTimes: download success. # Items: %d", result.size());

                    callback.DownloadComplete(result);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    ArrayList<McaBusDepartureTimeItem> result;
                    Timber.d("GetDepartureTimes: download success. # Items: %d", response.length());

                    Type arrayListType = new TypeToken<ArrayList<McaBusDepartureTimeItem>>(){}.getType();
                    Gson gson = new GsonBuilder().create();
                    // An array reply maps element by element, and an empty array gives an empty
                    // list.
                    result = gson.fromJson(response.toString(), arrayListType);

                    callback.DownloadComplete(result);
                }


                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    Timber.e(throwable, "GetDepartureTimes: download failed. StatusCode: %s, ErrorResponse: %s", statusCode, errorResponse);
                    // JSON-object and text error bodies call back with a failure here. A failure
                    // while building the body is logged without calling back.
                    callback.onFailure("Download failed");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    super.onFailure(statusCode, headers, responseString, throwable);
                    Timber.e(throwable, "GetDepartureTimes: download failed. StatusCode: %s, ErrorResponse: %s", statusCode, responseString);
                    callback.onFailure("Download failed");
                }

                @Override
                public void onRetry(int retryNo) {
                    super.onRetry(retryNo);
                    Timber.w("GetDepartureTimes: download failed. Retry #: %d", retryNo);
                }
            });

        } catch(Exception getDepartureTimesException) {
            Timber.e(getDepartureTimesException);
        }
    }


    public void GetClosestStops(final Context context, double latitude, double longitude, int maxResults, int radiusInFeet, final DownloadCompleteCallbackClosestStop callback) {

        // Parameters go into the query string by concatenation, with doubles in Java's default
        // form. For example, 34.05, -118.25, 5 and 1320 give
        // latitude=34.05&longitude=-118.25&maxResults=5&radiusInFeet=1320.
        String strUrl = "McaRoutingEngine/GetClosestStops?latitude=" + latitude + "&longitude=" + longitude + "&maxResults=" + maxResults + "&radiusInFeet=" + radiusInFeet;

        CommonWebsiteClient.get(strUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                ArrayList<ClosestStopItem> result;
                Timber.d("GetClosestStops: download success. # Stops: %d", response.length());

                Type arrayListType = new TypeToken<ArrayList<ClosestStopItem>>(){}.getType();
                Gson gson = new GsonBuilder().create();
                // Each array element becomes a ClosestStopItem, kept in the order the service
                // returned them.
                result = gson.fromJson(response.toString(), arrayListType);

                callback.DownloadComplete(result);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // As in GetStops, failures are only logged and DownloadComplete is not called.
                Timber.e(throwable, "GetClosestStops: download failed. StatusCode: %s, ResponseString: %s", statusCode, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e(throwable, "GetClosestStops: download failed. StatusCode: %s, ErrorResponse: %s", statusCode, errorResponse);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                Timber.w("GetClosestStops: download failed. Retry #: %d", retryNo);
            }
        });
    }


    /**
     * Static, unlike the other methods, because the stop icon does not depend on any item or
     * request.
     */
    public static int GetImageResource() {
        return R.drawable.img_bus_stop;
    }
}

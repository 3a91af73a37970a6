/*
 * Fetches traffic events near a position from the web service and maps an event's alert type to a
 * localised title and a drawable icon. GetNearLocation builds a query string from its arguments
 * and adds the device language when it is not English. It then parses the returned JSON array into
 * EventItem objects with Gson and passes them to the callback. GetFriendlyTitle and
 * GetImageResourceByAlertType both switch on the upper-cased alert type and fall back to the
 * general entry for unknown values.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.EventItem;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class Events {

    /**
     * Download events near a location
     * @param context
     * @param latitude
     * @param longitude
     * @param majorEventRadius
     * @param automatedEventRadius
     * @param hasPosition
     * @param maxResults
     * @param callback
     */
    public void GetNearLocation(final Context context, double latitude, double longitude, int majorEventRadius, int automatedEventRadius, Boolean hasPosition, int maxResults, final DownloadCompleteCallbackEventsGetNearLocation callback)
    {
        // Load webservice to get JSON directly from website
        String url = "Event/GetNearLocation?";
        // Parameters are appended in a fixed order; for example 34.0, -118.0, 5, 10, true, 20
        // gives
        // latitude=34.0&longitude=-118.0&majorEventRadius=5&automatedEventRadius=10&maxResults=20&hasPosition=true.
        String params = "latitude=" + String.valueOf(latitude);
        params += "&longitude=" + String.valueOf(longitude);
        params += "&majorEventRadius=" + String.valueOf(majorEventRadius);
        params += "&automatedEventRadius=" + String.valueOf(automatedEventRadius);
        params += "&maxResults=" + String.valueOf(maxResults);
        // hasPosition is a Boolean object, so a null value is sent as the literal text "null".
        params += "&hasPosition=" + String.valueOf(hasPosition);
        // This holds the device language code, so an English device sends no lang parameter and a
        // Spanish device appends &lang=es.
        String countryCode = Locale.getDefault().getLanguage();
        if(!countryCode.equals("en"))
            params += "&lang=" + countryCode;

        CommonWebsiteClient.get(url+params, null, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
                super.onSuccess(statusCode, headers, array);

                Type listType = new TypeToken<ArrayList<EventItem>>() {}.getType();
                // The callback runs only here; the failure overloads below only log.
                ArrayList<EventItem> results = new GsonBuilder().create().fromJson(array.toString(), listType);

                callback.DownloadComplete(results);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Timber.e(throwable, "GetNearLocation failure. statusCode: %s, responseString: %s", statusCode, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e(throwable, "GetNearLocation failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }

    /**
     * Returns a localised string resource for the event's alert type. Upper-casing with
     * Locale.ROOT makes "Closure" and "CLOSURE" match and avoids locale-specific case rules such
     * as the Turkish dotted i.
     */
    public String GetFriendlyTitle(Context context, EventItem eventItem)
    {

        String alertType = eventItem.get_AlertType().toUpperCase(Locale.ROOT);

        switch(alertType)
        {
            case "CHAINCONTROL":
                return context.getResources().getString(R.string.chain_control);
            case "ROADCONDITION":
                return context.getResources().getString(R.string.road_conditions);
            case "CONSTRUCTION":
                return context.getResources().getString(R.string.construction);
            case "CLOSURE":
                return context.getResources().getString(R.string.closure);
            // The space is part of the key: "Full Closure" matches, while "FULLCLOSURE" falls
            // through to the default.
            case "FULL CLOSURE":
                return context.getResources().getString(R.string.full_closure);
            case "INCIDENT":
                return context.getResources().getString(R.string.incident);
            case "SIGALERT":
                return context.getResources().getString(R.string.sig_alert);
            case "INFO":
                return context.getResources().getString(R.string.information);
            case "FIRE":
                return context.getResources().getString(R.string.fire);
            case "SNOW":
                return context.getResources().getString(R.string.snow_alert);
            case "WIND":
                return context.getResources().getString(R.string.wind_alert);
            case "SILVER":
                return context.getResources().getString(R.string.silver_alert);
            case "AMBER":
                return context.getResources().getString(R.string.amber_alert);
            // GENERAL and any unrecognised type share the general title.
            case "GENERAL":
            default:
                return context.getResources().getString(R.string.general);
        }
    }

    /**
     * Retrieve event icon
     * @param context
     * @param eventItem EventItem
     * @return int
     */
    public int GetImageResource(Context context, EventItem eventItem)
    {
        // Delegates to the static lookup so that callers without an Events instance use the same
        // icon table.
        return GetImageResourceByAlertType(eventItem.get_AlertType());
    }

    /**
     * Keep these case labels in step with GetFriendlyTitle so that each alert type gets both a
     * title and an icon.
     */
    public static int GetImageResourceByAlertType(String alertType)
    {
        switch (alertType.toUpperCase(Locale.ROOT)) {
            case "CHAINCONTROL":
                return R.drawable.img_chain_control;
            case "ROADCONDITION":
                return R.drawable.img_road_condition;
            case "CONSTRUCTION":
                return R.drawable.img_construction;
            case "CLOSURE":
            // Both closure kinds share one icon, although GetFriendlyTitle gives them different
            // titles.
            case "FULL CLOSURE":
                return R.drawable.img_closure;
            case "INCIDENT":
                return R.drawable.img_incident;
            case "SIGALERT":
                return R.drawable.img_sigalert;
            case "INFO":
                return R.drawable.img_info;
            case "FIRE":
                return R.drawable.img_fire;
            case "SNOW":
                return R.drawable.img_snow;
            case "WIND":
                return R.drawable.img_wind;
            case "SILVER":
                return R.drawable.img_silver;
            case "AMBER":
                return R.drawable.img_amber;
            case "GENERAL":
            // Unknown types get the same fallback icon as GENERAL.
            default:
                return R.drawable.img_caltrans;
        }
    }

}

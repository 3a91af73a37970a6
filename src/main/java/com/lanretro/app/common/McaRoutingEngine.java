/*
 * Builds a trip-planning request from the options held in its fields plus the given origin and
 * destination. It posts the request as JSON to McaRoutingEngine/Get and returns either the
 * itineraries array or a localized error message through the callback. Callers set options with
 * the setters before calling Get, above all the leave-at or arrive-by time; the constructor
 * supplies defaults for the rest. Fields are read while Get builds the body, so changing them
 * afterwards does not alter a request already sent.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.R;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class McaRoutingEngine {
    private boolean ArriveBy;
    /**
     * Has no default and must be set before Get, since it is formatted into the Date and Time
     * fields.
     */
    private Date LeaveAtOrArriveByDateTime;
    private String PriorityClass;
    /**
     * Holds a display-style fare name that Get maps to the service's fare code in its switch.
     */
    private String TransitFareClass;
    private int MaxAccessDistance;
    private boolean WheelChairAccessible;
    private String TransitMode;
    private String TransferMode;


    /**
     * Defaults are priority fastest_time, regular fare, and TRANSIT,WALK mode. ArriveBy and
     * WheelChairAccessible start false.
     */
    public McaRoutingEngine() {
        PriorityClass = "fastest_time";
        TransitFareClass = "regular fare";
        MaxAccessDistance = 2640;
        TransitMode = "TRANSIT,WALK";
        TransferMode = "walk";
    }

    public void Get(final Context context, String origin, String destination, final DownloadCompleteWithFailureCallbackJsonArray callback) {

        StringEntity params = null;
        String dateString;
        String timeString;

        try {
            String lang = "";
            String locale = "";

            locale = Locale.getDefault().getLanguage();
            // English is sent as an empty string and any other code as is, e.g. es. The same value
            // fills both Locale and Lang.
            if(locale.equals("en")) {
                lang = "";
            } else {
                lang = locale;
            }

            // The date is month-day-year with an unpadded month and a two-digit day. The time is
            // 12-hour with AM/PM and no space, so 14:07 becomes 2:07PM. Locale.US keeps the digits
            // and AM/PM text fixed whatever the device language.
            SimpleDateFormat dt1 = new SimpleDateFormat("M-dd-yyyy", Locale.US);
            SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma", Locale.US);

            dateString = dt1.format(LeaveAtOrArriveByDateTime);
            timeString = dateFormat.format(LeaveAtOrArriveByDateTime);

            JSONObject json = new JSONObject();
            json.put("Origin",origin);
            json.put("Destination",destination);
            json.put("Date", dateString);
            json.put("Time", timeString);

            if(ArriveBy)
                json.put("ArriveBy", true);
            else
                json.put("ArriveBy", false);

            if(WheelChairAccessible)
                json.put("Accessible", true);
            else
                json.put("Accessible", false);


            json.put("Mode", TransitMode);
            // MaxItineraries, CalculateFares and CalculateOtherTimes are sent as strings.
            // ArriveBy, Accessible and MaxAccessDistance go out as JSON booleans and a number.
            json.put("MaxItineraries", "3");

            json.put("CalculateFares", "true");
            json.put("CalculateOtherTimes", "true");
            json.put("Locale", lang);
            json.put("Lang", lang);

            // Maps fare names to service codes, e.g. college/vocational becomes
            // college_vocational. Matching is exact, so any other text, including different
            // capitalization, falls back to regular.
            switch (TransitFareClass) {
                case "regular fare":
                    json.put("Fare", "regular");
                    break;
                case "senior":
                    json.put("Fare", "senior");
                    break;
                case "disabled/medicare":
                    json.put("Fare", "disabled_medicare");
                    break;
                case "student k-12":
                    json.put("Fare", "student_k-12");
                    break;
                case "college/vocational":
                    json.put("Fare", "college_vocational");
                    break;
                case "blind":
                    json.put("Fare", "blind");
                    break;
                default:
                    json.put("Fare", "regular");
                    break;
            }

            json.put("Priority", PriorityClass);
            json.put("MaxAccessDistance", MaxAccessDistance);

            params = new StringEntity(json.toString());

        } catch(Exception jsonException) {
            Timber.e(jsonException);
        }


        CommonWebsiteClient.post("McaRoutingEngine/Get", params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    int count = response.getInt("result_count");
                    Timber.d("McaRoutingEngine/Get: Result Count = %d", count);

                    // A zero count gives the no_available_trips message. A missing results or
                    // itineraries key throws and gives unable_to_download_trip instead.
                    if (count > 0) {
                        JSONObject results = response.getJSONObject("results");
                        JSONArray itineraries = results.getJSONArray("itineraries");
                        callback.DownloadComplete(itineraries);
                    } else {
                        callback.onFailure(context.getString(R.string.no_available_trips));
                    }
                } catch (Exception downloadTripException) {
                    Timber.e(downloadTripException);
                    callback.onFailure(context.getString(R.string.unable_to_download_trip));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Timber.e(throwable, "McaRoutingEngine/Get: failure. statusCode: %s, responseString: %s", statusCode, responseString);
                // Both failure shapes, text or JSON body, give the callback the same
                // unable_to_download_trip message.
                callback.onFailure(context.getString(R.string.unable_to_download_trip));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Timber.e(throwable, "McaRoutingEngine/Get: failure. statusCode: %s", statusCode);
                callback.onFailure(context.getString(R.string.unable_to_download_trip));
            }


            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                Timber.d("Retry Count = %d", retryNo);
            }
        });
    }


    public boolean isWheelChairAccessible() {
        return WheelChairAccessible;
    }

    public void setWheelChairAccessible(boolean wheelChairAccessible) {
        this.WheelChairAccessible = wheelChairAccessible;
    }

    public boolean isArriveBy() { return ArriveBy; }

    public void setArriveBy(boolean arriveBy) {
        this.ArriveBy = arriveBy;
    }

    public Date getLeaveAtOrArriveByDateTime() {
        return LeaveAtOrArriveByDateTime;
    }

    public void setLeaveAtOrArriveByDateTime(Date leaveAtOrArriveByDateTime) {
        this.LeaveAtOrArriveByDateTime = leaveAtOrArriveByDateTime;
    }

    public Date getPriorityClass() {
        return LeaveAtOrArriveByDateTime;
    }

    public void setPriorityClass(String priorityClass) {
        this.PriorityClass = priorityClass;
    }

    public String getTransitFareClass() {
        return TransitFareClass;
    }

    public void setTransitFareClass(String transitFareClass) {
        this.TransitFareClass = transitFareClass;
    }

    public int getMaxAccessDistance() {
        return MaxAccessDistance;
    }

    /**
     * The value is sent unchanged as a number, with no range check here.
     */
    public void setMaxAccessDistance(int maxAccessDistance) {
        this.MaxAccessDistance = maxAccessDistance;
    }

    public String getTransitMode() {
        return TransitMode;
    }

    public void setTransitMode(String transitMode) {
        this.TransitMode = transitMode;
    }

    public String getTransferMode() {
        return TransferMode;
    }

    public void setTransferMode(String transferMode) {
        this.TransferMode = transferMode;
    }
}

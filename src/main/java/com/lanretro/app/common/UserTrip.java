/*
 * Reads, saves and deletes a user's stored trips on the server, reporting results to array or
 * object callbacks. Each method first reads the login token from local storage. When the token is
 * empty, the method calls OnFailure at once with an empty JSON value and makes no network call.
 * addOrUpdate copies the fields of a UserTripItem into a JSON body, while getByUserEmail and
 * delete put the email or trip id in the URL path.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanretro.app.datatransferobjects.UserTripItem;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class UserTrip {

    public void getByUserEmail(Context context, String email, final ArrayPostCompleteCallback callback) {

        String websiteLoginToken = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        // With no stored token this reports a failure, with an empty JSON array as the error.
        if (websiteLoginToken.isEmpty()) {
            callback.OnFailure(new JSONArray());
            return;
        }

        RequestParams params = new RequestParams();

        CommonWebsiteClient.getAuthorized(websiteLoginToken, "/UserTrip/GetByUserEmail/" + email, params, new JsonHttpResponseHandler() {
            // A successful reply is a JSON array, passed unchanged to the caller.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);

                callback.OnSuccess(response);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Timber.e(throwable, "UserTrip/getByUserEmail failure. statusCode: %s", statusCode);

                callback.OnFailure(errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Timber.e(throwable, "UserTrip/getByUserEmail failure. statusCode: %s", statusCode);

                callback.OnFailure(null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {
                super.onFailure(statusCode, headers, errorResponse, throwable);

                Timber.e(throwable, "UserTrip/getByUserEmail failure. statusCode: %s", statusCode);

                callback.OnFailure(null);
            }
        });
    }

    public void addOrUpdate(Context context, UserTripItem userTrip, final ObjectPostCompleteCallback callback) {

        String websiteLoginToken = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (websiteLoginToken.isEmpty()) {
            // As in getByUserEmail and delete, a missing token is reported, here with an empty
            // JSON object as the error.
            callback.OnFailure(new JSONObject());
            return;
        }

        try{

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("Id", userTrip.getId());
            jsonRequest.put("UserId", userTrip.getUserId());
            jsonRequest.put("UserLabel", userTrip.getUserLabel());
            jsonRequest.put("Mode", userTrip.getMode());
            jsonRequest.put("NotificationEnabled", userTrip.getNotificationEnabled());
            jsonRequest.put("LeaveOrDepart", userTrip.getLeaveOrDepart());
            jsonRequest.put("LeaveOrDepartTime", userTrip.getLeaveOrDepartTime());
            jsonRequest.put("NotificationDays", userTrip.getNotificationDays());
            jsonRequest.put("NotificationType", userTrip.getNotificationType());

            jsonRequest.put("OriginFeatureId", userTrip.getOriginFeatureId());

            // Empty origin and destination titles are replaced by "No Title" before sending, so
            // this method never sends an empty title.
            String originTitle = userTrip.getOriginFeatureTitle();
            if (originTitle.isEmpty())
                originTitle = "No Title";
            jsonRequest.put("OriginFeatureTitle", originTitle);

            jsonRequest.put("OriginFeatureAddress", userTrip.getOriginFeatureAddress());

            jsonRequest.put("OriginLatitude", userTrip.getOriginLatitude());
            jsonRequest.put("OriginLongitude", userTrip.getOriginLongitude());

            jsonRequest.put("DestinationFeatureId", userTrip.getDestinationFeatureId());

            String destTitle = userTrip.getDestinationFeatureTitle();
            if (destTitle.isEmpty())
                destTitle = "No Title";
            jsonRequest.put("DestinationFeatureTitle", destTitle);

            jsonRequest.put("DestinationFeatureAddress", userTrip.getDestinationFeatureAddress());

            jsonRequest.put("DestinationLatitude", userTrip.getDestinationLatitude());
            jsonRequest.put("DestinationLongitude", userTrip.getDestinationLongitude());

            // Unlike getByUserEmail, this handler does not call the super methods, and it passes
            // the parsed JSON object reply to OnSuccess.
            CommonWebsiteClient.postAuthorizedJson(websiteLoginToken, "UserTrip/AddOrUpdate", jsonRequest, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    callback.OnSuccess(response);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

                    Timber.e( throwable, "UserTrip/addOrUpdate failure. statusCode: %s", statusCode);

                    callback.OnFailure(errorResponse);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable throwable) {

                    Timber.e( throwable, "UserTrip/addOrUpdate failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            // JSONObject.put throws JSONException for a NaN or infinite double, for example a NaN
            // latitude. That exception is only logged here, and the callback never runs.
            Timber.e( ex);

        }
    }

    public void delete(Context context, int userTripId, final ObjectPostCompleteCallback callback) {

        String websiteLoginToken = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        // A missing token is reported as a failure, the same as in addOrUpdate.
        if (websiteLoginToken.isEmpty()) {
            callback.OnFailure(new JSONObject());
            return;
        }

        try{

            // Trip id 7 posts to /UserTrip/Delete/7 with null params. The reply body is ignored,
            // and both outcomes pass null.
            CommonWebsiteClient.postAuthorized(websiteLoginToken, "/UserTrip/Delete/" + userTripId, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e( throwable,"UserTrip/delete failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e( ex);

        }
    }
}

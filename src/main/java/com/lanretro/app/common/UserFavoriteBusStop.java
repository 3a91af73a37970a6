/*
 * Applies the same token-gated pattern to bus stops: list a user's saved stops by email, add or
 * update one, or delete one by id. Each method reads websiteLoginToken and does nothing, not even
 * calling back, when it is empty; otherwise it calls CommonWebsiteClient with the token. The list
 * call parses the array into UserFavoriteBusStopItem objects with Gson. Add or update hands back
 * the reply object, and delete hands back null.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class UserFavoriteBusStop {
    public void getByUserEmail(Context context, String email, final DownloadCompleteCallbackUserFavoriteBusStop callback) {
        // Empty token: no request and no callback.
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            RequestParams params = new RequestParams();

            CommonWebsiteClient.getAuthorized(token, "/UserFavoriteBusStop/GetByUserEmail/" + email, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    Type listType = new TypeToken<ArrayList<UserFavoriteBusStopItem>>() {
                    }.getType();
                    ArrayList<UserFavoriteBusStopItem> list;

                    // Re-parses the array's text into typed stops, so an empty array yields an
                    // empty list. An object-shaped success has no override and never reaches the
                    // callback.
                    list = new GsonBuilder().create().fromJson(response.toString(), listType);

                    callback.OnSuccess(list);
                }

                // The callback gets the fixed text "errorResponse", not the server body, whatever
                // the shape of the failure.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                    // The body of an array failure is logged here but not passed on.
                    super.onFailure(statusCode, headers, e, errorResponse);
                    Timber.e(e, "UserFavorite/getByUserEmail failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
                    callback.OnFailure("errorResponse");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    Timber.e(e, "UserFavorite/getByUserEmail failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
                    callback.OnFailure("errorResponse");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    super.onFailure(statusCode, headers, responseString, e);
                    Timber.e(e, "UserFavorite/getByUserEmail failure. statusCode: %s, errorResponse: %s", statusCode, responseString);
                    callback.OnFailure("errorResponse");
                }
            });
        }
    }

    /**
     * Builds the body from eight item fields and posts it with the token. The reply object, or the
     * error object, goes to the callback.
     */
    public void addOrUpdate(Context context, UserFavoriteBusStopItem item, final ObjectPostCompleteCallback callback) {
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            // A NaN or infinite latitude or longitude makes JSONObject.put throw. The catch logs
            // it, no request is sent and the callback is not called.
            try {
                JSONObject jsonRequest = new JSONObject();
                jsonRequest.put("Id", item.getId());
                jsonRequest.put("UserId", item.getUserId());
                jsonRequest.put("Title", item.getTitle());
                jsonRequest.put("Latitude", item.getLatitude());
                jsonRequest.put("Longitude", item.getLongitude());
                jsonRequest.put("CarrierCode", item.getCarrierCode());
                // Keys use the server's capitalized names; a null value from a getter drops that
                // key instead of sending null.
                jsonRequest.put("StopId", item.getStopId());
                jsonRequest.put("StopName", item.getStopName());
                CommonWebsiteClient.postAuthorizedJson(token, "/UserFavoriteBusStop/AddOrUpdate", jsonRequest, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // No super call; only a JSON-object success is reported, and the object is
                        // passed as is.
                        callback.OnSuccess(response);
                    }

                    // Failures with an array body skip these overloads and the callback. A text
                    // failure passes null.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                        Timber.e(e, "UserFavoriteBusStop/AddOrUpdate failure. statusCode: %s", statusCode);
                        callback.OnFailure(errorResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                        Timber.e(e, "UserFavoriteBusStop/AddOrUpdate failure. statusCode: %s", statusCode);
                        callback.OnFailure(null);
                    }
                });
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }

    public void delete(Context context, int id, final ObjectPostCompleteCallback callback) {
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            try {
                // Posts to the id-specific path with no parameters, so id 7 gives
                // /UserFavoriteBusStop/Delete/7. The raw-bytes handler treats any success body as
                // success.
                CommonWebsiteClient.postAuthorized(token, "/UserFavoriteBusStop/Delete/" + id, null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // The response body is not used; pass null to the callback
                        callback.OnSuccess(null);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Timber.e(error, "UserFavorite/delete failure. statusCode: %s", statusCode);
                        // The failure body is discarded; the callback only gets null.
                        callback.OnFailure(null);
                    }
                });
            } catch (Exception ex) {
                // Only exceptions thrown while starting the request end here. They are logged and
                // the callback is skipped.
                Timber.e(ex);
            }
        }
    }
}

/*
 * Wraps the authenticated favorites endpoints: listing a user's favorites by email, adding or
 * updating one, deleting one by id, and fetching a combined record by user id. Each method first
 * reads the websiteLoginToken preference. When it is empty, the method returns without any request
 * or callback, so callers must sign in before using these. Requests go through CommonWebsiteClient
 * with the token, and each response handler maps the server's reply onto the method's callback
 * type.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanretro.app.datatransferobjects.UserFavoriteCombinedItem;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class UserFavorite {
    public void getByUserEmail(Context context, String email, final ArrayPostCompleteCallback callback) {
        // An empty token means no request is made and the callback is never called.
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            RequestParams params = new RequestParams();

            CommonWebsiteClient.getAuthorized(token, "/UserFavorite/GetByUserEmail/" + email, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    // Passes the raw JSONArray on. A success whose body is a JSON object has no
                    // override here and never reaches the callback.
                    callback.OnSuccess(response);
                }

                // Error bodies of every shape reach the callback; object or plain-text failures
                // pass null.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    Timber.e(e, "UserFavorite/getByUserEmail failure. statusCode: %s", statusCode);
                    // The cast gives the null the JSONArray type the callback takes, so object and
                    // text failures look alike to the caller.
                    callback.OnFailure((JSONArray) null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    Timber.e(e, "UserFavorite/getByUserEmail failure. statusCode: %s", statusCode);
                    callback.OnFailure((JSONArray) null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    Timber.e(e, "UserFavorite/getByUserEmail failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
                    callback.OnFailure(errorResponse);
                }
            });
        }
    }

    /**
     * Copies eight fields of the item into a JSON body and posts it. The server's object reply, or
     * its error object, goes to the callback.
     */
    public void addOrUpdate(Context context, UserFavoriteItem item, final ObjectPostCompleteCallback callback) {
        // get current auth token from local storage
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            // JSONObject.put rejects a NaN or infinite latitude or longitude with JSONException.
            // The catch only logs, so no request is sent and the callback is not called.
            try {
                JSONObject jsonRequest = new JSONObject();
                // Keys follow the server's capitalized names; a null value from a getter removes
                // that key instead of sending null.
                jsonRequest.put("Id", item.getId());
                jsonRequest.put("UserId", item.getUserId());
                jsonRequest.put("UserLabel", item.getUserLabel());
                jsonRequest.put("FeatureId", item.getFeatureId());
                jsonRequest.put("FeatureTitle", item.getFeatureTitle());
                jsonRequest.put("FeatureAddress", item.getFeatureAddress());
                jsonRequest.put("Latitude", item.getLatitude());
                jsonRequest.put("Longitude", item.getLongitude());

                CommonWebsiteClient.postAuthorizedJson(token, "/UserFavorite/AddOrUpdate", jsonRequest, new JsonHttpResponseHandler() {
                    // No super call and no array overload: only an object success reaches
                    // OnSuccess.
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        callback.OnSuccess(response);
                    }

                    // Failures with an array body do not reach these overloads, so the callback
                    // is not called for them. A text failure passes null.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                        // Only the status is logged; the error object itself goes to the caller.
                        Timber.e(e, "UserFavorite/addOrUpdate failure. statusCode: %s", statusCode);
                        callback.OnFailure(errorResponse);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                        Timber.e(e, "UserFavorite/addOrUpdate failure. statusCode: %s", statusCode);
                        callback.OnFailure(null);
                    }
                });
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }

    public void delete(Context context, int id, final ObjectPostCompleteCallback callback) {
        // get current auth token from local storage
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            try {
                // The id goes into the path, so id 42 posts to /UserFavorite/Delete/42 with no
                // parameters. AsyncHttpResponseHandler receives raw bytes, so any body, JSON or
                // not, counts as success.
                CommonWebsiteClient.postAuthorized(token, "/UserFavorite/Delete/" + id, null, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // the response body is not used; pass null to the callback
                        callback.OnSuccess(null);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Timber.e(error, "UserFavorite/delete failure. statusCode: %s", statusCode);
                        // The failure body is dropped; the caller only learns that the delete
                        // failed.
                        callback.OnFailure(null);
                    }
                });
            } catch (Exception ex) {
                // Only an exception thrown while starting the request lands here. It is logged and
                // the callback is not called.
                Timber.e(ex);
            }
        }
    }

    /**
     * Fetches one combined record for a user id rather than a list, and reports failures as text.
     */
    public void getCombinedByUserId(Context context, int userId, final DownloadCompleteCallbackUserFavoriteCombined callback) {
        // Get current auth token from local storage
        String token = LocalStorage.getPreferencesValue(context, "websiteLoginToken");

        if (!token.isEmpty()) {
            RequestParams params = new RequestParams();
            CommonWebsiteClient.getAuthorized(token, "/UserFavorite/GetCombinedByUserId/" + userId, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    Type listType = new TypeToken<UserFavoriteCombinedItem>() {
                    }.getType();
                    UserFavoriteCombinedItem item;

                    // Gson maps the response object's text onto a single UserFavoriteCombinedItem.
                    // A success with an array body has no override, and the callback is not
                    // called.
                    item = new GsonBuilder().create().fromJson(response.toString(), listType);
                    callback.OnSuccess(item);

                }

                // Error bodies of every shape land here, and the callback gets the fixed text
                // "errorResponse", not the server body.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    Timber.e(e, "UserFavorite/getCombinedByUserId failure. statusCode: %s", statusCode);
                    callback.OnFailure("errorResponse");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    Timber.e(e, "UserFavorite/getCombinedByUserId failure. statusCode: %s", statusCode);
                    callback.OnFailure("errorResponse");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONArray errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    Timber.e(e, "UserFavorite/getCombinedByUserId failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
                    String responseAsString = "errorResponse";
                    callback.OnFailure(responseAsString);
                }
            });
        }
    }
}

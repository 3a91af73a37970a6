/*
 * Posts a user name and password to account/register and reports only success or failure, with no
 * payload, through PostCompleteCallback.
 */
package com.lanretro.app.common;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class SignIn {
    public void post(final String userName, String password, final PostCompleteCallback callback) {
        RequestParams params = new RequestParams();
        params.put("UserName", userName);
        params.put("Password", password);

        CommonWebsiteClient.post("account/register", params, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {

                // called before request is started
                super.onStart();
            }

            // A success body of either JSON shape, object or array, ends in the same argument-free
            // OnSuccess.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // If the response is JSONObject instead of expected JSONArray
                super.onSuccess(statusCode, headers, response);
                callback.OnSuccess();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                callback.OnSuccess();
            }

            // Only a failure whose body parses as a JSON object calls OnFailure. Array or
            // plain-text failure bodies fall to the base handler, and the callback is not told.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, e, errorResponse);
                // The log records the status and the server's error body but not the password.
                Timber.e(e, "SignIn/post failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
                callback.OnFailure();
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                super.onRetry(retryNo);
            }
        });
    }
}

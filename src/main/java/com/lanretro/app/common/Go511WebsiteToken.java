/*
 * Requests an access token by posting an OAuth 2.0 password-grant form through
 * CommonWebsiteClient.postToken, then passes the outcome to an ObjectPostCompleteCallback. On
 * success or on a JSON error body, the server's JSON is passed along unchanged. A failure whose
 * body is not JSON reaches the callback as null.
 */
package com.lanretro.app.common;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class Go511WebsiteToken {

    public Go511WebsiteToken() {
    }

    public void post(String usernameOrEmail, String password, final ObjectPostCompleteCallback callback) {

        RequestParams params = new RequestParams();
        params.put("grant_type", "password");
        params.put("username", usernameOrEmail);
        params.put("password", password);
        // The client_id field is sent with the same value as the username, not a separate
        // application id.
        params.put("client_id", usernameOrEmail);

        CommonWebsiteClient.postToken(params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                callback.OnSuccess(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.OnFailure(errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Text or unparsable error bodies become a null JSONObject, so OnFailure handlers
                // must accept null.
                callback.OnFailure((JSONObject) null);
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });
    }
}

/*
 * Registers an account by posting first name, last name, email and password as a JSON body to
 * account/register. The server's JSON object, or on failure the error object or null, goes to
 * ObjectPostCompleteCallback.
 */
package com.lanretro.app.common;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import timber.log.Timber;

public class SignUp {
    public void post(String firstName, String lastName, String email, String password, final ObjectPostCompleteCallback callback) {
        // Exceptions thrown while building the body or starting the request are caught by the
        // outer catch, which only logs, so the callback is never called in that case.
        try {
            // Keys use the server's capitalized field names. JSONObject drops a key whose value is
            // null, so a null argument is simply left out of the body.
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("FirstName", firstName);
            jsonRequest.put("LastName", lastName);
            jsonRequest.put("Email", email);
            jsonRequest.put("Password", password);

            CommonWebsiteClient.postJson("account/register", jsonRequest, new JsonHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started
                    super.onStart();
                }

                // Only an object-shaped success reaches the callback. A success body that is a
                // JSON array falls to the base handler and goes unreported.
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    callback.OnSuccess(response);
                }

                // Failures with an array body do not reach these overloads, so the callback is
                // not called for them. A plain-text failure passes null.
                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
                    super.onFailure(statusCode, headers, e, errorResponse);
                    Timber.e(e, "SignUp/post failure. statusCode: %s, errorResponse: %s", statusCode, errorResponse);
                    callback.OnFailure(errorResponse);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                    super.onFailure(statusCode, headers, responseString, e);
                    Timber.e(e, "SignUp/post failure. statusCode: %s, errorResponse: %s", statusCode, responseString);
                    callback.OnFailure(null);
                }

                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                    super.onRetry(retryNo);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }
}

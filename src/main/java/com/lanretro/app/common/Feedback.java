/*
 * Sends a user feedback form as a JSON body to the web service and reports success or failure to a
 * PostCompleteCallback. Fixed platform, type and topic ids are added alongside the name, email and
 * comment. Either JSON shape of a success reply triggers OnSuccess, and either failure overload
 * triggers OnFailure, so the callback runs once per request.
 */
package com.lanretro.app.common;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class Feedback {

    /**
     * Post feedback to the REST api
     */
    public void post(final String name, final String email, final String message, final PostCompleteCallback callback)
    {
        JSONObject jsonParams = new JSONObject();
        try
        {
            jsonParams.put("Name", name);
            jsonParams.put("Email", email);
            // These fixed ids go into every post alongside the user's text fields.
            jsonParams.put("FeedbackPlatformId", 3);
            jsonParams.put("FeedbackTypeId", 5);
            jsonParams.put("FeedbackTopicId", 12);
            jsonParams.put("Comment", message);
        }
        catch (Exception ex)
        {
            // A failed put is only logged, and the request below is still sent with the fields set
            // so far.
            Timber.e(ex);
        }

        CommonWebsiteClient.postJson("feedback/Post", jsonParams, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                callback.OnSuccess();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                super.onSuccess(statusCode, headers, response);
                callback.OnSuccess();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                callback.OnFailure();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                callback.OnFailure();
            }

            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
            }
        });

    }

}

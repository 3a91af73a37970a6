/*
 * Sends text as the text query parameter to /SpeechTranslate/MakePhonetic. It hands back the
 * server's plain-text answer with surrounding double quotes removed, on failure as well as on
 * success.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import timber.log.Timber;

public class SpeechTranslate {
    public void MakePhonetic(Context context, String textToThink, final StringCompleteCallback callback) {
        RequestParams params = new RequestParams();
        params.put("text", textToThink);

        CommonWebsiteClient.get("/SpeechTranslate/MakePhonetic", params, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                if (responseString != null) {
                    Timber.e(e, "SpeechTranslate/MakePhonetic failure. statusCode: %s, responseString: %s", statusCode, responseString);
                    // strip surrounding quotes and return
                    String cleaned = responseString.replaceAll("^[\"]+|[\"]+$", "");
                    callback.OnFailure(cleaned);
                } else {
                    Timber.e(e, "SpeechTranslate/MakePhonetic failure. statusCode: %s, responseString: null", statusCode);
                    // A failure with no body still calls OnFailure, with an empty string, so the
                    // caller hears back from every failure.
                    callback.OnFailure("");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    // strip surrounding quotes and return
                    String cleaned = responseString.replaceAll("^[\"]+|[\"]+$", "");
                    callback.OnSuccess(cleaned);
                } else {
                    // A null success body becomes an empty string, so OnSuccess never receives
                    // null.
                    callback.OnSuccess("");
                }
            }
        });
    }
}

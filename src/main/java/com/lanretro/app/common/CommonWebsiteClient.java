/*
 * Static wrapper around one shared AsyncHttpClient that turns relative API paths into full URLs
 * and sends GET and POST requests, some with a bearer token. Responses arrive asynchronously
 * through the handler passed in, and nothing is returned to the caller.
 */
package com.lanretro.app.common;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lanretro.app.MainActivity;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.ContentType;
import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONObject;

import timber.log.Timber;

public class CommonWebsiteClient {
    private static final int DEFAULT_TIMEOUT_IN_MILLISECONDS = 20000;
    /**
     * One client serves every request, so its timeout and logging settings apply to all of them.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    static {
        // A 20 second limit applies to connecting and to waiting for a response.
        client.setTimeout(DEFAULT_TIMEOUT_IN_MILLISECONDS);
        client.setLoggingEnabled(false);
    }

    public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    /**
     * The token is set on the shared client before the request is queued.
     */
    public static void getAuthorized(String authKey, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setBearerAuth(authKey);
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // MainActivity.MainContext is passed as the request's context, which the library uses to
        // group requests. Params are sent with a JSON content type.
        client.post (MainActivity.MainContext, getAbsoluteUrl(url), (Header[]) null, params, ContentType.APPLICATION_JSON.getMimeType(), responseHandler);
    }

    public static void postJson(String url, JSONObject json, AsyncHttpResponseHandler responseHandler) {
        try {
            // The JSON object's text becomes the request body.
            StringEntity params = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
            client.post(MainActivity.MainContext, getAbsoluteUrl(url), params, ContentType.APPLICATION_JSON.getMimeType(), responseHandler);
        } catch (Exception ex) {
            // If the body cannot be built, the error is logged and no request is sent.
            Timber.e(ex);
        }
    }

    public static void postAuthorized(String authKey, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.setBearerAuth(authKey);
        client.post (MainActivity.MainContext, getAbsoluteUrl(url), (Header[]) null, params, ContentType.APPLICATION_JSON.getMimeType(), responseHandler);
    }

    public static void postAuthorizedJson(String authKey, String url, JSONObject json, AsyncHttpResponseHandler responseHandler) {
        try {
            // Like postJson with a bearer token, except that a failure to build the body is not
            // logged; no request is sent then.
            client.setBearerAuth(authKey);

            StringEntity params = new StringEntity(json.toString(), ContentType.APPLICATION_JSON);
            client.post(MainActivity.MainContext, getAbsoluteUrl(url), params, ContentType.APPLICATION_JSON.getMimeType(), responseHandler);
        } catch (Exception ex) {
        }
    }

    public static void post(String url, StringEntity params, AsyncHttpResponseHandler responseHandler) {
        client.post (MainActivity.MainContext, getAbsoluteUrl(url), (Header[]) null, params, ContentType.APPLICATION_JSON.getMimeType(), responseHandler);
    }

    public static void postToken (RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // Token requests go to the base URL plus Token, outside the api/ path, and use the
        // library's default form encoding for params.
        client.post (MainActivity.MainContext, getTokenUrl(), params, responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        // The base ends in a slash, so relative paths are appended as given and must not begin
        // with one.
        // The lanretro.api setting points the app at another server (the replacement server of stubs/).
        String baseUrl = System.getProperty("lanretro.api", "https://mobileapi.example/") + "api/";
        // For example, cameracaltrans/GetAll becomes the base, then api/, then
        // cameracaltrans/GetAll.
        return baseUrl + relativeUrl;
    }

    private static String getTokenUrl() {
        String baseUrl = System.getProperty("lanretro.api", "https://mobileapi.example/") + "Token";
        return baseUrl;
    }
}

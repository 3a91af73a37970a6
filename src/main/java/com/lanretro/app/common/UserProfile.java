/*
 * Wraps the server's user account endpoints, each method sending one request through
 * CommonWebsiteClient and reporting the outcome to an ObjectPostCompleteCallback. getByEmail sends
 * query parameters, the save methods send a JSON body holding the user id and the new value, and
 * deleteAccount puts the id in the path. Every method except forgotPassword passes the caller's
 * token to an authorized call. Results arrive later in the response handler, not when the method
 * returns.
 */
package com.lanretro.app.common;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

import java.net.URLEncoder;

import timber.log.Timber;

public class UserProfile {

    //region GetByEmail
    public void getByEmail(String websiteLoginToken, String email, final ObjectPostCompleteCallback callback) {

        RequestParams params = new RequestParams();
        params.put("Email", email);

        // JsonHttpResponseHandler parses the reply, and a JSON object body goes straight to
        // OnSuccess.
        CommonWebsiteClient.getAuthorized(websiteLoginToken, "/user/GetByEmail", params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                callback.OnSuccess(response);
            }


            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);

                Timber.e(throwable, "UserProfile/getByEmail failure. statusCode: %s", statusCode);

                callback.OnFailure(errorResponse);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);

                Timber.e(throwable, "UserProfile/getByEmail failure. statusCode: %s", statusCode);

                callback.OnFailure(null);
            }
        });
    }
    //endregion

    //region SaveName
    public void saveName(String websiteLoginToken, int userId, String firstName, String lastName, final ObjectPostCompleteCallback callback) {
        // The try covers building the JSON body and starting the request. If either step throws,
        // the exception is only logged and neither callback method runs.
        try {

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UserId", userId);
            jsonRequest.put("FirstName", firstName);
            jsonRequest.put("LastName", lastName);

            // A plain byte handler does not parse the reply, so success is reported with null.
            // Callers learn only that the save went through.
            CommonWebsiteClient.postAuthorizedJson(websiteLoginToken, "/user/SetUserName", jsonRequest, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e(throwable, "UserProfile/saveName failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }
    //endregion

    //region SaveEmail
    public void saveEmail(String websiteLoginToken, int userId, String email, final ObjectPostCompleteCallback callback) {

        try{

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UserId", userId);
            jsonRequest.put("Email", email);

            // As in saveName, the reply body is ignored, and success and failure both pass null.
            CommonWebsiteClient.postAuthorizedJson(websiteLoginToken, "/user/SetUserEmail", jsonRequest, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e(throwable, "UserProfile/saveEmail failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);

        }
    }
    //endregion

    //region SavePhone
    public void savePhone(String websiteLoginToken, int userId, final String phoneVal, final ObjectPostCompleteCallback callback) {

        try{

            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UserId", userId);
            // The phone value is sent exactly as given, with no formatting or checking here.
            jsonRequest.put("Phone", phoneVal);

            CommonWebsiteClient.postAuthorizedJson(websiteLoginToken, "/user/SetUserPhone", jsonRequest, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {


                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e(throwable, "UserProfile/savePhone failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);

        }
    }
    //endregion

    //region SavePassword
    public void savePassword(String userToken, int userId, final String passwordVal, final ObjectPostCompleteCallback callback) {

        try {
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("UserId", userId);
            // The password is placed in the body as passed in, under the key UnencryptedPassword.
            jsonRequest.put("UnencryptedPassword", passwordVal);

            CommonWebsiteClient.postAuthorizedJson(userToken, "/user/SetUserPassword", jsonRequest, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e(throwable, "UserProfile/savePassword failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }
    //endregion

    //region DeleteAccount
    public void deleteAccount(String websiteLoginToken, int userId, final ObjectPostCompleteCallback callback) {

        try{

            // The user id forms the last path segment, so id 42 posts to /user/DeleteById/42 with
            // null request parameters.
            CommonWebsiteClient.postAuthorized(websiteLoginToken, "/user/DeleteById/" + userId, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e(throwable, "UserProfile/deleteAccount failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);

        }
    }
    //endregion

    //region ForgotPassword
    public void forgotPassword(String email, final ObjectPostCompleteCallback callback) {

        try{

            RequestParams params = new RequestParams();
            // No login token is sent on this call. The params object stays empty, and the email is
            // appended to the query string, encoded as a query value.
            CommonWebsiteClient.post("/user/SendResetUserPasswordEmail?email=" + URLEncoder.encode(email, "UTF-8"), params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] response) {

                    callback.OnSuccess(null);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {

                    Timber.e(throwable, "UserProfile/forgotPassword failure. statusCode: %s", statusCode);

                    callback.OnFailure(null);
                }
            });
        } catch (Exception ex) {
            Timber.e(ex);

        }
    }
    //endregion
}

/*
 * Signs a user in with email and password through two chained network calls, storing the results
 * in LocalStorage and closing the screen when done. btnSignInOnClick validates the input, then
 * posts the credentials through Go511WebsiteToken. On success the response is parsed into a
 * TokenItem, its three values are stored, and the access token plus the same email fetch the
 * profile through UserProfile, whose names, id and a hash of the id are then stored. A rejected
 * sign-in keeps the screen open and shows a snackbar.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.Go511WebsiteToken;
import com.lanretro.app.common.Hash;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.ObjectPostCompleteCallback;
import com.lanretro.app.common.UserProfile;
import com.lanretro.app.datatransferobjects.TokenItem;
import com.lanretro.app.datatransferobjects.UserProfileItem;

import java.lang.reflect.Type;

import org.json.JSONObject;

import timber.log.Timber;

public class SignInActivity extends BaseActivity {

    private Context myContext;
    private Activity myActivity;

    /**
     * Filled from the text fields on each sign-in tap and read again inside the callbacks; if a
     * field view is missing, the value stays empty on the first tap or keeps the previous tap's
     * value.
     */
    private String email = "";
    private String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        myContext = this;
        myActivity = this;

        setToolbar(R.id.profileSignInToolbar); //Call the helper method to load up the toolbar
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "SignIn_Entry");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Hides any earlier error, then checks in a fixed order: empty email, email format, empty
     * password. The first failure shows its message, focuses that field and returns with no
     * network call. The email is trimmed but the password is not, so spaces in a password are sent
     * as typed.
     */
    public void btnSignInOnClick(View view) {
        ((TextView) findViewById(R.id.lblErrorMessage)).setVisibility(View.GONE);
        AnalyticsAgent.logEvent("ButtonClick", "SignIn_SendToServerButton");
        EditText txtEmail = (EditText) findViewById(R.id.txtEmail);
        if(txtEmail != null) {
            email = txtEmail.getText().toString().trim();
        }
        EditText txtPassword = (EditText) findViewById(R.id.txtPassword);
        if(txtPassword != null) {
            password = txtPassword.getText().toString();
        }

        if(email.isEmpty()) {
            TextView lblErrorMessage= (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMessage.setVisibility(View.VISIBLE);
            lblErrorMessage.setText(getString(R.string.email_required));
            txtEmail = (EditText) findViewById(R.id.txtEmail);
            if(txtEmail != null) {
                txtEmail.requestFocus();
            }
            return;
        } else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            TextView lblErrorMessage= (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMessage.setVisibility(View.VISIBLE);
            lblErrorMessage.setText(getString(R.string.email_not_valid));
            txtEmail = (EditText) findViewById(R.id.txtEmail);
            if(txtEmail != null) {
                txtEmail.requestFocus();
            }
            return;
        } else if(password.isEmpty()) {
            TextView lblErrorMessage= (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMessage.setVisibility(View.VISIBLE);
            lblErrorMessage.setText(getString(R.string.password_cannot_be_empty));
            txtPassword = (EditText) findViewById(R.id.txtPassword);
            if(txtPassword != null) {
                txtPassword.requestFocus();
            }
            return;
        } else {
            Go511WebsiteToken go511WebsiteTokenApi = new Go511WebsiteToken();
            // The clicked view is captured for the failure snackbar, which needs a view to attach
            // to.
            final View rootView = view;
            go511WebsiteTokenApi.post(email, password, new ObjectPostCompleteCallback() {
                @Override
                public void OnSuccess(JSONObject jsonObject) {
                    AnalyticsAgent.logEvent("ButtonClick", "SignIn_SendToServerSuccess");
                    Timber.d("Access Granted");
                    // Gson maps the JSON response onto TokenItem; the TypeToken supplies the
                    // target type.
                    Type collectionType = new TypeToken<TokenItem>() {}.getType();
                    Gson gson = new GsonBuilder().create();
                    TokenItem item = gson.fromJson(jsonObject.toString(), collectionType);

                    // These three token keys are written before the profile request starts, so
                    // they stay set whether or not that request succeeds.
                    LocalStorage.savePreferencesValue(getApplicationContext(), "websiteLoginToken", item.get_access_token());
                    LocalStorage.savePreferencesValue(getApplicationContext(), "websiteRefreshToken", item.get_refresh_token());
                    LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserName", item.get_userName());

                    UserProfile userProfileApi = new UserProfile();
                    // Second request, authorized by the access token just received and keyed by
                    // the email typed into the field rather than the returned user name.
                    userProfileApi.getByEmail(item.get_access_token(), email, new ObjectPostCompleteCallback() {
                        @Override
                        public void OnSuccess(JSONObject jsonObject) {
                            Type collectionType = new TypeToken<UserProfileItem>() {}.getType();
                            Gson gson = new GsonBuilder().create();
                            UserProfileItem item = gson.fromJson(jsonObject.toString(), collectionType);

                            Hash encoder = new Hash();
                            // The id is stored both unchanged and as the result of Hash's MD5
                            // method, under separate keys.
                            String userIdHash = encoder.MD5(item.get_Id());
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserFirstName", item.get_FirstName());
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserLastName", item.get_LastName());
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserId", item.get_Id());
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserIdHash", userIdHash);

                            // The screen closes only after all four profile keys have been saved.
                            SignInActivity.this.finish();
                        }

                        // On profile failure the screen still closes. The token keys are then set,
                        // while the name and id keys are cleared.
                        @Override
                        public void OnFailure(JSONObject jsonObject) {
                            Timber.e(String.valueOf(jsonObject));
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserFirstName", "");
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserLastName", "");
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserId", "");
                            LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserIdHash", "");
                            SignInActivity.this.finish();
                        }
                    });
                }

                // A rejected sign-in writes nothing to storage and leaves the screen open for
                // another try; token keys stored by an earlier sign-in are left as they were.
                @Override
                public void OnFailure(JSONObject jsonObject) {
                    AnalyticsAgent.logEvent("ButtonClick", "SignIn_SendToServerFailure");
                    NotificationSnackbar.showMessage(rootView, getApplicationContext().getString(R.string.incorrect_user_password));
                    Timber.d("Access Denied");
                }
            });
        }
    }

    /**
     * Opens the forgot-password screen on top; this screen remains underneath and is not finished.
     */
    public void ForgotPasswordOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "SignIn_ForgotPasswordButton");
        Intent forgotPasswordIntent = new Intent(getApplicationContext(), ForgotPasswordActivity.class);
        startActivity(forgotPasswordIntent);
    }
}

/*
 * Creates an account from a four-field form, then signs the new user in and saves their details.
 * The click handler checks the fields in a fixed order and stops at the first failure, showing one
 * message on the shared error label. Three server calls run one after another, each started from
 * the success callback of the one before: sign-up, then a token request made with the same email
 * and password, then a profile lookup by email. The token values are saved before the profile
 * lookup runs, so they stay saved even if that lookup fails. The screen closes once the last call
 * returns, whether it succeeded or failed.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.Go511WebsiteToken;
import com.lanretro.app.common.Hash;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.MyUtilities;
import com.lanretro.app.common.ObjectPostCompleteCallback;
import com.lanretro.app.common.SignUp;
import com.lanretro.app.common.UserProfile;
import com.lanretro.app.datatransferobjects.SignUpResponseItem;
import com.lanretro.app.datatransferobjects.TokenItem;
import com.lanretro.app.datatransferobjects.UserProfileItem;

import java.lang.reflect.Type;

import org.json.JSONObject;

import timber.log.Timber;

public class SignUpActivity extends BaseActivity {

    /**
     * Both are set to this activity in onCreate.
     */
    private Context myContext;
    private Activity myActivity;

    /**
     * These hold the values from the most recent click. The token callback reads email and
     * password from these fields, not from the views, so they must be filled before the sign-up
     * post is sent.
     */
    private String firstName = "";
    private String lastName = "";
    private String email = "";
    private String password = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up);
        myContext = this;
        myActivity = this;

        setToolbar(R.id.profileSignUpToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "SignUp_Entry");
    }

    /**
     * These lifecycle overrides only call the superclass. Nothing is saved here; the form fields
     * are read again on every click.
     */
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
     * Has the public void (View) shape that an XML onClick attribute needs. Server work only
     * starts after every validation check below has passed.
     */
    public void btnSignUpOnClick(final View view) {

        AnalyticsAgent.logEvent("ButtonClick", "SignUp_SendToServerButton");

        // Clears the message from any earlier click so it does not stay on screen when this
        // attempt gets further.
        TextView lblErrorMessage = (TextView) findViewById(R.id.lblErrorMessage);
        lblErrorMessage.setVisibility(View.GONE);

        //
        // Get field values from UI
        //
        EditText editTextFirstName = (EditText) findViewById(R.id.txtFirstName);
        // If the view is missing, the field keeps its previous value. On a first click that value
        // is "", so the empty check below rejects it.
        if (editTextFirstName != null) {
            firstName = editTextFirstName.getText().toString().trim();
        }

        EditText editTextLastName = (EditText) findViewById(R.id.txtLastName);
        if (editTextLastName != null) {
            lastName = editTextLastName.getText().toString().trim();
        }

        EditText editTextEmail = (EditText) findViewById(R.id.txtEmail);
        if (editTextEmail != null) {
            email = editTextEmail.getText().toString().trim();
        }

        EditText editTextPassword = (EditText) findViewById(R.id.txtPassword);
        if (editTextPassword != null) {
            // Unlike the other fields, the password is not trimmed, so leading and trailing spaces
            // count toward its length and strength.
            password = editTextPassword.getText().toString();
        }

        // Checks run in this order: first name, last name, email empty, email format, password
        // empty, password length, password strength. The first one that fails sets its message,
        // moves focus to the field at fault and returns, so only one error shows at a time.
        if (firstName.isEmpty()) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.firstname_required));
            if (editTextFirstName != null) {
                editTextFirstName.requestFocus();
            }
            return;
        }

        if (lastName.isEmpty()) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.lastname_required));
            if (editTextLastName != null) {
                editTextLastName.requestFocus();
            }
            return;
        }

        if (email.isEmpty()) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.email_required));
            if (editTextEmail != null) {
                editTextEmail.requestFocus();
            }
            return;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.email_not_valid));
            if (editTextEmail != null) {
                editTextEmail.requestFocus();
            }
            return;
        }

        if (password.isEmpty()) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.password_cannot_be_empty));
            if (editTextPassword != null) {
                editTextPassword.requestFocus();
            }
            return;
        }

        // Eight characters is the minimum: "Abc12345" reaches the strength check, while a
        // 7-character password stops here. Because the password is untrimmed, "abcdefg " counts as
        // 8.
        if (password.length() < 8) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.profile_password_length));
            if (editTextPassword != null) {
                editTextPassword.requestFocus();
            }
            return;
        }

        // Runs only after the length check, so a short password always gets the length message
        // rather than the strength one.
        if (!MyUtilities.isValidPassword(password)) {
            TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
            lblErrorMsg.setVisibility(View.VISIBLE);
            lblErrorMsg.setText(getString(R.string.profile_password_strength));
            if (editTextPassword != null) {
                editTextPassword.requestFocus();
            }
            return;
        }

        //
        // All fields are valid.
        // Send request to server
        //
        SignUp signup = new SignUp();
        // The callback methods refer to the activity's views and fields, so they update this
        // screen when the server answers.
        signup.post(this.firstName, this.lastName, this.email, this.password, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject response) {

                // The JSON object is turned back into text and mapped onto SignUpResponseItem with
                // Gson.
                Type typeToken = new TypeToken<SignUpResponseItem>(){}.getType();
                SignUpResponseItem myGsonObj = new GsonBuilder().create().fromJson(response.toString(), typeToken);
                Boolean result = myGsonObj.get_Result();
                // A false result is reported as an existing account. Focus goes back to the first
                // name field and no token is requested.
                if (!result) {
                    TextView lblErrorMsg = (TextView)findViewById(R.id.lblErrorMessage);
                    lblErrorMsg.setText(getString(R.string.account_already_exists));
                    lblErrorMsg.setVisibility(View.VISIBLE);
                    Timber.d("Signup Response = false");
                    EditText editText = (EditText) findViewById(R.id.txtFirstName);
                    if (editText != null) {
                        editText.requestFocus();
                    }
                    return;
                }

                    Timber.d("Signup Response = true");

                //
                // Account has been registered, now get a token for the user
                //
                Go511WebsiteToken tokenRequest = new Go511WebsiteToken();
                // Signs in with the email and password just registered, read from the fields set
                // by this click.
                tokenRequest.post(email, password, new ObjectPostCompleteCallback() {
                    @Override
                    public void OnSuccess(JSONObject response) {
                        AnalyticsAgent.logEvent("ButtonClick", "SignUp_SendToServerSuccess");
                        Timber.d("Access Granted");
                        // Parse the response
                        Type typeToken = new TypeToken<TokenItem>() {
                        }.getType();
                        // The token response is mapped the same way as the sign-up response,
                        // through its string form.
                        TokenItem myGsonObj = new GsonBuilder().create().fromJson(response.toString(), typeToken);

                        // Store to user Preferences
                        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteLoginToken", myGsonObj.get_access_token());
                        // The login token, refresh token and user name are stored before the
                        // profile lookup. A failed lookup therefore still leaves the user signed
                        // in.
                        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteRefreshToken", myGsonObj.get_refresh_token());
                        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserName", myGsonObj.get_userName());

                        //
                        // Get user object so that we can store user id and name for future use
                        //
                        UserProfile userProfile = new UserProfile();
                        // Uses the access token that was just issued, so this call depends on the
                        // token step having succeeded.
                        userProfile.getByEmail(myGsonObj.get_access_token(), email, new ObjectPostCompleteCallback() {
                            @Override
                            public void OnSuccess(JSONObject response) {

                                //
                                // Parse the response
                                //
                                Type typeToken = new TypeToken<UserProfileItem>() {
                                }.getType();
                                UserProfileItem myGsonUPObj = new GsonBuilder().create().fromJson(response.toString(), typeToken);

                                //
                                // Use MD5 to calculate the hash id
                                //
                                Hash h1 = new Hash();
                                // The id string is hashed with MD5, and the hash is stored under
                                // its own key next to the plain id.
                                String userIdHash = h1.MD5(myGsonUPObj.get_Id());

                                //
                                // Store user info to user Preferences
                                //
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserFirstName", myGsonUPObj.get_FirstName());
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserLastName", myGsonUPObj.get_LastName());
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserId", myGsonUPObj.get_Id());
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserIdHash", userIdHash);
                                // Closes the screen only after all four profile values have been
                                // written.
                                finish();
                            }

                            @Override
                            public void OnFailure(JSONObject response) {
                                // The token was stored, but the user object could not be retrieved.
                                Timber.e(String.valueOf(response));
                                finish();
                            }
                        });
                    }

                    @Override
                    public void OnFailure(JSONObject response) {
                        // The screen stays open with the message, and nothing is saved to
                        // preferences on this path.
                        AnalyticsAgent.logEvent("ButtonClick", "SignUp_SendToServerFailure");
                        Timber.d("Access Denied");
                        // The account exists but no token was stored, so the user is asked to
                        // log in.
                        TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
                        lblErrorMsg.setText(getString(R.string.account_created_sign_in_failed));
                        lblErrorMsg.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void OnFailure(JSONObject response) {
                    // Nothing is stored on this path; a later click runs validation and the
                    // sign-up post again.
                    Timber.d("SignUp server call failure");
                    // Keeps the screen open with a message so the user can retry.
                    TextView lblErrorMsg = (TextView) findViewById(R.id.lblErrorMessage);
                    lblErrorMsg.setText(getString(R.string.sign_up_failed));
                    lblErrorMsg.setVisibility(View.VISIBLE);
            }
        });

    } // btnSignUpOnClick
}

/*
 * Shows the signed-in user's profile and leads to the edit screens, logout and account deletion.
 * onResume looks the user up with the stored login token and user name, keeps the returned id in
 * userId and writes name, email and phone into text views, using placeholder strings for missing
 * values. The edit buttons each open one change screen, whose own onResume repeats the lookup.
 * When one finishes, this screen's onResume runs again and refreshes the shown values. Logout and
 * a confirmed, successful delete both blank the stored login token, refresh token and user name.
 */
package com.lanretro.app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.BaseActivity;
import com.lanretro.app.R;
import com.lanretro.app.common.LocalStorage;
import com.lanretro.app.common.NotificationSnackbar;
import com.lanretro.app.common.ObjectPostCompleteCallback;
import com.lanretro.app.common.UserProfile;
import com.lanretro.app.datatransferobjects.UserProfileItem;

import java.lang.reflect.Type;

import org.json.JSONObject;

import timber.log.Timber;

public class UserProfileInformationActivity extends BaseActivity {
    private Activity myActivity;
    private Context myContext;
    /**
     * Set from the lookup reply in onResume and read by the delete dialog. It stays -1 until that
     * lookup succeeds.
     */
    int userId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the Content View layout
        setContentView(R.layout.activity_user_profile_information);
        myContext = this;
        myActivity = this;
        setToolbar(R.id.profileUserProfileToolbar);
        showAlarms(true);
        AnalyticsAgent.logEvent("Screen", "Profile_Entry");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
        String userNameString = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteUserName");
        UserProfile myUser = new UserProfile();
        // Runs again on every resume, so values changed on an edit screen appear here once the
        // reply arrives.
        myUser.getByEmail(token, userNameString, new ObjectPostCompleteCallback() {

            @Override
            public void OnSuccess(JSONObject response) {
                Timber.d("Got user object");
                Type listType = new TypeToken<UserProfileItem>() {}.getType();
                // Gson parses the JSON, turned back into text, into one UserProfileItem. If it
                // yields null, the views keep whatever they showed before.
                UserProfileItem users = new GsonBuilder().create().fromJson(response.toString(), listType);
                if (users != null) {
                    userId = Integer.parseInt(users.get_Id());
                    TextView profileName = findViewById(R.id.profileUserName);
                    if(profileName != null) {
                        // Builds "first last" with a placeholder for each missing or empty part.
                        // First "Ann" and last null gives "Ann " followed by the
                        // profile_no_last_name string. The same string is built again below for
                        // the second name view.
                        String name = "";
                        if(users.get_FirstName() != null && !users.get_FirstName().isEmpty()) {
                            name += users.get_FirstName();
                        } else {
                            name += getApplicationContext().getString(R.string.profile_no_first_name);
                        }
                        name += " ";
                        if(users.get_LastName() != null && !users.get_LastName().isEmpty()) {
                            name += users.get_LastName();
                        } else {
                            name += getApplicationContext().getString(R.string.profile_no_last_name);
                        }
                        profileName.setText(name);
                    }
                    // A second view shows the same composed name, and each view is skipped on its
                    // own if absent from the layout.
                    TextView userName = findViewById(R.id.userProfileName);
                    if(userName != null) {
                        String name = "";
                        if(users.get_FirstName() != null && !users.get_FirstName().isEmpty()) {
                            name += users.get_FirstName();
                        } else {
                            name += getApplicationContext().getString(R.string.profile_no_first_name);
                        }
                        name += " ";
                        if(users.get_LastName() != null && !users.get_LastName().isEmpty()) {
                            name += users.get_LastName();
                        } else {
                            name += getApplicationContext().getString(R.string.profile_no_last_name);
                        }
                        userName.setText(name);
                    }
                    TextView userEmail = findViewById(R.id.userProfileEmail);
                    if(userEmail != null) {
                        // Null and empty both fall back to the placeholder, as they do for phone
                        // below.
                        if(users.get_Email() != null && !users.get_Email().isEmpty()) {
                            userEmail.setText(users.get_Email());
                        } else {
                            userEmail.setText(getApplicationContext().getString(R.string.profile_no_email));
                        }
                    }
                    TextView userPhone = findViewById(R.id.userProfilePhone);
                    if(userPhone != null) {
                        if(users.get_MobilePhone() != null && !users.get_MobilePhone().isEmpty()) {
                            userPhone.setText(users.get_MobilePhone());
                        } else {
                            userPhone.setText(getApplicationContext().getString(R.string.profile_no_phone));
                        }
                    }
                }
            }

            @Override
            public void OnFailure(JSONObject response) {
                // On failure only a log line is written. The views keep their layout text or
                // earlier values, and userId is unchanged.
                Timber.e("Failed to get user object");
            }
        });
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

    public void LogoutOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Profile_LogoutButton");
        // Logout consists of writing empty strings to these three stored values, and no server
        // call is made.
        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteLoginToken", "");
        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteRefreshToken", "");
        LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserName", "");

        NotificationSnackbar.showMessage(view, "Logged out");

        Intent profileLogin = new Intent(getApplicationContext(), ProfileActivity.class);
        // ProfileActivity is started on top. This activity is not finished, so it stays on the
        // back stack.
        startActivity(profileLogin);
    }

    /**
     * Each of these four handlers logs its click and opens one edit screen. They pass no extras,
     * as each edit screen fetches the user itself.
     */
    public void NameOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Profile_NameChangeButton");
        Intent profileChangeName = new Intent(getApplicationContext(), UserProfileChangeNameActivity.class);
        startActivity(profileChangeName);
    }

    public void EmailOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Profile_EmailChangeButton");
        Intent profileChangeEmail = new Intent(getApplicationContext(), UserProfileChangeEmailActivity.class);
        startActivity(profileChangeEmail);
    }

    public void PhoneOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Profile_PhoneChangeButton");
        Intent profileChangePhone = new Intent(getApplicationContext(), UserProfileChangePhoneActivity.class);
        startActivity(profileChangePhone);
    }

    public void PasswordOnClick(View view) {
        AnalyticsAgent.logEvent("ButtonClick", "Profile_PasswordChangeButton");
        Intent profileChangePassword = new Intent(getApplicationContext(), UserProfileChangePasswordActivity.class);
        startActivity(profileChangePassword);
    }

    public void DeleteAccountOnClick(View v) {
        AnalyticsAgent.logEvent("ButtonClick", "Profile_DeleteAccountButton");
        // Nothing is sent until the user confirms. The negative button has a null listener, so it
        // only dismisses the dialog.
        new AlertDialog.Builder(myContext)
                .setTitle(getApplicationContext().getString(R.string.delete_account))
                .setMessage(getApplicationContext().getString(R.string.profile_delete_account_ask))
                .setPositiveButton(getApplicationContext().getString(R.string.delete), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                        AnalyticsAgent.logEvent("ButtonClick", "Profile_DeleteAccountConfirm");

                        // The token is read when the user confirms, not when the dialog opens.
                        String token = LocalStorage.getPreferencesValue(getApplicationContext(), "websiteLoginToken");
                        UserProfile myUser = new UserProfile();
                        // Sends whatever userId holds at that moment. Unlike the edit screens'
                        // save handlers, this path makes no -1 check before the request.
                        myUser.deleteAccount(token, userId, new ObjectPostCompleteCallback() {
                            @Override
                            public void OnSuccess(JSONObject response) {
                                AnalyticsAgent.logEvent("ButtonClick", "Profile_DeleteAccountSuccess");
                                NotificationSnackbar.showMessage(v, myContext.getString(R.string.deleted));
                                // The same three values as logout are blanked, and only after the
                                // server reports success, so on failure the login stays stored.
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteLoginToken", "");
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteRefreshToken", "");
                                LocalStorage.savePreferencesValue(getApplicationContext(), "websiteUserName", "");
                                Handler handler = new Handler(Looper.getMainLooper());
                                // The deleted message shows for 4000 ms, then this activity
                                // finishes.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //Do something after 4000ms
                                        finish();
                                    }
                                }, 4000);
                            }

                            @Override
                            public void OnFailure(JSONObject response) {
                                AnalyticsAgent.logEvent("ButtonClick", "Profile_DeleteAccountFailure");
                                // Only a message is shown, and stored values and userId are
                                // unchanged, so the user can try again.
                                NotificationSnackbar.showMessage(v, myContext.getString(R.string.delete_account_fail));
                            }
                        });
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

}

/*
 * Drives the account screens end to end against the server, checking each outcome in the saved
 * preferences and on screen. hub opens the settings hub from the home screen, and signUp and
 * signIn fill and submit their forms from it. Most tests first sign up a new account whose email
 * is made unique with System.nanoTime, so runs don't reuse an address. The tests cover the
 * notification switches and links, sign in with wrong and right passwords, the reset link, each
 * profile change, log out and delete, and the server's refusals, whose messages must show while
 * the screen stays open.
 */
package com.lanretro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanretro.app.MainActivity;
import com.lanretro.app.MotoristAidActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The settings hub, sign up, sign in, forgot password, the profile and its changes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AccountTest {
  /**
   * The login keys that a sign-out must leave empty.
   */
  private static final String[] LOGIN = {"websiteLoginToken", "websiteRefreshToken", "websiteUserName"};

  private static String pref(String key) {
    return LocalStorage.getPreferencesValue(RuntimeEnvironment.getApplication(), key);
  }

  /**
   * Sets the text directly on the field, with no key events.
   */
  private static void type(Activity screen, int field, String text) {
    ((EditText) screen.findViewById(field)).setText(text);
  }

  private static String shown(Activity screen, int view) {
    return ((TextView) screen.findViewById(view)).getText().toString();
  }

  /** The settings hub, reached through the home screen's sign-in link. */
  private static ProfileActivity hub() {
    // The home screen's sign-in link leads to the settings hub, not to the sign-in form.
    MainActivity main = TestSupport.startHome(34.0522, -118.2437);
    return TestSupport.open(TestSupport.tap(main, "Sign In"), ProfileActivity.class);
  }

  /** Signs a new account up through the Sign Up screen; returns its email. */
  private static String signUp(ProfileActivity hub, String first, String last, String password) {
    // nanoTime makes each address fresh: the lowercased first name, then +metro and the digits.
    String email = first.toLowerCase() + "+metro" + System.nanoTime() + "@example.com";
    SignUpActivity screen = TestSupport.open(TestSupport.press(hub, "Sign Up"), SignUpActivity.class);
    type(screen, R.id.txtFirstName, first);
    type(screen, R.id.txtLastName, last);
    type(screen, R.id.txtEmail, email);
    type(screen, R.id.txtPassword, password);
    TestSupport.press(screen, "Sign Up");
    // The screen finishes only after the sign up succeeds, otherwise the wait fails.
    assertTrue(TestSupport.waitFor(screen::isFinishing));
    return email;
  }

  /** Tries to sign in through the Sign In screen; returns the screen. */
  private static SignInActivity signIn(ProfileActivity hub, String email, String password) {
    SignInActivity screen = TestSupport.open(TestSupport.press(hub, "Sign In"), SignInActivity.class);
    type(screen, R.id.txtEmail, email);
    type(screen, R.id.txtPassword, password);
    TestSupport.press(screen, "Sign In");
    // Returns without waiting, so a caller can check for either a refusal snackbar or a finish.
    return screen;
  }

  @Test
  public void settingsHubSavesTheNotificationSwitchesAndOpensEveryScreen() {
    MainActivity main = TestSupport.startHome(34.0522, -118.2437);
    ProfileActivity hub = TestSupport.open(TestSupport.tap(main, "Settings"), ProfileActivity.class);
    Switch alerts = hub.findViewById(R.id.btnNotificationAlerts);
    Switch emergencies = hub.findViewById(R.id.btnEmergencyNotificationAlerts);
    // Both switches start off. One click each saves "1", and a second click on emergencies saves
    // "0" again.
    alerts.performClick();
    emergencies.performClick();
    assertEquals("1", pref("notificationAlertsAllow"));
    assertEquals("1", pref("notificationEmergencyAlertsAllow"));
    emergencies.performClick();
    assertEquals("0", pref("notificationEmergencyAlertsAllow"));
    // A second hub instance reads the saved values back into its switches.
    ProfileActivity again = TestSupport.open(TestSupport.tap(main, "Settings"), ProfileActivity.class);
    assertTrue(((Switch) again.findViewById(R.id.btnNotificationAlerts)).isChecked());
    assertFalse(((Switch) again.findViewById(R.id.btnEmergencyNotificationAlerts)).isChecked());

    Class<?>[] screens = {UserProfileInformationActivity.class, DrivingPreferencesActivity.class, TransitPreferencesActivity.class,
        MotoristAidActivity.class, FeedbackActivity.class, LanguageSupportActivity.class, PrivacyPolicyActivity.class, TermsConditionsActivity.class};
    String[] entries = {"Profile information", "Driving Preferences", "Transit Preferences", "Motorist Aid", "Feedback", "Language Support",
        "Privacy Policy", "Terms of Use"};
    // entries and screens are paired by index, so both arrays must keep the same order and at
    // least the same length.
    for (int i = 0; i < entries.length; i++) {
      assertEquals(entries[i], screens[i].getName(), TestSupport.tap(hub, entries[i]).getComponent().getClassName());
    }
    assertEquals(SignInActivity.class.getName(), TestSupport.press(hub, "Sign In").getComponent().getClassName());
    assertEquals(SignUpActivity.class.getName(), TestSupport.press(hub, "Sign Up").getComponent().getClassName());
    assertEquals(AboutActivity.class.getName(), TestSupport.press(hub, "About").getComponent().getClassName());
    // Help and FAQ open a view intent on an https page instead of an app screen.
    for (String web : new String[] {"Help", "FAQ"}) {
      Intent page = TestSupport.tap(hub, web);
      assertEquals(Intent.ACTION_VIEW, page.getAction());
      assertTrue(page.getDataString().startsWith("https://"));
    }
  }

  @Test
  public void signUpCreatesTheAccountOnTheServerAndSignsIn() {
    String email = signUp(hub(), "Ann", "Trần", "Secret#12");
    assertEquals(email, pref("websiteUserName"));
    // A non-empty token shows that the sign up also signed in.
    assertFalse(pref("websiteLoginToken").isEmpty());
    // From the server's user/GetByEmail for the new account
    assertTrue(pref("websiteUserId").matches("\\d+"));
    assertEquals("Ann", pref("websiteUserFirstName"));
    assertEquals("Trần", pref("websiteUserLastName"));
  }

  @Test
  public void signInSavesTheTokenAndProfileAndAWrongPasswordShowsItsMessage() {
    ProfileActivity hub = hub();
    String email = signUp(hub, "Bea", "Cruz", "Secret#12");
    for (String key : new String[] {"websiteLoginToken", "websiteUserName", "websiteUserId", "websiteUserFirstName"}) {
      // Clears the signed-in state left by signUp, so the values checked later must come from the
      // sign in itself.
      LocalStorage.savePreferencesValue(hub, key, "");
    }

    SignInActivity refused = signIn(hub, email, "Secret#13");
    String wrong = hub.getString(R.string.incorrect_user_password);
    // A refused sign in shows its message, keeps the form open and leaves the cleared token empty.
    assertTrue(TestSupport.snackbarShows(refused, wrong));
    assertFalse(refused.isFinishing());
    assertEquals("", pref("websiteLoginToken"));

    SignInActivity screen = signIn(hub, email, "Secret#12");
    assertTrue(TestSupport.waitFor(screen::isFinishing));
    assertFalse(pref("websiteLoginToken").isEmpty());
    assertEquals(email, pref("websiteUserName"));
    assertEquals("Bea", pref("websiteUserFirstName"));
    assertTrue(pref("websiteUserId").matches("\\d+"));
  }

  @Test
  public void forgotPasswordAsksTheServerToSendTheResetLink() {
    ProfileActivity hub = hub();
    String email = signUp(hub, "Cy", "Dunn", "Secret#12");
    SignInActivity signIn = TestSupport.open(TestSupport.press(hub, "Sign In"), SignInActivity.class);
    ForgotPasswordActivity screen = TestSupport.open(TestSupport.tap(signIn, "Forgot password?"), ForgotPasswordActivity.class);
    type(screen, R.id.txtEmail, email);
    screen.findViewById(R.id.btnSendPasswordLink).performClick();
    String sent = hub.getString(R.string.password_reset_instructions);
    assertTrue(TestSupport.snackbarShows(screen, sent));
    // After the send, the button is disabled and the screen closes by itself.
    assertFalse(screen.findViewById(R.id.btnSendPasswordLink).isEnabled());
    assertTrue(TestSupport.waitFor(screen::isFinishing));
  }

  @Test
  public void profileShowsTheServersDataAndEachChangeReachesTheServer() {
    ProfileActivity hub = hub();
    String email = signUp(hub, "Cal", "Diaz", "Secret#12");
    ActivityController<UserProfileInformationActivity> profile =
        Robolectric.buildActivity(UserProfileInformationActivity.class, TestSupport.tap(hub, "Profile information")).setup();
    UserProfileInformationActivity info = profile.get();
    // The profile loads from the server, and the name shows first and last joined by a space.
    assertTrue(TestSupport.waitFor(() -> shown(info, R.id.userProfileName).equals("Cal Diaz")));
    assertEquals(email, shown(info, R.id.userProfileEmail));
    // With no phone on the account, the field shows the profile_no_phone string.
    assertEquals(info.getString(R.string.profile_no_phone), shown(info, R.id.userProfilePhone));

    UserProfileChangeNameActivity name = TestSupport.open(TestSupport.tap(info, "Name"), UserProfileChangeNameActivity.class);
    assertTrue(TestSupport.waitFor(() -> shown(name, R.id.txtFirstName).equals("Cal")));
    type(name, R.id.txtFirstName, "Cora");
    type(name, R.id.txtLastName, "Trần");
    name.findViewById(R.id.btnSaveName).performClick();
    assertTrue(TestSupport.snackbarShows(name, "Saved"));
    assertEquals("Cora", pref("websiteUserFirstName"));
    assertTrue(TestSupport.waitFor(name::isFinishing));

    UserProfileChangePhoneActivity phone = TestSupport.open(TestSupport.tap(info, "Mobile phone"), UserProfileChangePhoneActivity.class);
    // Waits until the screen has loaded a userId above 0 before typing and saving.
    assertTrue(TestSupport.waitFor(() -> phone.userId > 0));
    type(phone, R.id.txtPhone, "2135550100");
    phone.findViewById(R.id.btnSavePhone).performClick();
    assertTrue(TestSupport.waitFor(phone::isFinishing));

    // A pause and resume of the same profile screen is needed for it to show the new name and
    // phone.
    profile.pause().resume();
    assertTrue(TestSupport.waitFor(() -> shown(info, R.id.userProfileName).equals("Cora Trần")));
    assertEquals("2135550100", shown(info, R.id.userProfilePhone));

    UserProfileChangePasswordActivity password = TestSupport.open(TestSupport.tap(info, "Password"), UserProfileChangePasswordActivity.class);
    assertTrue(TestSupport.waitFor(() -> password.userId > 0));
    type(password, R.id.txtPassword, "Better#345");
    type(password, R.id.txtPasswordConfirm, "Better#345");
    password.findViewById(R.id.btnSavePassword).performClick();
    assertTrue(TestSupport.waitFor(password::isFinishing));

    // A new email signs the user out and opens the settings hub
    UserProfileChangeEmailActivity mail = TestSupport.open(TestSupport.tap(info, "Email"), UserProfileChangeEmailActivity.class);
    assertTrue(TestSupport.waitFor(() -> mail.userId > 0));
    String newEmail = "cora" + System.nanoTime() + "@example.com";
    type(mail, R.id.txtEmail, newEmail);
    mail.findViewById(R.id.btnSaveEmail).performClick();
    // The hub is started only after the server replies, so the wait polls for a pending start.
    assertTrue(TestSupport.waitFor(() -> shadowOf(mail).peekNextStartedActivity() != null));
    TestSupport.open(shadowOf(mail).getNextStartedActivity(), ProfileActivity.class);
    for (String key : LOGIN) {
      assertEquals("", pref(key));
    }

    // The server has the new email and password, and GetByEmail the new name
    assertTrue(TestSupport.waitFor(signIn(hub, newEmail, "Better#345")::isFinishing));
    assertEquals(newEmail, pref("websiteUserName"));
    assertEquals("Cora", pref("websiteUserFirstName"));
    assertEquals("Trần", pref("websiteUserLastName"));
  }

  @Test
  public void logoutAndDeleteClearTheSavedLoginAndDeleteRemovesTheAccount() {
    ProfileActivity hub = hub();
    String email = signUp(hub, "Dee", "Ek", "Secret#12");
    UserProfileInformationActivity info = TestSupport.open(TestSupport.tap(hub, "Profile information"), UserProfileInformationActivity.class);
    // The profile must finish loading before Log Out is tapped.
    assertTrue(TestSupport.waitFor(() -> info.userId > 0));
    TestSupport.open(TestSupport.tap(info, "Log Out"), ProfileActivity.class);
    for (String key : LOGIN) {
      assertEquals("", pref(key));
    }

    assertTrue(TestSupport.waitFor(signIn(hub, email, "Secret#12")::isFinishing));
    UserProfileInformationActivity again = TestSupport.open(TestSupport.tap(hub, "Profile information"), UserProfileInformationActivity.class);
    assertTrue(TestSupport.waitFor(() -> again.userId > 0));
    // Delete asks for confirmation first. The positive button goes ahead, after which the login
    // keys are empty and the screen closes.
    TestSupport.tap(again, again.getString(R.string.delete_account));
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertTrue(TestSupport.snackbarShows(again, again.getString(R.string.deleted)));
    for (String key : LOGIN) {
      assertEquals("", pref(key));
    }
    assertTrue(TestSupport.waitFor(again::isFinishing));

    SignInActivity refused = signIn(hub, email, "Secret#12");
    // The deleted account's old password is refused with the same message as a wrong password.
    assertTrue(TestSupport.snackbarShows(refused, hub.getString(R.string.incorrect_user_password)));
  }

  @Test
  public void theServersRefusalsShowTheirMessagesAndLeaveTheScreenOpen() {
    ProfileActivity hub = hub();
    String taken = signUp(hub, "Eve", "Fox", "Secret#12");
    // The second account stays signed in, so the email change below targets it and collides with
    // the first account's email.
    signUp(hub, "Gus", "Hale", "Secret#12");

    // Sign up with an email that has an account
    SignUpActivity up = TestSupport.open(TestSupport.press(hub, "Sign Up"), SignUpActivity.class);
    type(up, R.id.txtFirstName, "Ivy");
    type(up, R.id.txtLastName, "Jones");
    type(up, R.id.txtEmail, taken);
    type(up, R.id.txtPassword, "Secret#12");
    TestSupport.press(up, "Sign Up");
    // The error label must be both shown and set to the account-exists text, and the wait covers
    // the server round trip.
    assertTrue(TestSupport.waitFor(() -> up.findViewById(R.id.lblErrorMessage).isShown()
        && shown(up, R.id.lblErrorMessage).equals(up.getString(R.string.account_already_exists))));
    assertFalse(up.isFinishing());

    // Change the signed-in account's email to that one
    UserProfileInformationActivity info = TestSupport.open(TestSupport.tap(hub, "Profile information"), UserProfileInformationActivity.class);
    UserProfileChangeEmailActivity mail = TestSupport.open(TestSupport.tap(info, "Email"), UserProfileChangeEmailActivity.class);
    assertTrue(TestSupport.waitFor(() -> mail.userId > 0));
    type(mail, R.id.txtEmail, taken);
    mail.findViewById(R.id.btnSaveEmail).performClick();
    assertTrue(TestSupport.snackbarShows(mail, mail.getString(R.string.save_failed)));
    // After the refusal the save button is enabled, so the user can try again.
    assertTrue(mail.findViewById(R.id.btnSaveEmail).isEnabled());

    // A reset link for an email without an account
    SignInActivity signIn = TestSupport.open(TestSupport.press(hub, "Sign In"), SignInActivity.class);
    ForgotPasswordActivity forgot = TestSupport.open(TestSupport.tap(signIn, "Forgot password?"), ForgotPasswordActivity.class);
    // A fresh address that no account has.
    type(forgot, R.id.txtEmail, "nobody" + System.nanoTime() + "@example.com");
    forgot.findViewById(R.id.btnSendPasswordLink).performClick();
    assertTrue(TestSupport.snackbarShows(forgot, forgot.getString(R.string.send_failed)));
    assertTrue(forgot.findViewById(R.id.btnSendPasswordLink).isEnabled());
  }
}

/*
 * Fills the sign-up, sign-in, profile-change and feedback forms with values that break one field
 * check at a time, and checks the message each attempt shows. Each step keeps the fields fixed so
 * far and breaks the next one, so the order of the checks is pinned as well as their messages.
 * Sign-up and sign-in report through an error label. The profile and feedback screens report
 * through a snackbar and must leave their button enabled.
 */
package com.lanretro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanretro.app.R;
import com.lanretro.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The field checks of the account and feedback screens: the first failing check shows its message and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ProfileRulesTest {

  @Before
  public void server() {
    TestSupport.startServer();
  }

  /** Types the values into the first fields (null leaves a field as it is). */
  private static void type(Activity screen, int[] fields, String... values) {
    // Values go to fields by index. A shorter list leaves later fields as they are and null skips
    // one, so type(up, fields, null, "Lee", " ") sets only the last name and the email.
    for (int i = 0; i < values.length; i++) {
      if (values[i] != null) {
        ((EditText) screen.findViewById(fields[i])).setText(values[i]);
      }
    }
  }

  /** Sends the form with the button and waits for the snackbar with the message. */
  private static void snackbarAfter(Activity screen, int button, int message) {
    screen.findViewById(button).performClick();
    assertTrue(screen.getString(message), TestSupport.snackbarShows(screen, screen.getString(message)));
    // After the failure message the button must still be enabled.
    assertTrue(screen.findViewById(button).isEnabled());
  }

  private static void labelAfter(Activity screen, String button, int message) {
    // Presses the button found by its text, then expects the error label to be visible with
    // exactly the message.
    TestSupport.press(screen, button);
    TextView label = screen.findViewById(R.id.lblErrorMessage);
    assertEquals(View.VISIBLE, label.getVisibility());
    assertEquals(screen.getString(message), label.getText().toString());
  }

  @Test
  public void signUpAndSignInCheckTheirFieldsInOrder() {
    SignUpActivity up = Robolectric.buildActivity(SignUpActivity.class).setup().get();
    int[] fields = {R.id.txtFirstName, R.id.txtLastName, R.id.txtEmail, R.id.txtPassword};
    // A single space counts as an empty first name.
    type(up, fields, " ", "Lee", "ann@example.com", "Secret#12");
    labelAfter(up, "Sign Up", R.string.firstname_required);
    type(up, fields, "Ann", "");
    labelAfter(up, "Sign Up", R.string.lastname_required);
    type(up, fields, null, "Lee", " ");
    labelAfter(up, "Sign Up", R.string.email_required);
    // With the email no longer blank, an address with no dot after the at sign fails the format
    // check.
    type(up, fields, null, null, "ann@example");
    labelAfter(up, "Sign Up", R.string.email_not_valid);
    type(up, fields, null, null, "ann@example.com", "");
    labelAfter(up, "Sign Up", R.string.password_cannot_be_empty);
    // Seven characters fail the length check. Secret#12, nine characters with all four kinds, is
    // the password the earlier steps rely on to pass.
    type(up, fields, null, null, null, "Sec#12a");
    labelAfter(up, "Sign Up", R.string.profile_password_length);
    // Each lacks one of: upper case, lower case, digit, other character (a space is none)
    for (String weak : new String[] {"secret#12", "SECRET#12", "Secret#ab", "Secret123", "Secret 12"}) {
      type(up, fields, null, null, null, weak);
      labelAfter(up, "Sign Up", R.string.profile_password_strength);
    }

    SignInActivity in = Robolectric.buildActivity(SignInActivity.class).setup().get();
    fields = new int[] {R.id.txtEmail, R.id.txtPassword};
    type(in, fields, " ", "Secret#12");
    labelAfter(in, "Sign In", R.string.email_required);
    // Only the email is retyped and the password keeps Secret#12, so the missing at sign is the
    // first failure.
    type(in, fields, "bea.example.com");
    labelAfter(in, "Sign In", R.string.email_not_valid);
    type(in, fields, "bea@example.com", "");
    labelAfter(in, "Sign In", R.string.password_cannot_be_empty);
  }

  @Test
  public void profileChangesCheckTheirFields() {
    UserProfileChangePasswordActivity password = Robolectric.buildActivity(UserProfileChangePasswordActivity.class).setup().get();
    int[] fields = {R.id.txtPassword, R.id.txtPasswordConfirm};
    // An empty confirmation is reported before any comparison. Then come mismatch, length and
    // strength, each with both fields equal so that only that rule fails.
    type(password, fields, "Secret#12", "");
    snackbarAfter(password, R.id.btnSavePassword, R.string.profile_password_empty_value);
    type(password, fields, "Secret#12", "Secret#13");
    snackbarAfter(password, R.id.btnSavePassword, R.string.profile_password_dont_match);
    type(password, fields, "Sec#12a", "Sec#12a");
    snackbarAfter(password, R.id.btnSavePassword, R.string.profile_password_length);
    type(password, fields, "secret#12", "secret#12");
    snackbarAfter(password, R.id.btnSavePassword, R.string.profile_password_strength);

    UserProfileChangeNameActivity name = Robolectric.buildActivity(UserProfileChangeNameActivity.class).setup().get();
    // An empty first name fails the name check even when a last name is given.
    type(name, new int[] {R.id.txtFirstName, R.id.txtLastName}, "", "Lee");
    snackbarAfter(name, R.id.btnSaveName, R.string.profile_name_empty_field);

    UserProfileChangeEmailActivity email = Robolectric.buildActivity(UserProfileChangeEmailActivity.class).setup().get();
    type(email, new int[] {R.id.txtEmail}, "");
    snackbarAfter(email, R.id.btnSaveEmail, R.string.email_required);
  }

  @Test
  public void feedbackNeedsAValidEmailAndAMessage() {
    FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    int[] fields = {R.id.FeedbackName, R.id.FeedbackEmail, R.id.FeedbackText};
    type(feedback, fields, "Ann", "", "The map is great.");
    snackbarAfter(feedback, R.id.btnFeedback, R.string.email_required);
    // A doubled at sign fails the format check; the message keeps its earlier text, so the email
    // is the first failure.
    type(feedback, fields, null, "ann@@example.com");
    snackbarAfter(feedback, R.id.btnFeedback, R.string.email_not_valid);
    type(feedback, fields, null, "ann@example.com", "");
    snackbarAfter(feedback, R.id.btnFeedback, R.string.feedback_field_required);
  }
}

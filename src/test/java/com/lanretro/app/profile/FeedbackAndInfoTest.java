/*
 * Drives the settings hub into the feedback, about, privacy, terms and language-support screens
 * under Robolectric and checks what each one shows. The privacy and terms checks share one helper.
 * It walks the language spinner and compares the WebView's last loaded HTML with the raw resource
 * for that language, using the index-aligned LANGUAGES, PRIVACY and TERMS arrays. Feedback is
 * checked end to end: the button state while sending, the thanks snackbar, the screen finishing,
 * and the name in the last posted JSON.
 */
package com.lanretro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Feedback is posted; about, privacy, terms in each language, and language support show. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class FeedbackAndInfoTest {
  /**
   * Spinner labels in spinner order. PRIVACY and TERMS must hold their files at the same indexes,
   * so index 5 pairs the Simplified Chinese label with pp_chinese and tc_chinese.
   */
  private static final String[] LANGUAGES = {"English", "Eastern Armenian", "Japanese", "Korean", "Russian", "Simplified Chinese", "Spanish", "Vietnamese"};
  private static final int[] PRIVACY = {R.raw.pp_english, R.raw.pp_armenian, R.raw.pp_japanese, R.raw.pp_korean, R.raw.pp_russian, R.raw.pp_chinese, R.raw.pp_spanish, R.raw.pp_vietnamese};
  private static final int[] TERMS = {R.raw.tc_english, R.raw.tc_armenian, R.raw.tc_japanese, R.raw.tc_korean, R.raw.tc_russian, R.raw.tc_chinese, R.raw.tc_spanish, R.raw.tc_vietnamese};

  /**
   * Reads a raw resource whole as UTF-8 text. An IOException becomes an AssertionError, so the
   * test fails without callers having to declare it.
   */
  private static String raw(Activity screen, int id) {
    try (InputStream in = screen.getResources().openRawResource(id)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      throw new AssertionError(e);
    }
  }

  /**
   * Returns the HTML last handed to the WebView through loadDataWithBaseURL, as recorded by its
   * Robolectric shadow.
   */
  private static String page(Activity screen) {
    return shadowOf((WebView) screen.findViewById(R.id.AdmonishmentText)).getLastLoadDataWithBaseURL().data;
  }

  /** Each language of the spinner shows its own file, English first. */
  private static void showsEachLanguage(Activity screen, int[] files) {
    // Before any choice is made, the screen must already show the English file.
    assertEquals(raw(screen, files[0]), page(screen));
    Spinner languages = screen.findViewById(R.id.langChoice);
    // Walks from the last language down to English, so each setSelection moves to an index other
    // than the one shown (7 after the starting 0, and so on down to 0 after 1). The label check
    // also pins the spinner order to LANGUAGES.
    for (int i = LANGUAGES.length - 1; i >= 0; i--) {
      assertEquals(LANGUAGES[i], languages.getItemAtPosition(i));
      languages.setSelection(i);
      // The language name is the failure message, so a mismatch names the file that failed.
      assertEquals(LANGUAGES[i], raw(screen, files[i]), page(screen));
    }
  }

  @Test
  public void feedbackIsPostedAndTheScreenClosesAfterTheThanks() throws Exception {
    ProfileActivity hub = TestSupport.open(TestSupport.tap(TestSupport.startHome(34.0522, -118.2437), "Settings"), ProfileActivity.class);
    FeedbackActivity screen = TestSupport.open(TestSupport.tap(hub, "Feedback"), FeedbackActivity.class);
    ((EditText) screen.findViewById(R.id.FeedbackName)).setText("Ann Trần");
    ((EditText) screen.findViewById(R.id.FeedbackEmail)).setText("ann@example.com");
    ((EditText) screen.findViewById(R.id.FeedbackText)).setText("The arrivals screen helps.");
    Button send = screen.findViewById(R.id.btnFeedback);
    // Right after the click, the button must be disabled and read the sending text, before the
    // thanks snackbar and the finish.
    send.performClick();
    assertFalse(send.isEnabled());
    assertEquals(screen.getString(R.string.sending_message), send.getText().toString());
    assertTrue(TestSupport.snackbarShows(screen, screen.getString(R.string.feedback_sent)));
    assertTrue(TestSupport.waitFor(screen::isFinishing));
    // Takes the last entry, the most recently received post, and checks that its Name field kept
    // the typed name, including the non-ASCII letter.
    List<?> received = TestSupport.receivedFeedback();
    assertEquals("Ann Trần", ((JsonObject) received.get(received.size() - 1)).get("Name").getAsString());
  }

  @Test
  public void aboutPrivacyTermsAndLanguageSupportShow() {
    ProfileActivity hub = TestSupport.open(TestSupport.tap(TestSupport.startHome(34.0522, -118.2437), "Settings"), ProfileActivity.class);
    AboutActivity about = TestSupport.open(TestSupport.press(hub, "About"), AboutActivity.class);
    assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.AppName)).getText().toString());
    assertEquals("1.0.20260123.1", ((TextView) about.findViewById(R.id.Version)).getText().toString());
    assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), ((TextView) about.findViewById(R.id.copyrightYear)).getText().toString());

    showsEachLanguage(TestSupport.open(TestSupport.tap(hub, "Privacy Policy"), PrivacyPolicyActivity.class), PRIVACY);
    TermsConditionsActivity terms = TestSupport.open(TestSupport.tap(hub, "Terms of Use"), TermsConditionsActivity.class);
    showsEachLanguage(terms, TERMS);

    LanguageSupportActivity support = TestSupport.open(TestSupport.tap(hub, "Language Support"), LanguageSupportActivity.class);
    // Each language name must match exactly one view in the whole window, and that view must be
    // shown.
    for (String language : LANGUAGES) {
      ArrayList<View> found = new ArrayList<>();
      support.getWindow().getDecorView().findViewsWithText(found, language, View.FIND_VIEWS_WITH_TEXT);
      assertTrue(language, found.size() == 1 && found.get(0).isShown());
    }
  }

  @Test
  @Config(qualifiers = "es-w360dp-h740dp-xhdpi")
  public void onASpanishDeviceThePrivacyPolicyAndTermsOpenInSpanish() {
    // The es qualifier gives a Spanish locale. Both screens are built directly and must load the
    // Spanish files with no spinner touched.
    PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    assertEquals(raw(privacy, R.raw.pp_spanish), page(privacy));
    TermsConditionsActivity terms = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
    assertEquals(raw(terms, R.raw.tc_spanish), page(terms));
  }
}

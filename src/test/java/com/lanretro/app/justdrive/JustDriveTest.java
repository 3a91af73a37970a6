/*
 * Runs Just Drive from the home screen with cached feeds and Robolectric's text-to-speech shadow,
 * checking that an alert is spoken in its phonetic spelling and shown with its source in the
 * message frame. A second test calls SpeechTranslate directly against the replacement server and
 * checks that text containing an ampersand comes back rewritten as a whole.
 */
package com.lanretro.app.justdrive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.TextView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.SpeechTranslate;
import com.lanretro.app.common.StringCompleteCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;

/** Just Drive speaks the alerts in view, as the server spells them for speech, and shows them in its message frame. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class JustDriveTest {

  @Test
  public void speaksTheAlertsInView() {
    MainActivity home = TestSupport.startHome(34.0522, -118.2437);
    // The alerts that Just Drive reads come from the cached feed files, so every feed has to be on
    // disk before the screen starts.
    TestSupport.fillFeedCache();
    Intent intent = TestSupport.tap(home, "Just Drive");
    JustDriveActivity drive = Robolectric.buildActivity(JustDriveActivity.class, intent).setup().get();
    // The screen first asks for a voice data check for a result; answering it with
    // CHECK_VOICE_DATA_PASS is what leads to the TextToSpeech instance read next.
    Intent check = shadowOf(drive).getNextStartedActivityForResult().intent;
    assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
    shadowOf(drive).receiveResult(check, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
    TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
    // Engine initialisation is reported by hand, because the app speaks only once onInit has been
    // called with SUCCESS.
    shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    // The engine here ends each utterance the moment it starts; a real one speaks for a while first.
    UtteranceProgressListener app = shadowOf(tts).getUtteranceProgressListener();
    // Passes start and error on to the app's listener but drops onDone, so the app never hears
    // that an utterance has finished.
    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
      @Override
      public void onStart(String utteranceId) {
        app.onStart(utteranceId);
      }

      @Override
      public void onDone(String utteranceId) {
      }

      @Override
      public void onError(String utteranceId) {
        app.onError(utteranceId);
      }
    });
    // The position is sent only after the listener is replaced, so the utterances it triggers go
    // through the wrapper.
    TestSupport.moveDevice(34.0522, -118.2437);

    // The highway number is expected to be spelled out one character at a time, as returned by the
    // server's speech spelling.
    String sigAlert = "U S 1 0 1 Southbound at Alameda Street: SigAlert, 2 Left Lanes affected";
    assertTrue(TestSupport.waitFor(() -> shadowOf(tts).getSpokenTextList().contains(sigAlert)));
    assertEquals(View.VISIBLE, drive.findViewById(R.id.MessageFrame).getVisibility());
    TextView frame = drive.findViewById(R.id.tvDataFrameText);
    TextView source = drive.findViewById(R.id.tvDataFrameSource);
    assertTrue(TestSupport.waitFor(() -> frame.getText().length() > 0 && source.getText().length() > 0));
  }

  @Test
  public void alertTextWithAnAmpersandReachesTheSpeechServiceWhole() {
    TestSupport.startServer();
    // A one-element array lets the anonymous callback store its result, because it can only
    // capture effectively final locals.
    String[] spoken = new String[1];
    new SpeechTranslate().MakePhonetic(RuntimeEnvironment.getApplication(), "Main St & 5th Ave", new StringCompleteCallback() {
      @Override
      public void OnSuccess(String result) {
        spoken[0] = result;
      }

      @Override
      public void OnFailure(String message) {
        spoken[0] = "failed";
      }
    });
    assertTrue(TestSupport.waitFor(() -> spoken[0] != null));
    // The text after the ampersand must survive as well, and the street abbreviations must come
    // back in full.
    assertEquals("Main Street and 5th Avenue", spoken[0]);
  }
}

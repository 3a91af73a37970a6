/*
 * The tests open Motorist Aid from the home screen at a chosen point and read the SMS view intent
 * each issue button starts. The message body names the issue and links to the device's position.
 * The second test then lets the location request's interval pass and moves the device far away. It
 * then expects a notice dialog and no SMS.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Inside the service area an SMS carries the request and the location; outside, a notice. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class MotoristAidTest {

  private static MotoristAidActivity openAt(double latitude, double longitude) {
    MainActivity main = TestSupport.startHome(latitude, longitude);
    // TestSupport.tap hands back the intent the home screen started for the "Motorist Aid" item,
    // and that intent is built into the activity.
    MotoristAidActivity aid = TestSupport.open(TestSupport.tap(main, "Motorist Aid"), MotoristAidActivity.class);
    TestSupport.moveDevice(latitude, longitude);
    // Idling the main looper delivers the moved location before any button is pressed.
    shadowOf(Looper.getMainLooper()).idle();
    return aid;
  }

  /** Taps the issue button and returns the SMS message the app opens. */
  private static String smsFor(MotoristAidActivity aid, int button) {
    aid.findViewById(button).performClick();
    // The SMS intent may be started only after queued work runs, so the test waits; peek leaves
    // the intent queued for the next line to take.
    assertTrue(TestSupport.waitFor(() -> shadowOf(aid).peekNextStartedActivity() != null));
    Intent sms = shadowOf(aid).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sms.getAction());
    // The recipient is the motoristaid_phone string, given as an sms: URI.
    assertEquals("sms:" + aid.getString(R.string.motoristaid_phone), sms.getDataString());
    return sms.getStringExtra("sms_body");
  }

  @Test
  public void insideTheServiceAreaASmsCarriesTheRequestAndTheLocation() {
    MotoristAidActivity aid = openAt(34.0522, -118.2437);
    // Lines are joined with CRLF, and the map link repeats the position's four decimals with zoom
    // 17.
    assertEquals("511\r\nRequest help: Flat Tire\r\nhttps://www.google.com/maps/@34.0522,-118.2437,17z",
        smsFor(aid, R.id.btnFlatTire));
  }

  @Test
  public void eachIssueNamesItselfAndOutsideTheAreaANoticeShowsInstead() {
    MotoristAidActivity aid = openAt(34.1010, -118.3260);
    assertTrue(smsFor(aid, R.id.btnOutOfGas).startsWith("511\r\nRequest help: Out Of Gas\r\n"));
    assertTrue(smsFor(aid, R.id.btnEngineIssue).startsWith("511\r\nRequest help: Engine Issue\r\n"));
    // 34.1010 and -118.3260 appear as 34.101 and -118.326, the shortest decimal form Java prints
    // for each double, so trailing zeros drop.
    assertTrue(smsFor(aid, R.id.btnOtherIssue).endsWith("Request help: Other Issue\r\nhttps://www.google.com/maps/@34.101,-118.326,17z"));

    // Past the 5 s the location request allows between fixes, the device is far out of the area
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    TestSupport.moveDevice(36.1699, -115.1398);
    shadowOf(Looper.getMainLooper()).idle();
    aid.findViewById(R.id.btnFlatTire).performClick();
    assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null));
    Dialog notice = ShadowDialog.getLatestDialog();
    assertTrue(notice.isShowing());
    assertEquals(aid.getString(R.string.motorist_aid_not_in_service_area), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    // Earlier intents were already taken by smsFor, so a null here shows the out-of-area tap
    // opened no SMS.
    assertNull(shadowOf(aid).getNextStartedActivity());
  }
}

/*
 * Sets driving and transit preferences through their screens, reads the stored strings back
 * through LocalStorage, then opens a fresh screen to check that it shows the saved choices again.
 * Choices are made through the spinners, seek bars and switch as a user would make them. The
 * default buttons are checked to restore both the widgets and the stored strings. Because every
 * stored value is text, flags are compared as concatenations such as "0010" and radii as strings
 * such as "1.5".
 */
package com.lanretro.app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.LocalStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The driving and transit preferences save what is chosen and show it again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class PreferencesTest {
  /**
   * The transit spinners set by position in the round-trip loop. transferClass is left out because
   * the loop sets it first with its own index, i % 2, since biking moves the walk distance.
   */
  private static final int[] TRANSIT_SPINNERS = {R.id.ProfileMode, R.id.fareClass, R.id.priorityClass, R.id.maxWalkDistance};

  /**
   * Reads a stored preference as a string through the application context.
   */
  private static String pref(String key) {
    return LocalStorage.getPreferencesValue(RuntimeEnvironment.getApplication(), key);
  }

  private static Spinner spinner(Activity screen, int id) {
    return screen.findViewById(id);
  }

  private static int progress(Activity screen, int seekBar) {
    return ((SeekBar) screen.findViewById(seekBar)).getProgress();
  }

  /** Chooses the entry that reads as the string resource, as a user picks it from the list. */
  private static void choose(Activity screen, int spinnerId, int label) {
    // Compares the resource text with each adapter item by equals, so the items must be strings
    // equal to the resource. With no match, the test fails with the missing text.
    Spinner spinner = spinner(screen, spinnerId);
    for (int i = 0; i < spinner.getCount(); i++) {
      if (screen.getString(label).equals(spinner.getItemAtPosition(i))) {
        spinner.setSelection(i);
        // The condition is already true; the call separates the selection from whatever reads the
        // stored value next.
        TestSupport.waitFor(() -> true);
        return;
      }
    }
    throw new AssertionError("no entry " + screen.getString(label));
  }

  /**
   * Text of the selected item, for comparing with a string resource after a screen is reopened.
   */
  private static String shown(Activity screen, int spinnerId) {
    return spinner(screen, spinnerId).getSelectedItem().toString();
  }

  private static ProfileActivity hub() {
    // Each test that uses the hub reaches the preference screens by tapping their labels on it.
    MainActivity main = TestSupport.startHome(34.0522, -118.2437);
    return TestSupport.open(TestSupport.tap(main, "Settings"), ProfileActivity.class);
  }

  @Test
  public void drivingPreferencesSaveTheChosenRadiusAndRoute() {
    ProfileActivity hub = hub();
    DrivingPreferencesActivity screen = TestSupport.open(TestSupport.tap(hub, "Driving Preferences"), DrivingPreferencesActivity.class);
    // Before any change the stored radius is "3"; the defaults test shows that seek bar progress 1
    // goes with this value.
    assertEquals("3", pref("ProfileTrafficSegmentRadius"));
    ((SeekBar) screen.findViewById(R.id.seekbarTrafficRadius)).setProgress(4);
    choose(screen, R.id.ProfileTrafficRouteMode, R.string.avoid_highways);
    // Progress 4 is stored as "15". The flags read in the order best route, avoid tolls, avoid
    // freeways, avoid ferries, so avoid highways sets only the third.
    assertEquals("15", pref("ProfileTrafficSegmentRadius"));
    assertEquals("0010", pref("ProfileDrivingBestRoute") + pref("ProfileDrivingAvoidTolls") + pref("ProfileDrivingAvoidFreeways") + pref("ProfileDrivingAvoidFerries"));

    // A fresh screen from the same hub must read the stored values back into the seek bar and the
    // spinner.
    DrivingPreferencesActivity again = TestSupport.open(TestSupport.tap(hub, "Driving Preferences"), DrivingPreferencesActivity.class);
    assertEquals(4, progress(again, R.id.seekbarTrafficRadius));
    assertEquals(again.getString(R.string.avoid_highways), shown(again, R.id.ProfileTrafficRouteMode));
  }

  @Test
  public void transitPreferencesSaveWhatIsChosen() {
    ProfileActivity hub = hub();
    TransitPreferencesActivity screen = TestSupport.open(TestSupport.tap(hub, "Transit Preferences"), TransitPreferencesActivity.class);
    choose(screen, R.id.ProfileMode, R.string.train);
    choose(screen, R.id.transferClass, R.string.biking);
    // Biking moves the walk distance to a mile and a half
    assertEquals("1 1/2 miles", pref("MaxWalkDistance"));
    choose(screen, R.id.fareClass, R.string.disabled_medicare);
    choose(screen, R.id.priorityClass, R.string.fewest_transfers);
    // The walk distance is chosen after biking, so this choice replaces the value biking set.
    choose(screen, R.id.maxWalkDistance, R.string.maxaccessdistance20);
    screen.findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible).performClick();
    ((SeekBar) screen.findViewById(R.id.seekbarTransitRadius)).setProgress(4);

    // Choosing train alone stores "0" for bus and "1" for train.
    assertEquals("0", pref("ProfileTransitModeBus"));
    assertEquals("1", pref("ProfileTransitModeTrain"));
    assertEquals("bike", pref("ProfileTransferMode"));
    assertEquals("disabled/medicare", pref("ProfileTransitFareClass"));
    assertEquals("fewest_transfers", pref("PriorityClass"));
    // "2 miles" is the maxaccessdistance20 choice, stored over the "1 1/2 miles" that biking had
    // set.
    assertEquals("2 miles", pref("MaxWalkDistance"));
    assertEquals("1", pref("ProfileTransitWheelchairAccessible"));
    // Transit progress 4 is stored as "1.5"; the defaults test pairs progress 1 with "0.25".
    assertEquals("1.5", pref("ProfileTransitRadius"));

    TransitPreferencesActivity again = TestSupport.open(TestSupport.tap(hub, "Transit Preferences"), TransitPreferencesActivity.class);
    TestSupport.waitFor(() -> true);
    assertEquals(again.getString(R.string.train), shown(again, R.id.ProfileMode));
    assertEquals(again.getString(R.string.biking), shown(again, R.id.transferClass));
    assertEquals(again.getString(R.string.disabled_medicare), shown(again, R.id.fareClass));
    assertEquals(again.getString(R.string.fewest_transfers), shown(again, R.id.priorityClass));
    assertEquals(again.getString(R.string.maxaccessdistance20), shown(again, R.id.maxWalkDistance));
    assertTrue(((Switch) again.findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible)).isChecked());
    assertEquals(4, progress(again, R.id.seekbarTransitRadius));
  }

  @Test
  public void everyDrivingChoiceComesBackAndDefaultsResetThem() {
    // Five rounds: progress 1 to 5 with route modes 0, 1, 2, 3, 0. Each round is checked on a
    // newly built screen, so the values can only come from storage.
    for (int i = 0; i < 5; i++) {
      DrivingPreferencesActivity screen = Robolectric.buildActivity(DrivingPreferencesActivity.class).setup().get();
      ((SeekBar) screen.findViewById(R.id.seekbarTrafficRadius)).setProgress(i + 1);
      spinner(screen, R.id.ProfileTrafficRouteMode).setSelection(i % 4);
      DrivingPreferencesActivity again = Robolectric.buildActivity(DrivingPreferencesActivity.class).setup().get();
      assertEquals(i + 1, progress(again, R.id.seekbarTrafficRadius));
      assertEquals(i % 4, spinner(again, R.id.ProfileTrafficRouteMode).getSelectedItemPosition());
    }
    // The defaults button must bring back progress 1 and route mode 0, with the stored radius "3"
    // and flags "1000" (best route only).
    DrivingPreferencesActivity screen = Robolectric.buildActivity(DrivingPreferencesActivity.class).setup().get();
    screen.findViewById(R.id.ButtonTrafficDefaults).performClick();
    assertEquals(1, progress(screen, R.id.seekbarTrafficRadius));
    assertEquals(0, spinner(screen, R.id.ProfileTrafficRouteMode).getSelectedItemPosition());
    assertEquals("3", pref("ProfileTrafficSegmentRadius"));
    assertEquals("1000", pref("ProfileDrivingBestRoute") + pref("ProfileDrivingAvoidTolls") + pref("ProfileDrivingAvoidFreeways") + pref("ProfileDrivingAvoidFerries"));
  }

  @Test
  public void everyTransitChoiceComesBackAndDefaultsResetThem() {
    // Seven rounds. transferClass alternates 0, 1, 0 and so on. The other spinners take i modulo
    // their own count, so shorter lists wrap; for a three-entry list, i = 4 selects 1. Progress
    // runs 1 to 5, then 1 and 2.
    for (int i = 0; i < 7; i++) {
      TransitPreferencesActivity screen = Robolectric.buildActivity(TransitPreferencesActivity.class).setup().get();
      // transferClass is set before the other spinners, so the walk distance chosen afterwards is
      // the one that stays.
      spinner(screen, R.id.transferClass).setSelection(i % 2);
      for (int id : TRANSIT_SPINNERS) {
        spinner(screen, id).setSelection(i % spinner(screen, id).getCount());
      }
      ((SeekBar) screen.findViewById(R.id.seekbarTransitRadius)).setProgress(i % 5 + 1);
      TransitPreferencesActivity again = Robolectric.buildActivity(TransitPreferencesActivity.class).setup().get();
      TestSupport.waitFor(() -> true);
      assertEquals(i % 2, spinner(again, R.id.transferClass).getSelectedItemPosition());
      for (int id : TRANSIT_SPINNERS) {
        assertEquals(i % spinner(again, id).getCount(), spinner(again, id).getSelectedItemPosition());
      }
      assertEquals(i % 5 + 1, progress(again, R.id.seekbarTransitRadius));
    }
    TransitPreferencesActivity screen = Robolectric.buildActivity(TransitPreferencesActivity.class).setup().get();
    // The wheelchair switch is turned on first, so the defaults button has a checked switch to
    // turn off.
    screen.findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible).performClick();
    screen.findViewById(R.id.ButtonTransitDefaults).performClick();
    assertEquals(screen.getString(R.string.bus_and_train), shown(screen, R.id.ProfileMode));
    assertEquals(screen.getString(R.string.walking), shown(screen, R.id.transferClass));
    assertEquals(screen.getString(R.string.regular_fare), shown(screen, R.id.fareClass));
    assertEquals(screen.getString(R.string.fastest_time), shown(screen, R.id.priorityClass));
    assertEquals(screen.getString(R.string.maxaccessdistance05), shown(screen, R.id.maxWalkDistance));
    assertFalse(((Switch) screen.findViewById(R.id.btnProfileTransitPreferenceWheelchairAccessible)).isChecked());
    assertEquals(1, progress(screen, R.id.seekbarTransitRadius));
    // Defaults store radius "0.25" for progress 1 and "0" for the wheelchair flag.
    assertEquals("0.25", pref("ProfileTransitRadius"));
    assertEquals("0", pref("ProfileTransitWheelchairAccessible"));
  }
}

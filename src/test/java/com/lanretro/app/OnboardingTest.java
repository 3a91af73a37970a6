/*
 * The first test follows a first run. MainActivity redirects to onboarding, and the test walks its
 * eight-page pager by pressing buttons found by label. Along the way it checks the terms and
 * privacy text loaded into WebViews, the language switch, and the location permission flow that
 * stores the onboarding preferences and opens home. The second test checks the standalone terms
 * screen and its acknowledgement button. page() finds the fragment on show by the tag the pager's
 * adapter gives it.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.lanretro.app.common.LocalStorage;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Onboarding from the first run, and the terms acknowledgement that leads to it. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
  /**
   * The application behind the resource reader, the preference reads and the permission shadows.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  private String raw(int id) throws IOException {
    try (InputStream in = app.getResources().openRawResource(id)) {
      // Raw resources are read whole and decoded as UTF-8 so they compare equal to the data string
      // the WebView was given.
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static View page(OnboardingActivity onboarding) {
    ViewPager pager = onboarding.findViewById(R.id.pager);
    // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>"; if
    // the current page has no fragment, findFragmentByTag returns null and the call throws.
    return onboarding.getSupportFragmentManager()
        .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()).requireView();
  }

  /** Taps the button of the page on show that reads so. */
  private static void press(OnboardingActivity onboarding, String label) {
    // Matching by label lets one helper press Accept, Next, Skip or Allow on whichever page shows;
    // every child of bottomrow is cast to Button, so another kind of child would throw.
    ViewGroup row = page(onboarding).findViewById(R.id.bottomrow);
    for (int i = 0; i < row.getChildCount(); i++) {
      if (((Button) row.getChildAt(i)).getText().toString().equals(label)) {
        row.getChildAt(i).performClick();
        // Idling lets the page change or request the click queued run before the caller checks the
        // pager.
        ShadowLooper.idleMainLooper();
        return;
      }
    }
    throw new AssertionError("no " + label + " button");
  }

  @Test
  public void firstRunPagesThroughAndAllowSavesAndOpensHome() throws IOException {
    TestSupport.startServer(); // the home screen behind onboarding asks for alerts
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_WEBVIEW, true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent first = shadowOf(main).getNextStartedActivity();
    // Onboarding is built from the very intent MainActivity started, so whatever extras it carried
    // reach the activity.
    OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, first).setup().get();
    ViewPager pager = onboarding.findViewById(R.id.pager);
    // Eight pages; pressing buttons, the test visits positions 0, 1, 2, 3 and 7.
    assertEquals(8, pager.getAdapter().getCount());

    // Terms in English, then in the language picked.
    WebView terms = page(onboarding).findViewById(R.id.AdmonishmentText);
    assertEquals(raw(R.raw.tc_english), shadowOf(terms).getLastLoadDataWithBaseURL().data);
    Spinner language = page(onboarding).findViewById(R.id.langChoice);
    String spanish = raw(R.raw.tc_spanish);
    // Position 6 of the spinner must load tc_spanish; the reload is waited for because the
    // selection is handled through the main looper.
    language.setSelection(6);
    assertTrue(TestSupport.waitFor(() -> shadowOf(terms).getLastLoadDataWithBaseURL().data.equals(spanish)));

    press(onboarding, "Accept");
    assertEquals(1, pager.getCurrentItem());
    WebView privacy = page(onboarding).findViewById(R.id.AdmonishmentText);
    assertEquals(raw(R.raw.pp_english), shadowOf(privacy).getLastLoadDataWithBaseURL().data);
    press(onboarding, "Accept");
    // The second Accept leaves the pager on page 2, whose Next leads to page 3.
    press(onboarding, "Next");
    assertEquals(3, pager.getCurrentItem());
    press(onboarding, "Skip");
    // Skip jumps from page 3 straight to the last page, index 7.
    assertEquals(7, pager.getCurrentItem());

    // a user who turned the prompt down once before is asked again
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
    press(onboarding, "Allow");
    // The shadow records the permission request, and its first permission must be fine location.
    assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(onboarding).getLastRequestedPermission().requestedPermissions[0]);
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    // Robolectric does not answer a permission request by itself, so the grant is made in the
    // shadow and the callback is called by hand with a matching result.
    onboarding.onRequestPermissionsResult(0, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
        new int[] {PackageManager.PERMISSION_GRANTED});
    // Once the grant arrives, both preferences hold "1" and MainActivity is started next.
    assertEquals("1", LocalStorage.getPreferencesValue(app, "CompletedOnboard"));
    assertEquals("1", LocalStorage.getPreferencesValue(app, "AllowLocationChecking"));
    assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void termsAcknowledgementShowsTermsAndOpensOnboarding() throws IOException {
    AdmonishmentActivity terms = Robolectric.buildActivity(AdmonishmentActivity.class,
        new Intent(app, AdmonishmentActivity.class)).setup().get();
    WebView text = terms.findViewById(R.id.AdmonishmentText);
    // This screen loads the terms with loadData, so the shadow's last plain load is read rather
    // than the base-URL variant used in onboarding.
    assertEquals(raw(R.raw.tc_english), shadowOf(text).getLastLoadData().data);

    terms.findViewById(R.id.btnAcknowledgement).performClick();
    assertEquals(OnboardingActivity.class.getName(), shadowOf(terms).getNextStartedActivity().getComponent().getClassName());
  }
}

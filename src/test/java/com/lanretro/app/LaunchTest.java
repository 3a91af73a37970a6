/*
 * Two Robolectric tests drive MainActivity on a fixed 360x740 dp xhdpi screen with native
 * graphics, so views get real sizes and can be drawn into a bitmap. The first test starts with no
 * onboarding flag stored and reads which activity MainActivity starts next. The second test stores
 * that flag, prepares the server and location through TestSupport, and waits for transit rows. It
 * then renders the whole window to a PNG file.
 */
package com.lanretro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import com.lanretro.app.common.LocalStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The launcher activity starts; the first run opens onboarding. Also the README's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LaunchTest {

  @Test
  public void firstRunOpensOnboarding() {
    // setup() takes the activity through create, start and resume, so any redirect made during
    // those steps is already recorded as the next started activity.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void showsHomeScreenAndSavesScreenshot() throws Exception {
    TestSupport.startServer();
    TestSupport.grantLocation(34.0522, -118.2437);
    // Storing "1" under CompletedOnboard before the activity is built keeps MainActivity on the
    // home screen instead of sending it to onboarding as in the first test.
    LocalStorage.savePreferencesValue(RuntimeEnvironment.getApplication(), "CompletedOnboard", "1");
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    // The device is moved only after setup, once the activity can receive fixes; idling the main
    // looper then runs the callbacks that move queued.
    TestSupport.moveDevice(34.0522, -118.2437);
    ShadowLooper.idleMainLooper();

    assertTrue(activity.findViewById(R.id.toolbar).isShown());
    LinearLayout transit = activity.findViewById(R.id.nearby_transit_list);
    assertTrue(TestSupport.waitFor(() -> transit.getChildCount() > 0));
    View decor = activity.getWindow().getDecorView();
    // The bitmap takes the decor view's laid-out size, which is non-zero here only because the
    // qualifiers fix the screen and setup has laid the window out.
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // The screenshot.dir system property picks the folder, with "target" as the fallback;
    // FileOutputStream overwrites any earlier file of the same name.
    File out = new File(System.getProperty("screenshot.dir", "target"), "MainActivity.png");
    try (OutputStream os = new FileOutputStream(out)) {
      assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
    }
    // Ending the lifecycle keeps the activity from outliving the test.
    controller.pause().stop().destroy();
  }
}

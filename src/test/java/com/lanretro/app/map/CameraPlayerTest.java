/*
 * Checks the camera player screen two ways: reached from a camera tapped on the traffic map, where
 * it must show the camera's name and play its stream from the replacement server, and built
 * directly from an intent. The direct case covers being paused, stopped and resumed without the
 * player being released, and the message shown when no stream address is given.
 */
package com.lanretro.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.lanretro.app.MainActivity;
import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.CameraPlayerActivity;
import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.gestures.GesturesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A camera tapped on the map opens the camera player with its name and stream. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class CameraPlayerTest {

  @Test
  public void cameraTapOpensThePlayerOnItsStream() {
    MainActivity home = TestSupport.startHome(MapOverlaysTest.LAT, MapOverlaysTest.LNG);
    TestSupport.fillFeedCache();
    MapActivity map = MapOverlaysTest.openMap(home, "Traffic");
    // The camera layer has to be switched on before its features can be hit by a tap.
    MapOverlaysTest.flipLayers(map, R.id.layerCamera);

    // The tap is placed at the camera's own coordinates, with longitude first, so the map's click
    // handler finds that feature.
    GesturesUtils.getGestures(MapOverlaysTest.mapView(map)).performClick(Point.fromLngLat(-118.2655, 34.0513));
    // peekNextStartedActivity leaves the intent in the queue, so the next call can still take it.
    assertTrue(TestSupport.waitFor(() -> shadowOf(map).peekNextStartedActivity() != null));
    Intent intent = shadowOf(map).getNextStartedActivity();
    CameraPlayerActivity player = Robolectric.buildActivity(CameraPlayerActivity.class, intent).setup().get();
    assertEquals("I-110 : 6th Street", ((TextView) player.findViewById(R.id.playerVideoLocation)).getText().toString());
    PlayerView view = player.findViewById(R.id.videoView);
    // startServer starts the server only once per run, so here it just returns the same base
    // address that the stream address was built from.
    assertEquals(TestSupport.startServer() + "video/D7-110-6TH/playlist.m3u8",
        view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
  }

  @Test
  public void thePlayerPlaysAgainWhenTheUserComesBackAndNeedsAStream() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraPlayerActivity.class)
        .putExtra("name", "I-110 : 6th Street").putExtra("videoUrl", TestSupport.startServer() + "video/D7-110-6TH/playlist.m3u8");
    ActivityController<CameraPlayerActivity> controller = Robolectric.buildActivity(CameraPlayerActivity.class, intent).setup();
    // Pausing and then stopping is what pressing the home button does to the activity.
    controller.pause().stop(); // the home button
    controller.restart().start().resume();
    PlayerView view = controller.get().findViewById(R.id.videoView);
    // After coming back, the screen must still hold a player that has not been released.
    assertFalse(((ExoPlayer) view.getPlayer()).isReleased());

    // The same intent is reused without its stream address, so the screen must fall back to the
    // no-video message in the location text.
    intent.removeExtra("videoUrl");
    CameraPlayerActivity noStream = Robolectric.buildActivity(CameraPlayerActivity.class, intent).setup().get();
    assertEquals(noStream.getString(R.string.no_video_feed_available),
        ((TextView) noStream.findViewById(R.id.playerVideoLocation)).getText().toString());
  }
}

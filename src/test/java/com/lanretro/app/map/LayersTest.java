/*
 * Checks the round trip of layer visibility between the map and the layers screen. The map opened
 * from the Transit hub starts with rail stops shown and incidents and SigAlerts hidden, and the
 * layers screen's switches mirror that state. Each switch click is written at once to a preference
 * named MapLayer_ plus the layer id. The map's style changes only after the layers screen's result
 * is handed back to it through the same intent that started it.
 */
package com.lanretro.app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.Switch;

import com.lanretro.app.R;
import com.lanretro.app.TestSupport;
import com.lanretro.app.common.LocalStorage;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The layers screen shows and saves the layer switches; the map applies them on return. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class LayersTest {

  @Test
  public void switchesAreSavedAndTheMapAppliesThem() {
    // The Transit hub sets the starting visibility checked just below: rail stops on, incidents
    // and SigAlerts off.
    MapActivity map = MapOverlaysTest.openMap(TestSupport.startHome(MapOverlaysTest.LAT, MapOverlaysTest.LNG), "Transit");
    Style style = MapOverlaysTest.mapView(map).getMapboxMap().getStyle();
    assertEquals(Visibility.VISIBLE, LayerUtils.getLayer(style, "rail_stop_layer_id").getVisibility());
    assertEquals(Visibility.NONE, LayerUtils.getLayer(style, "incidents_layer_id").getVisibility());
    assertEquals(Visibility.NONE, LayerUtils.getLayer(style, "sigalerts_layer_id").getVisibility());

    map.findViewById(R.id.btnLayers).performClick();
    // Under Robolectric the click only records a start-for-result. The recorded intent is used
    // twice: to build the layers screen, and later to route its result back to the map.
    Intent intent = shadowOf(map).getNextStartedActivityForResult().intent;
    LayersActivity layers = Robolectric.buildActivity(LayersActivity.class, intent).setup().get();
    Switch rail = layers.findViewById(R.id.layerRailStop);
    Switch incidents = layers.findViewById(R.id.layerIncident);
    assertTrue(rail.isChecked());
    assertTrue(((Switch) layers.findViewById(R.id.layerBusStop)).isChecked());
    assertFalse(incidents.isChecked());
    Switch sigAlerts = layers.findViewById(R.id.layerSigAlert);
    assertFalse(sigAlerts.isChecked());
    // Each click toggles its switch, so rail goes from on to off, while incidents and SigAlerts go
    // from off to on.
    rail.performClick();
    incidents.performClick();
    sigAlerts.performClick();
    Context context = RuntimeEnvironment.getApplication();
    // The switches save as soon as they are clicked, before the screen is left, and the values are
    // strings: rail now reads "0" and incidents "1".
    assertEquals("0", LocalStorage.getPreferencesValue(context, "MapLayer_rail_stop_layer_id"));
    assertEquals("1", LocalStorage.getPreferencesValue(context, "MapLayer_incidents_layer_id"));

    layers.onBackPressed();
    // Going back finishes the screen with UserUpdated set to "1" in its result intent.
    assertEquals("1", shadowOf(layers).getResultIntent().getStringExtra("UserUpdated"));
    // Until this hand-off the style still shows the old visibility. After it, each of the three
    // layers shows the opposite of its starting state.
    shadowOf(map).receiveResult(intent, shadowOf(layers).getResultCode(), shadowOf(layers).getResultIntent());
    assertEquals(Visibility.NONE, LayerUtils.getLayer(style, "rail_stop_layer_id").getVisibility());
    assertEquals(Visibility.VISIBLE, LayerUtils.getLayer(style, "incidents_layer_id").getVisibility());
    assertEquals(Visibility.VISIBLE, LayerUtils.getLayer(style, "sigalerts_layer_id").getVisibility());
  }
}

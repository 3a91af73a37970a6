// Stand-in for the Mapbox Maps SDK v11 (not served here): the map's gesture listeners; performClick is how a run taps the map.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

public class GesturesPlugin {
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    /** No map is panned here, so the listener is not kept. */
    public void addOnMoveListener(OnMoveListener listener) {
    }

    /**
     * Test hook (no touch screen here): a click on the map at the given coordinate. Calls the click
     * listeners in the order added until one returns true; returns whether one did.
     */
    public boolean performClick(Point point) {
        for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
            if (listener.onMapClick(point)) {
                return true;
            }
        }
        return false;
    }
}

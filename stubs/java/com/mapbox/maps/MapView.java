// Stand-in for the Mapbox Maps SDK v11 (not served here): the map view; it draws nothing, lifecycle calls do nothing.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Map clicks are delivered by a run through the gestures plugin:
 * {@code GesturesUtils.getGestures(mapView).performClick(Point.fromLngLat(lng, lat))}.
 */
public class MapView extends FrameLayout {
    private final MapboxMap mapboxMap = new MapboxMap(this);
    private final Map<Class<?>, Object> plugins = new HashMap<>();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    /** This view's plugin of the given type, made on first use (the *Utils classes reach plugins through this). */
    public <T> T getPlugin(Class<T> type, Function<MapView, T> create) {
        return type.cast(plugins.computeIfAbsent(type, key -> create.apply(this)));
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }
}

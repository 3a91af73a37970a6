// Stand-in for the Mapbox Maps SDK v11 (not served here): a loaded style holding the layers and sources bound to it.
package com.mapbox.maps;

import android.graphics.Bitmap;

import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {
    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    /** In binding order: later layers draw on top. */
    private final Map<String, Layer> layers = new LinkedHashMap<>();
    private final Map<String, Source> sources = new HashMap<>();

    /** A style is handed out only once it has loaded. */
    public boolean isStyleLoaded() {
        return true;
    }

    /** Nothing is drawn here, so the image is not kept. */
    public void addImage(String imageId, Bitmap bitmap) {
    }

    public boolean removeStyleLayer(String layerId) {
        return layers.remove(layerId) != null;
    }

    // Used by Layer.bindTo / Source.bindTo and by the queries: a layer id or source id is held once.

    public void addLayer(Layer layer) {
        layers.remove(layer.getLayerId());
        layers.put(layer.getLayerId(), layer);
    }

    public Layer getLayer(String layerId) {
        return layers.get(layerId);
    }

    public List<Layer> getLayers() {
        return new ArrayList<>(layers.values());
    }

    public void addSource(Source source) {
        sources.put(source.getSourceId(), source);
    }

    public Source getSource(String sourceId) {
        return sources.get(sourceId);
    }

    public boolean styleSourceExists(String sourceId) {
        return sources.containsKey(sourceId);
    }
}

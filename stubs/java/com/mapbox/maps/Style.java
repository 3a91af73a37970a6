// Stand-in for the Mapbox Maps SDK v11 (not served here): a loaded style holding the layers, sources and images bound to it.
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
    private final Map<String, Bitmap> images = new HashMap<>();

    /** A style is handed out only once it has loaded. */
    public boolean isStyleLoaded() {
        return true;
    }

    public void addImage(String imageId, Bitmap bitmap) {
        images.put(imageId, bitmap);
    }

    public boolean hasStyleImage(String imageId) {
        return images.containsKey(imageId);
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
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): a style layer drawing the features of one source.
package com.mapbox.maps.extension.style.layers;

import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;

public abstract class Layer {
    private final String layerId;
    private final String sourceId;
    private Visibility visibility = Visibility.VISIBLE;

    protected Layer(String layerId, String sourceId) {
        this.layerId = layerId;
        this.sourceId = sourceId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public Layer visibility(Visibility visibility) {
        this.visibility = visibility;
        return this;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    /** Adds this layer to the style; its source may be bound before or after. */
    public void bindTo(Style style) {
        style.addLayer(this);
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): an icon layer; nothing is drawn, so the icon properties are accepted only.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.Layer;

import java.util.List;

public class SymbolLayer extends Layer {
    public SymbolLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public SymbolLayer iconAllowOverlap(boolean allowOverlap) {
        return this;
    }

    public SymbolLayer iconIgnorePlacement(boolean ignorePlacement) {
        return this;
    }

    public SymbolLayer iconImage(String image) {
        return this;
    }

    public SymbolLayer iconImage(Expression image) {
        return this;
    }

    public SymbolLayer iconSize(double size) {
        return this;
    }

    public SymbolLayer iconSize(Expression size) {
        return this;
    }

    public SymbolLayer iconOffset(List<Double> offset) {
        return this;
    }
}

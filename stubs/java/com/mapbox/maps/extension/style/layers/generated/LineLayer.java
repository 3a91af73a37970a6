// Stand-in for the Mapbox Maps SDK v11 (not served here): a line layer; nothing is drawn, so the line properties are accepted only.
package com.mapbox.maps.extension.style.layers.generated;

import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.LineCap;
import com.mapbox.maps.extension.style.layers.properties.generated.LineJoin;

public class LineLayer extends Layer {
    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public LineLayer lineCap(LineCap cap) {
        return this;
    }

    public LineLayer lineJoin(LineJoin join) {
        return this;
    }

    public LineLayer lineWidth(double width) {
        return this;
    }

    public LineLayer lineColor(int color) {
        return this;
    }
}

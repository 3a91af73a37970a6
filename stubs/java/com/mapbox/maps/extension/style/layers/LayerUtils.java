// Stand-in for the Mapbox Maps SDK v11 (not served here): Style.getLayer extension.
package com.mapbox.maps.extension.style.layers;

import com.mapbox.maps.Style;

public final class LayerUtils {
    private LayerUtils() {
    }

    /** The bound layer itself, or null for an unknown id. */
    public static Layer getLayer(Style style, String layerId) {
        return style.getLayer(layerId);
    }
}

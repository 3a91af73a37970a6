// Stand-in for the Mapbox Maps SDK v11 (not served here): Style.getSource extension.
package com.mapbox.maps.extension.style.sources;

import com.mapbox.maps.Style;

public final class SourceUtils {
    private SourceUtils() {
    }

    /** The bound source itself, or null for an unknown id. */
    public static Source getSource(Style style, String sourceId) {
        return style.getSource(sourceId);
    }
}

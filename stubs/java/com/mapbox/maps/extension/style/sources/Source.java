// Stand-in for the Mapbox Maps SDK v11 (not served here): a style source.
package com.mapbox.maps.extension.style.sources;

import com.mapbox.maps.Style;

public abstract class Source {
    private final String sourceId;

    protected Source(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void bindTo(Style style) {
        style.addSource(this);
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): a feature found by a query, with its source id.
package com.mapbox.maps;

import com.mapbox.geojson.Feature;

public class QueriedFeature {
    private final Feature feature;
    private final String source;

    public QueriedFeature(Feature feature, String source) {
        this.feature = feature;
        this.source = source;
    }

    public Feature getFeature() {
        return feature;
    }

    public String getSource() {
        return source;
    }
}

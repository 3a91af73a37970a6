// Stand-in for the Mapbox Maps SDK v11 (not served here): a GeoJSON source; its features are what queries find (no clustering).
package com.mapbox.maps.extension.style.sources.generated;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.maps.extension.style.sources.Source;

import java.util.ArrayList;

public class GeoJsonSource extends Source {
    private FeatureCollection data = FeatureCollection.fromFeatures(new ArrayList<>());

    private GeoJsonSource(String sourceId) {
        super(sourceId);
    }

    /** Replaces the data, also after the source is bound. */
    public GeoJsonSource featureCollection(FeatureCollection featureCollection) {
        this.data = featureCollection;
        return this;
    }

    public FeatureCollection getFeatureCollection() {
        return data;
    }

    public static class Builder {
        private final String sourceId;

        public Builder(String sourceId) {
            this.sourceId = sourceId;
        }

        public Builder cluster(boolean cluster) {
            return this;
        }

        public Builder clusterRadius(long radius) {
            return this;
        }

        public Builder clusterMaxZoom(long maxZoom) {
            return this;
        }

        public GeoJsonSource build() {
            return new GeoJsonSource(sourceId);
        }
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): a query hit.
package com.mapbox.maps;

public class QueriedRenderedFeature {
    private final QueriedFeature queriedFeature;

    public QueriedRenderedFeature(QueriedFeature queriedFeature) {
        this.queriedFeature = queriedFeature;
    }

    public QueriedFeature getQueriedFeature() {
        return queriedFeature;
    }
}

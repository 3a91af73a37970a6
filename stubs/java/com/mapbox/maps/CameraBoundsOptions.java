// Stand-in for the Mapbox Maps SDK v11 (not served here): the zoom range the camera keeps to.
package com.mapbox.maps;

/**
 * Only the zoom range is kept; the SDK's CameraBoundsOptions also holds bounds and pitch limits.
 */
public class CameraBoundsOptions {
    private final Double minZoom;
    private final Double maxZoom;

    private CameraBoundsOptions(Double minZoom, Double maxZoom) {
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    public Double getMaxZoom() {
        return maxZoom;
    }

    public static class Builder {
        private Double minZoom;
        private Double maxZoom;

        public Builder minZoom(Double minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public CameraBoundsOptions build() {
            return new CameraBoundsOptions(minZoom, maxZoom);
        }
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): a camera change; unset fields keep their value.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public class CameraOptions {
    private final Point center;
    private final Double zoom;

    private CameraOptions(Point center, Double zoom) {
        this.center = center;
        this.zoom = zoom;
    }

    public Point getCenter() {
        return center;
    }

    public Double getZoom() {
        return zoom;
    }

    public static class Builder {
        private Point center;
        private Double zoom;

        public Builder center(Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(Double zoom) {
            this.zoom = zoom;
            return this;
        }

        /** The map does not turn here, so the bearing is not kept. */
        public Builder bearing(Double bearing) {
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center, zoom);
        }
    }
}

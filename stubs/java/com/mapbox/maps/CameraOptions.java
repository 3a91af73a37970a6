// Stand-in for the Mapbox Maps SDK v11 (not served here): a camera change; unset fields keep their value.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public class CameraOptions {
    private final Point center;
    private final Double zoom;
    private final Double bearing;

    private CameraOptions(Point center, Double zoom, Double bearing) {
        this.center = center;
        this.zoom = zoom;
        this.bearing = bearing;
    }

    public Point getCenter() {
        return center;
    }

    public Double getZoom() {
        return zoom;
    }

    public Double getBearing() {
        return bearing;
    }

    public static class Builder {
        private Point center;
        private Double zoom;
        private Double bearing;

        public Builder center(Point center) {
            this.center = center;
            return this;
        }

        public Builder zoom(Double zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder bearing(Double bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraOptions build() {
            return new CameraOptions(center, zoom, bearing);
        }
    }
}

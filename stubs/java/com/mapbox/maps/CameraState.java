// Stand-in for the Mapbox Maps SDK v11 (not served here): where the camera is.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public class CameraState {
    private final Point center;

    public CameraState(Point center) {
        this.center = center;
    }

    public Point getCenter() {
        return center;
    }
}

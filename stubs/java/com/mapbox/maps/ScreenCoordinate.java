// Stand-in for the Mapbox Maps SDK v11 (not served here): a point on the map view in pixels.
package com.mapbox.maps;

public class ScreenCoordinate {
    private final double x;
    private final double y;

    public ScreenCoordinate(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

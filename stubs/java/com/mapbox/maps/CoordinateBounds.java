// Stand-in for the Mapbox Maps SDK v11 (not served here): a south-west / north-east box.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

public class CoordinateBounds {
    private final Point southwest;
    private final Point northeast;

    public CoordinateBounds(Point southwest, Point northeast) {
        this(southwest, northeast, false);
    }

    /**
     * The infiniteBounds flag is ignored and not kept, unlike the Maps SDK, which stores it.
     */
    public CoordinateBounds(Point southwest, Point northeast, boolean infiniteBounds) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public Point getSouthwest() {
        return southwest;
    }

    public Point getNortheast() {
        return northeast;
    }

    public Point northwest() {
        return Point.fromLngLat(southwest.longitude(), northeast.latitude());
    }

    public Point southeast() {
        return Point.fromLngLat(northeast.longitude(), southwest.latitude());
    }
}

// Stand-in for the mapbox-java 6+ directions models (not served here): the manoeuvre that starts a step.
package com.mapbox.api.directions.v5.models;

import com.mapbox.geojson.Point;

public class StepManeuver {
    private String type;
    private String modifier;
    private String instruction;
    /** [longitude, latitude] as in the JSON. */
    private double[] location;

    public String type() {
        return type;
    }

    public String modifier() {
        return modifier;
    }

    public String instruction() {
        return instruction;
    }

    public Point location() {
        return Point.fromLngLat(location[0], location[1]);
    }
}

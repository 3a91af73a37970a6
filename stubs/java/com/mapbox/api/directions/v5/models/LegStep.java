// Stand-in for the mapbox-java 6+ directions models (not served here): one step of a route leg.
package com.mapbox.api.directions.v5.models;

public class LegStep {
    private double distance;
    private double duration;
    private String mode;
    private String name;
    private StepManeuver maneuver;

    public double distance() {
        return distance;
    }

    public double duration() {
        return duration;
    }

    public String mode() {
        return mode;
    }

    public String name() {
        return name;
    }

    public StepManeuver maneuver() {
        return maneuver;
    }
}

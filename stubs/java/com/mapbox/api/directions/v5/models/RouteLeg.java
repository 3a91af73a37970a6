// Stand-in for the mapbox-java 6+ directions models (not served here): the part of a route between two waypoints.
package com.mapbox.api.directions.v5.models;

import java.util.List;

public class RouteLeg {
    private Double duration;
    private String summary;
    private List<LegStep> steps;

    public Double duration() {
        return duration;
    }

    public String summary() {
        return summary;
    }

    public List<LegStep> steps() {
        return steps;
    }
}

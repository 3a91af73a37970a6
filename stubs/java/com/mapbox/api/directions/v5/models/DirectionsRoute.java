// Stand-in for the mapbox-java 6+ directions models (not served here): one route of a Directions reply.
package com.mapbox.api.directions.v5.models;

import com.google.gson.Gson;

import java.util.List;

public class DirectionsRoute {
    private Double duration;
    private Double distance;
    private String geometry;
    private List<RouteLeg> legs;

    /** A route object of the Directions API's JSON reply. */
    public static DirectionsRoute fromJson(String json) {
        return new Gson().fromJson(json, DirectionsRoute.class);
    }

    /** Seconds. */
    public Double duration() {
        return duration;
    }

    /** Metres. */
    public Double distance() {
        return distance;
    }

    /** Encoded polyline, as requested (precision 6). */
    public String geometry() {
        return geometry;
    }

    public List<RouteLeg> legs() {
        return legs;
    }
}

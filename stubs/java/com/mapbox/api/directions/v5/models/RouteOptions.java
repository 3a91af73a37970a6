// Stand-in for the mapbox-java 6+ directions models (not served here): what a route request asks for.
package com.mapbox.api.directions.v5.models;

import com.mapbox.geojson.Point;

import java.util.List;

/**
 * Nothing is checked on build, whereas the mapbox-java builder fails on build when a required
 * value such as the profile or the coordinates is missing.
 */
public final class RouteOptions {
    private final String profile;
    private final List<Point> coordinatesList;
    private final Boolean alternatives;
    private final Boolean steps;
    private final String exclude;

    private RouteOptions(Builder builder) {
        profile = builder.profile;
        coordinatesList = builder.coordinatesList;
        alternatives = builder.alternatives;
        steps = builder.steps;
        exclude = builder.exclude;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String profile() {
        return profile;
    }

    public List<Point> coordinatesList() {
        return coordinatesList;
    }

    public Boolean alternatives() {
        return alternatives;
    }

    public Boolean steps() {
        return steps;
    }

    public String exclude() {
        return exclude;
    }

    /** Banner and voice instructions are not made here: those two settings are accepted only. */
    public static final class Builder {
        private String profile;
        private List<Point> coordinatesList;
        private Boolean alternatives;
        private Boolean steps;
        private String exclude;

        public Builder profile(String profile) {
            this.profile = profile;
            return this;
        }

        public Builder coordinatesList(List<Point> coordinatesList) {
            this.coordinatesList = coordinatesList;
            return this;
        }

        public Builder alternatives(Boolean alternatives) {
            this.alternatives = alternatives;
            return this;
        }

        public Builder steps(Boolean steps) {
            this.steps = steps;
            return this;
        }

        public Builder exclude(String exclude) {
            this.exclude = exclude;
            return this;
        }

        public Builder bannerInstructions(Boolean bannerInstructions) {
            return this;
        }

        public Builder voiceInstructions(Boolean voiceInstructions) {
            return this;
        }

        public RouteOptions build() {
            return new RouteOptions(this);
        }
    }
}

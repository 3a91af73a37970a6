package com.lanretro.app.tripplanner;

import java.io.Serializable;

/**
 * One instruction of a walk leg.
 */
public class TransitStepItem implements Serializable {

    /**
     * Relative direction as sent, e.g. "DEPART" or "LEFT".
     */
    private String direction;
    public String getDirection() {
        return direction;
    }
    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * The instruction text shown to the user.
     */
    private String formattedRelativeDirection;
    public String getFormattedRelativeDirection() {
        return formattedRelativeDirection;
    }
    public void setFormattedRelativeDirection(String formattedRelativeDirection) {
        this.formattedRelativeDirection = formattedRelativeDirection;
    }

    /**
     * Meters.
     */
    private double distance;
    public void setDistance(double distance) {
        this.distance = distance;
    }

    private String streetName;
    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}

package com.lanretro.app.tripplanner;

import java.io.Serializable;

/**
 * One maneuver of a LegItem: what to do, where, and how far and long the step runs.
 */
public class StepItem implements Serializable {

    /**
     * Meters.
     */
    private double distance;
    public double getDistance() {
        return distance;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Seconds.
     */
    private double duration;
    public void setDuration(double duration) {
        this.duration = duration;
    }

    private String mode;
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Name of the road the step runs along.
     */
    private String name;
    public void setName(String name) {
        this.name = name;
    }

    private String maneuverInstruction;
    public String getManeuverInstruction() {
        return maneuverInstruction;
    }
    public void setManeuverInstruction(String maneuverInstruction) {
        this.maneuverInstruction = maneuverInstruction;
    }

    /**
     * E.g. "turn" or "depart"; with the modifier it names the direction icon.
     */
    private String maneuverType;
    public String getManeuverType() {
        return maneuverType;
    }
    public void setManeuverType(String maneuverType) {
        this.maneuverType = maneuverType;
    }

    private double maneuverLatitude;
    public void setManeuverLatitude(double maneuverLatitude) {
        this.maneuverLatitude = maneuverLatitude;
    }

    private double maneuverLongitude;
    public void setManeuverLongitude(double maneuverLongitude) {
        this.maneuverLongitude = maneuverLongitude;
    }

    /**
     * E.g. "slight left"; may be null.
     */
    private String maneuverModifier;
    public String getManeuverModifier() {
        return maneuverModifier;
    }
    public void setManeuverModifier(String maneuverModifier) {
        this.maneuverModifier = maneuverModifier;
    }
}

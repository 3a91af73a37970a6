/*
 * Serializable holder for one leg of an itinerary: the mode string, duration in seconds, times,
 * origin and destination names, heading, route fields, cost, walk steps and intermediate stops.
 * Both lists start empty. The steps list has no setter and is filled through getSteps(). The
 * intermediate stop list can be replaced as a whole through its setter.
 */
package com.lanretro.app.tripplanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One leg of a TransitItineraryItem. Walk legs fill the steps; ride legs (bus, rail...) fill
 * the route fields and the intermediate stops.
 */
public class TransitLegItem implements Serializable {

    /**
     * As sent, e.g. "WALK", "BUS" or "RAIL".
     */
    private String mode;
    public String getMode() {
        return mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Seconds.
     */
    private double duration;
    public void setDuration(double duration) {
        this.duration = duration;
    }

    private Date startTime;
    public Date getStartTime() {
        return startTime;
    }
    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    private Date endTime;
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    private String originName;
    public String getOriginName() {
        return originName;
    }
    public void setOriginName(String originName) {
        this.originName = originName;
    }

    private String destinationName;
    public String getDestinationName() {
        return destinationName;
    }
    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * Number of stops passed between boarding and leaving.
     */
    private int intermediateStops;
    /**
     * The count is stored on its own and is never derived from intermediateStopList, so the two
     * can disagree if a caller sets only one of them.
     */
    public int getIntermediateStops() {
        return intermediateStops;
    }
    public void setIntermediateStops(int intermediateStops) {
        this.intermediateStops = intermediateStops;
    }

    /**
     * setIntermediateStopList swaps the reference, so a caller may leave it null, and anyone
     * holding the list from an earlier getter call keeps the old list.
     */
    private ArrayList<TransitIntermediateStopItem> intermediateStopList = new ArrayList<>();
    public ArrayList<TransitIntermediateStopItem> getIntermediateStopList() {
        return intermediateStopList;
    }
    public void setIntermediateStopList(ArrayList<TransitIntermediateStopItem> intermediateStopList) {
        this.intermediateStopList = intermediateStopList;
    }

    private String heading;
    public String getHeading() {
        return heading;
    }
    public void setHeading(String heading) {
        this.heading = heading;
    }

    private String routeCode;
    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    private String headSign;
    public void setHeadSign(String headSign) {
        this.headSign = headSign;
    }

    private String routeLongName;
    public String getRouteLongName() {
        return routeLongName;
    }
    public void setRouteLongName(String routeLongName) {
        this.routeLongName = routeLongName;
    }

    private String color;
    public void setColor(String color) {
        this.color = color;
    }

    private String cost;
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Final in practice: no setter, so getSteps() always hands out this same list, empty for ride
     * legs that no caller fills.
     */
    private ArrayList<TransitStepItem> steps = new ArrayList<>();
    public ArrayList<TransitStepItem> getSteps() {
        return steps;
    }
}

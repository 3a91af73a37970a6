/*
 * Serializable holder for one transit itinerary: a cost string, its duration in seconds, start and
 * end times, a transfer count that can only be set, and its TransitLegItem legs in order. The legs
 * list is created with the object and has no setter, so legs are added through getLegs().
 */
package com.lanretro.app.tripplanner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One transit itinerary from McaRoutingEngine/Get: times, cost and its legs in order.
 */
public class TransitItineraryItem implements Serializable {

    /**
     * Empty when the itinerary has no cost.
     */
    private String cost;
    public String getCost() {
        return cost;
    }
    public void setCost(String cost) {
        this.cost = cost;
    }

    /**
     * Seconds.
     */
    private double duration;
    public double getDuration() {
        return duration;
    }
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
    public Date getEndTime() {
        return endTime;
    }
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    private int transfers;
    public void setTransfers(int transfers) {
        this.transfers = transfers;
    }

    /**
     * Starts empty and is never replaced, so getLegs() never returns null and returns the live
     * list, not a copy.
     */
    private ArrayList<TransitLegItem> legs = new ArrayList<>();
    public ArrayList<TransitLegItem> getLegs() {
        return legs;
    }
}

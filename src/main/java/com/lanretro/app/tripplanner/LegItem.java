package com.lanretro.app.tripplanner;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One leg of a driving, biking or walking route, copied from the router's RouteLeg so it
 * can travel to the details screen in an intent.
 */
public class LegItem implements Serializable {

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

    private String summary;
    public void setSummary(String summary) {
        this.summary = summary;
    }

    private ArrayList<StepItem> steps = new ArrayList<>();
    public ArrayList<StepItem> getSteps() {
        return steps;
    }
    public void setSteps(ArrayList<StepItem> steps) {
        this.steps = steps;
    }
}

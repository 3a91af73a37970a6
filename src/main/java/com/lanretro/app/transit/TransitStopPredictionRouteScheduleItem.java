/*
 * Holds the scheduled times for one route at a stop in the same three forms as the prediction
 * item: a timestamp list and two preformatted strings.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransitStopPredictionRouteScheduleItem {

    /**
     * Boxed Long values; the list is null when times_ts is missing from the schedule object.
     */
    @SerializedName("times_ts")
    private ArrayList<Long> TimesEpoch;

    @SerializedName("times_formatted")
    private String TimesFormatted;

    @SerializedName("times_minutes")
    private String TimesMinutes;

    public String getTimesMinutes() {
        return TimesMinutes;
    }

    public void setTimesMinutes(String timesMinutes) {
        TimesMinutes = timesMinutes;
    }

    public ArrayList<Long> getTimesEpoch() {
        return TimesEpoch;
    }

    public void setTimesEpoch(ArrayList<Long> timesEpoch) {
        TimesEpoch = timesEpoch;
    }

    public String getTimesFormatted() {
        return TimesFormatted;
    }

    public void setTimesFormatted(String timesFormatted) {
        TimesFormatted = timesFormatted;
    }
}

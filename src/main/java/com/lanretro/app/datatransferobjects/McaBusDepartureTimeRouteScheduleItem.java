/*
 * Holds one block of departure times in three forms read from JSON: a minutes string, a list of
 * numeric timestamps and a formatted string.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class McaBusDepartureTimeRouteScheduleItem implements Serializable
{
    @SerializedName("times_minutes")
    private String _TimesMinutes;

    /**
     * Read from times_ts; the list is null when the key is absent, and the minutes and formatted
     * strings are not parsed into it.
     */
    @SerializedName("times_ts")
    private ArrayList<Long> _TimesUtc;

    @SerializedName("times_formatted")
    private String _TimesFormatted;

    public String get_TimesMinutes()
    {
        return _TimesMinutes;
    }

    public void set_TimesMinutes(String _timesMinutes)
    {
        this._TimesMinutes = _timesMinutes;
    }

    public ArrayList<Long> get_TimesUtc()
    {
        return _TimesUtc;
    }

    public void set_TimesUtc(ArrayList<Long> timesUtc)
    {
        this._TimesUtc = timesUtc;
    }

    public String get_TimesFormatted()
    {
        return _TimesFormatted;
    }

    public void set_TimesFormatted(String timesFormatted)
    {
        this._TimesFormatted = timesFormatted;
    }
}

/*
 * Holds one departure entry parsed by Gson: a route id, a title and a minutes value, all as
 * strings. It implements Serializable and every field is a String, so instances can go through
 * Java serialization.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RailDepartureTimeItem implements Serializable {
    @SerializedName("RouteId")
    private String _RouteId;
    @SerializedName("Title")
    private String _Title;
    /**
     * The minutes arrive as text, so callers must parse them before sorting or comparing them as
     * numbers.
     */
    @SerializedName("Minutes")
    private String _Minutes;

    public RailDepartureTimeItem() {
    }

    public String get_RouteId() {
        return _RouteId;
    }

    public void set_RouteId(String _routeID) {
        this._RouteId = _routeID;
    }

    public String get_Title() {
        return _Title;
    }

    public void set_Title(String _title) {
        this._Title = _title;
    }

    public String get_Minutes() {
        return _Minutes;
    }

    public void set_Minutes(String _minutes) {
        this._Minutes = _minutes;
    }
}

/*
 * Holds one rail stop record parsed by Gson: a display name, two identifiers, a route id and
 * coordinates. It performs no checks, so a missing key leaves a String null or a coordinate at
 * 0.0.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class RailStopItem {
    /**
     * This field is filled from the JSON key "DisplayName", not "Name".
     */
    @SerializedName("DisplayName")
    private String _Name;

    /**
     * Id and StopId come from separate keys and are stored independently; nothing here ties one to
     * the other.
     */
    @SerializedName("Id")
    private String _Id;

    @SerializedName("RouteId")
    private String _RouteId;

    @SerializedName("StopId")
    private String _StopId;

    @SerializedName("Latitude")
    private double _Latitude;

    @SerializedName("Longitude")
    private double _Longitude;

    public RailStopItem() {
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _id) {
        this._Id = _id;
    }

    public String get_StopId() {
        return _StopId;
    }

    public void set_StopId(String _stopID) {
        this._StopId = _stopID;
    }

    public String get_RouteId() {
        return _RouteId;
    }

    public void set_RouteId(String _routeID) {
        this._RouteId = _routeID;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String _name) {
        this._Name = _name;
    }

    public double get_Latitude() {
        return _Latitude;
    }

    public void set_Latitude(double _latitude) {
        this._Latitude = _latitude;
    }

    public double get_Longitude() {
        return _Longitude;
    }

    public void set_Longitude(double _longitude) {
        this._Longitude = _longitude;
    }
}

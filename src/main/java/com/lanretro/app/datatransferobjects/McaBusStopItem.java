/*
 * Holds one stop as Gson reads it from JSON: stop id, carrier code and name as strings, and its
 * position from the lat and lng keys. Unlike the departure types, it does not implement
 * Serializable.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class McaBusStopItem
{

    @SerializedName("stop_id")
    private String _StopId;

    @SerializedName("carrier_code")
    private String _CarrierCode;

    @SerializedName("stop_name")
    private String _StopName;

    /**
     * The short keys lat and lng feed these fields; a missing key leaves 0.0, and no range check
     * is made here.
     */
    @SerializedName("lat")
    private double _Latitude;

    @SerializedName("lng")
    private double _Longitude;

    public String get_StopId()
    {
        return _StopId;
    }

    public void set_StopId(String stopId)
    {
        this._StopId = stopId;
    }

    public String get_CarrierCode()
    {
        return _CarrierCode;
    }

    public void set_CarrierCode(String carrierCode)
    {
        this._CarrierCode = carrierCode;
    }

    public String get_StopName()
    {
        return _StopName;
    }

    public void set_StopName(String stopName)
    {
        this._StopName = stopName;
    }

    public double get_Latitude()
    {
        return _Latitude;
    }

    public void set_Latitude(double latitude)
    {
        this._Latitude = latitude;
    }

    public double get_Longitude()
    {
        return _Longitude;
    }

    public void set_Longitude(double longitude)
    {
        this._Longitude = longitude;
    }

}

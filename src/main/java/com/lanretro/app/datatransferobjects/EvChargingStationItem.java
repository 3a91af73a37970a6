/*
 * Holds one electric-vehicle charging station as Gson reads it from JSON, with each
 * @SerializedName key filling its private field directly rather than through the setters. Every
 * value except the two coordinates stays as the text received, so dates, status and pricing are
 * not parsed here. equals matches stations field by field, and hashCode uses only the coordinates
 * so that equal stations hash alike. hasValidLocation lets callers drop stations whose coordinates
 * are out of range or zero.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EvChargingStationItem
{

    @SerializedName("id")
    private String _Id;
    @SerializedName("accessDaysTime")
    private String _AccessDaysTime;
    @SerializedName("maximumVehicleClass")
    private String _MaximumVehicleClass;
    @SerializedName("restrictedAccess")
    private String _RestrictedAccess;
    @SerializedName("statusCode")
    private String _StatusCode;
    @SerializedName("stationName")
    private String _StationName;
    @SerializedName("updatedAt")
    private String _UpdatedAt;
    /**
     * A double defaults to 0.0 when its key is absent from the JSON, and hasValidLocation rejects
     * that value.
     */
    @SerializedName("latitude")
    private double _Latitude;
    @SerializedName("longitude")
    private double _Longitude;
    @SerializedName("streetAddress")
    private String _StreetAddress;
    @SerializedName("city")
    private String _City;
    @SerializedName("state")
    private String _State;
    @SerializedName("zip")
    private String _Zip;
    @SerializedName("evPricing")
    private String _EvPricing;

    public String get_Id()
    {
        return _Id;
    }

    public void set_Id(String _id)
    {
        this._Id = _id;
    }

    public String get_AccessDaysTime()
    {
        return _AccessDaysTime;
    }

    public void set_AccessDaysTime(String _accessDaysTime)
    {
        this._AccessDaysTime = _accessDaysTime;
    }

    public String get_MaximumVehicleClass()
    {
        return _MaximumVehicleClass;
    }

    public void set_MaximumVehicleClass(String _maximumVehicleClass)
    {
        this._MaximumVehicleClass = _maximumVehicleClass;
    }

    public String get_RestrictedAccess()
    {
        return _RestrictedAccess;
    }

    public void set_RestrictedAccess(String _restrictedAccess)
    {
        this._RestrictedAccess = _restrictedAccess;
    }

    public String get_StatusCode()
    {
        return _StatusCode;
    }

    public void set_StatusCode(String _statusCode)
    {
        this._StatusCode = _statusCode;
    }

    public String get_StationName()
    {
        return _StationName;
    }

    public void set_StationName(String _stationName)
    {
        this._StationName = _stationName;
    }

    public String get_UpdatedAt()
    {
        return _UpdatedAt;
    }

    public void set_UpdatedAt(String _updatedAt)
    {
        this._UpdatedAt = _updatedAt;
    }

    public double get_Latitude()
    {
        return _Latitude;
    }

    public void set_Latitude(double _latitude)
    {
        this._Latitude = _latitude;
    }

    public double get_Longitude()
    {
        return _Longitude;
    }

    public void set_Longitude(double _longitude)
    {
        this._Longitude = _longitude;
    }

    public String get_StreetAddress()
    {
        return _StreetAddress;
    }

    public void set_StreetAddress(String _streetAddress)
    {
        this._StreetAddress = _streetAddress;
    }

    public String get_City()
    {
        return _City;
    }

    public void set_City(String _city)
    {
        this._City = _city;
    }

    public String get_State()
    {
        return _State;
    }

    public void set_State(String _state)
    {
        this._State = _state;
    }

    public String get_Zip()
    {
        return _Zip;
    }

    public void set_Zip(String _zip)
    {
        this._Zip = _zip;
    }

    public String get_EvPricing()
    {
        return _EvPricing;
    }

    public void set_EvPricing(String ev_pricing)
    {
        this._EvPricing = ev_pricing;
    }

    /**
     * Walks the fields in order and returns false at the first mismatch. Text fields are compared
     * ignoring case, so "Main St Lot" on obj matches "MAIN ST LOT" here. A field that is null on
     * obj is skipped and matches whatever this object holds. A field that is null here but set on
     * obj does not match, because equalsIgnoreCase(null) is false.
     */
    @Override
    public boolean equals(Object obj)
    {
        // The same instance returns true at once, before any field is checked.
        if (obj == this)
            return true;
        if (obj instanceof EvChargingStationItem) {
            EvChargingStationItem stationItem = (EvChargingStationItem)obj;
            if (stationItem.get_Id() != null && !stationItem.get_Id().equalsIgnoreCase(get_Id())) return false;
            if (stationItem.get_AccessDaysTime() != null && !stationItem.get_AccessDaysTime().equalsIgnoreCase(get_AccessDaysTime())) return false;
            if (stationItem.get_MaximumVehicleClass() != null && !stationItem.get_MaximumVehicleClass().equalsIgnoreCase(get_MaximumVehicleClass())) return false;
            if (stationItem.get_RestrictedAccess() != null && !stationItem.get_RestrictedAccess().equalsIgnoreCase(get_RestrictedAccess())) return false;
            if (stationItem.get_StatusCode() != null && !stationItem.get_StatusCode().equalsIgnoreCase(get_StatusCode())) return false;
            if (stationItem.get_StationName() != null && !stationItem.get_StationName().equalsIgnoreCase(get_StationName())) return false;
            if (stationItem.get_UpdatedAt() != null && !stationItem.get_UpdatedAt().equalsIgnoreCase(get_UpdatedAt())) return false;
            // Coordinates are compared exactly, with no tolerance, so 42.73 and 42.7300001 differ
            // while 0.0 and -0.0 match.
            if (stationItem.get_Latitude() != get_Latitude()) return false;
            if (stationItem.get_Longitude() != get_Longitude()) return false;
            if (stationItem.get_StreetAddress() != null && !stationItem.get_StreetAddress().equalsIgnoreCase(get_StreetAddress())) return false;
            if (stationItem.get_City() != null && !stationItem.get_City().equalsIgnoreCase(get_City())) return false;
            if (stationItem.get_State() != null && !stationItem.get_State().equalsIgnoreCase(get_State())) return false;
            if (stationItem.get_Zip() != null && !stationItem.get_Zip().equalsIgnoreCase(get_Zip())) return false;
            if (stationItem.get_EvPricing() != null && !stationItem.get_EvPricing().equalsIgnoreCase(get_EvPricing())) return false;
            return true;
        }
        // Any other type gives false, and so does null, because instanceof is false for null.
        return false;
    }

    /**
     * Covers only the coordinates, the fields that equals compares exactly; its string matches
     * ignore case and accept null, so they cannot feed the hash.
     */
    @Override
    public int hashCode()
    {

        // Adding 0.0 turns -0.0 into 0.0, so two values that the exact comparison in equals treats
        // as equal also hash alike; Double.hashCode on its own would tell them apart.
        return Objects.hash(_Latitude + 0.0, _Longitude + 0.0);
    }

    /**
     * Accepts a latitude in -90..90 and a longitude in -180..180, bounds included, then rejects a
     * zero in either one, which is also what a missing key leaves. For example, (42.73, -84.55)
     * returns true, (42.73, 0.0) fails the zero check, and (95.0, 10.0) fails the latitude range.
     */
    public boolean hasValidLocation()
    {
        if (get_Latitude() < -90 || get_Latitude() > 90) return false;
        if (get_Longitude() < -180 || get_Longitude() > 180) return false;
        if (get_Latitude() == 0 || get_Longitude() == 0) return false;
        return true;
    }

}

/*
 * Holds one park-and-ride lot record parsed by Gson, with each underscore-prefixed field bound to
 * its JSON key by @SerializedName. It is plain storage with no validation, equality or location
 * check, so callers read it only through the getters.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class ParkRideItem {
    @SerializedName("ID")
    private String _Id;
    @SerializedName("CityName")
    private String _CityName;
    @SerializedName("CostDescription")
    private String _CostDescription;
    @SerializedName("CountyName")
    private String _CountyName;
    /**
     * Both coordinates default to 0.0 when absent; unlike MessageSignItem there is no
     * hasValidLocation here to filter them.
     */
    @SerializedName("Latitude")
    private double _Latitude;
    @SerializedName("Longitude")
    private double _Longitude;
    @SerializedName("Location")
    private String _Location;
    /**
     * The space count is kept as text, so any arithmetic must parse it first and handle values
     * that are not numeric.
     */
    @SerializedName("Spaces")
    private String _Spaces;
    /**
     * Stored as received from JSON; nothing in this class builds it from the other fields.
     */
    @SerializedName("FormattedString")
    private String _FormattedString;

    public ParkRideItem() {
    }

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _id) {
        this._Id = _id;
    }

    public String get_CityName() {
        return _CityName;
    }

    public void set_CityName(String _cityName) {
        this._CityName = _cityName;
    }

    public String get_CostDescription() {
        return _CostDescription;
    }

    public void set_CostDescription(String _costDescription) {
        this._CostDescription = _costDescription;
    }

    public String get_CountyName() {
        return _CountyName;
    }

    public void set_CountyName(String _countyname) {
        this._CountyName = _countyname;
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

    public String get_Location() {
        return _Location;
    }

    public void set_Location(String _location) {
        this._Location = _location;
    }

    public String get_Spaces() {
        return _Spaces;
    }

    public void set_Spaces(String _spaces) {
        this._Spaces = _spaces;
    }

    public String get_FormattedString() {
        return _FormattedString;
    }

    public void set_FormattedString(String _formattedString) {
        this._FormattedString = _formattedString;
    }
}

/*
 * Holds one vendor record with its location, contact details and a list of features, mapped from
 * lowercase JSON keys such as lat and lon rather than the capitalized keys of the other items
 * here. Each accessor reads or writes one field directly, with no checks.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TapVendorItem {

    @SerializedName("id")
    private String _Id;

    @SerializedName("name")
    private String _Name;

    /**
     * Primitive doubles, so missing coordinates stay 0.0.
     */
    @SerializedName("lat")
    private double _Latitude;

    @SerializedName("lon")
    private double _Longitude;

    /**
     * Boxed Boolean, so a missing or null active key leaves null rather than false; unboxing that
     * null into a boolean throws NullPointerException.
     */
    @SerializedName("active")
    private Boolean _Active;

    @SerializedName("address")
    private String _Address;

    @SerializedName("city")
    private String _City;

    @SerializedName("state")
    private String _State;

    /**
     * Zipcode and phone are strings, so leading zeros and formatting are kept as received.
     */
    @SerializedName("zipcode")
    private String _Zipcode;

    @SerializedName("phone")
    private String _Phone;

    @SerializedName("features")
    private ArrayList<TapVendorFeature> _Feature;

    public String get_Id() {
        return _Id;
    }
    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String _Name) {
        this._Name = _Name;
    }

    public double get_Latitude() {
        return _Latitude;
    }

    public void set_Latitude(double _Latitude) {
        this._Latitude = _Latitude;
    }

    public double get_Longitude() {
        return _Longitude;
    }

    public void set_Longitude(double _Longitude) {
        this._Longitude = _Longitude;
    }

    public Boolean get_Active() {
        return _Active;
    }

    public void set_Active(Boolean _Active) {
        this._Active = _Active;
    }

    public String get_Address() {
        return _Address;
    }

    public void set_Address(String _Address) {
        this._Address = _Address;
    }

    public String get_City() {
        return _City;
    }

    public void set_City(String _City) {
        this._City = _City;
    }

    public String get_State() {
        return _State;
    }

    public void set_State(String _State) {
        this._State = _State;
    }

    public String get_Zipcode() {
        return _Zipcode;
    }

    public void set_Zipcode(String _Zipcode) {
        this._Zipcode = _Zipcode;
    }

    public String get_Phone() {
        return _Phone;
    }

    public void set_Phone(String _Phone) {
        this._Phone = _Phone;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes alter this item; it
     * is null when the features key was absent.
     */
    public ArrayList<TapVendorFeature> get_Feature() {
        return _Feature;
    }

    public void set_Feature(ArrayList<TapVendorFeature> _Feature) {
        this._Feature = _Feature;
    }
}

/*
 * Holds one traffic event read from JSON by Gson; TrafficSegmentItem keeps a list of these under
 * its Events key. Being Serializable lets a TrafficSegmentItem that holds them be written with
 * Java serialization, which needs every element of that list to be serializable. Accessors pair
 * one to one with the fields and apply no checks or conversion.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping a field makes earlier serialized forms fail to read back.
 */
public class TrafficSegmentEventItem implements Serializable {
    /**
     * No equals or hashCode is defined, so list lookups compare object identity, not this Id.
     */
    @SerializedName("Id")
    private String _Id;

    @SerializedName("IssuingAgency")
    private String _IssuingAgency;

    /**
     * OnStreet, FromStreet and ToStreet are kept as separate strings; nothing here joins them into
     * a location.
     */
    @SerializedName("OnStreet")
    private String _OnStreet;

    @SerializedName("FromStreet")
    private String _FromStreet;

    @SerializedName("ToStreet")
    private String _ToStreet;

    @SerializedName("Direction")
    private String _Direction;

    @SerializedName("AdminCity")
    private String _AdminCity;

    /**
     * A String, so any numeric form is kept exactly as sent and is not parsed.
     */
    @SerializedName("AdminPostMile")
    private String _AdminPostMile;

    @SerializedName("EventType")
    private String _EventType;

    /**
     * An int, unlike RoadworkItem's String Severity; a missing key leaves 0, as it does for
     * AffectedLaneCount.
     */
    @SerializedName("Severity")
    private int _Severity;

    @SerializedName("Description")
    private String _Description;

    @SerializedName("AffectedLaneCount")
    private int _AffectedLaneCount;

    /**
     * Primitive doubles that default to 0.0; this class has no range check like
     * RoadworkItem.hasValidLocation.
     */
    @SerializedName("Latitude")
    private double _Latitude;

    @SerializedName("Longitude")
    private double _Longitude;

    @SerializedName("LocationDescription")
    private String _LocationDescription;

    @SerializedName("RouteId")
    private String _RouteId;

    @SerializedName("RoadwayName")
    private String _RoadwayName;

    @SerializedName("IssuingSource")
    private String _IssuingSource;

    /**
     * Both formatted strings are taken as received; nothing in this class builds or updates them
     * from the other fields.
     */
    @SerializedName("FormattedDescriptionString")
    private String _FormattedDescriptionString;

    @SerializedName("FormattedLocationDescriptionString")
    private String _FormattedLocationDescriptionString;

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public String get_IssuingAgency() {
        return _IssuingAgency;
    }

    public void set_IssuingAgency(String _IssuingAgency) {
        this._IssuingAgency = _IssuingAgency;
    }

    public String get_OnStreet() {
        return _OnStreet;
    }

    public void set_OnStreet(String _OnStreet) {
        this._OnStreet = _OnStreet;
    }

    public String get_FromStreet() {
        return _FromStreet;
    }

    public void set_FromStreet(String _FromStreet) {
        this._FromStreet = _FromStreet;
    }

    public String get_ToStreet() {
        return _ToStreet;
    }

    public void set_ToStreet(String _ToStreet) {
        this._ToStreet = _ToStreet;
    }

    public String get_Direction() {
        return _Direction;
    }

    public void set_Direction(String _Direction) {
        this._Direction = _Direction;
    }

    public String get_AdminCity() {
        return _AdminCity;
    }

    public void set_AdminCity(String _AdminCity) {
        this._AdminCity = _AdminCity;
    }

    public String get_AdminPostMile() {
        return _AdminPostMile;
    }

    public void set_AdminPostMile(String _AdminPostMile) {
        this._AdminPostMile = _AdminPostMile;
    }

    public String get_EventType() {
        return _EventType;
    }

    public void set_EventType(String _EventType) {
        this._EventType = _EventType;
    }

    /**
     * Returns the raw int; this class gives no meaning to any particular number.
     */
    public int get_Severity() {
        return _Severity;
    }

    public void set_Severity(int _Severity) {
        this._Severity = _Severity;
    }

    public String get_Description() {
        return _Description;
    }

    public void set_Description(String _Description) {
        this._Description = _Description;
    }

    public int get_AffectedLaneCount() {
        return _AffectedLaneCount;
    }

    public void set_AffectedLaneCount(int _AffectedLaneCount) {
        this._AffectedLaneCount = _AffectedLaneCount;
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

    public String get_LocationDescription() {
        return _LocationDescription;
    }

    public void set_LocationDescription(String _LocationDescription) {
        this._LocationDescription = _LocationDescription;
    }

    public String get_RouteId() {
        return _RouteId;
    }

    public void set_RouteId(String _RouteId) {
        this._RouteId = _RouteId;
    }

    public String get_RoadwayName() {
        return _RoadwayName;
    }

    public void set_RoadwayName(String _RoadwayName) {
        this._RoadwayName = _RoadwayName;
    }

    public String get_IssuingSource() {
        return _IssuingSource;
    }

    public void set_IssuingSource(String _IssuingSource) {
        this._IssuingSource = _IssuingSource;
    }

    public String get_FormattedDescriptionString() {
        return _FormattedDescriptionString;
    }

    public void set_FormattedDescriptionString(String _FormattedDescriptionString) {
        this._FormattedDescriptionString = _FormattedDescriptionString;
    }

    public String get_FormattedLocationDescriptionString() {
        return _FormattedLocationDescriptionString;
    }

    public void set_FormattedLocationDescriptionString(String _FormattedLocationDescriptionString) {
        this._FormattedLocationDescriptionString = _FormattedLocationDescriptionString;
    }
}

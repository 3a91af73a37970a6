/*
 * Holds one traffic segment read from JSON by Gson: its road and name, its length, travel time and
 * two speed values, a center point, a flow string and the list of events on it. Because it is
 * Serializable, its Events list elements, TrafficSegmentEventItem, must be serializable as well.
 * Accessors set and return the fields directly.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, the JVM computes one from the class shape, so a change to its
 * fields stops earlier serialized segments from reading back.
 */
public class TrafficSegmentItem implements Serializable {
    @SerializedName("Id")
    private String _Id;

    @SerializedName("RoadwayName")
    private String _RoadwayName;

    @SerializedName("Name")
    private String _Name;

    @SerializedName("DirectionOfTravel")
    private String _DirectionOfTravel;

    /**
     * Length, travel time and both speeds are ints, so each is 0 when its key is missing, and Gson
     * rejects a JSON value with a fractional part for these fields.
     */
    @SerializedName("LengthMeters")
    private int _LengthMeters;

    @SerializedName("TravelTimeMinutes")
    private int _TravelTimeMinutes;

    /**
     * SpeedMetersPerHour and SpeedMilesPerHour are stored independently; setting one does not
     * update the other, so the two can disagree.
     */
    @SerializedName("SpeedMetersPerHour")
    private int _SpeedMetersPerHour;

    @SerializedName("SpeedMilesPerHour")
    private int _SpeedMilesPerHour;

    /**
     * Center coordinates are primitive doubles that default to 0.0, with no range check.
     */
    @SerializedName("CenterLatitude")
    private double _CenterLatitude;

    @SerializedName("CenterLongitude")
    private double _CenterLongitude;

    /**
     * Null when the Events key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("Events")
    private ArrayList<TrafficSegmentEventItem> _Events;

    @SerializedName("Flow")
    private String _Flow;

    @SerializedName("FormattedString")
    private String _FormattedString;

    public String get_Id() {
        return _Id;
    }

    public void set_Id(String _Id) {
        this._Id = _Id;
    }

    public String get_RoadwayName() {
        return _RoadwayName;
    }

    public void set_RoadwayName(String _RoadwayName) {
        this._RoadwayName = _RoadwayName;
    }

    public String get_Name() {
        return _Name;
    }

    public void set_Name(String _Name) {
        this._Name = _Name;
    }

    public String get_DirectionOfTravel() {
        return _DirectionOfTravel;
    }

    public void set_DirectionOfTravel(String _directionOfTravel) {
        this._DirectionOfTravel = _directionOfTravel;
    }

    public int get_LengthMeters() {
        return _LengthMeters;
    }

    public void set_LengthMeters(int _LengthMeters) {
        this._LengthMeters = _LengthMeters;
    }

    public int get_TravelTimeMinutes() {
        return _TravelTimeMinutes;
    }

    public void set_TravelTimeMinutes(int _TravelTimeMinutes) {
        this._TravelTimeMinutes = _TravelTimeMinutes;
    }

    public int get_SpeedMetersPerHour() {
        return _SpeedMetersPerHour;
    }

    public void set_SpeedMetersPerHour(int _SpeedMetersPerHour) {
        this._SpeedMetersPerHour = _SpeedMetersPerHour;
    }

    public int get_SpeedMilesPerHour() {
        return _SpeedMilesPerHour;
    }

    public void set_SpeedMilesPerHour(int _SpeedMilesPerHour) {
        this._SpeedMilesPerHour = _SpeedMilesPerHour;
    }

    public double get_CenterLatitude() {
        return _CenterLatitude;
    }

    public void set_CenterLatitude(double _CenterLatitude) {
        this._CenterLatitude = _CenterLatitude;
    }

    public double get_CenterLongitude() {
        return _CenterLongitude;
    }

    public void set_CenterLongitude(double _CenterLongitude) {
        this._CenterLongitude = _CenterLongitude;
    }

    /**
     * Returns the stored list itself, so adding or removing events through it changes this
     * segment.
     */
    public ArrayList<TrafficSegmentEventItem> get_Events() {
        return _Events;
    }

    public void set_Events(ArrayList<TrafficSegmentEventItem> _Events) {
        this._Events = _Events;
    }

    public String get_Flow() {
        return _Flow;
    }

    public void set_Flow(String _Flow) {
        this._Flow = _Flow;
    }

    public String get_FormattedString() {
        return _FormattedString;
    }

    public void set_FormattedString(String _FormattedString) {
        this._FormattedString = _FormattedString;
    }
}

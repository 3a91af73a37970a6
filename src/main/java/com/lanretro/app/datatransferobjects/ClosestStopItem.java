/*
 * Holds one nearby transit stop that Gson decodes from JSON: carrier, route and stop identifiers,
 * the stop name and position, head sign, direction, the Time and ScheduleTime strings, and two
 * lists of Long values. Each field takes the key named in its @SerializedName, and there is no
 * equality or location check. Implementing Serializable lets instances go through Java object
 * serialization.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ClosestStopItem implements Serializable {
    @SerializedName("CarrierCode")
    private String _CarrierCode;
    public String get_CarrierCode() {
        return _CarrierCode;
    }
    public void set_CarrierCode(String value) {
        this._CarrierCode = value;
    }

    @SerializedName("CarrierCodeProvider")
    private String _CarrierCodeProvider;
    public String get_CarrierCodeProvider() {
        return _CarrierCodeProvider;
    }
    public void set_CarrierCodeProvider(String value) {
        this._CarrierCodeProvider = value;
    }

    @SerializedName("Title")
    private String _Title;
    public String get_Title() {
        return _Title;
    }
    public void set_Title(String value) {
        _Title = value;
    }

    /**
     * Kept as one string exactly as decoded; it is not split into separate modes here.
     */
    @SerializedName("TransitModes")
    private String _TransitModes;
    public String get_TransitModes() {
        return _TransitModes;
    }
    public void set_TransitModes(String value) {
        _TransitModes = value;
    }

    @SerializedName("StopId")
    private String _StopId;
    public String get_StopId() {
        return _StopId;
    }
    public void set_StopId(String value) {
        _StopId = value;
    }

    @SerializedName("RouteId")
    private String _RouteId;
    public String get_RouteId() {
        return _RouteId;
    }
    public void set_RouteId(String value) {
        _RouteId = value;
    }

    @SerializedName("StopName")
    private String _StopName;
    public String get_StopName() {
        return _StopName;
    }
    public void set_StopName(String value) {
        _StopName = value;
    }

    /**
     * Unlike AlertsItem and CameraItem, there is no hasValidLocation check here, so callers get
     * the raw decoded value, which is 0.0 when the key is absent.
     */
    @SerializedName("Latitude")
    private double _Latitude;
    public double get_Latitude() {
        return _Latitude;
    }
    public void set_Latitude(double value) {
        _Latitude = value;
    }

    @SerializedName("Longitude")
    private double _Longitude;
    public double get_Longitude() {
        return _Longitude;
    }
    public void set_Longitude(double value) {
        _Longitude = value;
    }

    @SerializedName("HeadSign")
    private String _HeadSign;
    public String get_HeadSign() {
        return _HeadSign;
    }
    public void set_HeadSign(String value) {
        _HeadSign = value;
    }

    @SerializedName("Direction")
    private String _Direction;
    public String get_Direction() {
        return _Direction;
    }
    public void set_Direction(String value) {
        _Direction = value;
    }

    @SerializedName("Time")
    private String _Time;
    public String get_Time() {
        return _Time;
    }
    public void set_Time(String value) {
        _Time = value;
    }

    /**
     * Null when the JSON lacks this key; the getter returns the stored list itself, so changes
     * made through it alter this item.
     */
    @SerializedName("PredictionTimesUtc")
    private ArrayList<Long> _PredictionTimesUtc;
    public ArrayList<Long> get_PredictionTimesUtc() {
        return _PredictionTimesUtc;
    }
    public void set_PredictionTimesUtc(ArrayList<Long> value) {
        _PredictionTimesUtc = value;
    }

    /**
     * Text as sent, kept apart from the ScheduleTimesUtc list, which holds Long values.
     */
    @SerializedName("ScheduleTime")
    private String _ScheduleTime;
    public String get_ScheduleTime() {
        return _ScheduleTime;
    }
    public void set_ScheduleTime(String value) {
        _ScheduleTime = value;
    }

    /**
     * Null when the JSON lacks this key; like PredictionTimesUtc, the getter returns the stored
     * list itself, so changes made through it alter this item.
     */
    @SerializedName("ScheduleTimesUtc")
    private ArrayList<Long> _ScheduleTimesUtc;
    public ArrayList<Long> get_ScheduleTimesUtc() {
        return _ScheduleTimesUtc;
    }
    public void set_ScheduleTimesUtc(ArrayList<Long> value) {
        _ScheduleTimesUtc = value;
    }
}

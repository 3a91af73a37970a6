/*
 * Holds one saved bus stop for a user, with its title, position, carrier code, stop id and name,
 * and a mode string. It is Serializable and appears in the BusStops list of
 * UserFavoriteCombinedItem.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserFavoriteBusStopItem implements Serializable {
    /**
     * Id and UserId are ints, so a missing key leaves 0.
     */
    @SerializedName("Id")
    private int Id;

    @SerializedName("UserId")
    private int UserId;

    @SerializedName("Title")
    private String Title;

    @SerializedName("Latitude")
    private double Latitude;

    @SerializedName("Longitude")
    private double Longitude;

    @SerializedName("CarrierCode")
    private String CarrierCode;

    @SerializedName("StopId")
    private String StopId;

    @SerializedName("StopName")
    private String StopName;

    @SerializedName("Mode")
    private String Mode;

    /**
     * Gson calls this no-argument constructor when one is present, so Mode starts as "bus_stop"
     * and is replaced only when the JSON carries a Mode key; objects built in code get the same
     * default.
     */
    public UserFavoriteBusStopItem() {
        this.Mode = "bus_stop";
    }

    public int getId() {
        return Id;
    }
    public void setId(int id) {
        Id = id;
    }

    public int getUserId() {
        return UserId;
    }
    public void setUserId(int userId) {
        UserId = userId;
    }

    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }

    public double getLatitude() {
        return Latitude;
    }
    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }
    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public String getCarrierCode() {
        return CarrierCode;
    }
    public void setCarrierCode(String carrierCode) {
        CarrierCode = carrierCode;
    }

    public String getStopId() {
        return StopId;
    }
    public void setStopId(String stopId) {
        StopId = stopId;
    }

    public String getStopName() {
        return StopName;
    }
    public void setStopName(String stopName) {
        StopName = stopName;
    }

    public String getMode() {
        return Mode;
    }
    /**
     * Accepts any string; no check ties it to the default set in the constructor.
     */
    public void setMode(String mode) {
        Mode = mode;
    }
}

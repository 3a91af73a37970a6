/*
 * Holds one place a user has saved, as a plain data object that Gson fills from, and writes back
 * to, JSON whose keys match the SerializedName values exactly, case included. Setters do no
 * checks, so null strings or out-of-range coordinates are stored as given.
 */
package com.lanretro.app.datatransferobjects;

import java.io.Serializable;

/**
 * Implements Serializable so the whole instance can go through Java serialization; every field is
 * a primitive or a String, and both of those are serializable.
 */
public class UserFavoriteItem implements Serializable {

    /**
     * Gson binds this field directly by reflection, so the JSON key "Id" reaches it without the
     * setter; if the key is missing, the field stays 0.
     */
    @com.google.gson.annotations.SerializedName("Id")
    private int Id;
    public int getId() {
        return Id;
    }
    public void setId(int id) {
        this.Id = id;
    }

    @com.google.gson.annotations.SerializedName("UserId")
    private int UserId;
    public int getUserId() {
        return UserId;
    }
    public void setUserId(int userId) {
        this.UserId = userId;
    }

    @com.google.gson.annotations.SerializedName("UserLabel")
    private String UserLabel;
    public String getUserLabel() {
        return UserLabel;
    }
    public void setUserLabel(String userLabel) {
        this.UserLabel = userLabel;
    }

    @com.google.gson.annotations.SerializedName("FeatureId")
    private String FeatureId;
    public String getFeatureId() {
        return FeatureId;
    }
    public void setFeatureId(String featureId) {
        this.FeatureId = featureId;
    }

    @com.google.gson.annotations.SerializedName("FeatureTitle")
    private String FeatureTitle;
    public String getFeatureTitle() {
        return FeatureTitle;
    }
    public void setFeatureTitle(String featureTitle) {
        this.FeatureTitle = featureTitle;
    }

    @com.google.gson.annotations.SerializedName("FeatureAddress")
    private String FeatureAddress;
    public String getFeatureAddress() {
        return FeatureAddress;
    }
    public void setFeatureAddress(String featureAddress) {
        this.FeatureAddress = featureAddress;
    }

    /**
     * Coordinates are primitive doubles, so a missing key leaves 0.0 and that value is still
     * written out, unlike a null string, which Gson leaves out by default.
     */
    @com.google.gson.annotations.SerializedName("Latitude")
    private double Latitude;
    public double getLatitude() {
        return Latitude;
    }
    public void setLatitude(double latitude) {
        this.Latitude = latitude;
    }

    @com.google.gson.annotations.SerializedName("Longitude")
    private double Longitude;
    public double getLongitude() {
        return Longitude;
    }
    public void setLongitude(double longitude) {
        this.Longitude = longitude;
    }

}

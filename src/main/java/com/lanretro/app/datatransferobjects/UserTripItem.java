/*
 * Describes a user's saved trip from an origin to a destination, each given by id, title, address
 * and coordinates, along with travel mode and notification settings, as a Gson-mapped data object.
 * Gson binds each SerializedName key to its field by reflection, so the getters and setters matter
 * only to code that builds or reads an instance by hand. No setter checks or updates any other
 * field, so changing the origin id leaves the origin title, address and coordinates as they were.
 */
package com.lanretro.app.datatransferobjects;

import java.io.Serializable;

/**
 * Serializable so the whole trip, origin and destination included, can go through Java
 * serialization; every field is a primitive or a String.
 */
public class UserTripItem implements Serializable {
    /**
     * Id and UserId are primitive ints, so a trip decoded without these keys reports 0 rather than
     * null, and serializing it writes 0 back out.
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

    /**
     * The origin and destination each have their own set of five fields, and a set stays
     * consistent only if the caller updates all five together.
     */
    @com.google.gson.annotations.SerializedName("OriginFeatureId")
    private String OriginFeatureId;
    public String getOriginFeatureId() {
        return OriginFeatureId;
    }
    public void setOriginFeatureId(String originFeatureId) {
        this.OriginFeatureId = originFeatureId;
    }

    @com.google.gson.annotations.SerializedName("OriginFeatureTitle")
    private String OriginFeatureTitle;
    public String getOriginFeatureTitle() {
        return OriginFeatureTitle;
    }
    public void setOriginFeatureTitle(String originFeatureTitle) {
        this.OriginFeatureTitle = originFeatureTitle;
    }

    @com.google.gson.annotations.SerializedName("OriginFeatureAddress")
    private String OriginFeatureAddress;
    public String getOriginFeatureAddress() {
        return OriginFeatureAddress;
    }
    public void setOriginFeatureAddress(String originFeatureAddress) {
        this.OriginFeatureAddress = originFeatureAddress;
    }

    /**
     * A missing coordinate decodes to 0.0, which is itself a valid latitude and longitude, so its
     * value alone cannot show whether the key was absent.
     */
    @com.google.gson.annotations.SerializedName("OriginLatitude")
    private double OriginLatitude;
    public double getOriginLatitude() {
        return OriginLatitude;
    }
    public void setOriginLatitude(double originLatitude) {
        this.OriginLatitude = originLatitude;
    }

    @com.google.gson.annotations.SerializedName("OriginLongitude")
    private double OriginLongitude;
    public double getOriginLongitude() {
        return OriginLongitude;
    }
    public void setOriginLongitude(double originLongitude) {
        this.OriginLongitude = originLongitude;
    }

    /**
     * The destination fields mirror the origin ones one for one, with Destination in place of
     * Origin in every JSON key.
     */
    @com.google.gson.annotations.SerializedName("DestinationFeatureId")
    private String DestinationFeatureId;
    public String getDestinationFeatureId() {
        return DestinationFeatureId;
    }
    public void setDestinationFeatureId(String destinationFeatureId) {
        this.DestinationFeatureId = destinationFeatureId;
    }

    @com.google.gson.annotations.SerializedName("DestinationFeatureTitle")
    private String DestinationFeatureTitle;
    public String getDestinationFeatureTitle() {
        return DestinationFeatureTitle;
    }
    public void setDestinationFeatureTitle(String destinationFeatureTitle) {
        this.DestinationFeatureTitle = destinationFeatureTitle;
    }

    @com.google.gson.annotations.SerializedName("DestinationFeatureAddress")
    private String DestinationFeatureAddress;
    public String getDestinationFeatureAddress() {
        return DestinationFeatureAddress;
    }
    public void setDestinationFeatureAddress(String destinationFeatureAddress) {
        this.DestinationFeatureAddress = destinationFeatureAddress;
    }

    @com.google.gson.annotations.SerializedName("DestinationLatitude")
    private double DestinationLatitude;
    public double getDestinationLatitude() {
        return DestinationLatitude;
    }
    public void setDestinationLatitude(double destinationLatitude) {
        this.DestinationLatitude = destinationLatitude;
    }

    @com.google.gson.annotations.SerializedName("DestinationLongitude")
    private double DestinationLongitude;
    public double getDestinationLongitude() {
        return DestinationLongitude;
    }
    public void setDestinationLongitude(double destinationLongitude) {
        this.DestinationLongitude = destinationLongitude;
    }

    /**
     * Mode and the notification settings are plain Strings with no allowed values enforced here,
     * so whatever text the JSON carries is stored as it is.
     */
    @com.google.gson.annotations.SerializedName("Mode")
    private String Mode;
    public String getMode() {
        return Mode;
    }
    public void setMode(String mode) {
        this.Mode = mode;
    }

    /**
     * A String, not a boolean: Gson's String handling turns a JSON true or false into the text
     * "true" or "false", and a missing key leaves null.
     */
    @com.google.gson.annotations.SerializedName("NotificationEnabled")
    private String NotificationEnabled;
    public String getNotificationEnabled() {
        return NotificationEnabled;
    }
    public void setNotificationEnabled(String NotificationEnabled) {
        this.NotificationEnabled = NotificationEnabled;
    }

    @com.google.gson.annotations.SerializedName("LeaveOrDepart")
    private String LeaveOrDepart;
    public String getLeaveOrDepart() {
        return LeaveOrDepart;
    }
    public void setLeaveOrDepart(String leaveOrDepart) {
        this.LeaveOrDepart = leaveOrDepart;
    }

    /**
     * The time is kept as unparsed text, so its format is set only by whatever code writes or
     * reads it.
     */
    @com.google.gson.annotations.SerializedName("LeaveOrDepartTime")
    private String LeaveOrDepartTime;
    public String getLeaveOrDepartTime() {
        return LeaveOrDepartTime;
    }
    public void setLeaveOrDepartTime(String leaveOrDepartTime) {
        this.LeaveOrDepartTime = leaveOrDepartTime;
    }

    @com.google.gson.annotations.SerializedName("NotificationDays")
    private String NotificationDays;
    public String getNotificationDays() {
        return NotificationDays;
    }
    public void setNotificationDays(String notificationDays) {
        this.NotificationDays = notificationDays;
    }

    /**
     * Like the other String fields, this one is null until set, and Gson by default leaves null
     * fields out when writing JSON, so an unset value sends no key.
     */
    @com.google.gson.annotations.SerializedName("NotificationType")
    private String NotificationType;
    public String getNotificationType() {
        return NotificationType;
    }
    public void setNotificationType(String notificationType) {
        this.NotificationType = notificationType;
    }

}

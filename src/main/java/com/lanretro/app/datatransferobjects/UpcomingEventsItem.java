/*
 * Holds one upcoming event read from JSON by Gson: its dates, description, link, coordinates,
 * county, venue and details. The fields are named like their JSON keys with no underscore, and the
 * accessors add a get or set prefix, such as getStartDate for StartDate.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

public class UpcomingEventsItem {

    @SerializedName("Id")
    private String Id;

    /**
     * Both dates are kept as the strings received, with no format applied or checked here, unlike
     * the Reported date that RoadworkItemComparator parses.
     */
    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("EndDate")
    private String EndDate;

    @SerializedName("Description")
    private String Description;

    /**
     * Stored as given; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("Url")
    private String Url;

    /**
     * Primitive doubles, so an event without coordinates reads as 0.0, 0.0.
     */
    @SerializedName("Latitude")
    private double Latitude;

    @SerializedName("Longitude")
    private double Longitude;

    @SerializedName("County")
    private String County;

    @SerializedName("Venue")
    private String Venue;

    @SerializedName("Details")
    private String Details;

    public String getId() {
        return Id;
    }
    /**
     * Setters assign to the bare field name, which works because the lowercase parameter does not
     * shadow the capitalized field.
     */
    public void setId(String id) {
        Id = id;
    }

    public String getStartDate() {
        return StartDate;
    }
    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
    public String getEndDate() {
        return EndDate;
    }
    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getDescription() {
        return Description;
    }
    public void setDescription(String description) {
        Description = description;
    }

    public String getUrl() {
        return Url;
    }
    public void setUrl(String url) {
        Url = url;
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

    public String getCounty() {
        return County;
    }
    public void setCounty(String county) {
        County = county;
    }

    public String getVenue() {
        return Venue;
    }
    public void setVenue(String venue) {
        Venue = venue;
    }

    public String getDetails() {
        return Details;
    }
    public void setDetails(String details) {
        Details = details;
    }
}

/*
 * Holds one stop from a stop-list reply as Gson maps it from JSON. Each stop has a carrier code
 * and stop id, a display name, street placement, a postal address, coordinates, an accessibility
 * flag and a prediction count. None of the getters or setters adds logic, so values read back
 * exactly as the reply supplied them.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

public class TransitRouteStopListResponseResultItem {
    @SerializedName("carrier_code")
    private String CarrierCode;

    /**
     * The stop id is a String, unlike the int ids of the route-pattern entries, so ids with
     * leading zeros or letters keep their exact text.
     */
    @SerializedName("stop_id")
    private String StopId;

    @SerializedName("stop_name")
    private String StopName;

    /**
     * Transit modes arrive as a single string; nothing in this class splits it into separate
     * modes.
     */
    @SerializedName("transit_modes")
    private String TransitModes;

    /**
     * A missing or null accessible key leaves this false, the same as an explicit false.
     */
    @SerializedName("accessible")
    private boolean Accessible;

    @SerializedName("on_street")
    private String OnStreet;

    @SerializedName("street_direction")
    private String StreetDirection;

    @SerializedName("cross_street")
    private String CrossStreet;

    @SerializedName("relation_to_cross_street")
    private String RelationToCrossStreet;

    @SerializedName("address")
    private String Address;

    @SerializedName("city")
    private String City;

    @SerializedName("state")
    private String State;

    /**
     * The JSON key zip fills the field Zipcode, so the accessor names differ from the key.
     */
    @SerializedName("zip")
    private String Zipcode;

    @SerializedName("uuid")
    private String Uuid;

    /**
     * lat and lng map to doubles that stay 0.0 when absent. That is still a valid coordinate, so a
     * missing position cannot be detected from the value alone.
     */
    @SerializedName("lat")
    private double Latitude;

    @SerializedName("lng")
    private double Longitude;

    /**
     * Stays 0 when the reply omits prediction_count.
     */
    @SerializedName("prediction_count")
    private int PredictionCount;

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

    public String getUuid() {
        return Uuid;
    }

    public void setUuid(String uuid) {
        Uuid = uuid;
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

    public String getTransitModes() {
        return TransitModes;
    }

    public void setTransitModes(String transitModes) {
        TransitModes = transitModes;
    }

    public boolean isAccessible() {
        return Accessible;
    }

    public void setAccessible(boolean accessible) {
        Accessible = accessible;
    }

    public String getOnStreet() {
        return OnStreet;
    }

    public void setOnStreet(String onStreet) {
        OnStreet = onStreet;
    }

    public String getStreetDirection() {
        return StreetDirection;
    }

    public void setStreetDirection(String streetDirection) {
        StreetDirection = streetDirection;
    }

    public String getCrossStreet() {
        return CrossStreet;
    }

    public void setCrossStreet(String crossStreet) {
        CrossStreet = crossStreet;
    }

    public String getRelationToCrossStreet() {
        return RelationToCrossStreet;
    }

    public void setRelationToCrossStreet(String relationToCrossStreet) {
        RelationToCrossStreet = relationToCrossStreet;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getZipcode() {
        return Zipcode;
    }

    public void setZipcode(String zipcode) {
        Zipcode = zipcode;
    }

    public int getPredictionCount() {
        return PredictionCount;
    }

    public void setPredictionCount(int predictionCount) {
        PredictionCount = predictionCount;
    }
}

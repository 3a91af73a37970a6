/*
 * Plain holder for the inputs of a stop-prediction lookup: a carrier code, a stop id, a search
 * radius and a coordinate pair. It carries no @SerializedName annotations, so it defines no JSON
 * key mapping of its own.
 */
package com.lanretro.app.transit;

public class TransitStopPredictionRequest {

    private String CarrierCode;
    private String StopId;
    /**
     * The radius is a whole number of feet; no unit conversion or range check happens here.
     */
    private int RadiusInFeet;
    private double Latitude;
    private double Longitude;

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

    public int getRadiusInFeet() {
        return RadiusInFeet;
    }

    public void setRadiusInFeet(int radiusInFeet) {
        RadiusInFeet = radiusInFeet;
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
}

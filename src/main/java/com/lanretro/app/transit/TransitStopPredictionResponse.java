/*
 * Holds one stop's prediction reply as Gson maps it: carrier identifiers, the stop id, name and
 * coordinates, and a list of route entries. Each route entry carries its own schedule and
 * live-prediction times. Reading upcoming times goes from this response to a route item, then to
 * its schedule or predictions object.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransitStopPredictionResponse {

    /**
     * carrier_id is a String here, while the route-pattern entry maps the same key to an int.
     */
    @SerializedName("carrier_id")
    private String CarrierId;

    /**
     * This key is capitalised like the field, unlike the snake_case keys around it, so the JSON
     * must use exactly CarrierCodeProvider.
     */
    @SerializedName("CarrierCodeProvider")
    private String CarrierCodeProvider;

    @SerializedName("carrier_code")
    private String CarrierCode;

    @SerializedName("stop_id")
    private String StopId;

    @SerializedName("lat")
    private double Latitude;

    @SerializedName("lng")
    private double Longitude;

    @SerializedName("stop_name")
    private String StopName;

    /**
     * Has no initializer, so a reply without routes leaves this null rather than empty.
     */
    @SerializedName("routes")
    private ArrayList<TransitStopPredictionRouteItem> Routes;

    public String getCarrierCode() {
        return CarrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        CarrierCode = carrierCode;
    }

    public String getCarrierId() {
        return CarrierId;
    }

    public void setCarrierId(String carrierId) {
        CarrierId = carrierId;
    }

    public String getCarrierCodeProvider() {
        return CarrierCodeProvider;
    }

    public void setCarrierCodeProvider(String carrierCodeProvider) {
        CarrierCodeProvider = carrierCodeProvider;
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

    public ArrayList<TransitStopPredictionRouteItem> getRoutes() {
        return Routes;
    }

    public void setRoutes(ArrayList<TransitStopPredictionRouteItem> routes) {
        Routes = routes;
    }
}

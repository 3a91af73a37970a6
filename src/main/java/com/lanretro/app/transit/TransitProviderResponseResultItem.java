/*
 * One provider entry of the provider-list reply, filled by Gson through the @SerializedName keys.
 * The activity sorts and labels providers by carrier name and sends the carrier code in every
 * later request, so an entry is usable only with both present. The id, link, contact and
 * availability flags are carried along but not read by the activity.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

public class TransitProviderResponseResultItem {
    /**
     * Sort key and spinner label; the sort calls compareTo on it, so it must not be null.
     */
    @SerializedName("carrier_name")
    private String CarrierName;
    /**
     * Becomes _currentCarrierCode and goes into the routes path, the patterns and stops queries
     * and the prediction body.
     */
    @SerializedName("carrier_code")
    private String CarrierCode;
    /**
     * Primitive fields such as this id and the availability flags fall back to 0 and false when
     * their keys are missing from the reply.
     */
    @SerializedName("carrier_id")
    private int CarrierId;
    @SerializedName("carrier_url")
    private String CarrierUrl;
    @SerializedName("carrier_contact")
    private String CarrierContact;
    @SerializedName("stops_available")
    private boolean StopsAvailable;
    @SerializedName("realtime_vehicle_locations_available")
    private boolean RealtimeVehicleLocationsAvailable;
    @SerializedName("realtime_predictions_available")
    private boolean RealtimePredictionsAvailable;

    public String getCarrierName() {
        return CarrierName;
    }
    public void setCarrierName(String carrierName) {
        this.CarrierName = carrierName;
    }
    public String getCarrierCode() {
        return CarrierCode;
    }
    public void setCarrierCode(String carrierCode) {
        this.CarrierCode = carrierCode;
    }
    public int getCarrierId() {
        return CarrierId;
    }
    public void setCarrierId(int carrierId) {
        this.CarrierId = carrierId;
    }
    public String getCarrierUrl() {
        return CarrierUrl;
    }
    public void setCarrierUrl(String carrierUrl) {
        this.CarrierUrl = carrierUrl;
    }
    public String getCarrierContact() {
        return CarrierContact;
    }
    public void setCarrierContact(String carrierContact) {
        this.CarrierContact = carrierContact;
    }
    public boolean isStopsAvailable() {
        return StopsAvailable;
    }
    public void setStopsAvailable(boolean stopsAvailable) {
        this.StopsAvailable = stopsAvailable;
    }
    public boolean isRealtimeVehicleLocationsAvailable() {
        return RealtimeVehicleLocationsAvailable;
    }
    public void setRealtimeVehicleLocationsAvailable(
            boolean isRealtimeVehicleLocationsAvailable) {
        this.RealtimeVehicleLocationsAvailable = isRealtimeVehicleLocationsAvailable;
    }
    public boolean isRealtimePredictionsAvailable() {
        return RealtimePredictionsAvailable;
    }
    public void setRealtimePredictionsAvailable(boolean isRealtimePredictionsAvailable) {
        this.RealtimePredictionsAvailable = isRealtimePredictionsAvailable;
    }
}

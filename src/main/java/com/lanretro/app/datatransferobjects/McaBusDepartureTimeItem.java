/*
 * Holds the departure data for one stop as Gson parses it: carrier code, carrier id, a provider
 * code and the stop id as strings, plus a list of route entries, each with its own schedule and
 * predictions. Most keys are snake_case, but CarrierCodeProvider is matched in its capitalized
 * form because Gson matches the name exactly. This class and its nested route and schedule types
 * all implement Serializable, so the whole tree can be Java-serialized.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class McaBusDepartureTimeItem implements Serializable
{

    @SerializedName("carrier_code")
    private String _CarrierCode;
    @SerializedName("carrier_id")
    private String _CarrierId;
    @SerializedName("CarrierCodeProvider")
    private String _CarrierCodeProvider;
    @SerializedName("stop_id")
    private String _StopId;
    /**
     * Null when the key is absent, so code that reads the routes has to handle null as well as an
     * empty list.
     */
    @SerializedName("routes")
    private ArrayList<McaBusDepartureTimeRouteItem> _Routes;

    public String get_CarrierCode()
    {
        return _CarrierCode;
    }

    public void set_CarrierCode(String carrierCode)
    {
        this._CarrierCode = carrierCode;
    }

    public String get_CarrierId()
    {
        return _CarrierId;
    }

    public void set_CarrierId(String carrierId)
    {
        this._CarrierId = carrierId;
    }

    public String get_CarrierCodeProvider()
    {
        return _CarrierCodeProvider;
    }

    public void set_CarrierCodeProvider(String carrierCodeProvider)
    {
        this._CarrierCodeProvider = carrierCodeProvider;
    }

    public String get_StopId()
    {
        return _StopId;
    }

    public void set_StopId(String stopId)
    {
        this._StopId = stopId;
    }

    public ArrayList<McaBusDepartureTimeRouteItem> get_Routes()
    {
        return _Routes;
    }

    public void set_Routes(ArrayList<McaBusDepartureTimeRouteItem> routes)
    {
        this._Routes = routes;
    }

}

/*
 * Holds one route departure that Gson decodes from the JSON keys RouteId, Title and Minutes, each
 * kept as a String, so Minutes stays text and is not a number. Implementing Serializable lets
 * instances go through Java object serialization.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusDepartureTimeItem implements Serializable {
    @SerializedName("RouteId")
    private String _RouteId;
    public String get_RouteId() {
        return _RouteId;
    }
    public void set_RouteId(String value) {
        _RouteId = value;
    }

    @SerializedName("Title")
    private String _Title;
    public String get_Title() {
        return _Title;
    }
    public void set_Title(String value) {
        _Title = value;
    }

    @SerializedName("Minutes")
    private String _Minutes;
    public String get_Minutes() {
        return _Minutes;
    }
    public void set_Minutes(String value) {
        _Minutes = value;
    }
}

// Stand-in for the Google Places SDK (not served here): a fetched place, holding the fields asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field { ADDRESS, ID, LAT_LNG, NAME }

    private final String id;
    private final String address;
    private final LatLng latLng;

    public Place(String id, String address, LatLng latLng) {
        this.id = id;
        this.address = address;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}

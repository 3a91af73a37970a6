/*
 * Bundles a user's saved trips, places and bus stops into one Serializable object, read from the
 * Trips, Places and BusStops keys.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class UserFavoriteCombinedItem implements Serializable {
    /**
     * Each list is null when its key is missing, and the getters return the stored lists
     * themselves, so edits made through them change this object.
     */
    @SerializedName("Trips")
    private ArrayList<UserTripItem> Trips;

    @SerializedName("Places")
    private ArrayList<UserFavoriteItem> Places;

    @SerializedName("BusStops")
    private ArrayList<UserFavoriteBusStopItem> BusStops;

    public ArrayList<UserTripItem> getTrips() {
        return Trips;
    }
    public void setTrips(ArrayList<UserTripItem> trips) {
        Trips = trips;
    }

    public ArrayList<UserFavoriteItem> getPlaces() {
        return Places;
    }
    public void setPlaces(ArrayList<UserFavoriteItem> places) {
        Places = places;
    }

    public ArrayList<UserFavoriteBusStopItem> getBusStops() {
        return BusStops;
    }
    public void setBusStops(ArrayList<UserFavoriteBusStopItem> busStops) {
        BusStops = busStops;
    }
}

/*
 * Holds one intermediate stop of a transit leg as plain serializable data: its name, stop id,
 * coordinates, arrival and departure times and two order numbers. Values come in only through
 * setters, and only the name is read back through a getter.
 */
package com.lanretro.app.tripplanner;

import java.io.Serializable;

/**
 * A stop a ride leg passes without the rider leaving. Field names follow the JSON keys.
 */
public class TransitIntermediateStopItem implements Serializable {

    private String name;
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    private String stop_id;
    public void setStop_id(String stop_id) {
        this.stop_id = stop_id;
    }

    /**
     * Longitude and latitude are separate fields, and nothing here checks their range.
     */
    private double lng;
    public void setLng(double lng) {
        this.lng = lng;
    }

    private double lat;
    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Epoch milliseconds.
     */
    private long arrival;
    /**
     * Nothing ties arrival to departure, and either stays zero if its setter is never called.
     */
    public void setArrival(long arrival) {
        this.arrival = arrival;
    }

    /**
     * Epoch milliseconds.
     */
    private long departure;
    public void setDeparture(long departure) {
        this.departure = departure;
    }

    private int stop_index;
    public void setStop_index(int stop_index) {
        this.stop_index = stop_index;
    }

    private int stop_sequence;
    public void setStop_sequence(int stop_sequence) {
        this.stop_sequence = stop_sequence;
    }

    private String vertex_type;
    public void setVertex_type(String vertex_type) {
        this.vertex_type = vertex_type;
    }
}

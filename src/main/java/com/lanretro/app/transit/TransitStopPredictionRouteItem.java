/*
 * Describes one route serving a stop in a prediction reply: its names, direction and sign text,
 * plus a schedule object and a predictions object that Gson fills from nested JSON. The two nested
 * objects use separate classes with the same three fields. Code that reads times therefore has to
 * pick which one to use.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

public class TransitStopPredictionRouteItem {

    /**
     * Read straight from prediction_without_schedule; this class never compares it with whether
     * Schedule or Predictions is actually present.
     */
    @SerializedName("prediction_without_schedule")
    private boolean PredictionWithoutSchedule;

    @SerializedName("route_name")
    private String RouteName;

    @SerializedName("route")
    private String Route;

    @SerializedName("direction")
    private String Direction;

    @SerializedName("sign")
    private String Sign;

    /**
     * Both nested objects stay null when their key is absent from the route entry.
     */
    @SerializedName("schedule")
    private TransitStopPredictionRouteScheduleItem Schedule;

    @SerializedName("predictions")
    private TransitStopPredictionRoutePredictionItem Predictions;

    public boolean isPredictionWithoutSchedule() {
        return PredictionWithoutSchedule;
    }

    public void setPredictionWithoutSchedule(boolean predictionWithoutSchedule) {
        PredictionWithoutSchedule = predictionWithoutSchedule;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getRoute() {
        return Route;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public String getDirection() {
        return Direction;
    }

    public void setDirection(String direction) {
        Direction = direction;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public TransitStopPredictionRouteScheduleItem getSchedule() {
        return Schedule;
    }

    public void setSchedule(TransitStopPredictionRouteScheduleItem schedule) {
        Schedule = schedule;
    }

    public TransitStopPredictionRoutePredictionItem getPredictions() {
        return Predictions;
    }

    public void setPredictions(TransitStopPredictionRoutePredictionItem predictions) {
        Predictions = predictions;
    }
}

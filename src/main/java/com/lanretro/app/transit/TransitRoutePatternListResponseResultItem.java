/*
 * Holds one entry of a route-pattern list reply, which Gson fills from the JSON keys named in each
 * @SerializedName annotation. Each entry flattens a carrier, a line, a route and a pattern into
 * one object. Each of these levels carries its own numeric id, name and code, and the line also
 * has a colour.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

/**
 * Gson matches JSON keys by the annotation strings, not by field names, so changing an annotation
 * breaks the mapping. A key missing from the reply leaves its String field null and its int field
 * 0.
 */
public class TransitRoutePatternListResponseResultItem {
    @SerializedName("carrier_name")
    private String CarrierName;

    @SerializedName("carrier_code")
    private String CarrierCode;

    /**
     * The ids are primitive ints, so an absent or null carrier_id cannot be told apart from a real
     * id of 0.
     */
    @SerializedName("carrier_id")
    private int CarrierId;

    @SerializedName("line_id")
    private int LineId;

    @SerializedName("line_name")
    private String LineName;

    @SerializedName("line_code")
    private String LineCode;

    /**
     * Kept as the raw string from the reply; nothing here parses or checks its format.
     */
    @SerializedName("line_color")
    private String LineColor;

    @SerializedName("route_id")
    private int RouteId;

    @SerializedName("route_name")
    private String RouteName;

    @SerializedName("route_code")
    private String RouteCode;

    @SerializedName("pattern_id")
    private int PatternId;

    @SerializedName("pattern_name")
    private String PatternName;

    @SerializedName("pattern_code")
    private String PatternCode;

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
        CarrierCode = carrierCode;
    }

    public int getCarrierId() {
        return CarrierId;
    }

    public void setCarrierId(int carrierId) {
        CarrierId = carrierId;
    }

    public int getLineId() {
        return LineId;
    }

    public void setLineId(int lineId) {
        LineId = lineId;
    }

    public String getLineName() {
        return LineName;
    }

    public void setLineName(String lineName) {
        LineName = lineName;
    }

    public String getLineCode() {
        return LineCode;
    }

    public void setLineCode(String lineCode) {
        LineCode = lineCode;
    }

    public String getLineColor() {
        return LineColor;
    }

    public void setLineColor(String lineColor) {
        LineColor = lineColor;
    }

    public int getRouteId() {
        return RouteId;
    }

    public void setRouteId(int routeId) {
        RouteId = routeId;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getRouteCode() {
        return RouteCode;
    }

    public void setRouteCode(String routeCode) {
        RouteCode = routeCode;
    }

    public int getPatternId() {
        return PatternId;
    }

    public void setPatternId(int patternId) {
        PatternId = patternId;
    }

    public String getPatternName() {
        return PatternName;
    }

    public void setPatternName(String patternName) {
        PatternName = patternName;
    }

    public String getPatternCode() {
        return PatternCode;
    }

    public void setPatternCode(String patternCode) {
        PatternCode = patternCode;
    }
}

/*
 * One route entry of the route-list reply, mapped by Gson from snake_case keys. It repeats the
 * carrier identity and adds line and route identifiers. The activity reads only two fields: the
 * route name, used as sort key and spinner label, and the route code, passed to GetPatterns.
 */
package com.lanretro.app.transit;

import com.google.gson.annotations.SerializedName;

public class TransitRouteListResponseResultItem {
    @SerializedName("carrier_name")
    private String CarrierName;
    @SerializedName("carrier_code")
    private String CarrierCode;
    /**
     * Int ids default to 0 when their keys are absent from the reply.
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
     * Kept as the string the server sends; nothing here parses it.
     */
    @SerializedName("line_color")
    private String LineColor;
    @SerializedName("route_id")
    private int RouteId;
    /**
     * Sorted with compareTo in the activity, so every entry needs a non-null route_name.
     */
    @SerializedName("route_name")
    private String RouteName;
    /**
     * Stored as _currentRouteCode; pattern entries are kept only when their route code equals this
     * value apart from case, e.g. "r12" matches "R12".
     */
    @SerializedName("route_code")
    private String RouteCode;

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
    public int getLineId() {
        return LineId;
    }
    public void setLineId(int lineId) {
        this.LineId = lineId;
    }
    public String getLineName() {
        return LineName;
    }
    public void setLineName(String lineName) {
        this.LineName = lineName;
    }
    public String getLineCode() {
        return LineCode;
    }
    public void setLineCode(String lineCode) {
        this.LineCode = lineCode;
    }
    public String getLineColor() {
        return LineColor;
    }
    public void setLineColor(String lineColor) {
        this.LineColor = lineColor;
    }
    public int getRouteId() {
        return RouteId;
    }
    public void setRouteId(int routeId) {
        this.RouteId = routeId;
    }
    public String getRouteName() {
        return RouteName;
    }
    public void setRouteName(String routeName) {
        this.RouteName = routeName;
    }
    public String getRouteCode() {
        return RouteCode;
    }
    public void setRouteCode(String routeCode) {
        this.RouteCode = routeCode;
    }

}

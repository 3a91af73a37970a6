/*
 * Holds one route at a stop: its name, route code, direction and sign text as strings, plus two
 * blocks of times. Schedule and predictions share the schedule type, so both carry the same
 * minutes string, timestamp list and formatted text, and either one is null when its key is
 * missing from the JSON.
 */
package com.lanretro.app.datatransferobjects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class McaBusDepartureTimeRouteItem implements Serializable
{
    @SerializedName("route_name")
    private String _RouteName;

    @SerializedName("route")
    private String _Route;

    @SerializedName("direction")
    private String _Direction;

    @SerializedName("sign")
    private String _Sign;

    @SerializedName("schedule")
    private McaBusDepartureTimeRouteScheduleItem _Schedule;

    /**
     * Same type as _Schedule but read from the predictions key, so code can handle both blocks the
     * same way.
     */
    @SerializedName("predictions")
    private McaBusDepartureTimeRouteScheduleItem _Predictions;

    public String get_RouteName()
    {
        return _RouteName;
    }

    public void set_RouteName(String routeName)
    {
        this._RouteName = routeName;
    }

    public String get_Route()
    {
        return _Route;
    }

    public void set_Route(String route)
    {
        this._Route = route;
    }

    public String get_Direction()
    {
        return _Direction;
    }

    public void set_Direction(String direction)
    {
        this._Direction = direction;
    }

    public String get_Sign()
    {
        return _Sign;
    }

    public void set_Sign(String sign)
    {
        this._Sign = sign;
    }

    public McaBusDepartureTimeRouteScheduleItem get_Schedule()
    {
        return _Schedule;
    }

    public void set_Schedule(McaBusDepartureTimeRouteScheduleItem schedule)
    {
        this._Schedule = schedule;
    }

    public McaBusDepartureTimeRouteScheduleItem get_Predictions()
    {
        return _Predictions;
    }

    public void set_Predictions(McaBusDepartureTimeRouteScheduleItem predictions)
    {
        this._Predictions = predictions;
    }
}

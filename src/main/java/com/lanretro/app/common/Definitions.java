/*
 * Holds app-wide constants: map layer and source identifiers, location update intervals, names of
 * locally stored JSON files with their backup names, and broadcast intent action names. Nothing
 * here is computed. Changing a value changes the key that every reader and writer uses, such as
 * the file names EvChargingStations renames and writes.
 */
package com.lanretro.app.common;

/**
 * The invalid lat/lng value of -1000 lies outside both coordinate ranges (±90 latitude, ±180
 * longitude), so it cannot be mistaken for a real position.
 */
public class Definitions {

    /**
     * Placeholder value for invalid lat/lng
     */
    public static final double LATLNG_INVALID_VALUE = -1000;
    /**
     * The source ids for the dynamic and map icon layers are declared further down as
     * DYNAMIC_LAYER_SOURCE_ID and MAPICON_LAYER_SOURCE_ID, not next to their layer ids.
     */
    public static final String DYNAMIC_LAYER_ID = "dynamic_layer_id";
    public static final String MAPICON_LAYER_ID = "map_icon_layer_id";

    /**
     * Each feature type below has a layer id paired with a source id. The strings are matched
     * exactly, and the sigalerts source string begins with "alerts", not "sigalerts".
     */
    public static final String SIGALERTS_LAYER_ID = "sigalerts_layer_id";
    public static final String SIGALERTS_SOURCE_ID = "alerts_layer_source_id";

    public static final String INCIDENTS_LAYER_ID = "incidents_layer_id";
    public static final String INCIDENTS_SOURCE_ID = "incidents_layer_source_id";

    public static final String CLOSURES_LAYER_ID = "closures_layer_id";
    public static final String CLOSURES_SOURCE_ID = "closures_layer_source_id";

    public static final String CONSTRUCTION_LAYER_ID = "construction_layer_id";
    public static final String CONSTRUCTION_SOURCE_ID = "construction_layer_source_id";

    public static final String CAMERAS_LAYER_ID = "cameras_layer_id";
    public static final String CAMERAS_SOURCE_ID = "cameras_layer_source_id";

    public static final String MESSAGE_SIGN_LAYER_ID = "message_sign_layer_id";
    public static final String MESSAGE_SIGN_SOURCE_ID = "message_sign_layer_source_id";

    public static final String PARKRIDE_LAYER_ID = "parkride_layer_id";
    public static final String PARKRIDE_SOURCE_ID = "parkride_layer_source_id";

    public static final String ROAD_CONDITIONS_LAYER_ID = "road_conditions_layer_id";
    public static final String ROAD_CONDITIONS_SOURCE_ID = "road_conditions_layer_source_id";

    public static final String BUS_STOP_LAYER_ID = "bus_stop_layer_id";
    public static final String BUS_STOP_SOURCE_ID = "bus_stop_layer_source_id";

    public static final String RAIL_STOP_LAYER_ID = "rail_stop_layer_id";
    public static final String RAIL_STOP_SOURCE_ID = "rail_stop_layer_source_id";

    public static final String EV_CHARGING_STATIONS_LAYER_ID = "ev_charging_stations_layer_id";
    public static final String EV_CHARGING_STATIONS_SOURCE_ID = "ev_charging_stations_layer_source_id";

    /**
     * This source id, like the bike share one, leaves out the "_layer" part that most other source
     * ids contain.
     */
    public static final String EXPRESSLANES_TOLLROADS_LAYER_ID = "express_lanes_toll_roads_layer_id";
    public static final String EXPRESSLANES_TOLLROADS_SOURCE_ID = "express_lanes_toll_roads_source_id";

    public static final String TAP_VENDOR_LAYER_ID = "tap_vendor_layer_id";
    public static final String TAP_VENDOR_SOURCE_ID = "tap_vendor_layer_source_id";

    public static final String BIKE_SHARE_LAYER_ID = "bike_share_layer_id";
    public static final String BIKE_SHARE_SOURCE_ID = "bike_share_source_id";

    public static final String TRAFFIC_SEGMENT_LAYER_ID = "traffic_segment_layer_id";
    public static final String TRAFFIC_SEGMENT_SOURCE_ID = "traffic_segment_layer_source_id";
    /**
     * The traffic speed layer has no source id constant of its own in this class.
     */
    public static final String TRAFFIC_SPEED_LAYER_ID = "traffic_speed_layer_id";

    public static final String DYNAMIC_LAYER_SOURCE_ID = "dynamic_layer_source_id";
    public static final String MAPICON_LAYER_SOURCE_ID = "map_icon_layer_source_id";

    /**
     * Both values are milliseconds, and the fastest interval is half the regular one.
     */
    public static final long INTERVAL = 10000; // 10 sec
    public static final long FASTEST_INTERVAL = 5000; // 5 sec

    /**
     * Each dataset from here on has a broadcast action name, a current file name and an "-old"
     * file name. EvChargingStations renames the current file to its "-old" name before writing a
     * fresh download.
     */
    public static final String CAMERAS_BROADCAST_INTENT = "NewCameras";
    public static final String CAMERAS_FILENAME = "cameras.json";
    public static final String CAMERAS_FILENAME_OLD = "cameras-old.json";

    public static final String INCIDENTS_BROADCAST_INTENT = "NewIncidents";
    public static final String INCIDENTS_FILENAME = "incidents.json";
    public static final String INCIDENTS_FILENAME_OLD = "incidents-old.json";

    public static final String ROADWORK_BROADCAST_INTENT = "NewRoadwork";
    public static final String ROADWORK_FILENAME = "roadwork.json";
    public static final String ROADWORK_FILENAME_OLD = "roadwork-old.json";

    public static final String ROAD_CONDITIONS_BROADCAST_INTENT = "NewRoadConditions";
    public static final String ROAD_CONDITIONS_FILENAME = "roadconditions.json";
    public static final String ROAD_CONDITIONS_FILENAME_OLD = "roadconditions-old.json";

    public static final String MESSAGE_SIGN_BROADCAST_INTENT = "NewMessageSign";
    public static final String MESSAGE_SIGN_FILENAME = "messagesign.json";
    public static final String MESSAGE_SIGN_FILENAME_OLD = "messagesign-old.json";

    public static final String BUS_STOP_BROADCAST_INTENT = "NewBusStop";
    public static final String BUS_STOP_FILENAME = "busstop.json";
    public static final String BUS_STOP_FILENAME_OLD = "busstop-old.json";

    public static final String RAIL_STOP_BROADCAST_INTENT = "NewRailStop";
    public static final String RAIL_STOP_FILENAME = "railstop.json";
    public static final String RAIL_STOP_FILENAME_OLD = "railstop-old.json";

    public static final String PARKRIDE_BROADCAST_INTENT = "NewParkRide";
    public static final String PARKRIDE_FILENAME = "parkride.json";
    public static final String PARKRIDE_FILENAME_OLD = "parkride-old.json";

    public static final String EV_CHARGING_STATIONS_BROADCAST_INTENT = "NewEvChargingStations";
    public static final String EV_CHARGING_STATIONS_FILENAME = "evchargingstations.json";
    public static final String EV_CHARGING_STATIONS_FILENAME_OLD = "evchargingstations-old.json";


    /**
     * Alerts have three action names, which share one current/old file pair.
     */
    public static final String ALERTS_BROADCAST_INTENT = "NewAlerts";
    public static final String ALERTS_BROADCAST_CHECK_INTENT = "CheckAlerts";

    public static final String ALERTS_BROADCAST_EMERGENCY_INTENT = "NewEmergencyAlerts";
    public static final String ALERTS_FILENAME = "alerts.json";
    public static final String ALERTS_FILENAME_OLD = "alerts-old.json";

    /**
     * Departure and refresh actions define only action strings; these datasets have no file names
     * here.
     */
    public static final String BUS_STOP_DEPARTURES_BROADCAST_INTENT = "BusStopDeparture";
    public static final String RAIL_STOP_DEPARTURES_BROADCAST_INTENT = "RailStopDeparture";

    public static final String BUS_STOP_DEPARTURES_REFRESH_BROADCAST_INTENT = "BusStopDepartureRefresh";
    public static final String RAIL_STOP_DEPARTURES_REFRESH_BROADCAST_INTENT = "RailStopDepartureRefresh";

    public static final String TAP_VENDOR_BROADCAST_INTENT = "NewTapVendor";
    public static final String TAP_VENDOR_FILENAME = "tapvendor.json";
    public static final String TAP_VENDOR_FILENAME_OLD = "tapvendor-old.json";

    public static final String BIKE_SHARE_BROADCAST_INTENT = "NewBikeShare";
    public static final String BIKE_SHARE_FILENAME = "bikeshare.json";
    public static final String BIKE_SHARE_FILENAME_OLD = "bikeshare-old.json";

    /**
     * These are plain action strings with no matching file names.
     */
    public static final String LANG_CHANGE_BROADCAST_CHECK_INTENT = "LangChange";
    public static final String INCOMING_MA_SMS_BROADCAST_INTENT = "NewMotoristAidSMS";

}

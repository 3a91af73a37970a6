/*
 * Groups stateless helpers that act on a MapView or Style passed in: camera moves, scale bar and
 * compass settings, and registering the marker images. The image ids registered by AddImagesToMap
 * are the names the symbol layers look up, both through the Icon property tokens in the alert,
 * camera and closure layers and through the cluster expression in the bike share layer.
 * AddImagesToMap therefore has to run on the style before those layers are expected to show icons.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;

import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.animation.CameraAnimationsUtils;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.compass.CompassUtils;
import com.mapbox.maps.plugin.scalebar.ScaleBarUtils;
import com.lanretro.app.R;

public class MapCommon {

    public void ZoomMapTo511Area(MapView mapView)
    {
        // Point.fromLngLat takes longitude first, so this is longitude -118.236030 and latitude
        // 34.056118.
        Point losAngelesCoordinates = Point.fromLngLat(-118.236030,34.056118);
        CameraOptions cameraPosition = new CameraOptions.Builder()
                .zoom(12.0)
                .center(losAngelesCoordinates)
                .build();
        // The camera eases to zoom 12 over 4000 ms. Passing null as the listener means no callback
        // runs when the move ends.
        MapAnimationOptions animationOptions = new MapAnimationOptions.Builder().duration(4000).build();
        CameraAnimationsUtils.getCamera(mapView).easeTo(cameraPosition, animationOptions, null);
    }

    /**
     * Eases to a position and zoom level chosen by the caller, taking durationInMS milliseconds.
     * The point must be built longitude first.
     */
    public void ZoomMapToLocation(MapView mapView, Point coordinates, double zoom, long durationInMS)
    {
        CameraOptions cameraPosition = new CameraOptions.Builder()
                .zoom(zoom)
                .center(coordinates)
                .build();
        MapAnimationOptions animationOptions = new MapAnimationOptions.Builder().duration(durationInMS).build();
        CameraAnimationsUtils.getCamera(mapView).easeTo(cameraPosition, animationOptions, null);
    }

    public void ShowScalebar(MapView mapView) {
        // The scale bar and compass helpers only switch the plugin's enabled flag and change none
        // of its other settings.
        ScaleBarUtils.getScaleBar(mapView).setEnabled(true);
    }

    public void HideScalebar(MapView mapView) {
        ScaleBarUtils.getScaleBar(mapView).setEnabled(false);
    }

    public void ShowCompass(MapView mapView) {
        CompassUtils.getCompass(mapView).setEnabled(true);
    }

    public void HideCompass(MapView mapView) {
        CompassUtils.getCompass(mapView).setEnabled(false);
    }

    /**
     * Gravity.START puts the compass on the leading side of the map, which is the left side in
     * left-to-right layouts. It then sets 50 as the top and left margins.
     */
    public void SetCompassPosition(MapView mapView) {
        CompassUtils.getCompass(mapView).setPosition(Gravity.START);
        CompassUtils.getCompass(mapView).setMarginTop(50f);
        CompassUtils.getCompass(mapView).setMarginLeft(50f);
    }

    /**
     * Each id becomes a style image name. A symbol layer whose expression resolves to an id not
     * registered here shows no icon for that feature. The ids must match the Icon values set by
     * MapAlerts, MapCameras and MapClosures and the cluster images chosen in MapBikeShare.
     */
    public void AddImagesToMap(Context context, Style style){
        style.addImage("park_ride", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_park_ride));
        style.addImage("tap_vendor", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_tap_location));
        style.addImage("rail_stop", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_rail_stop));
        style.addImage("bus_stop", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_bus_stop));
        style.addImage("bus_stop_cluster", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_bus_cluster));
        style.addImage("rail_stop_cluster", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_transit_cluster));
        style.addImage("park_ride_cluster", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_parkride_cluster));
        style.addImage("tap_cluster", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_tap_cluster));
        style.addImage("amber", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_amber));
        style.addImage("caltrans", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_caltrans));
        // general_alert, the fallback for unknown alert types, uses the same drawable as the id on
        // the line above.
        style.addImage("general_alert", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_caltrans));
        style.addImage("info", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_info));
        style.addImage("chain_control", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_chain_control));
        style.addImage("road_conditions", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_road_condition));
        style.addImage("silver", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_silver));
        style.addImage("snow", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_snow));
        style.addImage("wind", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_wind));
        style.addImage("closure", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_closure));
        style.addImage("construction", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_construction));
        style.addImage("incident", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_incident));
        style.addImage("fire", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_fire));
        style.addImage("sigalert", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_sigalert));
        style.addImage("message_sign", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_message_sign));
        style.addImage("road_conditions", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_road_condition));
        style.addImage("user_location", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_location));
        style.addImage("camera",BitmapFactory.decodeResource(context.getResources(), R.drawable.img_camera));
        style.addImage("camera_cluster",BitmapFactory.decodeResource(context.getResources(), R.drawable.img_camera_cluster));
        style.addImage("ev_charging_station", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_ev_charging_station));
        style.addImage("ev_charging_station_cluster", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_ev_charging_station_cluster));
        style.addImage("bike_share", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_bike_share));
        style.addImage("bike_share_cluster", BitmapFactory.decodeResource(context.getResources(), R.drawable.img_bike_share_cluster));
    }
}

/*
 * Builds and refreshes the camera markers. InitLayer creates an unclustered GeoJSON source and a
 * symbol layer that draws each feature's Icon image, and it must run before UpdateFeatures binds
 * the source. Load fetches items through Cameras, converts them with
 * ProcessCamerasFeatureCollection, stores them in features and binds the source to the style.
 * Update rebuilds the list the same way but only replaces the source's data.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.lanretro.app.common.Cameras;
import com.lanretro.app.datatransferobjects.CameraItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapCameras {

    private GeoJsonSource source;
    private ArrayList<Feature> features = new ArrayList<>();

    public void InitLayer(Style style) {
        source = new GeoJsonSource.Builder("cameras_layer_source_id")
                .cluster(false)
                .build();

        // The "{Icon}" token resolves to each feature's Icon property, which the conversion always
        // sets to camera. That image must be registered on the style, as MapCommon.AddImagesToMap
        // does.
        SymbolLayer layer = new SymbolLayer("cameras_layer_id","cameras_layer_source_id")
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
                .iconImage("{Icon}")
                .iconSize(.5);
        layer.bindTo(style);
    }


    public void UpdateFeatureSource(ArrayList<Feature> cameraFeatures)
    {
        // Does nothing while the source is null, so data pushed before InitLayer is dropped.
        if (source!=null)
        {
            source.featureCollection(FeatureCollection.fromFeatures(cameraFeatures));
        }
    }

    public void UpdateFeatures(Style style)
    {
        UpdateFeatureSource(features);
        source.bindTo(style);
    }

    public GeoJsonSource getSource() {
        return source;
    }

    public void setSource(GeoJsonSource source) {
        this.source = source;
    }

    public ArrayList<Feature> getFeatures() {
        return features;
    }

    public void setFeatures(ArrayList<Feature> features) {
        this.features = features;
    }

    public void Load(Context context, Style style) {
        setFeatures(ProcessCamerasFeatureCollection(new Cameras().Get(context)));
        UpdateFeatures(style);
    }

    public void Update(Context context) {
        // The fresh list is not stored in features, so features still holds what Load produced.
        UpdateFeatureSource(ProcessCamerasFeatureCollection(new Cameras().Get(context)));
    }

    /**
     * Builds one point feature per camera with its descriptive fields as string properties.
     * Cameras with a latitude or longitude of exactly 0 are left out. An exception ends the loop,
     * is logged, and returns the cameras built before it. An empty list gives an empty result.
     */
    private ArrayList<Feature> ProcessCamerasFeatureCollection(@NonNull List<CameraItem> cameraItems) {

        Gson gson = new Gson();

        ArrayList<Feature> cameraFeatures = new ArrayList<>();

        //Process Camera Features
        try{

            for (int i=0; i<cameraItems.size(); i++)
            {
                CameraItem cameraItem = cameraItems.get(i);

                double lat = cameraItem.get_Latitude();
                double lng = cameraItem.get_Longitude();

                if (lat!=0 && lng !=0) {
                    // Point.fromLngLat takes longitude first, so the order is swapped from the
                    // reads above.
                    Feature cameraFeature = Feature.fromGeometry(Point.fromLngLat(lng, lat));
                    cameraFeature.addStringProperty("Id", cameraItem.get_Id());
                    cameraFeature.addStringProperty("Location", cameraItem.get_LocationName());
                    cameraFeature.addStringProperty("Source","Caltrans");
                    cameraFeature.addStringProperty("Icon", "camera");
                    cameraFeature.addStringProperty("District", cameraItem.get_District());
                    cameraFeature.addStringProperty("NearbyPlace", cameraItem.get_NearbyPlace());
                    cameraFeature.addStringProperty("Direction", cameraItem.get_Direction());
                    cameraFeature.addStringProperty("County", cameraItem.get_County());
                    cameraFeature.addStringProperty("Route", cameraItem.get_Route());
                    cameraFeature.addStringProperty("RouteSuffix", cameraItem.get_RouteSuffix());
                    cameraFeature.addStringProperty("Milepost", cameraItem.get_Milepost());
                    cameraFeature.addStringProperty("InService", cameraItem.get_InService());
                    cameraFeature.addStringProperty("ImageDescription", cameraItem.get_ImageDescription());
                    cameraFeature.addStringProperty("StreamingVideoUrl", cameraItem.get_StreamingVideoUrl());
                    cameraFeature.addStringProperty("CurrentImageUrl", cameraItem.get_CurrentImageUrl());
                    cameraFeature.addStringProperty("CurrentImageUpdateFrequency", cameraItem.get_CurrentImageUpdateFrequency());

                    // The whole item is stored as a JSON tree under completeObject, so callers can
                    // read fields that are not copied into properties.
                    JsonElement completeObject = gson.toJsonTree(cameraItem, CameraItem.class);
                    cameraFeature.addProperty("completeObject", completeObject);

                    cameraFeatures.add(cameraFeature);
                }

            }

        } catch (Exception e) {
            Timber.e(e, "MapActivity:loadCamerasList");
        }

        return cameraFeatures;
    }


}

/*
 * Builds and refreshes the clustered bike share station layer. InitLayer creates a clustering
 * GeoJSON source and a symbol layer whose image and size depend on whether a drawn point is a
 * cluster, and it must run before Load, which uses the source with no null check. Load and Update
 * fetch items through MetroBikeShare, convert them with ProcessBikeShareFeatureCollection and
 * store the list in features before replacing the source's data. Only Load binds the source to the
 * style.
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
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.lanretro.app.common.MetroBikeShare;
import com.lanretro.app.datatransferobjects.MetroBikeShareItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapBikeShare {

    private GeoJsonSource source;
    private ArrayList<Feature> features = new ArrayList<>();

    public void InitLayer(Style style) {
        // Nearby stations within a cluster radius of 100 merge into one cluster point up to zoom
        // 14. Above that zoom, each station is drawn on its own.
        source = new GeoJsonSource.Builder("bike_share_source_id")
                .cluster(true)
                .clusterRadius(100)
                .clusterMaxZoom(14)
                .build();

        // The source sets a cluster property only on cluster points. For a plain station, get
        // returns null and toBoolean turns it into false, so the test needs no separate check for
        // a missing property.
        Expression isCluster = Expression.eq(Expression.toBoolean(Expression.get("cluster")), Expression.literal(true));

        // Clusters show bike_share_cluster at full size, and single stations show bike_share at
        // half size. The layer picks its image from the cluster flag alone and does not read a
        // station's Icon property.
        Expression clusterIcon = Expression.switchCase(
                isCluster,
                Expression.literal("bike_share_cluster"),
                Expression.literal("bike_share"));

        Expression bikeIconSize = Expression.switchCase(
                isCluster,
                Expression.literal(1.0),
                Expression.literal(0.5));

        SymbolLayer layer = new SymbolLayer("bike_share_layer_id","bike_share_source_id")
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
                .iconSize(bikeIconSize)
                .iconImage(clusterIcon);
        layer.bindTo(style);
    }

    public void UpdateFeatureSource(ArrayList<Feature> bikeShareFeatures)
    {
        // While the source is null this does nothing, so data pushed before InitLayer is lost.
        if (source!=null)
        {
            source.featureCollection(FeatureCollection.fromFeatures(bikeShareFeatures));
        }
    }

    public void UpdateFeatures(Style style)
    {
        UpdateFeatureSource(features);
        // Needs InitLayer to have run, because source is used here with no null check.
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
        features = ProcessBikeShareFeatureCollection(new MetroBikeShare().Get(context));
        setFeatures(features);
        // Unlike Update, this writes straight to the source, so it also needs InitLayer to have
        // run first.
        source.featureCollection(FeatureCollection.fromFeatures(features));
        source.bindTo(style);
    }

    /**
     * Replaces the stored list and pushes it into the source.
     */
    public void Update(Context context) {
        features = ProcessBikeShareFeatureCollection(new MetroBikeShare().Get(context));
        setFeatures(features);
        UpdateFeatureSource(features);
    }

    /**
     * Uses the same rules as the alert conversion. Stations with a latitude or longitude of
     * exactly 0 are skipped. An exception ends the loop, is logged, and leaves the stations built
     * before it. Each feature also gets a completeObject property holding the whole item
     * serialized by Gson.
     */
    private ArrayList<Feature> ProcessBikeShareFeatureCollection(@NonNull List<MetroBikeShareItem> bikeShareItems) {

        Gson gson = new Gson();

        ArrayList<Feature> metroBikeShareStopFeatures = new ArrayList<>();

        //Process Bike Share Features
        try{


            for (int i=0; i<bikeShareItems.size(); i++)
            {
                MetroBikeShareItem bikeShareItem = bikeShareItems.get(i);

                double lat = bikeShareItem.getLatitude();
                double lng = bikeShareItem.getLongitude();

                if (lat!=0 && lng !=0) {
                    //Bike Share Station Properties
                    Feature metroBikeShareStopFeature = Feature.fromGeometry(Point.fromLngLat(lng, lat));
                    // Prefixing "" turns the numeric values into string properties, so 7 available
                    // bikes is stored as "7".
                    metroBikeShareStopFeature.addStringProperty("Id", ""+bikeShareItem.getKioskId());
                    metroBikeShareStopFeature.addStringProperty("Icon", "bike_share");
                    metroBikeShareStopFeature.addStringProperty("Street", bikeShareItem.getStreet());
                    metroBikeShareStopFeature.addStringProperty("Source","Metro");
                    metroBikeShareStopFeature.addStringProperty("City", bikeShareItem.getCity());
                    metroBikeShareStopFeature.addStringProperty("BikesAvailable", ""+bikeShareItem.getBikesAvailable());
                    metroBikeShareStopFeature.addStringProperty("CloseTime",bikeShareItem.getCloseTime());
                    metroBikeShareStopFeature.addStringProperty("DocksAvailable", ""+bikeShareItem.getDocksAvailable());
                    metroBikeShareStopFeature.addStringProperty("Name", bikeShareItem.getName());
                    metroBikeShareStopFeature.addStringProperty("OpenTime", bikeShareItem.getOpenTime());
                    metroBikeShareStopFeature.addStringProperty("TotalDocks", ""+bikeShareItem.getTotalDocks());
                    metroBikeShareStopFeature.addStringProperty("ClassicBikesAvailable", ""+bikeShareItem.getClassicBikesAvailable());
                    metroBikeShareStopFeature.addStringProperty("SmartBikesAvailable", ""+bikeShareItem.getSmartBikesAvailable());
                    metroBikeShareStopFeature.addStringProperty("ElectricBikesAvailable", ""+bikeShareItem.getElectricBikesAvailable());

                    JsonElement completeObject = gson.toJsonTree(bikeShareItem, MetroBikeShareItem.class);
                    metroBikeShareStopFeature.addProperty("completeObject", completeObject);

                    metroBikeShareStopFeatures.add(metroBikeShareStopFeature);
                }

            }

        } catch (Exception e) {
            Timber.e(e, "MapBikeShare:ProcessBikeShareFeatureCollection");
        }

        return metroBikeShareStopFeatures;
    }

}

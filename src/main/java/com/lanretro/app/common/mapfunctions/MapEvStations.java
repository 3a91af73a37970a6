/*
 * Turns EV charging station records into clustered Mapbox point features. InitLayer creates a
 * clustering GeoJSON source and binds a symbol layer whose image and size depend on whether a
 * drawn feature is a cluster. Load fetches and converts the stations, stores them in features,
 * fills the source and binds it to the style. Update fetches again and replaces both the stored
 * list and the source data. InitLayer must run before Load or UpdateFeatures, because both use
 * source without a null check.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;

import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.lanretro.app.common.EvChargingStations;
import com.lanretro.app.datatransferobjects.EvChargingStationItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapEvStations {

    private GeoJsonSource source;
    /**
     * The list UpdateFeatures pushes into the source. Load and Update both replace it, so it
     * matches what was last loaded.
     */
    private ArrayList<Feature> features = new ArrayList<Feature>();

    public void InitLayer(final Style style) {

        // EV Charging Stations
        source = new GeoJsonSource.Builder("ev_charging_stations_layer_source_id").cluster(true).clusterRadius(100L).clusterMaxZoom(14L).build();

        // Cluster features carry a cluster property set to true. Single stations have no such
        // property, and toBoolean turns the missing value into false.
        Expression isClusteredExpression = Expression.eq(Expression.toBoolean(Expression.get("cluster")), Expression.literal(true));
        // Clusters get the cluster image at full size, and single stations get the station image
        // at half size. This layer does not read the Icon property that each feature sets.
        Expression iconImageExpression = Expression.switchCase(isClusteredExpression, Expression.literal("ev_charging_station_cluster"), Expression.literal("ev_charging_station"));
        Expression iconSizeExpression = Expression.switchCase(isClusteredExpression, Expression.literal(1.0), Expression.literal(0.5));

        SymbolLayer layer = new SymbolLayer("ev_charging_stations_layer_id", "ev_charging_stations_layer_source_id").
                iconAllowOverlap(true).iconIgnorePlacement(true).iconSize(iconSizeExpression).iconImage(iconImageExpression);
        layer.bindTo(style);

    }

    public void UpdateFeatureSource(ArrayList<Feature> feature) {
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(feature));
        }
    }

    public void UpdateFeatures(final Style style) {

        // EV Charging Stations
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

    public void Load(final Context context, final Style style) {

        ArrayList<Feature> evChargingStationFeatureCollection = ProcessEvChargingStationFeatureCollection(new EvChargingStations().Get(context));
        setFeatures(evChargingStationFeatureCollection);

        // Has the same effect as UpdateFeatures, written out inline. It throws if InitLayer has
        // not yet set source.
        source.featureCollection(FeatureCollection.fromFeatures(evChargingStationFeatureCollection));
        source.bindTo(style);

    }

    /**
     * Replaces the stored list and pushes it into the source.
     */
    public void Update(final Context context) {

        // Stores the new list first, so UpdateFeatureSource pushes the same list that features now
        // holds.
        setFeatures(ProcessEvChargingStationFeatureCollection(new EvChargingStations().Get(context)));
        UpdateFeatureSource(features);

    }

    /**
     * Every station whose latitude and longitude are both nonzero becomes a feature, with no
     * further filter. Each optional text field that is null is written as an empty string, so
     * every feature carries all of these keys. The whole item is also kept as JSON under
     * completeObject.
     */
    private ArrayList<Feature> ProcessEvChargingStationFeatureCollection(List<EvChargingStationItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        // An exception ends the loop, and the stations converted before it are still returned
        // after the error is logged.
        try {
            for (int x = 0; x < items.size(); x++) {

                EvChargingStationItem item = items.get(x);

                double latitude = item.get_Latitude();
                double longitude = item.get_Longitude();

                if (latitude != 0.0 && longitude != 0.0) {
                    Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                    f.addStringProperty("Id", item.get_Id());
                    f.addStringProperty("AccessDaysTime", item.get_AccessDaysTime() != null ? item.get_AccessDaysTime() : "");
                    f.addStringProperty("MaximumVehicleClass", item.get_MaximumVehicleClass() != null ? item.get_MaximumVehicleClass() : "");
                    f.addStringProperty("Icon", "ev_charging_station");
                    f.addStringProperty("RestrictedAccess", item.get_RestrictedAccess() != null ? item.get_RestrictedAccess() : "");
                    f.addStringProperty("StatusCode", item.get_StatusCode() != null ? item.get_StatusCode() : "");
                    f.addStringProperty("StationName", item.get_StationName() != null ? item.get_StationName() : "");
                    f.addStringProperty("UpdatedAt", item.get_UpdatedAt() != null ? item.get_UpdatedAt() : "");
                    f.addStringProperty("StreetAddress", item.get_StreetAddress() != null ? item.get_StreetAddress() : "");
                    f.addStringProperty("City", item.get_City() != null ? item.get_City() : "");
                    f.addStringProperty("State", item.get_State() != null ? item.get_State() : "");
                    f.addStringProperty("Zip", item.get_Zip() != null ? item.get_Zip() : "");
                    f.addStringProperty("EvPricing", item.get_EvPricing() != null ? item.get_EvPricing() : "");
                    f.addProperty("completeObject", gson.toJsonTree(item, EvChargingStationItem.class));
                    featureCollections.add(f);
                }

            }
        } catch (Exception ex) {
            Timber.e(ex, "MapActivity:loadEvChargingStationList");
        }
        return featureCollections;

    }

}

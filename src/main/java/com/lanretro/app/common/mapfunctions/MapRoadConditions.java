/*
 * Turns road condition records into Mapbox point features and shows them on one symbol layer.
 * InitLayer must run first to create the source and bind the layer, because UpdateFeatures and
 * Load use the source without a null check. Load stores the converted list in features and binds
 * the source to the style. Update fetches again and replaces only the source data, leaving
 * features as Load set it.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;

import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.lanretro.app.common.RoadConditions;
import com.lanretro.app.datatransferobjects.RoadConditionsItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapRoadConditions {

    private GeoJsonSource source;
    /**
     * The list UpdateFeatures pushes into the source. Only Load and setFeatures replace it.
     */
    private ArrayList<Feature> features = new ArrayList<Feature>();

    public void InitLayer(final Style style) {

        // Road Conditions
        source = new GeoJsonSource.Builder("road_conditions_layer_source_id").cluster(false).build();

        // The {Icon} token reads each feature's Icon property, which is road_conditions for every
        // feature built below.
        SymbolLayer layer = new SymbolLayer("road_conditions_layer_id", "road_conditions_layer_source_id").
                iconAllowOverlap(true).iconIgnorePlacement(true).iconImage("{Icon}").iconSize(0.5);
        layer.bindTo(style);

    }

    public void UpdateFeatureSource(ArrayList<Feature> feature) {
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(feature));
        }
    }

    public void UpdateFeatures(final Style style) {

        // Road Conditions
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

        // The list is stored before UpdateFeatures runs, because UpdateFeatures reads features
        // rather than this local variable.
        ArrayList<Feature> roadConditionsFeatureCollection = ProcessRoadConditionsFeatureCollection(new RoadConditions().Get(context));
        setFeatures(roadConditionsFeatureCollection);
        UpdateFeatures(style);

    }

    public void Update(final Context context) {

        ArrayList<Feature> roadConditionsFeatureCollection = ProcessRoadConditionsFeatureCollection(new RoadConditions().Get(context));
        // Only the source data changes here, so features still holds the list from Load.
        UpdateFeatureSource(roadConditionsFeatureCollection);

    }

    /**
     * Keeps every item whose latitude and longitude are both nonzero, with no description filter.
     * A point at latitude 0.0 is dropped even if its longitude is valid. Each feature gets a fixed
     * Source string, an empty MoreInformationUrl and the full item as JSON under completeObject.
     */
    private ArrayList<Feature> ProcessRoadConditionsFeatureCollection(List<RoadConditionsItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        // An exception ends the loop, and the features built before it are still returned after
        // the error is logged.
        try {
            for (int x = 0; x < items.size(); x++) {
                RoadConditionsItem item = items.get(x);
                double latitude = item.get_Latitude();
                double longitude = item.get_Longitude();
                if (latitude != 0.0 && longitude != 0.0) {
                    Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                    f.addStringProperty("Id", item.get_Id());
                    f.addStringProperty("Text", item.get_FormattedString());
                    f.addStringProperty("Source", "Caltrans");
                    f.addStringProperty("MoreInformationUrl", "");
                    f.addStringProperty("Icon", "road_conditions");
                    f.addStringProperty("LastUpdated", item.get_LastUpdated());
                    f.addProperty("completeObject", gson.toJsonTree(item, RoadConditionsItem.class));
                    featureCollections.add(f);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "MapActivity:loadRoadConditions");
        }
        return featureCollections;

    }

}

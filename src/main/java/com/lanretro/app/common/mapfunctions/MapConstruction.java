/*
 * Turns roadwork records into Mapbox point features and shows them on one symbol layer. InitLayer
 * must run first, because it creates the unclustered GeoJSON source and binds a layer that takes
 * its image from each feature's Icon property. Load fetches and converts the items, stores the
 * list in features and then binds the source to the style. Update fetches again and replaces both
 * the stored list and the data of the source. Both paths share the source and features fields.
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
import com.lanretro.app.common.Roadwork;
import com.lanretro.app.datatransferobjects.RoadworkItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapConstruction {

    /**
     * Null until InitLayer runs. UpdateFeatureSource skips a null source, but UpdateFeatures and
     * Load dereference it.
     */
    private GeoJsonSource source;
    /**
     * The list UpdateFeatures pushes into the source. It starts empty and is replaced by Load,
     * Update or setFeatures.
     */
    private ArrayList<Feature> features = new ArrayList<Feature>();

    public void InitLayer(final Style style) {

        // Construction
        source = new GeoJsonSource.Builder("construction_layer_source_id").cluster(false).build();

        // The {Icon} token reads each feature's Icon property, so every feature built below shows
        // the construction image at half size. Allow-overlap and ignore-placement keep every icon
        // drawn even where icons collide.
        SymbolLayer layer = new SymbolLayer("construction_layer_id", "construction_layer_source_id").
                iconAllowOverlap(true).iconIgnorePlacement(true).iconImage("{Icon}").iconSize(0.5);
        layer.bindTo(style);

    }

    /**
     * Replaces all the data of the source with the given list, so an empty list clears the layer.
     * Before InitLayer this does nothing.
     */
    public void UpdateFeatureSource(ArrayList<Feature> feature) {
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(feature));
        }
    }

    /**
     * Pushes the stored features list into the source and then adds
     * the source to the style. source is used here without a null check.
     */
    public void UpdateFeatures(final Style style) {

        // Construction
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

        // Each call fetches the items anew. The result is stored before UpdateFeatures reads
        // features, so this order decides which list is shown.
        ArrayList<Feature> constructionFeatureCollection = ProcessConstructionFeatureCollection(new Roadwork().Get(context));
        setFeatures(constructionFeatureCollection);
        UpdateFeatures(style);

    }

    /**
     * This stores the new list in the features field and updates what the map shows, so a
     * later UpdateFeatures shows the same list.
     */
    public void Update(final Context context) {

        ArrayList<Feature> constructionFeatureCollection = ProcessConstructionFeatureCollection(new Roadwork().Get(context));
        setFeatures(constructionFeatureCollection);
        UpdateFeatureSource(constructionFeatureCollection);

    }

    /**
     * Keeps only items whose description equals ROADWORK in any letter case and whose latitude and
     * longitude are both nonzero. "roadwork" passes and "ROADWORKS" does not, and a point at
     * latitude 34.1, longitude 0.0 is dropped. Point.fromLngLat takes longitude first.
     */
    private ArrayList<Feature> ProcessConstructionFeatureCollection(List<RoadworkItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        // An exception ends the loop, and the features built before it are still returned after
        // the error is logged.
        try {
            for (int x = 0; x < items.size(); x++) {
                RoadworkItem item = items.get(x);
                if (item.get_Description().equalsIgnoreCase("ROADWORK")) {
                    double latitude = item.get_Latitude();
                    double longitude = item.get_Longitude();
                    if (latitude != 0.0 && longitude != 0.0) {
                        Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                        f.addStringProperty("Id", item.get_Id());
                        f.addStringProperty("Text", item.get_FormattedString());
                        f.addStringProperty("Source", "511");
                        f.addStringProperty("MoreInformationUrl", "");
                        f.addStringProperty("Icon", "construction");
                        f.addStringProperty("LastUpdated", item.get_LastUpdated());
                        f.addProperty("completeObject", gson.toJsonTree(item, RoadworkItem.class));
                        featureCollections.add(f);
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "MapActivity:ProcessConstructionFeatureCollection");
        }
        return featureCollections;

    }

}

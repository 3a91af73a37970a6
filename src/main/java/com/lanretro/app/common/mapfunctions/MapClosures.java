/*
 * Builds and refreshes the closure markers from Roadwork items. InitLayer creates an unclustered
 * GeoJSON source and a symbol layer that draws the Icon image of each feature. Load converts the
 * fetched items with ProcessClosureFeatureCollection, stores the list in features and binds the
 * source. Update only replaces the source's data. UpdateFeatures needs InitLayer to have run
 * first, because it binds the source with no null check.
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
import com.lanretro.app.common.Roadwork;
import com.lanretro.app.datatransferobjects.RoadworkItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapClosures {

    private GeoJsonSource source;
    private ArrayList<Feature> features = new ArrayList<>();

    public void InitLayer(Style style) {
        source = new GeoJsonSource.Builder("closures_layer_source_id")
                .cluster(false)
                .build();

        SymbolLayer layer = new SymbolLayer("closures_layer_id","closures_layer_source_id")
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
                .iconImage("{Icon}")
                .iconSize(.5);
        layer.bindTo(style);
    }

    public void UpdateFeatureSource(ArrayList<Feature> closureFeatures)
    {
        // Does nothing while the source is null, so data pushed before InitLayer is lost.
        if (source!=null)
        {
            source.featureCollection(FeatureCollection.fromFeatures(closureFeatures));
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
        setFeatures(ProcessClosureFeatureCollection(new Roadwork().Get(context)));
        UpdateFeatures(style);
    }

    public void Update(Context context) {
        // The new list is not stored in features.
        UpdateFeatureSource(ProcessClosureFeatureCollection(new Roadwork().Get(context)));
    }

    private ArrayList<Feature> ProcessClosureFeatureCollection(@NonNull List<RoadworkItem> closuresItems) {

        Gson gson = new Gson();

        ArrayList<Feature> closureFeatures = new ArrayList<>();

        // An exception from any item ends the loop. It is logged, and the closures built so far
        // are returned.
        try{
            for (int i=0; i<closuresItems.size(); i++)
            {
                RoadworkItem currentClosure = closuresItems.get(i);

                // Items described as ROADWORK, in any letter case, are left out. An item
                // with no description is kept.
                if (!"ROADWORK".equalsIgnoreCase(currentClosure.get_Description()) ) {
                    double lat = currentClosure.get_Latitude();
                    double lng = currentClosure.get_Longitude();

                    // A point at exactly 0 latitude or longitude is skipped, so (34.05, 0) gives
                    // no feature.
                    if (lat!=0 && lng !=0) {

                        //Closure Properties
                        Feature closureFeature = Feature.fromGeometry(Point.fromLngLat(lng, lat));
                        closureFeature.addStringProperty("Id", currentClosure.get_Id());
                        closureFeature.addStringProperty("Text", currentClosure.get_FormattedString());
                        closureFeature.addStringProperty("Source","Caltrans");
                        // Every closure gets an empty MoreInformationUrl and the closure icon, so
                        // its properties line up with the alert features' keys.
                        closureFeature.addStringProperty("MoreInformationUrl","");
                        closureFeature.addStringProperty("Icon", "closure");
                        closureFeature.addStringProperty("LastUpdated", currentClosure.get_LastUpdated());

                        // The whole item is kept as a JSON tree under completeObject, alongside
                        // the chosen properties.
                        JsonElement jsonElement = gson.toJsonTree(currentClosure, RoadworkItem.class);
                        closureFeature.addProperty("completeObject", jsonElement);

                        closureFeatures.add(closureFeature);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(e, "MapActivity:loadClosures");
        }
        
        return closureFeatures;
    }

}

/*
 * Shows map search results as icons. InitLayer creates a non-clustered GeoJSON source and a symbol
 * layer that draws every feature with the user_location image, and binds both to the given style.
 * Results reach the map in one of two ways: passed straight to UpdateFeatureSource, or stored with
 * setFeatures and then pushed by UpdateFeatures, which also rebinds the source when needed.
 * InitLayer must run before UpdateFeatures, which reads the source's id.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.ArrayList;

public class MapSearchResult {

    private GeoJsonSource source;
    private ArrayList<Feature> features = new ArrayList<>();

    public MapSearchResult(){

    }

    public void InitLayer(com.mapbox.maps.Style loadedMapStyle){

        source = new GeoJsonSource.Builder("map_icon_layer_source_id")
                .cluster(false)
                .build();

        source.bindTo(loadedMapStyle);

        SymbolLayer symbolLayer = new SymbolLayer("map_icon_layer_id", "map_icon_layer_source_id")
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
                .iconImage("user_location")
                .iconSize(1.0);

        symbolLayer.bindTo(loadedMapStyle);

    }

    /**
     * Replaces the whole feature set drawn by the layer with the given list, and does nothing
     * before InitLayer has created the source.
     */
    public void UpdateFeatureSource(ArrayList<Feature> results){

        if(source != null)
            source.featureCollection(FeatureCollection.fromFeatures(results));

    }

    public void UpdateFeatures(com.mapbox.maps.Style loadedMapStyle){

        UpdateFeatureSource(features);
        // Binds the source again only when the style no longer holds a source with its id, so a
        // style that still has it is not given a second copy.
        if(!loadedMapStyle.styleSourceExists(source.getSourceId()))
            source.bindTo(loadedMapStyle);

    }

    public void Load(Context context, com.mapbox.maps.Style loadedMapStyle){

    }

    public void Update(Context context){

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

}

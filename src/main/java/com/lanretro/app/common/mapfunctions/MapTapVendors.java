/*
 * Places tap vendor locations on the map. InitLayer creates a non-clustered source and a half-size
 * symbol layer but binds only the layer to the style. The source is attached by UpdateFeatures,
 * which Load calls after fetching vendors and storing their features, so the layer has no data
 * until Load or UpdateFeatures runs after InitLayer. Update fetches vendors again and swaps the
 * source's features without changing the stored list or the style. Both paths turn vendor records
 * into point features through ProcessTapVendorFeatureCollection.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;

import com.google.gson.Gson;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.lanretro.app.common.TapVendors;
import com.lanretro.app.datatransferobjects.TapVendorItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapTapVendors {

    private GeoJsonSource source;
    private ArrayList<Feature> features = new ArrayList<>();

    public MapTapVendors(){

    }

    public void InitLayer(com.mapbox.maps.Style loadedMapStyle){

        source = new GeoJsonSource.Builder("tap_vendor_layer_source_id")
                .cluster(false)
                .build();

        SymbolLayer symbolLayer = new SymbolLayer("tap_vendor_layer_id", "tap_vendor_layer_source_id")
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
                .iconImage("{Icon}")
                .iconSize(0.5);

        symbolLayer.bindTo(loadedMapStyle);

    }

    public void UpdateFeatureSource(ArrayList<Feature> tapVendorResponses){

        if(source != null)
            source.featureCollection(FeatureCollection.fromFeatures(tapVendorResponses));

    }

    public void UpdateFeatures(com.mapbox.maps.Style loadedMapStyle){

        UpdateFeatureSource(features);
        // Unlike InitLayer, this is where the source is attached to the style.
        source.bindTo(loadedMapStyle);

    }

    public void Load(Context context, com.mapbox.maps.Style loadedMapStyle){

        setFeatures(ProcessTapVendorFeatureCollection(new TapVendors().Get(context)));

        UpdateFeatures(loadedMapStyle);

    }

    public void Update(Context context){

        UpdateFeatureSource(ProcessTapVendorFeatureCollection(new TapVendors().Get(context)));

    }

    /**
     * Builds one point feature per vendor with usable coordinates, copying its display fields as
     * string properties and the whole record as a JSON tree under completeObject.
     */
    private ArrayList<Feature> ProcessTapVendorFeatureCollection(List<TapVendorItem> tapVendors){

        Gson gson = new Gson();

        ArrayList<Feature> vendorsFeatures = new ArrayList<>();

        try {

            double Latitude;
            double Longitude;

            for (int i = 0; i < tapVendors.size(); i++) {

                TapVendorItem tapVendor = tapVendors.get(i);

                Latitude = tapVendor.get_Latitude();
                Longitude = tapVendor.get_Longitude();

                // A vendor with either coordinate exactly zero is skipped: latitude 0.0 with
                // longitude -85.2 yields no feature, while 0.5 with -85.2 does.
                if(Latitude != 0.00 && Longitude !=0.00) {

                    // GeoJSON points take longitude first, hence the swapped argument order.
                    Feature feature = Feature.fromGeometry(Point.fromLngLat(Longitude, Latitude));

                    feature.addStringProperty("Id", tapVendor.get_Id());
                    feature.addStringProperty("Icon", "tap_vendor");
                    feature.addStringProperty("Name", tapVendor.get_Name());
                    feature.addStringProperty("Address", tapVendor.get_Address());
                    feature.addStringProperty("City", tapVendor.get_City());
                    feature.addStringProperty("State", tapVendor.get_State());
                    feature.addStringProperty("Zipcode", tapVendor.get_Zipcode());
                    feature.addStringProperty("Phone", tapVendor.get_Phone());
                    feature.addStringProperty("Source", "Metro");

                    feature.addProperty("completeObject", gson.toJsonTree(tapVendor, TapVendorItem.class));

                    vendorsFeatures.add(feature);

                }

            }

        }
        catch (Exception ex){
            // Any exception, such as a null list, is logged, and the features built before it are
            // still returned, so callers get a partial or empty list rather than an error.
            Timber.e(ex, "MapActivity:ProcessTapVendorFeatureCollection");
        }

        return vendorsFeatures;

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

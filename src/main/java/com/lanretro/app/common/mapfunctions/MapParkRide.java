/*
 * Turns park-and-ride lot records into Mapbox point features and shows them on one symbol layer.
 * InitLayer must run first, because it creates the source that every other method fills or binds.
 * Load converts the fetched lots, stores them in features and binds the source to the style.
 * Update fetches again but only replaces the source data, leaving features as the last Load set
 * it.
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
import com.lanretro.app.common.ParkRide;
import com.lanretro.app.datatransferobjects.ParkRideItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapParkRide {

    private GeoJsonSource source;
    /**
     * The list UpdateFeatures pushes into the source. Load and setFeatures set it, and Update does
     * not.
     */
    private ArrayList<Feature> features = new ArrayList<Feature>();

    public void InitLayer(final Style style) {

        // Parking+Ride
        source = new GeoJsonSource.Builder("parkride_layer_source_id").cluster(false).build();

        // The {Icon} token reads each feature's Icon property, which is park_ride for every lot.
        SymbolLayer layer = new SymbolLayer("parkride_layer_id", "parkride_layer_source_id").
                iconAllowOverlap(true).iconIgnorePlacement(true).iconImage("{Icon}").iconSize(0.5);
        layer.bindTo(style);

    }

    public void UpdateFeatureSource(ArrayList<Feature> feature) {
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(feature));
        }
    }

    public void UpdateFeatures(final Style style) {

        // Parking+Ride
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

        // Storing before UpdateFeatures matters, because UpdateFeatures pushes features rather
        // than this local list.
        ArrayList<Feature> parkRideFeatureCollection = ProcessParkRideFeatureCollection(new ParkRide().Get(context));
        setFeatures(parkRideFeatureCollection);
        UpdateFeatures(style);

    }

    public void Update(final Context context) {

        // Replaces only the source data. A later UpdateFeatures would push back the list from
        // Load.
        ArrayList<Feature> parkRideFeatureCollection = ProcessParkRideFeatureCollection(new ParkRide().Get(context));
        UpdateFeatureSource(parkRideFeatureCollection);

    }

    /**
     * Keeps every lot whose latitude and longitude are both nonzero. The property keys differ from
     * the getter names: City comes from get_CityName and Cost from get_FormattedString. The whole
     * item is also stored as JSON under completeObject.
     */
    private ArrayList<Feature> ProcessParkRideFeatureCollection(List<ParkRideItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        // An exception ends the loop, and the lots built before it are still returned after the
        // error is logged.
        try {
            for (int x = 0; x < items.size(); x++) {
                ParkRideItem item = items.get(x);
                double latitude = item.get_Latitude();
                double longitude = item.get_Longitude();
                if (latitude != 0.0 && longitude != 0.0) {
                    Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                    f.addStringProperty("Id", item.get_Id());
                    f.addStringProperty("City", item.get_CityName());
                    f.addStringProperty("Cost", item.get_FormattedString());
                    f.addStringProperty("CountyName", item.get_CountyName());
                    f.addStringProperty("Location", item.get_Location());
                    f.addStringProperty("Spaces", item.get_Spaces());
                    f.addStringProperty("Icon", "park_ride");
                    f.addProperty("completeObject", gson.toJsonTree(item, ParkRideItem.class));
                    featureCollections.add(f);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "MapActivity:ProcessParkRideFeatureCollection");
        }
        return featureCollections;

    }

}

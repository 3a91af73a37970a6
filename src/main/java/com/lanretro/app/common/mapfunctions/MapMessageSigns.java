/*
 * Turns message sign records into Mapbox point features and shows them on one symbol layer. Each
 * feature carries the sign's location fields and up to three message lines. InitLayer must run
 * first to create the source and bind the layer. Load stores the converted list in features and
 * binds the source to the style. Update fetches again and replaces only the source data, leaving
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
import com.lanretro.app.common.MessageSign;
import com.lanretro.app.datatransferobjects.MessageSignItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MapMessageSigns {

    /**
     * Null until InitLayer runs, and UpdateFeatures and Load then bind it without a null check.
     */
    private GeoJsonSource source;
    /**
     * Holds the list from Load or setFeatures. Update does not change it, so UpdateFeatures pushes
     * the list from the last Load.
     */
    private ArrayList<Feature> features = new ArrayList<Feature>();

    public void InitLayer(final Style style) {

        // Message Signs
        source = new GeoJsonSource.Builder("message_sign_layer_source_id").cluster(false).build();

        // The {Icon} token reads each feature's Icon property, which is message_sign for every
        // feature this class builds.
        SymbolLayer layer = new SymbolLayer("message_sign_layer_id", "message_sign_layer_source_id").
                iconAllowOverlap(true).iconIgnorePlacement(true).iconImage("{Icon}").iconSize(0.5);
        layer.bindTo(style);

    }

    public void UpdateFeatureSource(ArrayList<Feature> feature) {
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(feature));
        }
    }

    public void UpdateFeatures(final Style style) {

        // Message Signs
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

        ArrayList<Feature> messageSignFeatureCollection = ProcessMessageSignFeatureCollection(new MessageSign().Get(context));
        setFeatures(messageSignFeatureCollection);
        UpdateFeatures(style);

    }

    public void Update(final Context context) {

        ArrayList<Feature> messageSignFeatureCollection = ProcessMessageSignFeatureCollection(new MessageSign().Get(context));
        // Only the source is refreshed, so features can fall behind what the map holds.
        UpdateFeatureSource(messageSignFeatureCollection);

    }

    /**
     * Every sign whose latitude and longitude are both nonzero is kept, with no filter on its
     * type. The text fields are copied as the item returns them.
     */
    private ArrayList<Feature> ProcessMessageSignFeatureCollection(List<MessageSignItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        // Any exception ends the loop, and the signs built before it
        // are still returned.
        try {
            for (int x = 0; x < items.size(); x++) {
                MessageSignItem item = items.get(x);
                double latitude = item.get_Latitude();
                double longitude = item.get_Longitude();
                if (latitude != 0.0 && longitude != 0.0) {
                    Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                    f.addStringProperty("Id", item.get_Id());
                    f.addStringProperty("CountyName", item.get_CountyName());
                    f.addStringProperty("Location", item.get_Location());
                    f.addStringProperty("DirectionOfTravel", item.get_DirectionOfTravel());
                    f.addStringProperty("Description", item.get_Description());
                    f.addStringProperty("Roadway", item.get_Roadway());
                    f.addStringProperty("Name", item.get_Name());
                    // Copies at most the first three messages. A four-line array sets Messages1 to
                    // Messages3 and drops the fourth line. A two-line array sets Messages1 and
                    // Messages2 and leaves Messages3 absent rather than empty. Only a null or
                    // empty array sets all three keys to empty strings.
                    if (item.get_Messages() != null && item.get_Messages().length > 0) {
                        if (item.get_Messages().length >= 1) {
                            f.addStringProperty("Messages1", item.get_Messages()[0]);
                        }
                        if (item.get_Messages().length >= 2) {
                            f.addStringProperty("Messages2", item.get_Messages()[1]);
                        }
                        if (item.get_Messages().length >= 3) {
                            f.addStringProperty("Messages3", item.get_Messages()[2]);
                        }
                    } else {
                        f.addStringProperty("Messages1", "");
                        f.addStringProperty("Messages2", "");
                        f.addStringProperty("Messages3", "");
                    }
                    f.addStringProperty("Icon", "message_sign");
                    // Fields not copied as properties above stay reachable through this JSON copy
                    // of the whole item.
                    f.addProperty("completeObject", gson.toJsonTree(item, MessageSignItem.class));
                    featureCollections.add(f);
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "MapActivity:ProcessMessageSignFeatureCollection");
        }
        return featureCollections;

    }

}

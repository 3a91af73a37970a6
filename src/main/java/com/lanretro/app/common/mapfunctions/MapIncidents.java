/*
 * Splits incident records into two feature sets. Ordinary incidents are shown on this class's
 * symbol layer, while SigAlert incidents are returned by GetSigAlerts and are not shown here.
 * InitLayer must run first to create the source and bind the layer. Load with a style stores the
 * list in features and binds the source. Load with only a context, and Update, just replace the
 * source data and leave features unchanged. Every Load, Update and GetSigAlerts call fetches the
 * items again through Incidents.Get.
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
import com.lanretro.app.common.Incidents;
import com.lanretro.app.datatransferobjects.IncidentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MapIncidents {

    private GeoJsonSource source;
    /**
     * Only Load with a style and setFeatures change this list. After an Update it can differ from
     * what the source holds, and a later UpdateFeatures would push this older list back.
     */
    private ArrayList<Feature> features = new ArrayList<Feature>();

    public void InitLayer(final Style style) {

        // Incidents
        source = new GeoJsonSource.Builder("incidents_layer_source_id").cluster(false).build();

        // The {Icon} token reads each feature's Icon property, which is incident for every feature
        // this class puts into the source.
        SymbolLayer layer = new SymbolLayer("incidents_layer_id", "incidents_layer_source_id").
                iconAllowOverlap(true).iconIgnorePlacement(true).iconImage("{Icon}").iconSize(0.5);
        layer.bindTo(style);

    }

    public void UpdateFeatureSource(ArrayList<Feature> feature) {
        if (source != null) {
            source.featureCollection(FeatureCollection.fromFeatures(feature));
        }
    }

    public void UpdateFeatures(final Style style) {

        // Incidents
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

        ArrayList<Feature> incidentFeatureCollection = ProcessIncidentFeatureCollection(new Incidents().Get(context));
        setFeatures(incidentFeatureCollection);
        UpdateFeatures(style);

    }

    /**
     * Needs no style, so it only refills a source that InitLayer created. The features field keeps
     * its earlier list.
     */
    public void Load(final Context context) {

        ArrayList<Feature> incidentFeatureCollection = ProcessIncidentFeatureCollection(new Incidents().Get(context));
        UpdateFeatureSource(incidentFeatureCollection);

    }

    /**
     * Fetches and pushes the ordinary incidents only. Like Load with a context, it does not touch
     * features.
     */
    public void Update(final Context context) {

        ArrayList<Feature> incidentFeatureCollection = ProcessIncidentFeatureCollection(new Incidents().Get(context));
        UpdateFeatureSource(incidentFeatureCollection);

    }

    /**
     * Fetches the items separately from Load and Update and returns the SigAlert features without
     * adding them to this layer's source.
     */
    public ArrayList<Feature> GetSigAlerts(final Context context) {

        ArrayList<Feature> incidentSigAlertFeatureCollection = ProcessIncidentSigAlertFeatureCollection(new Incidents().Get(context));
        return incidentSigAlertFeatureCollection;

    }

    /**
     * Keeps the items that are not SigAlerts and whose latitude and longitude are both nonzero,
     * for example latitude 34.05 with longitude -118.24. The full item is stored as JSON under
     * completeObject.
     */
    private ArrayList<Feature> ProcessIncidentFeatureCollection(List<IncidentItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        try {
            for (int x = 0; x < items.size(); x++) {
                IncidentItem item = items.get(x);
                // The upper-cased description is matched, so "SigAlert" in any case anywhere in
                // the text keeps the item off this layer. A null description counts as no match,
                // so the item stays on this layer.
                if (item.get_Description() == null || !item.get_Description().toUpperCase(Locale.ROOT).contains("SIGALERT")) {
                    double latitude = item.get_Latitude();
                    double longitude = item.get_Longitude();
                    if (latitude != 0.0 && longitude != 0.0) {
                        Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                        f.addStringProperty("Id", item.get_Id());
                        f.addStringProperty("Text", item.get_FormattedString());
                        f.addStringProperty("Source", "CHP");
                        f.addStringProperty("MoreInformationUrl", "");
                        f.addStringProperty("Icon", "incident");
                        f.addStringProperty("LastUpdated", item.get_LastUpdated());
                        f.addProperty("completeObject", gson.toJsonTree(item, IncidentItem.class));
                        featureCollections.add(f);
                    }
                }
            }
        } catch (Exception ex) {
            // An exception ends the loop, and the incidents built before it are still returned.
            Timber.e(ex, "MapActivity:ProcessIncidentFeatureCollection");
        }
        return featureCollections;

    }

    /**
     * The filter is the exact complement of the ordinary one, so each item with valid coordinates
     * lands in exactly one of the two sets. A description of "Major SigAlert" comes here, while
     * "Sig-Alert" does not, because of the hyphen. These features also get an AlertType property
     * and the sigalert icon name.
     */
    private ArrayList<Feature> ProcessIncidentSigAlertFeatureCollection(List<IncidentItem> items) {

        Gson gson = new Gson();
        ArrayList<Feature> featureCollections = new ArrayList<Feature>();

        try {
            for (int x = 0; x < items.size(); x++) {
                IncidentItem item = items.get(x);
                // The null check runs first, so an item without a description is skipped here
                // rather than throwing.
                if (item.get_Description() != null && item.get_Description().toUpperCase(Locale.ROOT).contains("SIGALERT")) {
                    double latitude = item.get_Latitude();
                    double longitude = item.get_Longitude();
                    if (latitude != 0.0 && longitude != 0.0) {
                        Feature f = Feature.fromGeometry(Point.fromLngLat(longitude, latitude));
                        f.addStringProperty("Id", item.get_Id());
                        f.addStringProperty("Text", item.get_FormattedString());
                        f.addStringProperty("Source", "CHP");
                        f.addStringProperty("MoreInformationUrl", "");
                        f.addStringProperty("Icon", "sigalert");
                        f.addStringProperty("AlertType", "sigalert");
                        f.addStringProperty("LastUpdated", item.get_LastUpdated());
                        f.addProperty("completeObject", gson.toJsonTree(item, IncidentItem.class));
                        featureCollections.add(f);
                    }
                }
            }
        } catch (Exception ex) {
            Timber.e(ex, "MapActivity:ProcessIncidentSigAlertFeatureCollection");
        }
        return featureCollections;

    }

}

/*
 * Builds and refreshes the map's alert markers. InitLayer creates an unclustered GeoJSON source
 * and a symbol layer that draws each point with the style image named by its Icon property, and it
 * must run before Load, UpdateFeatures or Update reach the source. Load and Update fetch alert
 * items through Alerts, turn them into point features with ProcessAlertFeatureCollection, append
 * the features from MapIncidents.GetSigAlerts and push the result into the source. Load also keeps
 * the list in the features field and binds the source to the style, while Update only replaces the
 * source's data.
 */
package com.lanretro.app.common.mapfunctions;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.lanretro.app.common.Alerts;
import com.lanretro.app.datatransferobjects.AlertsItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MapAlerts {

    /**
     * Set by InitLayer. While it is null, UpdateFeatureSource does nothing, but UpdateFeatures
     * throws a NullPointerException on bindTo.
     */
    private GeoJsonSource source;
    private ArrayList<Feature> features = new ArrayList<>();
    private MapView _mapView;

    public void InitLayer(Style style) {

        source = new GeoJsonSource.Builder("alerts_layer_source_id")
                .cluster(false)
                .build();

        // The layer finds the source by the id given in InitLayer. The "{Icon}" token is replaced
        // per feature by its Icon property value, so every id chosen in
        // ProcessAlertFeatureCollection must already be a style image, as MapCommon.AddImagesToMap
        // registers them. Overlap and ignore-placement keep colliding markers visible, drawn at
        // half the image size.
        SymbolLayer layer = new SymbolLayer("sigalerts_layer_id","alerts_layer_source_id")
                .iconAllowOverlap(true)
                .iconIgnorePlacement(true)
                .iconImage("{Icon}")
                .iconSize(.5);
        layer.bindTo(style);
    }

    public void UpdateFeatureSource(ArrayList<Feature> alertFeatures)
    {
        // Skipping on null lets callers push data before InitLayer without a crash, but that data
        // is dropped.
        if (source!=null)
        {
            source.featureCollection(FeatureCollection.fromFeatures(alertFeatures));
        }
    }

    public void UpdateFeatures(Style style)
    {
        // The stored list goes into the source before the source is bound, so the layer's first
        // render already has data.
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
        // ProcessAlertFeatureCollection returns a new list on each call, so appending to it here
        // leaves earlier lists unchanged. Alert features come first and incident features follow.
        ArrayList<Feature> features = ProcessAlertFeatureCollection(new Alerts().Get(context));

        //Add any SigAlerts
        ArrayList<Feature> sigAlerts = new MapIncidents().GetSigAlerts(context);
        if (sigAlerts.size()>0)
        {
            features.addAll(sigAlerts);
        }

        setFeatures(features);

        UpdateFeatures(style);
    }

    /**
     * Uses the same data path as Load, but the new list is not stored in features. A later
     * UpdateFeatures call would push Load's older list back into the source.
     */
    public void Update(Context context) {
        ArrayList<Feature> features = ProcessAlertFeatureCollection(new Alerts().Get(context));

        //Add any SigAlerts
        ArrayList<Feature> sigAlerts = new MapIncidents().GetSigAlerts(context);
        if (sigAlerts.size()>0)
        {
            features.addAll(sigAlerts);
        }

        UpdateFeatureSource(features);
    }

    /**
     * Turns each item into a point feature with display properties and a completeObject property
     * that holds the whole item serialized by Gson. Point.fromLngLat takes longitude first. Items
     * with a latitude or longitude of exactly 0 are skipped, so (34.05, 0) gives no feature. An
     * exception from any item, such as a null alert type, ends the loop, is logged, and the
     * features built before it are returned. An empty list gives an empty result.
     */
    public ArrayList<Feature> ProcessAlertFeatureCollection(@NonNull List<AlertsItem> alertsItems) {

        Gson gson = new Gson();
        ArrayList<Feature> alertFeatures = new ArrayList<>();
        //Process Alert Features
        try{
            for (int i=0; i<alertsItems.size(); i++)
            {
                AlertsItem alert = alertsItems.get(i);

                double lat = alert.get_Latitude();
                double lng = alert.get_Longitude();

                // The AlertType property keeps the lowercase form, while the switch compares the
                // uppercase form. For example, "Chaincontrol" is stored as "chaincontrol" and
                // matched as "CHAINCONTROL", which selects chain_control.
                String alertType = alert.get_AlertType().toLowerCase(Locale.ROOT);
                String text = alert.get_FormattedString();
                String source = alert.get_Source();
                String moreInfoUrl = alert.get_MoreInformationUrl();

                if (lat!=0 && lng !=0) {
                    String clientIconId = "";

                    // Picks the style image id. Unknown types fall to general_alert, and both
                    // "CLOSURE" and "FULL CLOSURE" use the closure image.
                    switch (alertType.toUpperCase(Locale.ROOT))
                    {
                        case "AMBER":
                            clientIconId = "amber";
                            break;
                        case "CHAINCONTROL":
                            clientIconId = "chain_control";
                            break;
                        case "ROADCONDITION":
                            clientIconId = "road_conditions";
                            break;
                        case "INFO":
                            clientIconId = "info";
                            break;
                        case "SILVER":
                            clientIconId = "silver";
                            break;
                        case "CONSTRUCTION":
                            clientIconId = "construction";
                            break;
                        case "INCIDENT":
                            clientIconId = "incident";
                            break;
                        case "FIRE":
                            clientIconId = "fire";
                            break;
                        case "SIGALERT":
                            clientIconId = "sigalert";
                            break;
                        case "WIND":
                            clientIconId = "wind";
                            break;
                        case "SNOW":
                            clientIconId = "snow";
                            break;
                        case "CLOSURE":
                            clientIconId = "closure";
                            break;
                        case "FULL CLOSURE":
                            clientIconId = "closure";
                            break;
                        default:
                            clientIconId = "general_alert";
                            break;
                    }

                    //Alert Properties
                    Feature alertFeature = Feature.fromGeometry(Point.fromLngLat(lng, lat));
                    alertFeature.addStringProperty("Id", alert.get_Id());
                    alertFeature.addStringProperty("AlertType",alertType);
                    alertFeature.addStringProperty("Text", text);
                    alertFeature.addStringProperty("Source",source);
                    alertFeature.addStringProperty("MoreInformationUrl",moreInfoUrl);
                    alertFeature.addStringProperty("Icon",clientIconId);

                    JsonElement jsonElement = gson.toJsonTree(alert, AlertsItem.class);
                    alertFeature.addProperty("completeObject", jsonElement);

                    alertFeatures.add(alertFeature);
                }

            }
        } catch (Exception e) {
            Timber.e(e, "MapActivity:ProcessAlertFeatureCollection");
        }
        
        return alertFeatures;
    }

}

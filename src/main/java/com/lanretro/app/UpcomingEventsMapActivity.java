/*
 * Shows one event's location as a pin on a Mapbox map and fills a details drawer with its title,
 * description, venue and dates, all read from the launching intent's extras. onCreate reads the
 * extras, sets up the toolbar and access token, then calls mapInit. mapInit loads the style
 * asynchronously, and every map-dependent step runs in the style-loaded callback. In that callback
 * the camera and zoom bounds are set, traffic and rail layers are hidden, images are added, the
 * GeoJSON source is bound, and createDynamicFeatureFromLatLng places the pin before the camera
 * zooms to it.
 */
package com.lanretro.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.mapbox.common.MapboxOptions;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.maps.CameraBoundsOptions;
import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.LayerUtils;
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp;
import com.lanretro.app.common.mapfunctions.MapCommon;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class UpcomingEventsMapActivity extends BaseActivity {
  private Activity myActivity;
  private Context myContext;

  // Big Map variables//////////////////
  private MapView mapView;
  private MapCommon mapFuncs;
  // Big map dynamic source. Used for the event pin.
  ArrayList<Feature> dynamicFeatures = new ArrayList<>();
  /**
   * Assigned only inside the style-loaded callback, so createDynamicFeatureFromLatLng must not run
   * before the source is built there.
   */
  GeoJsonSource dynamicSource;
  //////////////////////////////////////

  // Event variables
  private String title;
  private String county;
  private String venue;
  private String startDate;
  private String endDate;
  private String details;
  /**
   * Missing extras leave latitude and longitude at 0.0, which puts the pin at 0,0.
   */
  private double latitude;
  private double longitude;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EdgeToEdge.enable(this);
    setContentView(R.layout.activity_upcoming_events_map);
    // With edge-to-edge enabled, content draws behind the system bars, so the root view is padded
    // by their insets.
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
      Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
      return insets;
    });

    myContext = this;
    myActivity = this;

    latitude = getIntent().getDoubleExtra("latitude", 0.0);
    longitude = getIntent().getDoubleExtra("longitude", 0.0);
    title = getIntent().getStringExtra("title");
    county = getIntent().getStringExtra("county");
    venue = getIntent().getStringExtra("venue");
    startDate = getIntent().getStringExtra("startDate");
    endDate = getIntent().getStringExtra("endDate");
    details = getIntent().getStringExtra("details");
    mapFuncs = new MapCommon();
    setToolbar(R.id.upcomingEventsToolbar);
    showAlarms(true);
    AnalyticsAgent.logEvent("Screen", "UpcomingEventsMap_Entry");

    mapView = (MapView) this.findViewById(R.id.mapView);
    // The token is set only when the navigation app has not already been set up.
    if (!MapboxNavigationApp.isSetup()) {
      // The access token comes from the strings resources.
      MapboxOptions.setAccessToken(getString(R.string.mapbox_access_token3));
    }

    mapInit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every menu item, including the toolbar's up button, closes the activity.
    finish();
    return true;
  }

  private void mapInit() {
    mapFuncs.ShowCompass(mapView);
    mapFuncs.SetCompassPosition(mapView);
    mapFuncs.HideScalebar(mapView);

    mapView.getMapboxMap().loadStyle(getString(R.string.mapbox_url), style -> {
      // This fixed starting camera is replaced when ZoomMapToLocation moves to the event point.
      CameraOptions cameraPosition = new CameraOptions.Builder()
              .center(Point.fromLngLat(-118.23603, 34.056118))
              .zoom(12.0)
              .build();
      mapView.getMapboxMap().setCamera(cameraPosition);

      // Set map to 8.0 minzoom
      CameraBoundsOptions boundsOptions = new CameraBoundsOptions.Builder()
              .minZoom(8.0)
              .build();
      // A minimum zoom of 8.0 stops the user from zooming out past that level.
      mapView.getMapboxMap().setBounds(boundsOptions);

      // Hide Traffic & Rail Layers
      setLayerState("traffic", false);
      showRailLayers(false);

      // Get style & adds images/icons to map.
      Style style1 = mapView.getMapboxMap().getStyle();
      // Images are added before the pin layer exists, so the layer's {Icon} expression can find
      // the "info" image by name.
      mapFuncs.AddImagesToMap(myContext, style1);

      // Add the dynamic source for the event pin
      dynamicSource = new GeoJsonSource.Builder("dynamic_layer_source_id").cluster(false).build();
      // The source starts with whatever dynamicFeatures holds, which is empty on first load.
      dynamicSource.featureCollection(FeatureCollection.fromFeatures(dynamicFeatures));
      // Bind the GeoJSON source to the map's style
      dynamicSource.bindTo(style1);

      // Point.fromLngLat takes longitude first, and createDynamicFeatureFromLatLng takes latitude
      // first, so the argument order differs between the two calls.
      Point point = Point.fromLngLat(longitude, latitude);
      createDynamicFeatureFromLatLng(point.latitude(), point.longitude(), "info");
      mapFuncs.ZoomMapToLocation(mapView, point, 12.0, 500L);

      // Set the event information in the details drawer.
      try {
        TextView titleView = findViewById(R.id.detailsTitle);
        titleView.setText(title);
        TextView descView = findViewById(R.id.detailsDescription);
        descView.setText(details);
        TextView venueView = findViewById(R.id.detailsVenue);
        // A null venue or county is printed as the text "null".
        venueView.setText(String.format("%s, %s", venue, county));

        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat sdfOutput = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        // Input must match year-month-day, a 'T', then hours:minutes:seconds; output shows
        // month/day/year. A string that does not parse throws and jumps to the catch.
        Date start = sdfInput.parse(startDate);
        Date end = sdfInput.parse(endDate);
        TextView timesView = findViewById(R.id.detailsDates);

        if ((start == null) && (end == null)) {
          timesView.setText(String.format("No Dates"));
        } else if ((start != null) && (end == null)) {
          timesView.setText(String.format("%s", sdfOutput.format(start)));
        } else if ((start == null) && (end != null)) {
          timesView.setText(String.format("%s", sdfOutput.format(end)));
        } else {
          timesView.setText(String.format("%s - %s", sdfOutput.format(start), sdfOutput.format(end)));
        }
      } catch (Exception e) {
        // Views set before the failure keep their new text, while the dates view keeps its layout
        // text.
        Timber.e(e);
      }
    });
  }

  /**
   * Does nothing if the style is not loaded or no layer has that id.
   */
  private void setLayerState(String layerName, boolean state) {
    // Show or hide a map layer based on state
    Style style = mapView.getMapboxMap().getStyle();
    if (style != null) {
      Layer layer = LayerUtils.getLayer(style, layerName);
      if (layer != null) {
        if (state) {
          layer.visibility(Visibility.VISIBLE);
        } else {
          layer.visibility(Visibility.NONE);
        }
      }
    }
  }

  /**
   * These ids must match layer ids in the loaded style, or setLayerState skips them without error.
   */
  private void showRailLayers(boolean state) {
    if (mapView.getMapboxMap().getStyle() == null) {
      return;
    }

    // hide or show the rail layers
    setLayerState("804-metro-e-line-post-regional-connector", state);
    setLayerState("802-805-track-0316-red", state);
    setLayerState("803-track-0316-green", state);
    setLayerState("802-805-track-0316-purple", state);
    setLayerState("801-metro-a-line-post-regional-connector", state);
    setLayerState("220909-crenshaw-shapes", state);
  }

  private void createDynamicFeatureFromLatLng(double lat, double lng, String iconName)
  {
    // The source id must equal the one used to build dynamicSource in mapInit, or the layer draws
    // nothing.
    String symbolIconId = "dynamic_layer_id";
    String symbolSourceId = "dynamic_layer_source_id";

    // Create new feature for the event location
    Feature point = Feature.fromGeometry(Point.fromLngLat(lng, lat));
    // The symbol layer reads this "Icon" property through its "{Icon}" image expression.
    point.addStringProperty("Icon", iconName);

    // Remove all old points
    dynamicFeatures.clear();

    // Add new points
    dynamicFeatures.add(point);
    // Pushing the new collection replaces the previous pin on the map.
    dynamicSource.featureCollection(FeatureCollection.fromFeatures(dynamicFeatures));

    SymbolLayer layer = new SymbolLayer(symbolIconId, symbolSourceId);
    // Allowing overlap and ignoring placement keep the pin drawn even when it collides with map
    // labels.
    layer.iconAllowOverlap(true);
    layer.iconIgnorePlacement(true);
    layer.iconImage("{Icon}");
    layer.iconSize(.85f);
    // Any existing layer with this id is removed first, so a repeat call replaces the layer
    // instead of adding a second one with the same id; without a style, only the source data is
    // updated.
    if(mapView.getMapboxMap().getStyle()!=null) {
      mapView.getMapboxMap().getStyle().removeStyleLayer(symbolIconId);
      layer.bindTo(mapView.getMapboxMap().getStyle());
    }
  }
}

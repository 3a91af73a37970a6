// Stand-in for the Mapbox Maps SDK v11 (not served here): the map's style, camera and feature queries, over Web Mercator at 512 px tiles.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.Cancelable;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.style.layers.Layer;
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility;
import com.mapbox.maps.extension.style.sources.Source;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapboxMap {
    private static final double TILE_SIZE = 512;
    /** A point query finds the features drawn within this many pixels. */
    private static final double HIT_RADIUS = 20;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Style.OnStyleLoaded> styleWaiters = new ArrayList<>();
    private Style style;
    private Point center = Point.fromLngLat(0, 0);
    private double zoom = 0;
    private double minZoom = 0;
    private double maxZoom = 22;

    MapboxMap(View view) {
        this.view = view;
    }

    /** The style is "loaded" on the main thread's next turn; then the callback and getStyle(callback) waiters run. */
    public void loadStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        // The style URI is not read, so nothing from it reaches the Style, unlike the SDK, which
        // fetches and parses the style that the URI names.
        Style loading = new Style();
        mainHandler.post(() -> {
            style = loading;
            onStyleLoaded.onStyleLoaded(loading);
            List<Style.OnStyleLoaded> waiters = new ArrayList<>(styleWaiters);
            styleWaiters.clear();
            for (Style.OnStyleLoaded waiter : waiters) {
                waiter.onStyleLoaded(loading);
            }
        });
    }

    /** Null until the first style has loaded. */
    public Style getStyle() {
        return style;
    }

    public void getStyle(Style.OnStyleLoaded onStyleLoaded) {
        if (style == null) {
            styleWaiters.add(onStyleLoaded);
        } else {
            Style loaded = style;
            mainHandler.post(() -> onStyleLoaded.onStyleLoaded(loaded));
        }
    }

    public void setCamera(CameraOptions options) {
        if (options.getCenter() != null) {
            center = options.getCenter();
        }
        if (options.getZoom() != null) {
            zoom = options.getZoom();
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    /**
     * Returns nothing, where the SDK's setBounds returns an Expected that reports invalid options.
     */
    public void setBounds(CameraBoundsOptions options) {
        if (options.getMinZoom() != null) {
            minZoom = options.getMinZoom();
        }
        if (options.getMaxZoom() != null) {
            maxZoom = options.getMaxZoom();
        }
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    public CameraState getCameraState() {
        // Only the centre is carried; the SDK's CameraState also gives zoom, bearing, pitch and
        // padding.
        return new CameraState(center);
    }

    public ScreenCoordinate pixelForCoordinate(Point coordinate) {
        return toScreen(coordinate, center, zoom);
    }

    public List<ScreenCoordinate> pixelsForCoordinates(List<Point> coordinates) {
        List<ScreenCoordinate> pixels = new ArrayList<>();
        for (Point coordinate : coordinates) {
            pixels.add(pixelForCoordinate(coordinate));
        }
        return pixels;
    }

    /** The area the view shows with the given camera (unset fields: the current camera). */
    public CoordinateBounds coordinateBoundsForCamera(CameraOptions camera) {
        Point at = camera.getCenter() != null ? camera.getCenter() : center;
        double z = camera.getZoom() != null ? camera.getZoom() : zoom;
        return new CoordinateBounds(fromScreen(0, view.getHeight(), at, z), fromScreen(view.getWidth(), 0, at, z));
    }

    /** The camera that fits the bounds inside the view less the padding, zoomed in no further than maxZoom (offset not applied). */
    public CameraOptions cameraForCoordinateBounds(CoordinateBounds bounds, EdgeInsets padding, Double bearing,
                                                   Double pitch, Double maxZoom, ScreenCoordinate offset) {
        double[] sw = project(bounds.getSouthwest(), 0);
        double[] ne = project(bounds.getNortheast(), 0);
        double width = view.getWidth() - padding.getLeft() - padding.getRight();
        double height = view.getHeight() - padding.getTop() - padding.getBottom();
        if (width <= 0 || height <= 0) {
            // no room left inside the padding: an empty camera, which changes nothing
            return new CameraOptions.Builder().build();
        }
        double z = Math.log(Math.min(width / (ne[0] - sw[0]), height / (sw[1] - ne[1]))) / Math.log(2);
        if (maxZoom != null) {
            z = Math.min(z, maxZoom);
        }
        double scale = Math.pow(2, z);
        // the padded area's centre lies off the view's centre by half the padding difference
        double x = (sw[0] + ne[0]) / 2 - (padding.getLeft() - padding.getRight()) / 2 / scale;
        double y = (sw[1] + ne[1]) / 2 - (padding.getTop() - padding.getBottom()) / 2 / scale;
        // The pitch argument is never applied, and the bearing is dropped by this CameraOptions
        // builder, whereas the SDK's result carries both.
        return new CameraOptions.Builder().center(unproject(x, y, 0)).zoom(z).bearing(bearing).build();
    }

    /**
     * The features of the listed visible layers' GeoJSON sources drawn at the screen point (within
     * HIT_RADIUS) or inside the box spanned by the screen points, nearest first. Only Point features
     * are hit; properties holding JSON null are dropped, as a renderer does. Answers on the main thread.
     */
    public Cancelable queryRenderedFeatures(RenderedQueryGeometry geometry, RenderedQueryOptions options,
                                            QueryRenderedFeaturesCallback callback) {
        // The style check and the query run at call time, so the answer posted later reflects the
        // map as it was when the call was made.
        Expected<String, List<QueriedRenderedFeature>> result = style == null
                ? Expected.ofError("Style is not loaded")
                : Expected.ofValue(query(style, geometry, options.getLayerIds()));
        Runnable answer = () -> callback.run(result);
        mainHandler.post(answer);
        return () -> mainHandler.removeCallbacks(answer);
    }

    private List<QueriedRenderedFeature> query(Style style, RenderedQueryGeometry geometry, List<String> layerIds) {
        double left = Double.MAX_VALUE, top = Double.MAX_VALUE, right = -Double.MAX_VALUE, bottom = -Double.MAX_VALUE;
        for (ScreenCoordinate corner : geometry.getCoordinates()) {
            left = Math.min(left, corner.getX());
            right = Math.max(right, corner.getX());
            top = Math.min(top, corner.getY());
            bottom = Math.max(bottom, corner.getY());
        }
        double centerX = (left + right) / 2;
        double centerY = (top + bottom) / 2;

        List<QueriedRenderedFeature> hits = new ArrayList<>();
        Map<QueriedRenderedFeature, Double> distances = new HashMap<>();
        List<Layer> layers = new ArrayList<>();
        if (layerIds == null) {
            layers.addAll(style.getLayers());
        } else {
            for (String layerId : layerIds) {
                layers.add(style.getLayer(layerId));
            }
        }
        for (Layer layer : layers) {
            if (layer == null || layer.getVisibility() != Visibility.VISIBLE) {
                continue;
            }
            Source source = style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).getFeatureCollection().features()) {
                if (!(feature.geometry() instanceof Point)) {
                    continue;
                }
                ScreenCoordinate pixel = pixelForCoordinate((Point) feature.geometry());
                double distance = Math.hypot(pixel.getX() - centerX, pixel.getY() - centerY);
                boolean hit = geometry.isScreenCoordinate()
                        ? distance <= HIT_RADIUS
                        : pixel.getX() >= left && pixel.getX() <= right && pixel.getY() >= top && pixel.getY() <= bottom;
                if (hit) {
                    QueriedRenderedFeature found = new QueriedRenderedFeature(
                            new QueriedFeature(rendered(feature), source.getSourceId()));
                    hits.add(found);
                    distances.put(found, distance);
                }
            }
        }
        hits.sort(Comparator.comparing(distances::get));
        return hits;
    }

    private static Feature rendered(Feature feature) {
        JsonObject properties = feature.properties() == null
                ? new JsonObject() : (JsonObject) withoutNulls(feature.properties());
        return Feature.fromGeometry(feature.geometry(), properties, feature.id());
    }

    private static JsonElement withoutNulls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    copy.add(entry.getKey(), withoutNulls(entry.getValue()));
                }
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withoutNulls(item));
            }
            return copy;
        }
        return element;
    }

    private ScreenCoordinate toScreen(Point coordinate, Point at, double z) {
        double[] point = project(coordinate, z);
        double[] middle = project(at, z);
        return new ScreenCoordinate(view.getWidth() / 2.0 + point[0] - middle[0],
                view.getHeight() / 2.0 + point[1] - middle[1]);
    }

    private Point fromScreen(double x, double y, Point at, double z) {
        double[] middle = project(at, z);
        return unproject(middle[0] + x - view.getWidth() / 2.0, middle[1] + y - view.getHeight() / 2.0, z);
    }

    /** World pixels at zoom z: x east from 180W, y south from the top of the Mercator square. */
    private static double[] project(Point coordinate, double z) {
        double worldSize = TILE_SIZE * Math.pow(2, z);
        double sinLat = Math.sin(Math.toRadians(coordinate.latitude()));
        return new double[] {
                (coordinate.longitude() + 180) / 360 * worldSize,
                (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * worldSize};
    }

    private static Point unproject(double x, double y, double z) {
        double worldSize = TILE_SIZE * Math.pow(2, z);
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * y / worldSize)));
        return Point.fromLngLat(x / worldSize * 360 - 180, latitude);
    }
}

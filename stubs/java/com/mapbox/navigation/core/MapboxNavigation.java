// Stand-in for the Mapbox Navigation SDK v3 (not served here): asks the Directions endpoint for routes and keeps the routes set; there is no trip session.
package com.mapbox.navigation.core;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.directions.v5.models.RouteOptions;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.MapboxOptions;
import com.mapbox.geojson.Point;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.base.route.NavigationRoute;
import com.mapbox.navigation.base.route.NavigationRouterCallback;
import com.mapbox.navigation.base.route.RouterFailure;
import com.mapbox.navigation.core.trip.session.LocationObserver;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.StringJoiner;

public class MapboxNavigation {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<NavigationRoute> routes = new ArrayList<>();
    private long lastRequestId;

    /**
     * The options are ignored in this stub, unlike the SDK, which configures its navigator from
     * them.
     */
    public MapboxNavigation(NavigationOptions navigationOptions) {
    }

    /**
     * GET {lanretro.directions}directions/v5/mapbox/{profile}/{lng,lat;...} on a background thread;
     * the callback runs on the main thread with the reply's routes (index 0..n-1), or with the failure.
     */
    public long requestRoutes(RouteOptions routeOptions, NavigationRouterCallback callback) {
        StringJoiner coordinates = new StringJoiner(";");
        for (Point point : routeOptions.coordinatesList()) {
            coordinates.add(point.longitude() + "," + point.latitude());
        }
        String token = MapboxOptions.getAccessToken();
        // Only the profile, coordinates, alternatives, steps and exclude reach this URL, and
        // geometries is always polyline6, whereas the SDK builds the request from all of the route
        // options.
        String url = System.getProperty("lanretro.directions", "https://api.mapbox.com/")
                + "directions/v5/mapbox/" + routeOptions.profile() + "/" + coordinates
                + "?access_token=" + (token == null ? "" : URLEncoder.encode(token, StandardCharsets.UTF_8))
                + "&alternatives=" + Boolean.TRUE.equals(routeOptions.alternatives())
                + "&steps=" + Boolean.TRUE.equals(routeOptions.steps())
                // the app decodes route geometry at precision 6
                + "&geometries=polyline6"
                + (routeOptions.exclude() == null ? "" : "&exclude=" + routeOptions.exclude());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Directions: HTTP " + connection.getResponseCode());
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                JsonArray replies = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("routes");
                List<NavigationRoute> found = new ArrayList<>();
                for (int i = 0; i < replies.size(); i++) {
                    found.add(new NavigationRoute(DirectionsRoute.fromJson(replies.get(i).toString()), i, routeOptions));
                }
                mainHandler.post(() -> callback.onRoutesReady(found, "ONLINE"));
            } catch (Exception e) {
                // The failure here carries no message or cause, unlike the SDK's RouterFailure,
                // which describes the error.
                List<RouterFailure> reasons = Collections.singletonList(new RouterFailure());
                mainHandler.post(() -> callback.onFailure(reasons, routeOptions));
            }
        }).start();
        return ++lastRequestId;
    }

    public void setNavigationRoutes(List<NavigationRoute> navigationRoutes, int initialLegIndex,
                                    RoutesSetCallback callback) {
        routes = new ArrayList<>(navigationRoutes);
        // This stub always reports success at once, for any list, while the SDK can report a
        // RoutesSetError.
        callback.onRoutesSet(Expected.ofValue(new RoutesSetSuccess()));
    }

    public List<NavigationRoute> getNavigationRoutes() {
        return routes;
    }

    /** No trip session here, so observers are never told of a location. */
    public void registerLocationObserver(LocationObserver observer) {
    }

    public void unregisterLocationObserver(LocationObserver observer) {
    }

    /** The name the app calls (the SDK's internal onDestroy): nothing to release here. */
    public void onDestroy$navigation_release() {
    }
}

// Stand-in for the Google Places SDK (not served here): asks the replacement server's place search (setting lanretro.places).
package com.google.android.libraries.places.api.net;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * PlacesClient here is a concrete class made with new, whereas in the Places SDK it is an
 * interface obtained from Places.createClient(context).
 */
public class PlacesClient {
    private interface Reply<T> {
        T read(JSONObject json) throws JSONException;
    }

    public PlacesClient() { }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = "places/autocomplete?input=" + URLEncoder.encode(request.getQuery(), StandardCharsets.UTF_8);
        RectangularBounds bounds = request.getLocationBias();
        if (bounds != null) {
            query += "&swLat=" + bounds.getSouthwest().latitude + "&swLng=" + bounds.getSouthwest().longitude
                    + "&neLat=" + bounds.getNortheast().latitude + "&neLng=" + bounds.getNortheast().longitude;
        }
        // Each prediction is built from placeId, primaryText and secondaryText alone, so the SDK's
        // other prediction data, such as full text, distance and place types, is never filled in.
        return ask(query, json -> {
            JSONArray items = json.getJSONArray("predictions");
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                predictions.add(new AutocompletePrediction(item.getString("placeId"),
                        item.getString("primaryText"), item.getString("secondaryText")));
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    /** The place holds only the fields asked for; the others are null. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        List<Place.Field> fields = request.getPlaceFields();
        String query = "places/details?placeId=" + URLEncoder.encode(request.getPlaceId(), StandardCharsets.UTF_8);
        // Only ID, ADDRESS and LAT_LNG are mapped; any other field asked for is not read from the
        // reply, unlike the SDK's Place, which has getters for many more fields.
        return ask(query, json -> new FetchPlaceResponse(new Place(
                fields.contains(Place.Field.ID) ? json.getString("id") : null,
                fields.contains(Place.Field.ADDRESS) ? json.getString("address") : null,
                fields.contains(Place.Field.LAT_LNG) ? new LatLng(json.getDouble("lat"), json.getDouble("lng")) : null)));
    }

    /**
     * GETs base + query on a background thread; the task completes on the main thread, where its
     * listeners then run.
     */
    private static <T> Task<T> ask(String query, Reply<T> reply) {
        TaskCompletionSource<T> result = new TaskCompletionSource<>();
        String url = System.getProperty("lanretro.places", "https://places.googleapis.com/") + query;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Runnable completion;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int code = connection.getResponseCode();
                    if (code / 100 == 2) {
                        T value = reply.read(new JSONObject(read(connection.getInputStream())));
                        completion = () -> result.setResult(value);
                    } else {
                        InputStream error = connection.getErrorStream();
                        completion = failure(result, code, error == null ? "" : new JSONObject(read(error)).optString("error"));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                completion = failure(result, CommonStatusCodes.NETWORK_ERROR, e.toString());
            } catch (JSONException e) {
                completion = failure(result, CommonStatusCodes.INTERNAL_ERROR, e.toString());
            }
            main.post(completion);
        }).start();
        return result.getTask();
    }

    private static Runnable failure(TaskCompletionSource<?> result, int code, String message) {
        return () -> result.setException(new ApiException(new Status(code, message)));
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

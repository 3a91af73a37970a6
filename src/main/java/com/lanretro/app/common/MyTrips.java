package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanretro.app.datatransferobjects.UserTripItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Caches the user's trips in myTrips.json. This file is separate from myfavorites_trip.json, which
 * MyFavorites uses.
 */
public class MyTrips {

    /**
     * A missing or unparsable file gives an empty list rather than null or an exception.
     */
    public static ArrayList<UserTripItem> getTripList(Context ctx) {
        try {
            JSONArray trips = LocalStorage.ReadJsonArrayFromFile(ctx, "myTrips.json");
            if (trips == null) {
                return new ArrayList<>();
            }
            else {
                Type listType = new TypeToken<ArrayList<UserTripItem>>() {
                }.getType();
                return new GsonBuilder().create().fromJson(trips.toString(), listType);
            }
        } catch (Exception e) {
            Timber.e(e, "Unable to read trip list from cache");
            return new ArrayList<>();
        }
    }

    /**
     * Write failures are logged only. The trips pass through a JSON string because
     * WriteJsonArrayToFile takes an org.json JSONArray.
     */
    public static void saveTripsList(Context ctx, ArrayList<UserTripItem> trips) {
        try {
            String jsonString = new Gson().toJson(trips, new TypeToken<ArrayList<UserTripItem>>() {}.getType());
            LocalStorage.WriteJsonArrayToFile(ctx, "myTrips.json", new JSONArray(jsonString));
        } catch (Exception e) {
            Timber.e(e, "Unable to save trip list to cache");
        }
    }

    // Method: getTripsListAsync
    // Purpose: gets the SOCAL511 Trips list asynchronously from server
    // Parameters: ctx - Android Context object, callback - ArrayPostCompleteCallback for event when list has been retreived
    public static void getTripsListAsync(final Context ctx, final ArrayPostCompleteCallback callback)
    {
        String token = LocalStorage.getPreferencesValue(ctx, "websiteLoginToken");
        String userEmail = LocalStorage.getPreferencesValue(ctx, "websiteUserName");

        // Without a stored login token, no request is made and the callback is never called.
        if (!token.equals(null) && !token.isEmpty()) {
            UserTrip userTrip = new UserTrip();
            userTrip.getByUserEmail(ctx, userEmail, new ArrayPostCompleteCallback() {
                @Override
                public void OnSuccess(JSONArray results) {
                    // Callback to original requestor with information on the getByUserEmail request
                    callback.OnSuccess(results);
                }
                @Override
                public void OnFailure(JSONArray results) {
                    Timber.e("GetTripsByEmail: Failure");
                    callback.OnFailure(results);
                }
            });
        }
    }

    // Adds or updates the specified trip on the SOCAL511 server database, then refreshes the local cache
    public static void addOrUpdate(final Context ctx, UserTripItem trip, final PostCompleteCallback callback)
    {
        UserTrip userTrip = new UserTrip();
        // The local cache is refreshed only after the server reports success. Either failure is
        // passed to the caller as OnFailure.
        userTrip.addOrUpdate(ctx, trip, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject results) {
                // callback to original requestor to signal when updateLocalCache is completed
                updateLocalCache(ctx, new PostCompleteCallback() {
                    @Override
                    public void OnSuccess() {
                        callback.OnSuccess();
                    }

                    @Override
                    public void OnFailure() {
                        callback.OnFailure();
                    }
                });
            }
            @Override
            public void OnFailure(JSONObject results) {
                callback.OnFailure();
            }
        });
    }

    // Deletes the specified trip from the SOCAL511 server database
    public static void delete(final Context ctx, int serverId, final PostCompleteCallback callback)
    {
        UserTrip userTrip = new UserTrip();
        userTrip.delete(ctx, serverId, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject results) {
                // callback to original requestor to signal when updateLocalCache is completed
                updateLocalCache(ctx, new PostCompleteCallback() {
                    @Override
                    public void OnSuccess() {
                        callback.OnSuccess();
                    }

                    @Override
                    public void OnFailure() {
                        callback.OnFailure();
                    }
                });
            }
            @Override
            public void OnFailure(JSONObject results) {
                callback.OnFailure();
            }
        });
    }

    // Method: updateLocalCache
    // Purpose: refreshes local cache of Trip list with trips from server database
    // Parameters: only Android Context object
    public static void updateLocalCache(final Context ctx)
    {
        getTripsListAsync(ctx, new ArrayPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONArray results) {
                Type listType = new TypeToken<ArrayList<UserTripItem>>() {}.getType();
                ArrayList<UserTripItem> tripList = new GsonBuilder().create().fromJson(results.toString(), listType);
                // This replaces the whole local file with the server list, so trips that exist
                // only locally are dropped.
                saveTripsList(ctx, tripList);
                Timber.d("Trips cache updated.");
            }
            @Override
            public void OnFailure(JSONArray results) {
                Timber.e("Failed to download to Trips cache.");
            }
        });
    }

    // Method: updateLocalCache
    // Purpose: refreshes local cache of Trip list with trips from server database
    // Parameters: Android Context object and PostCompleteCallback callback object for completion
    public static void updateLocalCache(final Context ctx, final PostCompleteCallback callback)
    {
        getTripsListAsync(ctx, new ArrayPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONArray results) {
                Type listType = new TypeToken<ArrayList<UserTripItem>>() {}.getType();
                ArrayList<UserTripItem> tripList = new GsonBuilder().create().fromJson(results.toString(), listType);
                // Save errors are swallowed, so OnSuccess below still fires if the file write
                // failed.
                saveTripsList(ctx, tripList);
                Timber.d("Trips cache updated.");

                // Callback to original requestor with information on the updateLocalCache request
                callback.OnSuccess();
            }
            @Override
            public void OnFailure(JSONArray results) {
                Timber.e("Failed to download to Trips cache.");

                // Callback to original requestor with information on the updateLocalCache request
                callback.OnFailure();
            }
        });
    }

    // Update server with local JSON list of Trips
    public static void updateServerCache(final Context ctx, ArrayList<UserTripItem> myTripList) {
        // Sends one addOrUpdate request per trip, all started without waiting for each other.
        // Results are ignored, so there is no signal when they finish or whether any failed. An
        // empty list sends nothing, and the local cache is not refreshed afterwards.
        UserTrip userTrip = new UserTrip();
        for (UserTripItem trip : myTripList) {
            userTrip.addOrUpdate(ctx, trip, new ObjectPostCompleteCallback() {
                @Override
                public void OnSuccess(JSONObject results) {

                }

                @Override
                public void OnFailure(JSONObject results) {

                }
            });
        }
    }
}

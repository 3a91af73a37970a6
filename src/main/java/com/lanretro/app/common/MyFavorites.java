/*
 * Keeps the user's favorite places, bus stops and trips as three JSON array files on local
 * storage, converting between the files and typed lists with Gson. Every read returns an empty
 * list when the file is missing or a step throws, so callers never get null. The delete helpers
 * read the whole list, drop matching entries and rewrite the file. Place favorites can also be
 * turned into Mapbox CarmenFeature objects and back, with the server id, user id and label carried
 * in the feature properties. Server changes go through UserFavorite and are followed by
 * updateLocalCache, which overwrites the place file with the server's list.
 */
package com.lanretro.app.common;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.geojson.Point;
import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;
import com.lanretro.app.datatransferobjects.UserFavoriteItem;
import com.lanretro.app.datatransferobjects.UserTripItem;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class MyFavorites {

    public static ArrayList<UserFavoriteItem> getFavoritesList(Context ctx)
    {
        try {
            // A null array is treated as "nothing saved yet" and gives an empty list rather than
            // an error.
            JSONArray favs = LocalStorage.ReadJsonArrayFromFile(ctx, "myfavorites.json");
            if (favs == null) {
                return new ArrayList<>();
            }
            else {
                Type listType = new TypeToken<ArrayList<UserFavoriteItem>>() {
                }.getType();
                // Parsing goes through the JSONArray's string form because Gson cannot read the
                // org.json object directly.
                return new GsonBuilder().create().fromJson(favs.toString(), listType);
            }
        }
        catch (Exception e) {
            Timber.e("Failed to download favorites list.");
            return new ArrayList<>();
        }
    }

    public static void saveFavoritesList(Context ctx, ArrayList<UserFavoriteItem> favorites )
    {
        try {
            // The whole list is serialized and rewritten each time; an empty list produces an
            // empty JSON array in the file.
            String jsonString = new Gson().toJson(favorites, new TypeToken < ArrayList<UserFavoriteItem>>() {}.getType() );
            LocalStorage.WriteJsonArrayToFile(ctx, "myfavorites.json", new JSONArray(jsonString));
        }
        catch (Exception e) {
            Timber.e("Failed to save favorites list.");
        }
    }

    public static void deleteFromFavoritesList(Context ctx, UserFavoriteItem item) {
        try {
            ArrayList<UserFavoriteItem> curFavorites = getFavoritesList(ctx);
            for( int i = 0 ; i < curFavorites.size(); i++) {
                UserFavoriteItem fav = curFavorites.get(i);
                // Favorites are matched by feature id only, so every saved entry with the same
                // place id is removed, whatever its label or server id.
                if (fav.getFeatureId().equals(item.getFeatureId())) {
                    curFavorites.remove(fav);
                    // The file is rewritten after each removal, so a failure partway through still
                    // leaves the earlier removals saved.
                    saveFavoritesList(ctx, curFavorites);
                    // Stepping the index back re-checks the slot that the next element shifted
                    // into after removal; for example, with matches at indexes 2 and 3, the second
                    // is seen again at index 2.
                    i--;
                }
            }
        }
        catch (Exception e) {
            Timber.e("Failed to delete favorite.");
        }
    }

    public static ArrayList<CarmenFeature> getFavoritesListAsCarmenFeatures(Activity ctx)
    {
        ArrayList<UserFavoriteItem> favList = getFavoritesList(ctx);
        ArrayList<CarmenFeature> mapBoxFavList = new ArrayList<>();
        for (UserFavoriteItem fav: favList) {
            // Server id and user id are stored as strings in the feature properties;
            // saveFavoritesListAsCarmenFeatures reads them back with getAsInt, which parses "42"
            // back to 42.
            JsonObject jobj = new JsonObject();
            jobj.addProperty("ServerId", String.valueOf(fav.getId()));
            jobj.addProperty("UserId", String.valueOf(fav.getUserId()));
            jobj.addProperty("UserLabel", fav.getUserLabel());

            // Mapbox points take longitude first, so both geometry and rawCenter are built as
            // (longitude, latitude); the saved address becomes both the place name and the
            // address.
            CarmenFeature feature = CarmenFeature.builder()
                    .text(fav.getFeatureTitle())
                    .geometry(Point.fromLngLat(fav.getLongitude(), fav.getLatitude()))
                    .rawCenter(new double[] { fav.getLongitude(), fav.getLatitude() })
                    .placeName(fav.getFeatureAddress())
                    .address(fav.getFeatureAddress())
                    .id(fav.getFeatureId())
                    .properties(jobj)
                    .build();
            mapBoxFavList.add(feature);
        }
        return mapBoxFavList;
    }

    public static void saveFavoritesListAsCarmenFeatures(Activity ctx, ArrayList<CarmenFeature> favs)
    {
        ArrayList<UserFavoriteItem> userFavs = new ArrayList<UserFavoriteItem>();
        for (CarmenFeature cf : favs) {

            // Each feature must carry the UserLabel, ServerId and UserId properties written by
            // getFavoritesListAsCarmenFeatures; there is no try block here, so a feature without
            // them throws out of this method.
            String userLabel = cf.properties().getAsJsonPrimitive("UserLabel").getAsString();
            int serverId = cf.properties().getAsJsonPrimitive("ServerId").getAsInt();
            int userId = cf.properties().getAsJsonPrimitive("UserId").getAsInt();
            UserFavoriteItem item = new UserFavoriteItem();
            item.setId(serverId);
            item.setUserId(userId);
            item.setUserLabel(userLabel);
            item.setFeatureId(cf.id());
            item.setFeatureTitle(cf.text());
            // The address is taken from placeName, which the conversion above filled from the same
            // saved address.
            item.setFeatureAddress(cf.placeName());
            // Latitude and longitude come from center(), the point form of the rawCenter the
            // feature was built with.
            item.setLatitude(cf.center().latitude());
            item.setLongitude(cf.center().longitude());
            userFavs.add(item);
        }
        // Overwrites the stored place favorites with exactly the features passed in, so any
        // favorite left out of the list is dropped from the file.
        saveFavoritesList(ctx, userFavs);
    }


    public static ArrayList<UserFavoriteBusStopItem> getFavoritesBusStopList(Context ctx)
    {
        try
        {
            // Same read pattern as the place list, on its own file, so bus stop favorites never
            // mix with place favorites.
            JSONArray favs = LocalStorage.ReadJsonArrayFromFile(ctx, "myfavorites_busstop.json");
            if (favs == null) {
                return new ArrayList<>();
            }
            else {
                Type type = new TypeToken<ArrayList<UserFavoriteBusStopItem>>() {    }.getType();
                return new GsonBuilder().create().fromJson(favs.toString(), type);
            }
        }
        catch (Exception e)
        {
            Timber.e("Failed to read favorites bus stop list.");
        }
        return new ArrayList<>();
    }

    public static void saveFavoritesBusStopList(Context ctx, ArrayList<UserFavoriteBusStopItem> favBusStops)
    {
        try {
            String jsonString = new Gson().toJson(favBusStops, new TypeToken < ArrayList<UserFavoriteBusStopItem>>() {}.getType() );
            LocalStorage.WriteJsonArrayToFile(ctx, "myfavorites_busstop.json", new JSONArray(jsonString));
        }
        catch (Exception e) {
            Timber.e("Failed to save favorites bus stop list.");
        }
    }


    public static void deleteFromFavoritesBusStopList(Context ctx, UserFavoriteBusStopItem item) {
        try {
            ArrayList<UserFavoriteBusStopItem> curFavorites = getFavoritesBusStopList(ctx);
            for( int i = 0 ; i < curFavorites.size(); i++) {
                UserFavoriteBusStopItem fav = curFavorites.get(i);
                // A bus stop matches only when carrier code, stop name and stop id are all equal
                // to those of the given item.
                if (fav.getCarrierCode().equals(item.getCarrierCode()) && fav.getStopName().equals(item.getStopName()) && fav.getStopId().equals(item.getStopId())) {
                    curFavorites.remove(fav);
                    saveFavoritesBusStopList(ctx, curFavorites);
                    i--;
                }
            }
        }
        catch (Exception e) {
            Timber.e("Failed to delete favorite bus stop.");
        }
    }


    public static ArrayList<UserTripItem> getFavoritesTripList(Context ctx)
    {
        try
        {
            JSONArray favs = LocalStorage.ReadJsonArrayFromFile(ctx, "myfavorites_trip.json");
            if (favs == null) {
                return new ArrayList<>();
            }
            else {
                Type type = new TypeToken<ArrayList<UserTripItem>>() {    }.getType();
                return new GsonBuilder().create().fromJson(favs.toString(), type);
            }
        }
        catch (Exception e)
        {
            Timber.e("Failed to read favorites trip list.");
        }
        return new ArrayList<>();
    }

    public static void saveFavoritesTripList(Context ctx, ArrayList<UserTripItem> favTrips)
    {
        try {
            String jsonString = new Gson().toJson(favTrips, new TypeToken < ArrayList<UserTripItem>>() {}.getType() );
            LocalStorage.WriteJsonArrayToFile(ctx, "myfavorites_trip.json", new JSONArray(jsonString));
        }
        catch (Exception e) {
            Timber.e("Failed to save favorites trip list.");
        }
    }

    public static void deleteFromFavoritesTripList(Context ctx, UserTripItem item) {
        try {
            ArrayList<UserTripItem> curFavorites = getFavoritesTripList(ctx);
            for( int i = 0 ; i < curFavorites.size(); i++) {
                UserTripItem fav = curFavorites.get(i);
                // A trip matches when origin feature id, destination feature id and user label are
                // all equal to those of the given item.
                if (fav.getOriginFeatureId().equals(item.getOriginFeatureId()) && fav.getDestinationFeatureId().equals(item.getDestinationFeatureId()) && fav.getUserLabel().equals(item.getUserLabel())) {
                    curFavorites.remove(fav);
                    // Unlike the other delete helpers, the index is not stepped back here after a
                    // removal.
                    saveFavoritesTripList(ctx, curFavorites);
                }
            }
        }
        catch (Exception e) {
            Timber.e("Failed to delete favorite trip.");
        }
    }

    // Finds and returns true if the provided UserLabel exists in any of the saved favorites, otherwise false
    public static boolean doesNameExist(Context ctx, String name)
    {
        // Names are compared ignoring case, so "Home" matches a saved "home"; place favorites are
        // checked before trip favorites.
        ArrayList<UserFavoriteItem> list1 = getFavoritesList(ctx);
        for( int i = 0 ; i < list1.size(); i++) {
            UserFavoriteItem fav = list1.get(i);
            if (fav.getUserLabel().equalsIgnoreCase(name)) {
                return true;
            }
        }

        // Bus stop favorites are not searched, so a bus stop label never blocks a name.
        ArrayList<UserTripItem> list2 = getFavoritesTripList(ctx);
        for( int i = 0 ; i < list2.size(); i++) {
            UserTripItem fav = list2.get(i);
            if (fav.getUserLabel().equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }


    // Method: getFavoritesListAsync
    // Purpose: gets the SOCAL511 Favorites list asynchronously from server
    // Parameters: ctx - Android Context object, callback - ArrayPostCompleteCallback for event when list has been retreived
    public static void getFavoritesListAsync(final Context ctx, final ArrayPostCompleteCallback callback)
    {
        // Both values come from the stored website login; the email identifies whose favorites the
        // server returns.
        String token = LocalStorage.getPreferencesValue(ctx, "websiteLoginToken");
        String userEmail = LocalStorage.getPreferencesValue(ctx, "websiteUserName");

        // With an empty token no request is sent and neither callback method is invoked, so
        // callers waiting on this callback get no answer.
        if (!token.equals(null) && !token.isEmpty()) {
            UserFavorite userFavorite = new UserFavorite();
            userFavorite.getByUserEmail(ctx, userEmail, new ArrayPostCompleteCallback() {
                @Override
                public void OnSuccess(JSONArray results) {
                    // Callback to original requestor with information on the getByUserEmail request
                    callback.OnSuccess(results);
                }
                @Override
                public void OnFailure(JSONArray results) {
                    Timber.e("GetFavoritesByEmail: Failure");
                    callback.OnFailure(results);
                }
            });
        }
    }

    // Method: addOrUpdate
    // Purpose: add a favorite to the SOCAL511 server database
    // Parameters: ctx - Android Context, favorite - FavoriteItem to be added, callback - PostComplete with results of add attempt event
    public static void addOrUpdate(final Context ctx, UserFavoriteItem favorite, final PostCompleteCallback callback)
    {
        UserFavorite userFavorite = new UserFavorite();
        // Completion is reported only after two steps: the server write, then the refresh of the
        // local cache.
        userFavorite.addOrUpdate(ctx, favorite, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject results) {
                // callback to original requestor to signal when updateLocalCall is completed
                updateLocalCache(ctx, new PostCompleteCallback() {
                    @Override
                    public void OnSuccess() {
                        callback.OnSuccess();
                    }

                    @Override
                    public void OnFailure() {
                        // A cache refresh failure is reported as an overall failure even though
                        // the server write already succeeded.
                        callback.OnFailure();
                    }
                });
            }
            @Override
            public void OnFailure(JSONObject results) {
                // If the server write fails the cache is left untouched and the caller is told at
                // once.
                callback.OnFailure();
            }
        });
    }


    // Deletes the specified favorite from the SOCAL511 server database
    public static void delete(final Context ctx, int serverId, final PostCompleteCallback callback)
    {
        UserFavorite userFavorite = new UserFavorite();
        // The favorite is identified by its server id, the value stored as ServerId in the
        // CarmenFeature properties.
        userFavorite.delete(ctx, serverId, new ObjectPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONObject results) {
                // callback to original requestor to signal when updateLocalCall is completed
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

    public static void updateLocalCache(final Context ctx, final PostCompleteCallback callback)
    {
        // Relies on getFavoritesListAsync, so without a login token neither branch below runs and
        // the given callback is never called.
        getFavoritesListAsync(ctx, new ArrayPostCompleteCallback() {
            @Override
            public void OnSuccess(JSONArray results) {
                Type listType = new TypeToken<ArrayList<UserFavoriteItem>>() {}.getType();
                // The server array is parsed with the same list type used for the local file, so
                // it can be saved unchanged.
                ArrayList<UserFavoriteItem> favList = new GsonBuilder().create().fromJson(results.toString(), listType);
                // Replaces the whole local place list with the server's list; local-only entries
                // are not merged in.
                saveFavoritesList(ctx, favList);
                Timber.d("Favorites cache updated.");

                // callback to original requestor to signal when updateLocalCall is completed
                callback.OnSuccess();
            }

            @Override
            public void OnFailure(JSONArray results) {
                // On failure the existing local file is kept as it was.
                Timber.e("Failed to download to favorites cache.");

                // callback to original requestor to signal when updateLocalCall is completed
                callback.OnFailure();
            }
        });
    }
}

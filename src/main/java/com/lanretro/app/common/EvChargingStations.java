/*
 * Downloads the full EV charging station list from the web service into a local JSON file and
 * reads it back as typed items. DownloadToFile moves the previous copy to the "-old" filename,
 * writes the new array while holding a lock, and then calls the callback. Get parses a named file
 * with Gson and returns an empty list when the file is absent or cannot be read. GetImageResource
 * supplies the map icon.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.EvChargingStationItem;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;

import timber.log.Timber;

public class EvChargingStations {

    /**
     * A per-instance lock, so it only serialises the rename-and-write among downloads started from
     * this same object.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    /**
     * Download EV charging stations data to local storage
     * @param context
     * @param callback
     */
    public void DownloadToFile(final Context context, final DownloadCompleteCallback callback)
    {
        Locale.getDefault().getLanguage().equals("en");

        CommonWebsiteClient.get("evchargingstation/GetAll", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray array) {
                try {
                    sharedCounterLock.lock();

                    // Renaming first keeps the previous data under the "-old" name, which
                    // Get(context, EV_CHARGING_STATIONS_FILENAME_OLD) can still read.
                    LocalStorage.renameFile(context, Definitions.EV_CHARGING_STATIONS_FILENAME, Definitions.EV_CHARGING_STATIONS_FILENAME_OLD);
                    LocalStorage.WriteJsonArrayToFile(context, Definitions.EV_CHARGING_STATIONS_FILENAME, array);
                }
                catch (Exception ex)
                {
                    AnalyticsAgent.logException(
                            "EVChargingStations:DownloadToFile",
                            "EVChargingStations: writing file failed",
                            ex);
                }
                finally
                {
                    sharedCounterLock.unlock();
                }

                // Runs after the lock is released whether or not the rename or write threw, so
                // this call does not by itself mean the file was saved.
                callback.DownloadComplete();
            }
        });
    }

    /**
     * Retrieve EV charging stations from local storage
     * @param context
     * @return
     */
    public List<EvChargingStationItem> Get(Context context)
    {
        // Reads the current file; pass the "-old" filename to the two-argument overload to read
        // the previous copy.
        return Get(context, Definitions.EV_CHARGING_STATIONS_FILENAME);
    }

    /**
     * Retrieve EV charging stations from local storage
     * @param context
     * @param filename
     * @return
     */
    public List<EvChargingStationItem> Get(Context context, String filename)
    {
        Type listType = new TypeToken<ArrayList<EvChargingStationItem>>() {}.getType();

        // Resolves the name inside the app's private files directory, and a directory with that
        // name is treated as missing.
        File file = new File(context.getFilesDir(), filename);
        if(!file.exists() || !file.isFile()) {
            Timber.w("EVChargingStations.Get: File '%s' not found. Returning empty list.", filename);
            return new ArrayList<EvChargingStationItem>();
        }
        else {
            // Any exception from opening, parsing or closing the file is caught below and gives an
            // empty list, so this method does not throw it to callers.
            try (FileReader reader = new FileReader(file)) {
                return new GsonBuilder().create().fromJson(reader, listType);
            }
            catch (Exception ex) {
                Timber.e(ex, "EvChargingStations.Get: Error closing file reader");
                return new ArrayList<EvChargingStationItem>();
            }
        }
    }

    /**
     * Retrieve EV charging station icon
     * @param context
     * @param StationItem EvChargingStationItem
     * @return int
     */
    public int GetImageResource(Context context, EvChargingStationItem StationItem)
    {
        // Returns the same drawable for every station; neither the context nor the item changes
        // the result.
        return R.drawable.img_ev_charging_station;
    }
}

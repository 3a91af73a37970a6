package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.datatransferobjects.RoadConditionsItem;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Keeps the road conditions list as roadconditions.json in the app's files directory.
 * DownloadToFile replaces it from the server, keeping the previous copy as roadconditions-old.json,
 * and Get reads it back.
 */
public class RoadConditions {

    /**
     * Orders the rename-then-write pair of downloads made through this instance.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public RoadConditions()
    {
    }

    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback)
    {
        CommonWebsiteClient.get("roadconditions/getall", null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    sharedCounterLock.lock();

                    LocalStorage.renameFile(ctx, Definitions.ROAD_CONDITIONS_FILENAME, Definitions.ROAD_CONDITIONS_FILENAME_OLD);
                    LocalStorage.WriteJsonArrayToFile(ctx, Definitions.ROAD_CONDITIONS_FILENAME, response);
                }
                catch (Exception e) {
                    AnalyticsAgent.logException("RoadConditions:DownloadToFile", "RoadConditions: writing file failed", e);
                }
                finally {
                    sharedCounterLock.unlock();
                }

                // Runs even if writing failed. Only onSuccess calls it, so a failed request never
                // reaches the callback.
                callback.DownloadComplete();
            }
        });
    }

    public List<RoadConditionsItem> Get(Context ctx)
    {
        return Get(ctx, Definitions.ROAD_CONDITIONS_FILENAME);
    }

    /**
     * A missing file or any read or parse error gives an empty list. An empty file makes Gson
     * return null.
     */
    public List<RoadConditionsItem> Get(Context ctx, String fileName)
    {
        Type listType = new TypeToken<ArrayList<RoadConditionsItem>>(){}.getType();

        File file = new File(ctx.getFilesDir(), fileName);
        if (file.exists() && file.isFile()) {
            try (FileReader fileReader = new FileReader(file)) {
                return new GsonBuilder().create().fromJson(fileReader, listType);
            } catch (Exception e) {
                Timber.e(e, "RoadConditions.Get: Error reading file");
                return new ArrayList<RoadConditionsItem>();
            }
        }
        else {
            Timber.w("RoadConditions.Get: File '%s' not found. Returning empty list.", fileName);
            return new ArrayList<RoadConditionsItem>();
        }
    }
}

package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.datatransferobjects.RailStopItem;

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
 * Keeps the rail stop list as railstop.json in the app's files directory. DownloadToFile replaces
 * it from the server, keeping the previous copy as railstop-old.json, and Get reads it back.
 */
public class RailStop {

    /**
     * Orders the rename-then-write pair of downloads made through this instance.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public RailStop()
    {
    }

    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback)
    {
        CommonWebsiteClient.get("railstop/getall", null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    sharedCounterLock.lock();

                    LocalStorage.renameFile(ctx, Definitions.RAIL_STOP_FILENAME, Definitions.RAIL_STOP_FILENAME_OLD);
                    LocalStorage.WriteJsonArrayToFile(ctx, Definitions.RAIL_STOP_FILENAME, response);
                }
                catch (Exception e) {
                    AnalyticsAgent.logException("RailStop:DownloadToFile", "RailStop: writing file failed", e);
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

    public List<RailStopItem> Get(Context ctx)
    {
        return Get(ctx, Definitions.RAIL_STOP_FILENAME);
    }

    /**
     * A missing file or any read or parse error gives an empty list. An empty file makes Gson
     * return null.
     */
    public List<RailStopItem> Get(Context ctx, String fileName)
    {
        Type listType = new TypeToken<ArrayList<RailStopItem>>(){}.getType();

        File file = new File(ctx.getFilesDir(), fileName);
        if (file.exists() && file.isFile()) {
            try (FileReader fileReader = new FileReader(file)) {
                return new GsonBuilder().create().fromJson(fileReader, listType);
            } catch (Exception e) {
                Timber.e(e, "RailStop.Get: Error reading file");
                return new ArrayList<RailStopItem>();
            }
        }
        else {
            Timber.w("RailStop.Get: File '%s' not found. Returning empty list.", fileName);
            return new ArrayList<RailStopItem>();
        }
    }
}

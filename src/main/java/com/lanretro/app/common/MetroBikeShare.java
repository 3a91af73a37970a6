package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.MetroBikeShareItem;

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
 * Keeps the bike share station list as bikeshare.json in the app's files directory. DownloadToFile
 * refreshes it from MetroBikeStation/getall, and Get reads it back.
 */
public class MetroBikeShare {

    /**
     * This lock is per instance, so only downloads started on the same MetroBikeShare object are
     * serialized.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public MetroBikeShare()
    {
    }

    // Downloads Json array json string asynchronously, then writes the data to a custom file on local storage
    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback)
    {
        CommonWebsiteClient.get("MetroBikeStation/getall", null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    // Lock the shared counter
                    sharedCounterLock.lock();

                    // Write the new JSON data to the local file storage
                    LocalStorage.renameFile(ctx, "bikeshare.json", "bikeshare-old.json");
                    LocalStorage.WriteJsonArrayToFile(ctx, "bikeshare.json", response);
                }
                catch (Exception e) {
                    AnalyticsAgent.logException("MetroBikeShare:DownloadToFile", "MetroBikeShare: writing file failed", e);
                }
                finally {
                    // Unlock the shared counter
                    sharedCounterLock.unlock();
                }

                // This is reached whether or not the write succeeded. A failed HTTP request never
                // gets here, because only onSuccess is overridden.
                callback.DownloadComplete();
            }
        });
    }

    // Returns the list of bike share items loaded from the bikeshare.json file on local storage
    public List<MetroBikeShareItem> Get(Context ctx)
    {
        return Get(ctx, "bikeshare.json");
    }

    // Returns the list of bike share items loaded from the provided file name on local storage
    public List<MetroBikeShareItem> Get(Context ctx, String fileName)
    {
        Type listType = new TypeToken <ArrayList<MetroBikeShareItem>> (){}.getType();

        File file = new File(ctx.getFilesDir(),fileName);
        if (file.exists() && file.isFile()) {
            try (FileReader fileReader = new FileReader(file)) {
                // Gson returns null, not an empty list, when the file has no content.
                return new GsonBuilder().create().fromJson(fileReader, listType);
            } catch (Exception e) {
                Timber.e(e, "MetroBikeShare.Get: Error closing file reader");
                // Parse and I/O errors are logged and turned into an empty list, so callers cannot
                // tell them apart from a missing file.
                return new ArrayList<MetroBikeShareItem>();
            }
        }
        else {
            Timber.w("MetroBikeShare.Get: File '%s' not found. Returning empty list.", fileName);
            return new ArrayList<MetroBikeShareItem>();
        }
    }

    // The image/icon to represent a Bike Share (aka MetroBikeShare)
    public static int GetImageResource() {
        return R.drawable.img_bike_share;
    }

}

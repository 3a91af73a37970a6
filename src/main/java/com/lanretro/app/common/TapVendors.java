/*
 * Downloads tap vendor data, keeps its objects array in the app's files directory as
 * tapvendor.json, and reads it back as TapVendorItem objects. DownloadToFile expects a JSON
 * object. It moves the previous file to tapvendor-old.json and writes the new array under the
 * instance lock before signalling the callback. Get parses a stored file with Gson, and
 * GetImageResource returns one icon for every vendor.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.TapVendorItem;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

// The lock guards the rename-and-write of the downloaded tap vendor file
public class TapVendors {
    /**
     * Per-instance lock; separate TapVendors objects do not serialize their writes against each
     * other.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback) {

        CommonWebsiteClient.get("tapvendor/getall", null, new JsonHttpResponseHandler() {
            @Override
            public void onStart() {
                // called before request is started
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);

                try {
                    sharedCounterLock.lock();

                    // extract only the "objects" array of the response
                    JSONArray jsonArray = response.getJSONArray("objects");

                    // Rename tapvendor.json to another file until this write is complete
                    LocalStorage.renameFile(ctx, "tapvendor.json", "tapvendor-old.json");

                    // Write file in application context
                    LocalStorage.WriteJsonArrayToFile(ctx, "tapvendor.json", jsonArray);

                } catch (Exception ex) {
                    AnalyticsAgent.logException("TapVendor:DownloadToFile", "TapVendor: writing file failed", ex);
                } finally {
                    // Always release the lock, even if writing failed
                    sharedCounterLock.unlock();
                }

                // Reached after the finally block whether or not the write worked. A failed
                // request only logs in onFailure, so the callback is not called then.
                callback.DownloadComplete();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject response) {
                super.onFailure(statusCode, headers, e, response);
                Timber.d("TapVendor: download failed");
            }

            @Override
            public void onRetry(int retryNo) {
                // called when request is retried
                super.onRetry(retryNo);
            }
        });
    }

    public List<TapVendorItem> Get(Context ctx){
        return Get(ctx, "tapvendor.json");
    }

    public List<TapVendorItem> Get(Context ctx, String filePartialPath) {
        Type listType = new TypeToken<ArrayList<TapVendorItem>>(){}.getType();

        File sourceFile = new File(ctx.getFilesDir(), filePartialPath);

        if (sourceFile.exists() && sourceFile.isFile()) {
            try (FileReader sourceFileReader = new FileReader(sourceFile)) {
                // An empty file makes Gson return null, which is passed straight to the caller.
                // Only a missing file or an exception gives an empty list.
                return new GsonBuilder().create().fromJson(sourceFileReader, listType);
            } catch(Exception ex) {
                Timber.e(ex, "TapVendors.Get: Error closing file reader");
            }
        } else {
            Timber.w("TapVendors.Get: File '%s' not found. Returning empty list.", filePartialPath);
        }
        return new ArrayList<>();

    }

    /**
     * Static and independent of any item: every vendor gets the same drawable.
     */
    public static int GetImageResource() {
        return R.drawable.img_tap_location;
    }
}

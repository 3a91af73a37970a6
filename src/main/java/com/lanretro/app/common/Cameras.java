/*
 * Fetches the full camera list from the web API into cameras.json and reads cached camera lists
 * back with Gson. A successful download renames the current file to cameras-old.json before
 * writing, so callers can compare the two snapshots, and then runs the completion callback.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.CameraItem;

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

public class Cameras {
    /**
     * Serialises the rename and the write made through this instance.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback){
        boolean _IsTranslationNeeded = !Locale.getDefault().getLanguage().equals("en");

        // Only the JSON array success path is overridden, so on a failed request or a non-array
        // body the callback never runs and both files stay as they were.
        CommonWebsiteClient.get("cameracaltrans/GetAll", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    sharedCounterLock.lock();

                    LocalStorage.renameFile(ctx, "cameras.json", "cameras-old.json");
                    LocalStorage.WriteJsonArrayToFile(ctx, "cameras.json", response);
                } catch (Exception ex) {
                    AnalyticsAgent.logException("Incident:DownloadToFile", "Cameras: writing file failed", ex);
                } finally {
                    sharedCounterLock.unlock();
                }

                // The callback runs even if writing failed, and then reads whatever files remain.
                callback.DownloadComplete();
            }
        });
    }

    public List<CameraItem> Get(Context context){
        return Get(context, "cameras.json");
    }

    /**
     * Returns an empty list when the file is missing or cannot be parsed. Gson returns null for an
     * empty file, which callers must allow for.
     */
    public List<CameraItem> Get(Context context, String fileName){
        List<CameraItem> cameras = new ArrayList<>();
        FileReader fileRead = null;

        try
        {
            // The TypeToken subclass keeps the generic element type, so Gson builds CameraItem
            // objects rather than maps.
            Type type = new TypeToken<ArrayList<CameraItem>>() {
            }.getType();

            fileRead = new FileReader(new File(context.getFilesDir(), fileName));
            Gson gson = new GsonBuilder().create();

            List<CameraItem> list;
            list = gson.fromJson(fileRead, type);
            return list;
        }
        catch (Exception ex){
            Timber.e(ex, "Cameras.Get: Error closing file reader");
            return cameras;
        }
        finally {
            try {
                if (fileRead != null)
                    fileRead.close();
            } catch (Exception ex) {
                Timber.e(ex, "Cameras.Get:Error closing file reader");
            }
        }
    }

    /**
     * Every camera gets the same drawable; the item is not consulted.
     */
    public int GetImageResource(Context context, CameraItem item){
        return R.drawable.img_camera;
    }
}

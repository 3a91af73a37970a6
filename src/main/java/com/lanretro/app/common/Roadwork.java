/*
 * Downloads the roadwork list as a JSON array, stores it in the app's files directory as
 * roadwork.json, and reads it back as RoadworkItem objects. DownloadToFile asks the server for the
 * caller's language and moves the previous file aside to roadwork-old.json. It then writes the new
 * array under the instance lock and signals the callback. Get parses either file with Gson and
 * falls back to an empty list, and GetImageResource picks an icon from an item's description.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.RoadworkItem;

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

// The lock guards the rename-and-write of the downloaded roadwork file
public class Roadwork {
    /**
     * Per-instance lock, so it only serializes downloads started through the same Roadwork object
     * against each other.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback) {
        // Get user preferred language (to look for translations in the response from the endpoint)
        String lang = Locale.getDefault().getLanguage();
        // The language is sent only when it is not English: a French locale gives
        // roadwork/getall?lang=fr, an English one the bare path.
        String url = "roadwork/getall";
        if (!lang.equals("en")) {
            url = url + "?lang=" + lang;
        }

        CommonWebsiteClient.get(url, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try
                {
                    sharedCounterLock.lock();
                    // Rename roadwork.json to another file until this write is complete
                    LocalStorage.renameFile(ctx, "roadwork.json", "roadwork-old.json");

                    // Write file in application context
                    LocalStorage.WriteJsonArrayToFile(ctx, "roadwork.json", response);

                } catch (Exception ex) {
                    AnalyticsAgent.logException("Incident:DownloadToFile", "Roadwork: writing file failed", ex);
                } finally {
                    // Always release the lock, even if writing failed
                    sharedCounterLock.unlock();
                }

                // Runs after the finally block, so the callback fires even when renaming or
                // writing threw. Only an array response reaches this override, so other outcomes
                // never call it.
                callback.DownloadComplete();
            }
        });
    }

    public List<RoadworkItem> Get(Context ctx){
        return Get(ctx, "roadwork.json");
    }

    public List<RoadworkItem> Get(Context ctx, String filePartialPath) {
        Type listType = new TypeToken<ArrayList<RoadworkItem>>(){}.getType();

        File sourceFile = new File(ctx.getFilesDir(), filePartialPath);

        if (sourceFile.exists() && sourceFile.isFile()) {
            try (FileReader sourceFileReader = new FileReader(sourceFile)) {
                List<RoadworkItem> items = new GsonBuilder().create().fromJson(sourceFileReader, listType);
                // Gson yields null for an empty file. That case, a missing file and any read or
                // parse exception all end in a new empty list.
                if (items != null) {
                    return items;
                }
            } catch(Exception ex) {
                Timber.e(ex, "Roadwork.Get: Error closing file reader");
            }
        } else {
            Timber.w("Roadwork.Get: File '%s' not found. Returning empty list.", filePartialPath);
        }
        return new ArrayList<>();

    }

    public int GetImageResource(Context ctx, RoadworkItem item) {
        // Locale.ROOT keeps the upper-casing independent of the device language. 'Roadwork ahead'
        // gives the construction icon, 'Lane closed' gives the closure icon, and a null
        // description throws.
        if (item.get_Description().toUpperCase(Locale.ROOT).contains("ROADWORK")) {
            return R.drawable.img_construction;
        }
        return R.drawable.img_closure;
    }
}

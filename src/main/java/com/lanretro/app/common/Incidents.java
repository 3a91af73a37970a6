/*
 * Downloads the incident list as JSON into incidents.json in app storage and keeps the previous
 * copy as incidents-old.json. Get later reads the saved file back into IncidentItem objects with
 * Gson. DownloadToFile and Get meet only through that file, so callers should wait for
 * DownloadComplete before calling Get if they need fresh data. The image and message for an item
 * come from its description and its preformatted string.
 */
package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.IncidentItem;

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

public class Incidents {

    /**
     * The lock belongs to this instance, so it only serializes file swaps made through the same
     * Incidents object.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    public Incidents() {
    }

    public void DownloadToFile(Context context, final DownloadCompleteCallback callback) {
        String language = Locale.getDefault().getLanguage();
        String strUrl = "incident/getall";

        // A device language other than English is sent as lang, e.g. French adds ?lang=fr, while
        // English uses the bare path.
        if(!language.equals("en")) {
            strUrl += "?lang=" + language;
        }

        CommonWebsiteClient.get(strUrl, null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    sharedCounterLock.lock();
                    // Renaming first keeps the last list: if the write below fails,
                    // incidents-old.json still holds the previous download.
                    LocalStorage.renameFile(context, "incidents.json", "incidents-old.json");
                    LocalStorage.WriteJsonArrayToFile(context, "incidents.json", response);
                } catch(Exception incidentsDownloadToFileException) {
                    AnalyticsAgent.logException("Incident:DownloadToFile", "Incident: writing file failed", incidentsDownloadToFileException);
                } finally {
                    sharedCounterLock.unlock();
                }
                // DownloadComplete runs after the lock is released and even when writing failed,
                // so the callback does not prove the file changed.
                callback.DownloadComplete();
            }
        });
    }


    public List<IncidentItem> Get(Context context) {
        return Get(context, "incidents.json");
    }


    public List<IncidentItem> Get(Context context, String filename) {
        Type arrayListType = new TypeToken<ArrayList<IncidentItem>>(){}.getType();
        File filenameFile = new File(context.getFilesDir(), filename);

        List<IncidentItem> result;

        if (filenameFile.exists() && filenameFile.isFile()) {
            try (FileReader fileReader = new FileReader(filenameFile)) {
                Gson gson = new GsonBuilder().create();
                // Gson yields null for an empty file, which becomes an empty list here. Read or
                // parse errors also give an empty list, so callers never receive null.
                result = gson.fromJson(fileReader, arrayListType);
                if (result == null) {
                    result = new ArrayList<>();
                }

            } catch (Exception fileReaderCloseException) {
                Timber.e(fileReaderCloseException, "Incidents.Get: Error closing file reader");
                result = new ArrayList<>();
            }
        } else {
            Timber.w("Incidents.Get: File '%s' not found. Returning empty list.", filename);
            result = new ArrayList<>();
        }

        return result;
    }


    public int GetImageResource(Context context, IncidentItem incidentItem) {
        // If the word SIGALERT is contained in its description, then we return the SIGALERT image
        if (incidentItem.get_Description().toUpperCase(Locale.ROOT).contains("SIGALERT")) {
            return R.drawable.img_sigalert;
        } else {
            return R.drawable.img_incident;
        }
    }

    public String GetFormattedMessage(IncidentItem incidentItem) {
        return incidentItem.get_FormattedString();
    }
}

package com.lanretro.app.common;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.lanretro.app.AnalyticsAgent;
import com.lanretro.app.R;
import com.lanretro.app.datatransferobjects.MessageSignItem;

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
 * Keeps the message sign list as messagesign.json in the app's files directory. DownloadToFile
 * replaces that file from the server, and Get reads it back.
 */
public class MessageSign {

    /**
     * The lock belongs to this instance, so it only orders writes made through the same
     * MessageSign object.
     */
    private ReentrantLock sharedCounterLock = new ReentrantLock();

    // Constructor for MessageSign
    public MessageSign()
    {
    }

    // Downloads Json array json string asynchronously, then writes the data to a custom file on local storage
    public void DownloadToFile(final Context ctx, final DownloadCompleteCallback callback)
    {
        CommonWebsiteClient.get("MessageSign/getall", null, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                try {
                    // Lock the shared counter
                    sharedCounterLock.lock();

                    // Write the new JSON data to the local file storage
                    LocalStorage.renameFile(ctx, "messagesign.json", "messagesign-old.json");
                    LocalStorage.WriteJsonArrayToFile(ctx, "messagesign.json", response);
                }
                catch (Exception e) {
                    AnalyticsAgent.logException("MessageSign:DownloadToFile", "MessageSign: writing file failed", e);
                }
                finally {
                    // Unlock the shared counter
                    sharedCounterLock.unlock();
                }

                // The callback runs after the lock is released, and it also runs when the write
                // threw. Only onSuccess is overridden, so a failed request never reaches the
                // callback.
                callback.DownloadComplete();
            }
        });
    }

    // Returns a list of message sign items located on local storage
    public List<MessageSignItem> Get(Context ctx)
    {
        return Get(ctx, "messagesign.json");
    }

    // Returns a list of message sign items located on local storage
    public List<MessageSignItem> Get(Context ctx, String fileName)
    {
        Type listType = new TypeToken <ArrayList<MessageSignItem>> (){}.getType();

        File file = new File(ctx.getFilesDir(),fileName);
        if (file.exists() && file.isFile()) {
            try (FileReader fileReader = new FileReader(file)) {
                // An empty file makes Gson return null instead of an empty list.
                return new GsonBuilder().create().fromJson(fileReader, listType);
            } catch (Exception e) {
                Timber.e(e, "MessageSign.Get: Error closing file reader");
                // Any read or parse error gives an empty list, the same result as a missing file.
                return new ArrayList<MessageSignItem>();
            }
        }
        else {
            Timber.w("MessageSign.Get: File '%s' not found. Returning empty list.", fileName);
            return new ArrayList<MessageSignItem>();
        }
    }

    // The image/icon to represent a Message Sign
    public static int GetImageResource() {
        return R.drawable.img_message_sign;
    }

}

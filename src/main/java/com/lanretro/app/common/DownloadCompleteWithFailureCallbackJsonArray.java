package com.lanretro.app.common;

import org.json.JSONArray;

/**
 * The same as DownloadCompleteCallbackJsonArray, with an added onFailure that receives the
 * response text.
 */
public interface DownloadCompleteWithFailureCallbackJsonArray {
    public void DownloadComplete(JSONArray results);
    public void onFailure(String responseString);
}

package com.lanretro.app.common;

import org.json.JSONArray;

/**
 * Gives the caller a raw org.json JSONArray, with no failure method.
 */
public interface DownloadCompleteCallbackJsonArray {
    public void DownloadComplete(JSONArray results);
}

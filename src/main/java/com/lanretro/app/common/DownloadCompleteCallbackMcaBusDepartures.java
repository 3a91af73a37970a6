package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.McaBusDepartureTimeItem;

import java.util.ArrayList;

/**
 * A result callback with two paths: DownloadComplete receives the departure-time list and
 * onFailure receives the response text.
 */
public interface DownloadCompleteCallbackMcaBusDepartures {
    public void DownloadComplete(ArrayList<McaBusDepartureTimeItem> results);
    public void onFailure(String responseString);
}

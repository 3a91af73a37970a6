package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.RailDepartureTimeItem;

import java.util.ArrayList;

/**
 * A result callback with two paths: DownloadComplete receives the rail departure list and
 * onFailure receives the response text.
 */
public interface DownloadCompleteCallbackRailDepartures {
    public void DownloadComplete(ArrayList<RailDepartureTimeItem> results);
    public void onFailure(String responseString);
}

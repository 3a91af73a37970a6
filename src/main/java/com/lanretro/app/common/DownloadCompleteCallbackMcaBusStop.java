package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.McaBusStopItem;

import java.util.ArrayList;

/**
 * Gives the caller an ArrayList of McaBusStopItem results, with no failure method.
 */
public interface DownloadCompleteCallbackMcaBusStop {
    public void DownloadComplete(ArrayList<McaBusStopItem> results);
}

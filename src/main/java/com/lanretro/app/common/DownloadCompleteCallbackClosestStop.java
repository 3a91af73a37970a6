package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.ClosestStopItem;

import java.util.ArrayList;

/**
 * Gives the caller an ArrayList of ClosestStopItem results; it has no failure method.
 */
public interface DownloadCompleteCallbackClosestStop {
    public void DownloadComplete(ArrayList<ClosestStopItem> results);
}

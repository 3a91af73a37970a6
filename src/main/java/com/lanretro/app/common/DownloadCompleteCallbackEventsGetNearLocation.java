package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.EventItem;

import java.util.ArrayList;

/**
 * Receives the EventItem list that Events.GetNearLocation parses from a successful JSON array.
 */
public interface DownloadCompleteCallbackEventsGetNearLocation {
    public void DownloadComplete(ArrayList<EventItem> results);
}

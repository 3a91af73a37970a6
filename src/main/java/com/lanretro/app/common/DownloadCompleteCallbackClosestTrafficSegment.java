package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.TrafficSegmentItem;

import java.util.ArrayList;

/**
 * Gives the caller an ArrayList of TrafficSegmentItem results; it has no separate failure path.
 */
public interface DownloadCompleteCallbackClosestTrafficSegment {
    public void DownloadComplete(ArrayList<TrafficSegmentItem> results);
}

package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.UserFavoriteBusStopItem;

import java.util.ArrayList;

/**
 * A success/failure callback for favorite bus stop lists whose methods are named OnSuccess and
 * OnFailure rather than DownloadComplete.
 */
public interface DownloadCompleteCallbackUserFavoriteBusStop {
    public void OnSuccess(ArrayList<UserFavoriteBusStopItem> results);
    public void OnFailure(String responseString);
}

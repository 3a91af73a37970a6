package com.lanretro.app.common;

import com.lanretro.app.datatransferobjects.UserFavoriteCombinedItem;

/**
 * A success/failure callback that delivers one UserFavoriteCombinedItem, or the response text on
 * failure.
 */
public interface DownloadCompleteCallbackUserFavoriteCombined {
    public void OnSuccess(UserFavoriteCombinedItem results);
    public void OnFailure(String responseString);
}

package com.lanretro.app.common;

/**
 * Receives County.IsValidLocationForMotoristAid's answer, which is true only when the server's
 * data string equals "true".
 */
public interface DownloadCompleteCallbackMotoristAidLocationValid {
    public void DownloadComplete(boolean isValid);
}

/*
 * A completion callback with no arguments; EvChargingStations.DownloadToFile calls it after each
 * attempt to save a download.
 */
package com.lanretro.app.common;

public interface DownloadCompleteCallback {
    public void DownloadComplete();
}

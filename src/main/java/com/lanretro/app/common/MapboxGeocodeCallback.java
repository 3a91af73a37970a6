/*
 * Defines the callback for a geocoding lookup: one matched feature on success, a message on
 * failure.
 */
package com.lanretro.app.common;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;

public interface MapboxGeocodeCallback {
    void onSuccess(CarmenFeature carmenFeature);

    void onFailure(String message);
}

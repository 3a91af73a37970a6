// Stand-in for the Mapbox Maps SDK v11 (not served here): told of an animated camera value that may be null.
package com.mapbox.maps.plugin.animation;

public interface CameraAnimatorNullableChangeListener<T> {
    void onChanged(T updatedValue);
}

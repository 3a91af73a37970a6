// Stand-in for the Mapbox Maps SDK v11 (not served here): told of an animated camera value.
package com.mapbox.maps.plugin.animation;

public interface CameraAnimatorChangeListener<T> {
    void onChanged(T updatedValue);
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): told when camera animators start, end or are cancelled.
package com.mapbox.maps.plugin.animation;

public interface CameraAnimationsLifecycleListener {
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): the targets of a camera animator (no animators here).
package com.mapbox.maps.plugin.animation;

public class CameraAnimatorOptions<T> {
}

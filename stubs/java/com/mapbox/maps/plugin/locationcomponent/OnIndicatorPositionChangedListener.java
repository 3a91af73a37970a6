// Stand-in for the Mapbox Maps SDK v11 (not served here): told where the location puck moved.
package com.mapbox.maps.plugin.locationcomponent;

import com.mapbox.geojson.Point;

public interface OnIndicatorPositionChangedListener {
    void onIndicatorPositionChanged(Point point);
}

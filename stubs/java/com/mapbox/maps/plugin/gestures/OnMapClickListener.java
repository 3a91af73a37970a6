// Stand-in for the Mapbox Maps SDK v11 (not served here): told of a click on the map; true consumes it.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.geojson.Point;

public interface OnMapClickListener {
    boolean onMapClick(Point point);
}

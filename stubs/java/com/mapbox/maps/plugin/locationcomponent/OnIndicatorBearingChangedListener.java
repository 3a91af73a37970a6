// Stand-in for the Mapbox Maps SDK v11 (not served here): told where the location puck turned.
package com.mapbox.maps.plugin.locationcomponent;

public interface OnIndicatorBearingChangedListener {
    void onIndicatorBearingChanged(double bearing);
}

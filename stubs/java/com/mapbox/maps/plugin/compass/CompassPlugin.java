// Stand-in for the Mapbox Maps SDK v11 (not served here): the compass ornament (nothing is drawn).
package com.mapbox.maps.plugin.compass;

public class CompassPlugin {
    public void setEnabled(boolean enabled) {
    }

    public void setPosition(int gravity) {
    }

    public void setMarginTop(float margin) {
    }

    public void setMarginLeft(float margin) {
    }
}

// Stand-in for the Mapbox Maps SDK v11 (not served here): the scale bar ornament (nothing is drawn).
package com.mapbox.maps.plugin.scalebar;

public class ScaleBarPlugin {
    public void setEnabled(boolean enabled) {
    }
}

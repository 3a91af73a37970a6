// Stand-in for the Mapbox Maps SDK v11 (not served here): line join values.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum LineJoin {
    ROUND
}

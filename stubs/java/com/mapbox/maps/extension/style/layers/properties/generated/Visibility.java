// Stand-in for the Mapbox Maps SDK v11 (not served here): layer visibility values.
package com.mapbox.maps.extension.style.layers.properties.generated;

public enum Visibility {
    VISIBLE, NONE
}

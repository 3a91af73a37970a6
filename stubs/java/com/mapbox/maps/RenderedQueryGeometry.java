// Stand-in for the Mapbox Maps SDK v11 (not served here): where to query, a screen point or the box around screen points.
package com.mapbox.maps;

import java.util.Collections;
import java.util.List;

public class RenderedQueryGeometry {
    private final List<ScreenCoordinate> coordinates;
    private final boolean point;

    public RenderedQueryGeometry(ScreenCoordinate screenCoordinate) {
        this.coordinates = Collections.singletonList(screenCoordinate);
        this.point = true;
    }

    public RenderedQueryGeometry(List<ScreenCoordinate> screenCoordinates) {
        this.coordinates = screenCoordinates;
        this.point = false;
    }

    public boolean isScreenCoordinate() {
        return point;
    }

    public List<ScreenCoordinate> getCoordinates() {
        return coordinates;
    }
}

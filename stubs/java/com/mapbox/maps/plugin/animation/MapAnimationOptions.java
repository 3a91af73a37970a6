// Stand-in for the Mapbox Maps SDK v11 (not served here): how a camera move animates (moves here are immediate).
package com.mapbox.maps.plugin.animation;

public class MapAnimationOptions {
    public static class Builder {
        public Builder duration(long duration) {
            return this;
        }

        public MapAnimationOptions build() {
            return new MapAnimationOptions();
        }
    }
}

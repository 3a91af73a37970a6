// Stand-in for the Mapbox Navigation SDK v3 (not served here): how long a navigation camera move may take.
package com.mapbox.navigation.ui.maps.camera.transition;

public class NavigationCameraTransitionOptions {
    public static class Builder {
        public Builder maxDuration(long maxDuration) {
            return this;
        }

        public NavigationCameraTransitionOptions build() {
            return new NavigationCameraTransitionOptions();
        }
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): the navigation set-up.
package com.mapbox.navigation.base.options;

import android.content.Context;

public class NavigationOptions {
    public static class Builder {
        public Builder(Context context) {
        }

        public NavigationOptions build() {
            return new NavigationOptions();
        }
    }
}

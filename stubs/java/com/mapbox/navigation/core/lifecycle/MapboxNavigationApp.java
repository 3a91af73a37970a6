// Stand-in for the Mapbox Navigation SDK v3 (not served here): holds the app's one navigation instance.
package com.mapbox.navigation.core.lifecycle;

import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.core.MapboxNavigation;

public final class MapboxNavigationApp {
    private static MapboxNavigation current;

    private MapboxNavigationApp() {
    }

    /** Makes a new navigation instance with these options; current() returns it from now on. */
    public static void setup(NavigationOptions navigationOptions) {
        current = new MapboxNavigation(navigationOptions);
    }

    public static boolean isSetup() {
        return current != null;
    }

    /** Null until setup. */
    public static MapboxNavigation current() {
        return current;
    }
}

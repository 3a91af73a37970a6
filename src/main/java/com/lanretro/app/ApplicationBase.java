package com.lanretro.app;

import android.app.Application;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.mapbox.common.MapboxOptions;
import com.mapbox.navigation.base.options.NavigationOptions;
import com.mapbox.navigation.core.lifecycle.MapboxNavigationApp;

import timber.log.Timber;

/**
 * The app's Application: sets up logging, the place search client and the navigation instance
 * once per process, before any screen starts.
 */
public class ApplicationBase extends Application {

    /**
     * Shared by the place search screen for autocomplete and place details.
     */
    public static PlacesClient placesClient;

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new Timber.DebugTree());

        Places.initialize(getApplicationContext(), getString(R.string.places_api_key));
        placesClient = Places.createClient(this);

        // The map screens set the token themselves only when navigation is not set up yet, so it
        // is set here together with the setup. The trip planner and turn-by-turn use
        // MapboxNavigationApp.current().
        MapboxOptions.setAccessToken(getString(R.string.mapbox_access_token3));
        MapboxNavigationApp.setup(new NavigationOptions.Builder(this).build());
    }
}

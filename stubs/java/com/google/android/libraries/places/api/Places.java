// Stand-in for the Google Places SDK (not served here): set-up and the client factory.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static boolean initialized;

    private Places() { }

    /** The replacement server needs no key: it is not kept. */
    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}

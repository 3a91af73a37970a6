// Stand-in for the Mapbox Navigation SDK v3 (not served here): makes spoken announcements from voice instructions (none here).
package com.mapbox.navigation.voice.api;

import android.content.Context;

public class MapboxSpeechApi {
    public MapboxSpeechApi(Context context, String language) {
    }

    public void cancel() {
    }
}

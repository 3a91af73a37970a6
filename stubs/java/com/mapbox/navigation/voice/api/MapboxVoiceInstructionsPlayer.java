// Stand-in for the Mapbox Navigation SDK v3 (not served here): plays spoken announcements (none here).
package com.mapbox.navigation.voice.api;

import android.content.Context;

public class MapboxVoiceInstructionsPlayer {
    public MapboxVoiceInstructionsPlayer(Context context, String language) {
    }

    public void shutdown() {
    }
}

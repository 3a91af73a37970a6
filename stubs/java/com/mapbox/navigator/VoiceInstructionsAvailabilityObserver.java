// Stand-in for the Mapbox navigator (not served here): told when voice instructions become available.
package com.mapbox.navigator;

public interface VoiceInstructionsAvailabilityObserver {
    void onVoiceInstructionsAvailable();
}

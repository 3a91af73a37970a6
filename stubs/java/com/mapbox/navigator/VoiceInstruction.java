// Stand-in for the Mapbox navigator (not served here): a voice instruction to announce.
package com.mapbox.navigator;

public class VoiceInstruction {
}

package com.mapbox.navigator;

import java.util.List;

/**
 * Obtain currently relevant {@link VoiceInstruction}s.
 */
public interface VoiceInstructionsRetriever {

    /**
     * Retrieve currently relevant {@link VoiceInstruction}s.
     *
     * @return voice instructions to be played at the current location.
     */
    List<VoiceInstruction> getRelevantVoiceInstructions();


    /**
     * Add {@link VoiceInstructionsAvailabilityObserver} to the subscribers list.
     *
     * @param observer instance of {@link VoiceInstructionsAvailabilityObserver}
     *                 to add to the subscribers list
     */
    void subscribe(VoiceInstructionsAvailabilityObserver observer);


    /**
     * Remove {@link VoiceInstructionsAvailabilityObserver} from the subscribers list.
     *
     * @param observer instance of {@link VoiceInstructionsAvailabilityObserver}
     *                 to remove from the subscribers list
     */
    void unsubscribe(VoiceInstructionsAvailabilityObserver observer);
}

package com.lanretro.app;

import timber.log.Timber;

/**
 * Records screen and button events and caught exceptions. There is no analytics service here, so
 * both go to the log through Timber.
 */
public class AnalyticsAgent {

    /**
     * @param category event kind, e.g. "Screen" or "ButtonClick"
     * @param name     event name, e.g. "Main_Entry"
     */
    public static void logEvent(String category, String name) {
        Timber.i("%s: %s", category, name);
    }

    /**
     * @param where   the class or method that caught the exception
     * @param message what failed; may be empty
     * @param t       the exception
     */
    public static void logException(String where, String message, Throwable t) {
        Timber.e(t, "%s: %s", where, message);
    }
}

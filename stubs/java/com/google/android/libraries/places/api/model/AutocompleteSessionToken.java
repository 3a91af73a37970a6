// Stand-in for the Google Places SDK (not served here): groups the requests of one search (the replacement server keeps no sessions).
package com.google.android.libraries.places.api.model;

public final class AutocompleteSessionToken {
    private AutocompleteSessionToken() { }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken();
    }
}

// Stand-in for the Google Places SDK (not served here): what to complete, near where.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.RectangularBounds;

/**
 * The session token is never stored here, so the request carries none, unlike the Places SDK,
 * whose request returns it from getSessionToken.
 */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final RectangularBounds locationBias;

    private FindAutocompletePredictionsRequest(String query, RectangularBounds locationBias) {
        this.query = query;
        this.locationBias = locationBias;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getQuery() {
        return query;
    }

    public RectangularBounds getLocationBias() {
        return locationBias;
    }

    public static final class Builder {
        private String query;
        private RectangularBounds locationBias;

        private Builder() { }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        /** null: no bias. */
        public Builder setLocationBias(RectangularBounds locationBias) {
            this.locationBias = locationBias;
            return this;
        }

        /** The replacement server keeps no sessions. */
        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, locationBias);
        }
    }
}

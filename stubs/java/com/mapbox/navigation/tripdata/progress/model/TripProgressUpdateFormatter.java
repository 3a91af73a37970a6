// Stand-in for the Mapbox Navigation SDK v3 (not served here): the formatters of the trip progress values.
package com.mapbox.navigation.tripdata.progress.model;

import android.content.Context;
import android.text.SpannableString;

public class TripProgressUpdateFormatter {
    public interface ValueFormatter<T> {
        SpannableString format(T value);
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /**
         * These setters drop their formatter, and build returns an object holding none, unlike the
         * SDK.
         */
        public Builder distanceRemainingFormatter(ValueFormatter<Double> formatter) {
            return this;
        }

        public Builder estimatedTimeToArrivalFormatter(ValueFormatter<Long> formatter) {
            return this;
        }

        public Builder percentRouteTraveledFormatter(ValueFormatter<Double> formatter) {
            return this;
        }

        public Builder timeRemainingFormatter(ValueFormatter<Double> formatter) {
            return this;
        }

        public TripProgressUpdateFormatter build() {
            return new TripProgressUpdateFormatter();
        }
    }
}

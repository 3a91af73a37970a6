// Stand-in for the Mapbox Navigation SDK v3 (not served here): units and locale of distance text.
package com.mapbox.navigation.base.formatter;

import android.content.Context;

public class DistanceFormatterOptions {
    public static class Builder {
        public Builder(Context context) {
        }

        public DistanceFormatterOptions build() {
            return new DistanceFormatterOptions();
        }
    }
}

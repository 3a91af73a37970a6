// Stand-in for the Mapbox Navigation SDK v3 (not served here): distance text in feet, or in miles from a tenth of a mile.
package com.mapbox.navigation.core.formatter;

import android.text.SpannableString;

import com.mapbox.navigation.base.formatter.DistanceFormatter;
import com.mapbox.navigation.base.formatter.DistanceFormatterOptions;

import java.util.Locale;

public class MapboxDistanceFormatter implements DistanceFormatter {
    private static final double METRES_PER_MILE = 1609.344;

    public MapboxDistanceFormatter(DistanceFormatterOptions options) {
    }

    @Override
    public SpannableString format(double distance) {
        double miles = distance / METRES_PER_MILE;
        if (miles < 0.1) {
            return new SpannableString(Math.round(distance * 3.28084) + " ft");
        }
        return new SpannableString(String.format(Locale.getDefault(), "%.1f mi", miles));
    }
}

// Stand-in for the Mapbox Navigation SDK v3 (not served here): turns a distance in metres into text.
package com.mapbox.navigation.base.formatter;

import android.text.SpannableString;

public interface DistanceFormatter {
    SpannableString format(double distance);
}

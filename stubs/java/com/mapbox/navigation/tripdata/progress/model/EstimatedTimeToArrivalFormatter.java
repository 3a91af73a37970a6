// Stand-in for the Mapbox Navigation SDK v3 (not served here): the arrival time as a clock time.
package com.mapbox.navigation.tripdata.progress.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.format.DateFormat;

import java.util.Date;

public class EstimatedTimeToArrivalFormatter implements TripProgressUpdateFormatter.ValueFormatter<Long> {
    private final Context context;

    /** timeFormat is one of TimeFormat's values; the device's own setting is followed. */
    public EstimatedTimeToArrivalFormatter(Context context, int timeFormat) {
        this.context = context;
    }

    /** arrivalTime is in milliseconds since the epoch. */
    @Override
    public SpannableString format(Long arrivalTime) {
        return new SpannableString(DateFormat.getTimeFormat(context).format(new Date(arrivalTime)));
    }
}

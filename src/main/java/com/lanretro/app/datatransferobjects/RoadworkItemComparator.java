/*
 * Orders roadwork items nearest first to an optional reference point, then newest reported first.
 * Without a point, which the no-argument constructor leaves null, the distance step is skipped and
 * the order rests on Reported alone.
 */
package com.lanretro.app.datatransferobjects;

import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfMeasurement;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class RoadworkItemComparator implements Comparator<RoadworkItem> {
    Point myCurrentPosition = null;

    public RoadworkItemComparator(Point position) {
        myCurrentPosition = position;
    }

    public RoadworkItemComparator() {
        myCurrentPosition = null;
    }

    /**
     * Parses only a leading match of the format and falls back to the current time on any failure,
     * so an unreadable date sorts as if it had just been reported.
     */
    private Date getDateTime(String dateTimeString, SimpleDateFormat dateFormat) {
        Date dateTime;

        try {
            dateTime = dateFormat.parse(dateTimeString);
        } catch (Exception e) {
            dateTime = new Date();
        }

        return dateTime;
    }

    @Override
    public int compare(RoadworkItem o1, RoadworkItem o2) {

        int result = 0;

        if (myCurrentPosition != null) {
            Point one = Point.fromLngLat(o1.get_Longitude(), o1.get_Latitude());
            Point two = Point.fromLngLat(o2.get_Longitude(), o2.get_Latitude());

            double distance1 = TurfMeasurement.distance(myCurrentPosition, one);
            double distance2 = TurfMeasurement.distance(myCurrentPosition, two);
            // Only the sign of the difference matters, so the distance unit is irrelevant; equal
            // distances, such as two items at the same coordinates, fall through to the date
            // comparison.
            if (distance1 != distance2) {
                return distance1 < distance2 ? -1 : 1;
            }
        }

        Calendar c = Calendar.getInstance();
        Date now = c.getTime();

        // A new formatter is built per call, so comparisons share no formatter state; both dates
        // are read in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        long diffTime;

        // Items without a reported date sort last; otherwise newest first
        if (o1.get_Reported() == null || o1.get_Reported().isEmpty()) {
            result = (o2.get_Reported() == null || o2.get_Reported().isEmpty()) ? 0 : 1;
        } else if (o2.get_Reported() == null || o2.get_Reported().isEmpty()) {
            result = -1;
        } else {
            Date dateTime1 = getDateTime(o1.get_Reported(), dateFormat);
            Date dateTime2 = getDateTime(o2.get_Reported(), dateFormat);

            // Example: o1 at 2021-05-01T10:00:00 and o2 at 2021-05-02T10:00:00 give a positive
            // diff, so the result 1 places o1 after the newer o2.
            diffTime = dateTime2.getTime() - dateTime1.getTime();
            if (diffTime > 0)
                result = 1;
            else if (diffTime < 0)
                result = -1;
            else
                result = 0;
        }

        return result;
    }
}

package com.lanretro.app.datatransferobjects;

import com.mapbox.geojson.Point;
import com.mapbox.turf.TurfMeasurement;

import java.util.Comparator;
import java.util.Locale;

/***
 * Comparator for incident and alert ordering.
 */

public class AlertsItemComparator implements Comparator<AlertsItem> {

    /**
     * Reference point for the distance tie-break. When it is null, equal scores are never compared
     * by distance.
     */
    Point myCurrentPosition;

    public AlertsItemComparator(Point currentPosition) {
        myCurrentPosition = currentPosition;
    }

    public AlertsItemComparator() {
        myCurrentPosition = null;
    }

    /**
     * Score: 1000 for an emergency, 500 for a major event, plus 50 to 100 by type; unknown types
     * get 50. The flags outweigh any type, so an emergency GENERAL alert (1068) ranks above a
     * major AMBER alert (600). Scores do not follow switch order: FIRE (88) is above INCIDENT (79)
     * and WIND (58) is above CHAINCONTROL (57). AlertType, IsEmergency and IsMajorEvent must be
     * non-null, because they are upper-cased or unboxed here.
     */
    private int getOrder(AlertsItem alertsItem) {
        int numericalOrder = 0;

        if (alertsItem.get_IsEmergency()) {
            numericalOrder += 1000;
        }

        if (alertsItem.get_IsMajorEvent()) {
            numericalOrder += 500;
        }

        // Upper-casing makes the match case-insensitive, so "SigAlert" scores like "SIGALERT".
        switch(alertsItem.get_AlertType().toUpperCase(Locale.ROOT)) {
            case "AMBER":
                numericalOrder += 100;
                break;

            case "SIGALERT":
                numericalOrder += 99;
                break;

            case "FULL CLOSURE":
                numericalOrder += 98;
                break;

            case "CLOSURE":
                numericalOrder += 97;
                break;

            case "SILVER":
                numericalOrder += 89;
                break;

            case "INCIDENT":
                numericalOrder += 79;
                break;

            case "FIRE":
                numericalOrder += 88;
                break;

            case "CONSTRUCTION":
                numericalOrder += 78;
                break;

            case "INFO":
                numericalOrder += 69;
                break;

            case "GENERAL":
                numericalOrder += 68;
                break;

            case "SNOW":
                numericalOrder += 59;
                break;

            case "CHAINCONTROL":
                numericalOrder += 57;
                break;

            case "WIND":
                numericalOrder += 58;
                break;

            case "ROADCONDITION":
                numericalOrder += 56;
                break;

            default:
                numericalOrder += 50;
                break;
        }

        return numericalOrder;
    }

    /**
     * A higher score sorts first. Scores stay within 50..1600, so the subtraction cannot overflow.
     * For example, 1100 against 599 returns -501, which puts the first alert ahead.
     */
    @Override
    public int compare(AlertsItem alertItem1, AlertsItem alertItem2) {
        int alert1Order = getOrder(alertItem1);
        int alert2Order = getOrder(alertItem2);

        int result;

        // Only equal scores with a known position reach the distance check, and there the nearer
        // alert sorts first.
        if ((alert1Order == alert2Order) && (myCurrentPosition != null)) {
            // If the alerts have the same order and we have a current position we want to compare based on distance
            Point alert1Position = Point.fromLngLat(alertItem1.get_Longitude(), alertItem1.get_Latitude());
            Point alert2Position = Point.fromLngLat(alertItem2.get_Longitude(), alertItem2.get_Latitude());

            // Compute the distances
            double alert1Distance = TurfMeasurement.distance(myCurrentPosition, alert1Position);
            double alert2Distance = TurfMeasurement.distance(myCurrentPosition, alert2Position);

            if (alert1Distance != alert2Distance) {
                if (alert1Distance < alert2Distance) {
                    result = -1;
                } else {
                    result = 1;
                }
            } else {
                // Otherwise distances are equal...order doesn't matter...use the original order comparison
                result = alert2Order - alert1Order; // This will order the lowest order later in the list
            }
        } else {
            // Otherwise the alerts do not have the same order or we don't have a current position
            result = alert2Order - alert1Order; // This will order the lowest order later in the list
        }

        return result;
    }
}

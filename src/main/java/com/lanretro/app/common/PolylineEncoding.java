package com.lanretro.app.common;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.utils.PolylineUtils;

import java.util.List;

/**
 * Decodes the encoded polylines of transit leg geometry, which use precision 5 (five decimal
 * places). mapbox-java's PolylineUtils does the decoding.
 */
public class PolylineEncoding {

    /**
     * @param encoded an encoded polyline, e.g. "_p~iF~ps|U_ulLnnqC"
     * @return the points in order, longitude and latitude in degrees
     */
    public static List<Point> decode(String encoded) {
        return PolylineUtils.decode(encoded, 5);
    }
}

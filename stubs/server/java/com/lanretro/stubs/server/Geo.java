// Replacement server for the app's backend, the Mapbox Directions API and the place search (not the real services): geometry and Directions.
package com.lanretro.stubs.server;

import static com.lanretro.stubs.server.ReplacementServer.array;
import static com.lanretro.stubs.server.ReplacementServer.num;
import static com.lanretro.stubs.server.ReplacementServer.obj;
import static com.lanretro.stubs.server.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Distances, bearings, polyline encoding, and routes in the shape of the Mapbox Directions API. Points are {lat, lng}. */
final class Geo {
    static final double FEET_PER_METER = 3.28084;
    /**
     * Real Mapbox Directions also accepts the driving profile, but this map has no entry for it.
     * So a request for mapbox/driving gets the 404 ProfileNotFound reply here.
     */
    private static final Map<String, Double> SPEEDS = Map.of( // meters per second
            "driving-traffic", 11.2, "cycling", 4.2, "walking", 1.4);
    private static final double SURFACE_SPEED = 8.0; // a drive that avoids motorways
    private static final String[] COMPASS = {"north", "northeast", "east", "southeast", "south", "southwest", "west", "northwest"};

    private Geo() {
    }

    static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double feet(double[] a, double[] b) {
        return meters(a, b) * FEET_PER_METER;
    }

    static double[] at(JsonObject o, String lat, String lng) {
        return new double[]{num(o, lat), num(o, lng)};
    }

    /** Degrees clockwise from north, 0..360. */
    static double bearing(double[] a, double[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]), dLng = Math.toRadians(b[1] - a[1]);
        double y = Math.sin(dLng) * Math.cos(la2);
        double x = Math.cos(la1) * Math.sin(la2) - Math.sin(la1) * Math.cos(la2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    static String compass(double bearing) {
        return COMPASS[(int) Math.round(bearing / 45) % 8];
    }

    /** "left", "slight right", "straight", ... for the change from one bearing to the next. */
    static String modifier(double before, double after) {
        double turn = ((after - before) % 360 + 540) % 360 - 180;
        double size = Math.abs(turn);
        if (size < 20) return "straight";
        String side = turn > 0 ? "right" : "left";
        return size < 60 ? "slight " + side : size < 140 ? side : "sharp " + side;
    }

    /** Google's encoded polyline algorithm at 10^precision (5 for "polyline", 6 for "polyline6"). */
    static String encode(List<double[]> points, int precision) {
        double factor = Math.pow(10, precision);
        StringBuilder sb = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * factor), lng = Math.round(p[1] * factor);
            encode(lat - lastLat, sb);
            encode(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encode(long value, StringBuilder sb) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    /** The points with any point closer than a meter to the one before it left out. */
    static List<double[]> path(double[]... points) {
        List<double[]> out = new ArrayList<>();
        for (double[] p : points) {
            if (out.isEmpty() || meters(out.get(out.size() - 1), p) >= 1) out.add(p);
        }
        if (out.size() == 1) out.add(points[points.length - 1]);
        return out;
    }

    static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    static JsonArray lngLat(double[] p) {
        JsonArray a = new JsonArray();
        a.add(Math.round(p[1] * 1e6) / 1e6);
        a.add(Math.round(p[0] * 1e6) / 1e6);
        return a;
    }

    //region Directions
    /** GET directions/v5/mapbox/{profile}/{lng,lat;lng,lat...}: the rest of the path is "{profile}/{coordinates}". */
    static JsonObject directions(ReplacementServer.Req q, String rest) {
        int slash = rest.indexOf('/');
        Double speed = slash < 0 ? null : SPEEDS.get(rest.substring(0, slash).toLowerCase(Locale.ROOT));
        if (speed == null) throw new ReplacementServer.Fail(404, obj("code", "ProfileNotFound", "message", "Profile not found"));
        String profile = rest.substring(0, slash).toLowerCase(Locale.ROOT);
        String coordinates = rest.substring(slash + 1);
        List<double[]> stops = new ArrayList<>();
        try {
            for (String pair : coordinates.split(";")) {
                String[] lngLat = pair.split(",");
                double[] p = {Double.parseDouble(lngLat[1].trim()), Double.parseDouble(lngLat[0].trim())};
                if (Math.abs(p[0]) > 90 || Math.abs(p[1]) > 180) throw new NumberFormatException();
                stops.add(p);
            }
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail(422, obj("code", "InvalidInput", "message", "Coordinates are invalid: " + coordinates));
        }
        if (stops.size() < 2) {
            throw new ReplacementServer.Fail(422, obj("code", "InvalidInput", "message", "At least two coordinates are required"));
        }
        double[] a = stops.get(0), b = stops.get(1);
        boolean alternatives = q.get("alternatives").equalsIgnoreCase("true") && stops.size() == 2
                && Math.abs(a[0] - b[0]) > 0.002 && Math.abs(a[1] - b[1]) > 0.002;
        String geometries = q.get("geometries").toLowerCase(Locale.ROOT);
        // exclude=motorway keeps a drive on surface streets: slower, and on no freeway
        boolean driving = profile.startsWith("driving");
        boolean surface = driving && q.get("exclude").toLowerCase(Locale.ROOT).contains("motorway");
        JsonArray routes = new JsonArray();
        for (int k = 0; k < (alternatives ? 3 : 1); k++) {
            routes.add(route(stops, k, profile, surface ? SURFACE_SPEED : speed, driving && !surface, geometries,
                    q.get("steps").equalsIgnoreCase("true")));
        }
        JsonArray waypoints = new JsonArray();
        // Mapbox snaps each waypoint to the nearest road and reports that road's name and the
        // snapping distance. Here every waypoint keeps its input location, with an empty name and
        // a distance of 0.
        for (double[] p : stops) waypoints.add(obj("name", "", "location", lngLat(p), "distance", 0));
        return obj("code", "Ok", "routes", routes, "waypoints", waypoints, "uuid", UUID.randomUUID().toString());
    }

    /**
     * Route k runs each leg through one turning point: route 0 turns at the grid corner (east or
     * west first, then north or south); the alternatives swing a little wider (5 and 13 percent
     * longer on a square), through the other corner and then the first again.
     */
    private static JsonObject route(List<double[]> stops, int k, String profile, double speed, boolean freeways, String geometries, boolean withSteps) {
        List<double[]> line = new ArrayList<>();
        JsonArray legs = new JsonArray();
        double distance = 0;
        for (int leg = 0; leg + 1 < stops.size(); leg++) {
            double[] a = stops.get(leg), b = stops.get(leg + 1);
            double[] corner = k == 1 ? new double[]{b[0], a[1]} : new double[]{a[0], b[1]};
            double scale = new double[]{1.0, 1.1, 1.25}[k];
            // Each leg here is two straight segments through one turning point, where Mapbox
            // follows the road network. Distances, durations and maneuvers therefore come from
            // this shape and the fixed speeds, not from roads or live traffic.
            double[] turn = {(a[0] + b[0]) / 2 + scale * (corner[0] - (a[0] + b[0]) / 2), (a[1] + b[1]) / 2 + scale * (corner[1] - (a[1] + b[1]) / 2)};
            List<double[]> pts = path(a, turn, b);
            JsonArray steps = new JsonArray();
            Set<String> names = new LinkedHashSet<>();
            double legDistance = 0;
            for (int s = 0; s < pts.size(); s++) {
                boolean last = s == pts.size() - 1;
                double[] p = pts.get(s), next = last ? p : pts.get(s + 1);
                double length = meters(p, next);
                double before = s == 0 ? 0 : bearing(pts.get(s - 1), p), after = last ? 0 : bearing(p, next);
                String name = last || !freeways ? "" : roadNear(p, next);
                if (!name.isEmpty()) names.add(name);
                String type, modifier = null, instruction;
                if (s == 0) {
                    type = "depart";
                    instruction = "Head " + compass(after) + (name.isEmpty() ? "" : " on " + name);
                } else if (last) {
                    type = "arrive";
                    instruction = leg + 2 < stops.size() ? "You have arrived at your waypoint" : "You have arrived at your destination";
                } else {
                    modifier = modifier(before, after);
                    type = modifier.equals("straight") ? "continue" : "turn";
                    instruction = (type.equals("turn") ? "Turn " + modifier : "Continue straight") + (name.isEmpty() ? "" : " onto " + name);
                }
                legDistance += length;
                if (withSteps) {
                    steps.add(obj("distance", round1(length), "duration", round1(length / speed), "weight", round1(length / speed),
                            "name", name, "mode", profile.startsWith("driving") ? "driving" : profile, "driving_side", "right",
                            "geometry", geometry(List.of(p, next), geometries),
                            "maneuver", obj("type", type, "modifier", modifier, "instruction", instruction, "location", lngLat(p),
                                    "bearing_before", Math.round(before), "bearing_after", Math.round(after)),
                            "intersections", List.of(obj("location", lngLat(p), "bearings", List.of(Math.round(after)), "entry", List.of(true), "out", 0))));
                }
            }
            line.addAll(line.isEmpty() ? pts : pts.subList(1, pts.size()));
            distance += legDistance;
            legs.add(obj("distance", round1(legDistance), "duration", round1(legDistance / speed), "weight", round1(legDistance / speed),
                    "summary", String.join(", ", names), "steps", steps, "via_waypoints", new JsonArray()));
        }
        return obj("distance", round1(distance), "duration", round1(distance / speed), "weight", round1(distance / speed),
                "weight_name", "auto", "geometry", geometry(line, geometries), "legs", legs, "voiceLocale", "en-US");
    }

    private static JsonElement geometry(List<double[]> points, String geometries) {
        // Mapbox answers geometries=geojson with a GeoJSON LineString. This stub encodes every
        // request other than polyline6 as a precision-5 polyline, geojson included.
        return ReplacementServer.json(encode(points, geometries.equals("polyline6") ? 6 : 5));
    }

    /** The freeway of the nearest traffic segment within 1.2 km of the step's middle, or "". */
    private static String roadNear(double[] a, double[] b) {
        double[] middle = {(a[0] + b[0]) / 2, (a[1] + b[1]) / 2};
        String name = "";
        double best = 1200;
        for (JsonElement e : array("trafficsegments")) {
            double d = meters(middle, at(e.getAsJsonObject(), "CenterLatitude", "CenterLongitude"));
            if (d < best) {
                best = d;
                name = str(e.getAsJsonObject(), "RoadwayName");
            }
        }
        return name;
    }
    //endregion
}

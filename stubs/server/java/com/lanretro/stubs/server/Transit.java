// Replacement server for the app's backend, the Mapbox Directions API and the place search (not the real services): transit.
package com.lanretro.stubs.server;

import static com.lanretro.stubs.server.ReplacementServer.ZONE;
import static com.lanretro.stubs.server.ReplacementServer.num;
import static com.lanretro.stubs.server.ReplacementServer.obj;
import static com.lanretro.stubs.server.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SplittableRandom;
import java.util.TreeSet;
import java.util.UUID;

/**
 * The transit network of transit.json: carriers, routes, one pattern per route direction, stops.
 * Trips leave a pattern's first stop every headway minutes (epoch minutes at the pattern's phase)
 * and reach each later stop after its ride minutes; real-time carriers' predictions are the
 * schedule plus a delay of 0-3 minutes that depends on the trip.
 */
final class Transit {
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
    private static final double WALK_SPEED = 1.34; // meters per second

    private static final class Stop {
        String id, name, zip, carrier;
        double[] at;
        final TreeSet<String> modes = new TreeSet<>();
        final List<Pattern> patterns = new ArrayList<>();
    }

    private static final class Route {
        JsonObject json, carrier;
        String code, mode;
        int headway;
        final List<Stop> line = new ArrayList<>();
    }

    private static final class Pattern {
        Route route;
        String code, name, direction, sign;
        int id, phase;
        List<Stop> stops;
        int[] minutes; // ride minutes from the first stop
    }

    private final Map<String, JsonObject> carriers = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Stop> stops = new LinkedHashMap<>();
    private final List<Pattern> patterns = new ArrayList<>();

    Transit() {
        JsonObject data = ReplacementServer.data("transit").getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("carriers")) carriers.put(str(e.getAsJsonObject(), "carrier_code"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("stops")) {
            JsonObject o = e.getAsJsonObject();
            Stop s = new Stop();
            s.id = str(o, "stop_id");
            s.name = str(o, "name");
            s.zip = str(o, "zip");
            s.at = Geo.at(o, "lat", "lng");
            stops.put(s.id, s);
        }
        for (JsonElement e : data.getAsJsonArray("routes")) {
            JsonObject o = e.getAsJsonObject();
            Route r = new Route();
            r.json = o;
            r.carrier = carriers.get(str(o, "carrier"));
            r.code = str(o, "route_code");
            r.mode = str(o, "mode");
            r.headway = o.get("headway").getAsInt();
            for (JsonElement id : o.getAsJsonArray("stops")) r.line.add(stops.get(id.getAsString()));
            routes.add(r);
            double speed = num(o, "mph") * 0.44704;
            for (int dir = 0; dir < 2; dir++) {
                Pattern p = new Pattern();
                p.route = r;
                p.id = o.get("route_id").getAsInt() * 10 + dir;
                p.code = r.code + "-" + dir;
                p.phase = o.getAsJsonArray("phase").get(dir).getAsInt();
                p.stops = new ArrayList<>(r.line);
                if (dir == 1) Collections.reverse(p.stops);
                p.sign = p.stops.get(p.stops.size() - 1).name;
                p.direction = o.getAsJsonArray("directions").get(dir).getAsString();
                p.name = p.direction + " to " + p.sign;
                p.minutes = new int[p.stops.size()];
                for (int i = 1; i < p.stops.size(); i++) {
                    p.minutes[i] = p.minutes[i - 1] + (int) Math.max(1, Math.round(Geo.meters(p.stops.get(i - 1).at, p.stops.get(i).at) / speed / 60 + 0.5));
                }
                for (Stop s : p.stops) {
                    s.patterns.add(p);
                    s.modes.add(r.mode);
                    s.carrier = str(r.carrier, "carrier_code");
                }
                patterns.add(p);
            }
        }
    }

    //region Schedule
    /** The start minute of the first trip of p that reaches stop i at or after fromMillis. */
    private static long tripFrom(Pattern p, int i, long fromMillis) {
        long minute = -Math.floorDiv(-fromMillis, 60000L) - p.minutes[i] - p.phase;
        return p.phase - Math.floorDiv(-minute, (long) p.route.headway) * p.route.headway;
    }

    /** The start minute of the last trip of p that reaches stop i at or before untilMillis. */
    private static long tripUntil(Pattern p, int i, long untilMillis) {
        long minute = Math.floorDiv(untilMillis, 60000L) - p.minutes[i] - p.phase;
        return p.phase + Math.floorDiv(minute, (long) p.route.headway) * p.route.headway;
    }

    private static long time(Pattern p, int i, long trip) {
        return (trip + p.minutes[i]) * 60000L;
    }

    private static boolean realtime(Pattern p) {
        return p.route.carrier.get("realtime").getAsBoolean();
    }

    /** The next three scheduled times at stop i, and for real-time carriers the next three predicted ones. */
    private static List<List<Long>> times(Pattern p, int i, long now) {
        List<Long> schedule = new ArrayList<>(), predicted = new ArrayList<>();
        long trip = tripFrom(p, i, now);
        for (int n = 0; n < 3; n++) schedule.add(time(p, i, trip + (long) n * p.route.headway));
        if (realtime(p)) {
            for (long t = tripFrom(p, i, now - 3 * 60000); predicted.size() < 3; t += p.route.headway) {
                long at = time(p, i, t) + new SplittableRandom(p.code.hashCode() * 31L + t).nextInt(4) * 60000L;
                if (at >= now) predicted.add(at);
            }
        }
        return List.of(schedule, predicted);
    }

    private static String clock(long millis) {
        return CLOCK.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZONE));
    }

    private static List<String> minutesFrom(List<Long> times, long now) {
        List<String> out = new ArrayList<>();
        for (long t : times) out.add(String.valueOf(Math.max(0, (t - now) / 60000)));
        return out;
    }

    /** {times_ts, times_formatted, times_minutes}; predictions read "Now, 7 min, 19 min", schedules "3:05 PM, ...". */
    private static JsonObject timesJson(List<Long> times, boolean predicted, long now) {
        List<String> minutes = minutesFrom(times, now), formatted = new ArrayList<>();
        for (int n = 0; n < times.size(); n++) {
            formatted.add(!predicted ? clock(times.get(n)) : minutes.get(n).equals("0") ? "Now" : minutes.get(n) + " min");
        }
        return obj("times_ts", times, "times_formatted", String.join(", ", formatted), "times_minutes", String.join(", ", minutes));
    }
    //endregion

    //region Stops, providers, routes, patterns
    private List<Stop> near(double[] here, double radiusFeet) {
        List<Stop> out = new ArrayList<>();
        for (Stop s : stops.values()) if (Geo.feet(here, s.at) <= radiusFeet) out.add(s);
        out.sort(Comparator.comparingDouble(s -> Geo.feet(here, s.at)));
        return out;
    }

    /** McaRoutingEngine/GetClosestStops: one item per stop and route direction leaving it, nearest stops first. */
    JsonArray closest(ReplacementServer.Req q) {
        double[] here = {q.need("latitude"), q.need("longitude")};
        int max = (int) q.num("maxResults", 20);
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (Stop s : near(here, q.num("radiusInFeet", 1320))) {
            for (Pattern p : s.patterns) {
                int i = p.stops.indexOf(s);
                if (i == p.stops.size() - 1) continue;
                if (max > 0 && out.size() >= max) return out;
                List<List<Long>> t = times(p, i, now);
                out.add(obj("CarrierCode", s.carrier, "CarrierCodeProvider", str(p.route.carrier, "provider"), "Title", str(p.route.json, "route_name"),
                        "TransitModes", p.route.mode, "StopId", s.id, "RouteId", p.route.code, "StopName", s.name, "Latitude", s.at[0], "Longitude", s.at[1],
                        "HeadSign", p.sign, "Direction", p.direction, "Time", String.join(",", minutesFrom(t.get(1), now)),
                        "PredictionTimesUtc", t.get(1), "ScheduleTime", clock(t.get(0).get(0)), "ScheduleTimesUtc", t.get(0)));
            }
        }
        return out;
    }

    private static JsonObject list(JsonArray results) {
        return obj("status", results.size() > 0 ? "OK" : "ZERO_RESULTS", "result_count", results.size(), "results", results);
    }

    JsonObject providers() {
        JsonArray out = new JsonArray();
        for (JsonObject c : carriers.values()) {
            boolean live = c.get("realtime").getAsBoolean();
            out.add(obj("carrier_name", str(c, "carrier_name"), "carrier_code", str(c, "carrier_code"), "carrier_id", c.get("carrier_id"),
                    "carrier_url", str(c, "carrier_url"), "carrier_contact", str(c, "carrier_contact"), "stops_available", true,
                    "realtime_vehicle_locations_available", live, "realtime_predictions_available", live));
        }
        return list(out);
    }

    private static JsonObject routeJson(Route r) {
        JsonObject o = r.json;
        return obj("carrier_name", str(r.carrier, "carrier_name"), "carrier_code", str(r.carrier, "carrier_code"), "carrier_id", r.carrier.get("carrier_id"),
                "line_id", o.get("route_id"), "line_name", str(o, "long_name"), "line_code", str(o, "line_code"), "line_color", str(o, "color"),
                "route_id", o.get("route_id"), "route_name", str(o, "route_name"), "route_code", r.code);
    }

    /** McaRoutingEngine/GetRoutesByCarrierCode/{carrierCode}. */
    JsonObject routes(String carrierCode) {
        JsonArray out = new JsonArray();
        for (Route r : routes) if (str(r.carrier, "carrier_code").equalsIgnoreCase(carrierCode)) out.add(routeJson(r));
        return list(out);
    }

    /** McaRoutingEngine/GetPatterns?carrierCode&routeCode: the route's two directions. */
    JsonObject patterns(String carrierCode, String routeCode) {
        JsonArray out = new JsonArray();
        for (Pattern p : patterns) {
            if (!str(p.route.carrier, "carrier_code").equalsIgnoreCase(carrierCode) || !p.route.code.equalsIgnoreCase(routeCode)) continue;
            JsonObject o = routeJson(p.route);
            o.addProperty("pattern_id", p.id);
            o.addProperty("pattern_name", p.name);
            o.addProperty("pattern_code", p.code);
            out.add(o);
        }
        return list(out);
    }

    /** McaRoutingEngine/GetStops?carrierCode&patternCode: the pattern's stops in riding order. */
    JsonObject stops(String carrierCode, String patternCode) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (Pattern p : patterns) {
            if (!str(p.route.carrier, "carrier_code").equalsIgnoreCase(carrierCode) || !p.code.equalsIgnoreCase(patternCode)) continue;
            for (int i = 0; i < p.stops.size(); i++) {
                Stop s = p.stops.get(i);
                String[] streets = s.name.contains(" / ") ? s.name.replace(" Station", "").split(" / ", 2) : new String[]{s.name};
                String cross = streets.length > 1 ? streets[1] : "";
                out.add(obj("carrier_code", s.carrier, "stop_id", s.id, "stop_name", s.name, "transit_modes", String.join(",", s.modes),
                        "accessible", true, "on_street", streets[0], "street_direction", "", "cross_street", cross,
                        "relation_to_cross_street", cross.isEmpty() ? "" : "at", "address", streets[0] + (cross.isEmpty() ? "" : " & " + cross),
                        "city", "Los Angeles", "state", "CA", "zip", s.zip, "uuid", UUID.nameUUIDFromBytes(s.id.getBytes()).toString(),
                        "lat", s.at[0], "lng", s.at[1], "prediction_count", i == p.stops.size() - 1 ? 0 : times(p, i, now).get(1).size()));
            }
        }
        return list(out);
    }

    /**
     * McaRoutingEngine/GetTransitStopPrediction: the stop named by stopId (and carrierCode), or the
     * stops within RadiusInFeet of Latitude/Longitude, each with its routes' schedule and, for
     * real-time carriers, predictions.
     */
    JsonArray predictions(ReplacementServer.Req q) {
        String stopId = q.get("StopId").trim(), carrier = q.get("CarrierCode").trim();
        List<Stop> found = new ArrayList<>();
        if (!stopId.isEmpty()) {
            if (stops.containsKey(stopId)) found.add(stops.get(stopId));
        } else {
            double lat = q.num("Latitude", -999), lng = q.num("Longitude", -999);
            if (lat == -999 || lng == -999) throw new ReplacementServer.Fail(400, "StopId, or Latitude and Longitude, are required.");
            double radius = q.num("RadiusInFeet", 0);
            found.addAll(near(new double[]{lat, lng}, radius > 0 ? radius : 1320));
        }
        found.removeIf(s -> !carrier.isEmpty() && !carrier.equalsIgnoreCase(s.carrier));
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (Stop s : found.subList(0, Math.min(10, found.size()))) {
            JsonObject c = carriers.get(s.carrier);
            JsonArray routeTimes = new JsonArray();
            for (Pattern p : s.patterns) {
                int i = p.stops.indexOf(s);
                if (i == p.stops.size() - 1) continue;
                List<List<Long>> t = times(p, i, now);
                routeTimes.add(obj("route_name", str(p.route.json, "route_name"), "route", p.route.code, "direction", p.direction, "sign", p.sign,
                        "prediction_without_schedule", false, "schedule", timesJson(t.get(0), false, now),
                        "predictions", t.get(1).isEmpty() ? null : timesJson(t.get(1), true, now)));
            }
            out.add(obj("carrier_code", s.carrier, "carrier_id", str(c, "carrier_id"), "CarrierCodeProvider", str(c, "provider"),
                    "stop_id", s.id, "stop_name", s.name, "lat", s.at[0], "lng", s.at[1], "routes", routeTimes));
        }
        return out;
    }

    /** McaRoutingEngine/GetTransitStops: the stops inside the box served in Mode (BUS or RAIL). */
    JsonArray inBox(ReplacementServer.Req q) {
        double south = q.need("SouthwestLatitude"), west = q.need("SouthwestLongitude");
        double north = q.need("NortheastLatitude"), east = q.need("NortheastLongitude");
        String mode = q.get("Mode").trim().toUpperCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (Stop s : stops.values()) {
            if (s.at[0] < south || s.at[0] > north || s.at[1] < west || s.at[1] > east) continue;
            if (!mode.isEmpty() && !s.modes.contains(mode)) continue;
            out.add(obj("stop_id", s.id, "carrier_code", s.carrier, "stop_name", s.name, "lat", s.at[0], "lng", s.at[1]));
        }
        return out;
    }

    /** railstop/getall: one RailStopItem per rail route and stop. */
    JsonArray railStops() {
        JsonArray out = new JsonArray();
        for (Route r : routes) {
            if (!r.mode.equals("RAIL")) continue;
            for (Stop s : r.line) {
                out.add(obj("Id", r.code + "-" + s.id, "DisplayName", s.name, "RouteId", r.code, "StopId", s.id, "Latitude", s.at[0], "Longitude", s.at[1]));
            }
        }
        return out;
    }
    //endregion

    //region Trip planning
    /**
     * McaRoutingEngine/Get: for each route direction allowed by Mode, the stops to board and
     * alight that need the least walking plus riding, both walks within MaxAccessDistance feet;
     * walk, ride, walk on the next two trips (the last two for ArriveBy). A walk-only trip when it
     * is short or no transit mode is allowed. Best MaxItineraries first.
     */
    JsonObject plan(ReplacementServer.Req q) {
        double[] from = location(q.get("Origin"), "Origin"), to = location(q.get("Destination"), "Destination");
        long when = when(q.get("Date"), q.get("Time"));
        boolean arriveBy = q.get("ArriveBy").equalsIgnoreCase("true");
        String mode = q.get("Mode").isEmpty() ? "TRANSIT,WALK" : q.get("Mode").toUpperCase(Locale.ROOT);
        boolean bus = mode.contains("BUS") || mode.contains("TRANSIT"), rail = mode.contains("RAIL") || mode.contains("TRANSIT");
        double access = q.num("MaxAccessDistance", 2640);
        int max = (int) q.num("MaxItineraries", 3);
        boolean reduced = !q.get("Fare").isEmpty() && !q.get("Fare").equalsIgnoreCase("regular");
        List<JsonObject> found = new ArrayList<>();
        for (Pattern p : patterns) {
            if (!(p.route.mode.equals("BUS") ? bus : rail)) continue;
            int board = -1, alight = -1;
            double best = Double.MAX_VALUE;
            for (int i = 0; i < p.stops.size(); i++) {
                if (Geo.feet(from, p.stops.get(i).at) > access) continue;
                for (int j = i + 1; j < p.stops.size(); j++) {
                    if (Geo.feet(p.stops.get(j).at, to) > access) continue;
                    double seconds = (Geo.meters(from, p.stops.get(i).at) + Geo.meters(p.stops.get(j).at, to)) / WALK_SPEED + (p.minutes[j] - p.minutes[i]) * 60;
                    if (seconds < best) {
                        best = seconds;
                        board = i;
                        alight = j;
                    }
                }
            }
            if (board < 0) continue;
            for (int n = 0; n < 2; n++) found.add(itinerary(p, board, alight, from, to, when, arriveBy, n, reduced));
        }
        if (!bus && !rail || Geo.feet(from, to) <= 2 * access) {
            JsonObject walk = walkLeg(from, "Origin", null, to, "Destination", null);
            long duration = walk.get("duration").getAsLong() * 1000;
            long start = arriveBy ? when - duration : when;
            found.add(itineraryJson(start, List.of(timed(walk, start, start + duration)), "", 0));
        }
        Comparator<JsonObject> order = arriveBy
                ? Comparator.comparingLong((JsonObject o) -> -o.get("start_time").getAsLong())
                : Comparator.comparingLong((JsonObject o) -> o.get("end_time").getAsLong());
        found.sort(order.thenComparingDouble(o -> o.get("duration").getAsDouble()));
        List<JsonObject> best = found.subList(0, Math.min(max > 0 ? max : 3, found.size()));
        return obj("status", best.isEmpty() ? "NO_TRIP" : "OK", "result_count", best.size(), "results", obj("itineraries", best));
    }

    private JsonObject itinerary(Pattern p, int i, int j, double[] from, double[] to, long when, boolean arriveBy, int n, boolean reduced) {
        Stop a = p.stops.get(i), b = p.stops.get(j);
        JsonObject walkIn = walkLeg(from, "Origin", null, a.at, a.name, a.id);
        JsonObject walkOut = walkLeg(b.at, b.name, b.id, to, "Destination", null);
        long in = walkIn.get("duration").getAsLong() * 1000, out = walkOut.get("duration").getAsLong() * 1000;
        long trip = arriveBy ? tripUntil(p, j, when - out) - (long) n * p.route.headway : tripFrom(p, i, when + in) + (long) n * p.route.headway;
        long board = time(p, i, trip), alight = time(p, j, trip);
        JsonObject carrier = p.route.carrier;
        String cost = String.format(Locale.US, "$%.2f", num(carrier, reduced ? "reduced_fare" : "fare"));
        JsonArray intermediate = new JsonArray();
        List<double[]> line = new ArrayList<>();
        double distance = 0;
        for (int k = i; k <= j; k++) {
            Stop s = p.stops.get(k);
            if (k > i) distance += Geo.meters(p.stops.get(k - 1).at, s.at);
            line.add(s.at);
            if (k > i && k < j) {
                long at = time(p, k, trip);
                intermediate.add(obj("name", s.name, "stop_id", s.id, "lat", s.at[0], "lng", s.at[1], "arrival", at, "departure", at,
                        "stop_index", k, "stop_sequence", k + 1, "vertex_type", "TRANSIT"));
            }
        }
        JsonObject ride = obj("mode", p.route.mode, "route_code", p.route.code, "route_short_name", str(p.route.json, "route_name"),
                "route_long_name", str(p.route.json, "long_name"), "route_color", str(p.route.json, "color"), "headsign", p.sign,
                "heading", p.direction, "agency_name", str(carrier, "carrier_name"), "cost", cost, "distance", Geo.round1(distance),
                "from", place(a.name, a.at, a.id), "to", place(b.name, b.at, b.id), "intermediateStops", intermediate,
                "leg_geometry", obj("points", Geo.encode(line, 5), "length", line.size()));
        List<JsonObject> legs = List.of(timed(walkIn, board - in, board), timed(ride, board, alight), timed(walkOut, alight, alight + out));
        return itineraryJson(board - in, legs, cost, (alight - board) / 1000);
    }

    private static JsonObject timed(JsonObject leg, long start, long end) {
        leg.addProperty("start_time", start);
        leg.addProperty("end_time", end);
        leg.addProperty("duration", (end - start) / 1000);
        return leg;
    }

    private static JsonObject itineraryJson(long start, List<JsonObject> legs, String cost, long transitSeconds) {
        long end = legs.get(legs.size() - 1).get("end_time").getAsLong();
        double walkDistance = 0;
        for (JsonObject leg : legs) if (leg.get("mode").getAsString().equals("WALK")) walkDistance += leg.get("distance").getAsDouble();
        return obj("duration", (end - start) / 1000, "start_time", start, "end_time", end, "cost", cost, "transfers", 0,
                "walk_time", (end - start) / 1000 - transitSeconds, "transit_time", transitSeconds, "waiting_time", 0,
                "walk_distance", Geo.round1(walkDistance), "legs", legs);
    }

    private static JsonObject place(String name, double[] at, String stopId) {
        return obj("name", name, "lat", at[0], "lon", at[1], "stop_id", stopId);
    }

    /** A walk on the street grid: east or west first, then north or south, with a step per stretch (times are set by timed). */
    private static JsonObject walkLeg(double[] from, String fromName, String fromStop, double[] to, String toName, String toStop) {
        List<double[]> pts = Geo.path(from, new double[]{from[0], to[1]}, to);
        JsonArray steps = new JsonArray();
        double distance = 0;
        for (int s = 0; s + 1 < pts.size(); s++) {
            double length = Geo.meters(pts.get(s), pts.get(s + 1));
            if (length < 1) continue;
            double bearing = Geo.bearing(pts.get(s), pts.get(s + 1));
            String turn = s == 0 ? "depart" : Geo.modifier(Geo.bearing(pts.get(s - 1), pts.get(s)), bearing);
            String heading = Geo.compass(bearing);
            String walk = heading + " for " + (length < 161 ? Math.round(length * Geo.FEET_PER_METER) + " feet" : String.format(Locale.US, "%.1f miles", length / 1609.344));
            steps.add(obj("relative_direction", turn.equals("straight") ? "CONTINUE" : turn.replace("slight ", "slightly_").replace("sharp ", "hard_").toUpperCase(Locale.ROOT),
                    "absolute_direction", heading.toUpperCase(Locale.ROOT), "distance", Geo.round1(length), "street_name", "sidewalk",
                    "lat", pts.get(s)[0], "lon", pts.get(s)[1],
                    "formatted_relative_direction", turn.equals("depart") ? "Walk " + walk : turn.equals("straight") ? "Continue " + walk : "Turn " + turn + " and walk " + walk));
            distance += length;
        }
        return obj("mode", "WALK", "from", place(fromName, from, fromStop), "to", place(toName, to, toStop), "distance", Geo.round1(distance),
                "duration", Math.round(distance / WALK_SPEED), "steps", steps, "leg_geometry", obj("points", Geo.encode(pts, 5), "length", pts.size()));
    }

    /** "test:34.05,-118.24" (anything before the last ':' is ignored). */
    private static double[] location(String text, String name) {
        try {
            String[] latLng = text.substring(text.lastIndexOf(':') + 1).split(",");
            return new double[]{Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim())};
        } catch (RuntimeException e) {
            throw new ReplacementServer.Fail(400, name + " must be \"test:latitude,longitude\".");
        }
    }

    /** Date "M-dd-yyyy" and Time "h:mma" in this JVM's zone (the app formats them in the device's); now when absent. */
    private static long when(String date, String time) {
        if (date.isEmpty() && time.isEmpty()) return System.currentTimeMillis();
        try {
            DateTimeFormatter f = new DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern("M-d-yyyy h:mma").toFormatter(Locale.US);
            return LocalDateTime.parse(date.trim() + " " + time.trim(), f).atZone(ZONE).toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new ReplacementServer.Fail(400, "Date must be M-dd-yyyy and Time h:mma.");
        }
    }
    //endregion
}

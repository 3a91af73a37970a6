// Replacement server for the app's backend, the Mapbox Directions API and the place search (not the real services): feeds, nearby queries, place search.
package com.lanretro.stubs.server;

import static com.lanretro.stubs.server.ReplacementServer.ZONE;
import static com.lanretro.stubs.server.ReplacementServer.array;
import static com.lanretro.stubs.server.ReplacementServer.date;
import static com.lanretro.stubs.server.ReplacementServer.hourNow;
import static com.lanretro.stubs.server.ReplacementServer.num;
import static com.lanretro.stubs.server.ReplacementServer.obj;
import static com.lanretro.stubs.server.ReplacementServer.parseDate;
import static com.lanretro.stubs.server.ReplacementServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The backend's feeds and nearby queries, computed from the data and the request; and the place search. */
final class Feeds {
    private static final Map<String, String> SPOKEN = new LinkedHashMap<>();

    static {
        String[] words = {"Fwy", "Freeway", "Hwy", "Highway", "Pkwy", "Parkway", "Expy", "Expressway", "Blvd", "Boulevard",
                "Ave", "Avenue", "St", "Street", "Rd", "Road", "Dr", "Drive", "Ln", "Lane", "Jct", "Junction", "Rte", "Route",
                "Mt", "Mount", "NB", "northbound", "SB", "southbound", "EB", "eastbound", "WB", "westbound", "mph", "miles per hour",
                "Cyn", "Canyon", "CHP", "C H P", "LA", "L A"};
        for (int i = 0; i < words.length; i += 2) SPOKEN.put(words[i].toLowerCase(Locale.ROOT), words[i + 1]);
    }

    private Feeds() {
    }

    /** alert/getactiveall: the alerts in force now (an empty bound is open). */
    static JsonArray alerts() {
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement e : array("alerts")) {
            JsonObject a = e.getAsJsonObject();
            if (!str(a, "StartDate").isEmpty() && parseDate(str(a, "StartDate")) > now) continue;
            if (!str(a, "EndDate").isEmpty() && parseDate(str(a, "EndDate")) <= now) continue;
            if (!a.has("FormattedString")) a.addProperty("FormattedString", str(a, "Text"));
            out.add(a);
        }
        return out;
    }

    /** incident, roadwork and road-condition feeds, each item with its one-line FormattedString. */
    static JsonArray described(String name) {
        JsonArray items = array(name);
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            String lanes = str(o, "LanesAffected");
            o.addProperty("FormattedString", str(o, "RoadwayName") + " " + str(o, "DirectionOfTravel") + " at " + str(o, "Location") + ": "
                    + plain(str(o, "Description")) + (lanes.isEmpty() || lanes.equals("None") ? "" : ", " + lanes + " affected"));
        }
        return items;
    }

    /** "SIGALERT" as "SigAlert", "FULL CLOSURE" as "Full closure"; mixed-case text as it is. */
    private static String plain(String text) {
        if (text.isEmpty() || !text.equals(text.toUpperCase(Locale.ROOT))) return text;
        if (text.equals("SIGALERT")) return "SigAlert";
        return text.charAt(0) + text.substring(1).toLowerCase(Locale.ROOT);
    }

    static JsonArray cameras(String serverUrl) {
        JsonArray items = array("cameras");
        for (JsonElement e : items) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("District", "7");
            c.addProperty("County", "Los Angeles");
            c.addProperty("RouteSuffix", "");
            c.addProperty("ImageDescription", str(c, "LocationName") + " looking " + str(c, "Direction").toLowerCase(Locale.ROOT));
            c.addProperty("StreamingVideoUrl", serverUrl + "video/" + str(c, "Id") + "/playlist.m3u8");
            c.addProperty("CurrentImageUrl", "");
            c.addProperty("CurrentImageUpdateFrequency", "60");
        }
        return items;
    }

    /** An empty HLS playlist for a camera in service. */
    static ReplacementServer.Text playlist(String cameraId) {
        for (JsonElement e : array("cameras")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "Id").equalsIgnoreCase(cameraId) && str(c, "InService").equals("true")) {
                // This playlist lists no media segments and ends with EXT-X-ENDLIST, so an HLS
                // player sees a finished stream with no video, whereas a real camera stream serves
                // video segments.
                return new ReplacementServer.Text("application/vnd.apple.mpegurl", "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-ENDLIST\n");
            }
        }
        throw new ReplacementServer.Fail(404, "No camera stream '" + cameraId + "'.");
    }

    static JsonArray messageSigns() {
        JsonArray items = array("messagesigns");
        for (JsonElement e : items) {
            JsonObject m = e.getAsJsonObject();
            List<String> lines = new ArrayList<>();
            for (JsonElement line : m.getAsJsonArray("Messages")) lines.add(line.getAsString());
            m.addProperty("CountyName", "Los Angeles");
            m.addProperty("Description", String.join(" / ", lines));
            m.addProperty("LanesAffected", "");
            m.addProperty("Severity", "Minor");
            m.addProperty("StartDate", date(hourNow() - 86400000));
            m.addProperty("Reported", date(hourNow()));
            m.addProperty("LastUpdated", date(hourNow()));
            m.addProperty("PlannedEndDate", "");
        }
        return items;
    }

    /** Bike share stations with availability that changes every quarter hour; none while a kiosk is closed. */
    static JsonArray bikeShare() {
        long slot = System.currentTimeMillis() / 900000;
        LocalTime now = LocalTime.now(ZONE);
        JsonArray items = array("bikeshare");
        for (JsonElement e : items) {
            JsonObject k = e.getAsJsonObject();
            int docks = k.get("TotalDocks").getAsInt();
            boolean open = !now.isBefore(LocalTime.parse(str(k, "OpenTime"))) && !now.isAfter(LocalTime.parse(str(k, "CloseTime")).withSecond(59));
            // Availability here is not reported by any kiosk but computed: a hash of the kiosk id
            // and the quarter-hour slot, reduced with floorMod into 0..TotalDocks. The result
            // stays the same for every request within one 15-minute slot and changes at the next.
            // For example, 15 docks gives 0 to 15 bikes. Of those, bikes/3 are electric, bikes/5
            // smart and the rest classic, so 14 bikes gives 4, 2 and 8.
            int bikes = open ? Math.floorMod(Objects.hash(str(k, "KioskId"), slot), docks + 1) : 0;
            k.addProperty("BikesAvailable", bikes);
            k.addProperty("ElectricBikesAvailable", bikes / 3);
            k.addProperty("SmartBikesAvailable", bikes / 5);
            k.addProperty("ClassicBikesAvailable", bikes - bikes / 3 - bikes / 5);
            k.addProperty("DocksAvailable", open ? docks - bikes : 0);
        }
        return items;
    }

    //region Nearby events and traffic
    /**
     * Event/GetNearLocation: active alerts, incidents, roadwork and road conditions as events;
     * major events and emergencies within majorEventRadius feet, the rest within
     * automatedEventRadius; all of them when hasPosition is false. Nearest first.
     */
    static JsonArray nearEvents(ReplacementServer.Req q) {
        boolean hasPosition = !q.get("hasPosition").equalsIgnoreCase("false");
        double[] here = hasPosition ? new double[]{q.need("latitude"), q.need("longitude")} : null;
        double major = q.num("majorEventRadius", 35 * 5280), automated = q.num("automatedEventRadius", 3 * 5280);
        int max = (int) q.num("maxResults", -1);
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement e : alerts()) {
            JsonObject a = e.getAsJsonObject();
            events.add(event(a, str(a, "Id"), str(a, "AlertType").toUpperCase(Locale.ROOT), a.get("IsEmergency").getAsBoolean(),
                    a.get("IsMajorEvent").getAsBoolean(), str(a, "Source")));
        }
        for (JsonElement e : described("incidents")) {
            JsonObject i = e.getAsJsonObject();
            events.add(event(i, str(i, "ID"), str(i, "Description").toUpperCase(Locale.ROOT).contains("SIGALERT") ? "SIGALERT" : "INCIDENT", false, false, "CHP"));
        }
        for (JsonElement e : described("roadwork")) {
            JsonObject r = e.getAsJsonObject();
            String d = str(r, "Description").toUpperCase(Locale.ROOT);
            events.add(event(r, str(r, "Id"), d.equals("ROADWORK") ? "CONSTRUCTION" : d.equals("FULL CLOSURE") ? d : "CLOSURE", false, false, "Caltrans"));
        }
        for (JsonElement e : described("roadconditions")) {
            JsonObject r = e.getAsJsonObject();
            events.add(event(r, str(r, "Id"), str(r, "Description").toUpperCase(Locale.ROOT).contains("CHAIN") ? "CHAINCONTROL" : "ROADCONDITION", false, false, "Caltrans"));
        }
        List<JsonObject> near = new ArrayList<>();
        for (JsonObject ev : events) {
            double feet = here == null ? 0 : Math.round(Geo.feet(here, Geo.at(ev, "Latitude", "Longitude")));
            boolean big = ev.get("IsMajorEvent").getAsBoolean() || ev.get("IsEmergency").getAsBoolean();
            if (here != null && feet > (big ? major : automated)) continue;
            ev.addProperty("DistanceToUserInFeet", feet);
            near.add(ev);
        }
        near.sort(Comparator.comparingDouble(ev -> ev.get("DistanceToUserInFeet").getAsDouble()));
        return (JsonArray) ReplacementServer.json(max > 0 && near.size() > max ? near.subList(0, max) : near);
    }

    private static final List<String> TYPES = List.of("INCIDENT", "SIGALERT", "CLOSURE", "FULL CLOSURE", "CONSTRUCTION", "ROADCONDITION",
            "CHAINCONTROL", "INFO", "AMBER", "SILVER", "WIND", "SNOW", "FIRE", "GENERAL");

    private static JsonObject event(JsonObject o, String id, String type, boolean emergency, boolean major, String source) {
        String text = str(o, "Text").isEmpty() ? str(o, "FormattedString") : str(o, "Text");
        String start = str(o, "StartDate");
        String end = str(o, o.has("EndDate") ? "EndDate" : "PlannedEndDate");
        return obj("Id", id, "SystemAlertId", id, "AlertType", type, "AlertTypeId", TYPES.indexOf(type) + 1, "Text", text,
                "FormattedString", str(o, "FormattedString"), "FormattedEventText", str(o, "FormattedString"), "Source", source,
                "MoreInformationUrl", str(o, "MoreInformationUrl"), "IsEmergency", emergency, "IsMajorEvent", major,
                "StartDate", start, "EndDate", end, "Latitude", num(o, "Latitude"), "Longitude", num(o, "Longitude"),
                "Roadway", str(o, "RoadwayName"), "DirectionOfTravel", str(o, "DirectionOfTravel"), "Location", str(o, "Location"),
                "LanesAffected", str(o, "LanesAffected"), "LastUpdated", o.has("LastUpdated") ? str(o, "LastUpdated") : start,
                "Reported", o.has("Reported") ? str(o, "Reported") : start);
    }

    /**
     * TrafficSegment/SegmentsNearBy: segments whose centre is within radiusInFeet, nearest first.
     * Events are the incidents and roadwork on the same roadway and direction along the segment.
     * Speed is the peak speed on weekdays 6-10 and 15-19, else the free-flow speed, cut by each
     * event by its severity; the flow follows the speed.
     */
    static JsonArray segments(ReplacementServer.Req q) {
        double[] here = {q.need("latitude"), q.need("longitude")};
        double radius = q.num("radiusInFeet", 3 * 5280);
        LocalDateTime now = LocalDateTime.now(ZONE);
        int hour = now.getHour();
        boolean weekday = now.getDayOfWeek() != DayOfWeek.SATURDAY && now.getDayOfWeek() != DayOfWeek.SUNDAY;
        boolean peak = weekday && (hour >= 6 && hour < 10 || hour >= 15 && hour < 19);
        JsonArray incidents = described("incidents"), roadwork = described("roadwork");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("trafficsegments")) {
            JsonObject s = e.getAsJsonObject();
            double[] centre = Geo.at(s, "CenterLatitude", "CenterLongitude");
            double feet = Geo.feet(here, centre);
            if (feet > radius) continue;
            int length = s.get("LengthMeters").getAsInt();
            // The speed is not measured traffic but a stored figure picked by time of day. Each
            // matching event then cuts it by 0.85, 0.6 or 0.35 for severity 1, 2 or 3. For
            // example, a peak speed of 60 mph with one Moderate incident on the segment gives 36
            // mph, which the Flow field reports as Moderate.
            double speed = s.get(peak ? "PeakMph" : "FreeFlowMph").getAsDouble();
            JsonArray events = new JsonArray();
            for (JsonArray feed : List.of(incidents, roadwork)) {
                for (JsonElement x : feed) {
                    JsonObject i = x.getAsJsonObject();
                    if (str(i, "RoadwayName").equalsIgnoreCase(str(s, "RoadwayName")) && str(i, "DirectionOfTravel").equalsIgnoreCase(str(s, "DirectionOfTravel"))
                            && Geo.meters(centre, Geo.at(i, "Latitude", "Longitude")) <= length / 2.0 + 800) {
                        JsonObject event = segmentEvent(i, feed == incidents ? "Incident" : "Roadwork");
                        events.add(event);
                        speed *= new double[]{0.85, 0.6, 0.35}[event.get("Severity").getAsInt() - 1];
                    }
                }
            }
            int mph = (int) Math.max(5, Math.round(speed));
            int minutes = (int) Math.max(1, Math.round(length / (mph * 0.44704) / 60));
            out.add(obj("Id", str(s, "Id"), "RoadwayName", str(s, "RoadwayName"), "Name", str(s, "Name"), "DirectionOfTravel", str(s, "DirectionOfTravel"),
                    "LengthMeters", length, "TravelTimeMinutes", minutes, "SpeedMilesPerHour", mph, "SpeedMetersPerHour", Math.round(mph * 1609.344),
                    "CenterLatitude", centre[0], "CenterLongitude", centre[1], "Events", events,
                    "Flow", mph >= 50 ? "Light" : mph >= 35 ? "Moderate" : mph >= 20 ? "Heavy" : "StopAndGo",
                    "FormattedString", str(s, "Name") + ": " + mph + " mph, " + minutes + " min", "DistanceInFeet", Math.round(feet)));
        }
        out.sort(Comparator.comparingDouble(o -> o.get("DistanceInFeet").getAsDouble()));
        return (JsonArray) ReplacementServer.json(out);
    }

    private static JsonObject segmentEvent(JsonObject i, String type) {
        String lanes = str(i, "LanesAffected");
        Matcher count = Pattern.compile("^(\\d+)").matcher(lanes);
        int laneCount = count.find() ? Integer.parseInt(count.group(1)) : lanes.toLowerCase(Locale.ROOT).contains("lane") ? 1 : 0;
        String severity = str(i, "Severity");
        String road = str(i, "RoadwayName"), where = road + " " + str(i, "DirectionOfTravel") + " at " + str(i, "Location");
        return obj("Id", str(i, i.has("ID") ? "ID" : "Id"), "IssuingAgency", type.equals("Incident") ? "CHP" : "Caltrans", "OnStreet", road,
                "FromStreet", str(i, "Location"), "ToStreet", "", "Direction", str(i, "DirectionOfTravel"), "AdminCity", "Los Angeles",
                "AdminPostMile", "", "EventType", type, "Severity", severity.equals("Major") ? 3 : severity.equals("Moderate") ? 2 : 1,
                "Description", str(i, "Description"), "AffectedLaneCount", laneCount, "Latitude", num(i, "Latitude"), "Longitude", num(i, "Longitude"),
                "LocationDescription", where, "RouteId", road, "RoadwayName", road, "IssuingSource", type.equals("Incident") ? "CHP" : "Caltrans",
                "FormattedDescriptionString", plain(str(i, "Description")) + (lanes.isEmpty() ? "" : ", " + lanes),
                "FormattedLocationDescriptionString", where);
    }
    //endregion

    //region Motorist aid, upcoming events, speech
    /** County/IsValidLocationForMotoristAid: inside a service-area box of county.json. */
    static JsonObject motoristAid(ReplacementServer.Req q) {
        double lat = q.need("latitude"), lng = q.need("longitude");
        for (JsonElement e : array("county")) {
            JsonObject box = e.getAsJsonObject();
            if (lat >= num(box, "South") && lat <= num(box, "North") && lng >= num(box, "West") && lng <= num(box, "East")) {
                return obj("Data", "true", "ErrorCode", "0", "ErrorMessage", "");
            }
        }
        return obj("Data", "false", "ErrorCode", "0", "ErrorMessage", "The location is outside the Motorist Aid service area.");
    }

    /** UpcomingEvents/GetActive?startDate=MM-dd-yyyy: events not over before that day, by start. */
    static JsonArray upcoming(ReplacementServer.Req q) {
        LocalDate day;
        try {
            day = q.get("startDate").isEmpty() ? LocalDate.now(ZONE) : LocalDate.parse(q.get("startDate").trim(), DateTimeFormatter.ofPattern("M-d-yyyy"));
        } catch (DateTimeParseException e) {
            throw new ReplacementServer.Fail(400, "startDate must be MM-dd-yyyy.");
        }
        long from = day.atStartOfDay(ZONE).toInstant().toEpochMilli();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("upcomingevents")) {
            JsonObject ev = e.getAsJsonObject();
            if (parseDate(str(ev, str(ev, "EndDate").isEmpty() ? "StartDate" : "EndDate")) >= from) out.add(ev);
        }
        out.sort(Comparator.comparingLong(ev -> parseDate(str(ev, "StartDate"))));
        return (JsonArray) ReplacementServer.json(out);
    }

    /** SpeechTranslate/MakePhonetic: the text as it should be spoken ("I-405" as "I 4 0 5", "Fwy" as "Freeway"). */
    static ReplacementServer.Text phonetic(ReplacementServer.Req q) {
        String text = q.get("text");
        if (text.isEmpty()) throw new ReplacementServer.Fail(400, "text is required.");
        Matcher shield = Pattern.compile("\\b(I|US|SR)[- ]?(\\d+)\\b").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (shield.find()) {
            String prefix = shield.group(1).equals("I") ? "I" : shield.group(1).equals("US") ? "U S" : "State Route";
            shield.appendReplacement(sb, prefix + " " + String.join(" ", shield.group(2).split("")));
        }
        shield.appendTail(sb);
        Matcher word = Pattern.compile("[A-Za-z]+\\.?").matcher(sb.toString().replace("&", " and ").replace("@", " at "));
        StringBuilder spoken = new StringBuilder();
        while (word.find()) {
            String w = word.group().endsWith(".") ? word.group().substring(0, word.group().length() - 1) : word.group();
            String full = SPOKEN.get(w.toLowerCase(Locale.ROOT));
            word.appendReplacement(spoken, Matcher.quoteReplacement(full == null ? word.group() : full + word.group().substring(w.length())));
        }
        word.appendTail(spoken);
        return new ReplacementServer.Text("text/plain; charset=utf-8", spoken.toString().replaceAll("\\s+", " ").trim());
    }
    //endregion

    //region Place search
    /** places/autocomplete?input=[&swLat&swLng&neLat&neLng]: places whose name or address contains the text, nearest the bounds' centre first. */
    static JsonObject autocomplete(ReplacementServer.Req q) {
        String input = q.get("input").trim().toLowerCase(Locale.ROOT);
        double[] centre = q.get("swLat").isEmpty() ? new double[]{34.056, -118.236}
                : new double[]{(q.num("swLat", 0) + q.num("neLat", 0)) / 2, (q.num("swLng", 0) + q.num("neLng", 0)) / 2};
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : array("places")) {
            JsonObject p = e.getAsJsonObject();
            if (!input.isEmpty() && (str(p, "name") + " " + str(p, "address")).toLowerCase(Locale.ROOT).contains(input)) found.add(p);
        }
        found.sort(Comparator.comparing((JsonObject p) -> !str(p, "name").toLowerCase(Locale.ROOT).startsWith(input))
                .thenComparingDouble(p -> Geo.meters(centre, Geo.at(p, "lat", "lng"))));
        JsonArray predictions = new JsonArray();
        for (JsonObject p : found.subList(0, Math.min(5, found.size()))) {
            predictions.add(obj("placeId", str(p, "id"), "primaryText", str(p, "name"), "secondaryText", str(p, "address"),
                    "fullText", str(p, "name") + ", " + str(p, "address")));
        }
        return obj("predictions", predictions);
    }

    /** places/details?placeId=: the place, or 404. */
    static JsonObject placeDetails(ReplacementServer.Req q) {
        for (JsonElement e : array("places")) {
            if (str(e.getAsJsonObject(), "id").equals(q.get("placeId"))) return e.getAsJsonObject();
        }
        throw new ReplacementServer.Fail(404, obj("error", "Unknown placeId '" + q.get("placeId") + "'"));
    }
    //endregion
}

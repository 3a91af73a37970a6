// Replacement server for the app's backend, the Mapbox Directions API and the place search (not the real services).
package com.lanretro.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One HTTP server on 127.0.0.1 for every path the app calls: the backend under /Token and /api/,
 * Mapbox Directions under /directions/v5/mapbox/, the place search under /places/, and the camera
 * playlists it hands out under /video/. Paths match case-insensitively and "//" counts as "/".
 * Query, form and JSON body fields are one case-insensitive map. The data comes from the class path
 * under /server-data/; a date there written "now", "now-3h", "now+2d" or "now-45m" is served relative
 * to the current hour, in this JVM's time zone, as yyyy-MM-dd'T'HH:mm:ss.
 *
 * <pre>ReplacementServer server = ReplacementServer.start(0);  // 0 = a free port
 * server.url();  // "http://127.0.0.1:&lt;port&gt;/"</pre>
 * From the command line: {@code java -cp <classes>:<gson.jar> com.lanretro.stubs.server.ReplacementServer 8080}.
 */
public final class ReplacementServer {
    static final ZoneId ZONE = ZoneId.systemDefault();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Pattern NOW = Pattern.compile("now(?:([+-]\\d+)([mhd]))?");
    private static final Map<String, JsonElement> DATA = new ConcurrentHashMap<>();

    private final HttpServer http;
    private final Transit transit = new Transit();
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextUserId = 1001;

    private ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public static ReplacementServer start(int port) throws IOException {
        return new ReplacementServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Takes the port (default 8080; 0 picks a free one) and serves until the process ends. */
    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server at " + server.url());
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        try {
            Req q = new Req(ex);
            Object reply;
            synchronized (this) {
                reply = route(q);
            }
            if (reply instanceof Text) {
                type = ((Text) reply).type;
                body = ((Text) reply).body;
            } else {
                body = GSON.toJson((JsonElement) reply);
            }
        } catch (Fail f) {
            status = f.status;
            body = GSON.toJson(f.body);
        } catch (RuntimeException e) {
            status = 500;
            body = GSON.toJson(obj("Message", "An error has occurred.", "ExceptionMessage", String.valueOf(e)));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(Req q) {
        String l = q.lower;
        if (l.equals("/token")) return token(q);
        // Mapbox rejects a Directions request without a valid access_token with 401. This route
        // never reads an access_token field, so any value, or none, is accepted.
        if (l.startsWith("/directions/v5/mapbox/")) return Geo.directions(q, q.tail("/directions/v5/mapbox/"));
        if (l.equals("/places/autocomplete")) return Feeds.autocomplete(q);
        if (l.equals("/places/details")) return Feeds.placeDetails(q);
        if (l.startsWith("/video/") && l.endsWith("/playlist.m3u8")) return Feeds.playlist(q.path.split("/")[2]);
        String api = l.startsWith("/api/") ? l.substring(5) : "";
        switch (api) {
            case "account/register": return register(q);
            case "user/getbyemail": return getByEmail(q);
            case "user/setusername": return setUser(q, "FirstName", "LastName");
            case "user/setuseremail": return setUser(q, "Email");
            case "user/setuserphone": return setUser(q, "Phone");
            case "user/setuserpassword": return setUser(q, "UnencryptedPassword");
            case "user/sendresetuserpasswordemail": return resetPassword(q);
            case "feedback/post": return feedback(q);
            case "alert/getactiveall": return Feeds.alerts();
            case "incident/getall": return Feeds.described("incidents");
            case "roadwork/getall": return Feeds.described("roadwork");
            case "roadconditions/getall": return Feeds.described("roadconditions");
            case "cameracaltrans/getall": return Feeds.cameras(url());
            case "messagesign/getall": return Feeds.messageSigns();
            case "evchargingstation/getall": return data("evstations");
            case "metrobikestation/getall": return Feeds.bikeShare();
            case "tapvendor/getall": return obj("objects", data("tapvendors"));
            case "parkride/getall": return data("parkride");
            case "railstop/getall": return transit.railStops();
            case "event/getnearlocation": return Feeds.nearEvents(q);
            case "trafficsegment/segmentsnearby": return Feeds.segments(q);
            case "county/isvalidlocationformotoristaid": return Feeds.motoristAid(q);
            case "upcomingevents/getactive": return Feeds.upcoming(q);
            case "speechtranslate/makephonetic": return Feeds.phonetic(q);
            case "mcaroutingengine/getcloseststops": return transit.closest(q);
            case "mcaroutingengine/gettransitproviders": return transit.providers();
            case "mcaroutingengine/getpatterns": return transit.patterns(q.get("carrierCode"), q.get("routeCode"));
            case "mcaroutingengine/getstops": return transit.stops(q.get("carrierCode"), q.get("patternCode"));
            case "mcaroutingengine/gettransitstopprediction": return transit.predictions(q);
            case "mcaroutingengine/gettransitstops": return transit.inBox(q);
            case "mcaroutingengine/get": return transit.plan(q);
            default: break;
        }
        if (api.startsWith("user/deletebyid/")) return deleteUser(q, q.tail("/api/user/deletebyid/"));
        if (api.startsWith("mcaroutingengine/getroutesbycarriercode/")) {
            return transit.routes(q.tail("/api/mcaroutingengine/getroutesbycarriercode/"));
        }
        throw new Fail(404, "No HTTP resource was found that matches the request URI '" + q.path + "'.");
    }

    //region Accounts and feedback
    private static final class User {
        final int id;
        String firstName, lastName, email, password, phone = "";

        User(int id, String firstName, String lastName, String email, String password) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.password = password;
        }
    }

    private User byEmail(String email) {
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The account of the bearer token: 401 without a valid one. */
    private User user(Req q) {
        Integer id = tokens.get(q.token);
        User u = id == null ? null : users.get(id);
        if (u == null) throw new Fail(401, "Authorization has been denied for this request.");
        return u;
    }

    /** The token's account, which must be the one the request names. */
    private User self(Req q, String userId) {
        User u = user(q);
        if (!userId.isEmpty() && !userId.equals(String.valueOf(u.id))) {
            throw new Fail(403, "The token does not belong to user " + userId + ".");
        }
        return u;
    }

    private JsonObject token(Req q) {
        // Only the OAuth password grant is taken. A refresh_token grant, which a server that
        // issues refresh tokens would accept, gets unsupported_grant_type here, so the refresh
        // token in the reply can never be used.
        if (!q.get("grant_type").equals("password")) throw new Fail(400, obj("error", "unsupported_grant_type"));
        User u = byEmail(q.get("username"));
        if (u == null || !u.password.equals(q.get("password"))) {
            throw new Fail(400, obj("error", "invalid_grant", "error_description", "The user name or password is incorrect."));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        // The reply promises an expiry after expires_in seconds, but nothing here removes a token
        // over time. A token stays valid until its account is deleted or the server stops.
        return obj("access_token", token, "token_type", "bearer", "expires_in", 1209599,
                "refresh_token", UUID.randomUUID().toString().replace("-", ""), "userName", u.email, "groups", "");
    }

    private JsonObject register(Req q) {
        String email = q.get("Email").trim();
        if (!email.contains("@") || q.get("Password").isEmpty()) {
            throw new Fail(400, "A valid Email and a Password are required.");
        }
        if (byEmail(email) != null) return obj("Result", false);
        User u = new User(nextUserId++, q.get("FirstName").trim(), q.get("LastName").trim(), email, q.get("Password"));
        users.put(u.id, u);
        return obj("Result", true);
    }

    private JsonObject getByEmail(Req q) {
        User u = user(q);
        User target = byEmail(q.get("Email"));
        if (target == null) throw new Fail(404, "No user has the email '" + q.get("Email") + "'.");
        if (target != u) throw new Fail(403, "The token does not belong to '" + q.get("Email") + "'.");
        return obj("Id", u.id, "FirstName", u.firstName, "LastName", u.lastName, "Email", u.email, "MobilePhone", u.phone);
    }

    /** SetUserName, SetUserEmail, SetUserPhone and SetUserPassword: the named fields of the token's own account. */
    private JsonObject setUser(Req q, String... fields) {
        User u = self(q, q.get("UserId"));
        for (String field : fields) {
            String value = q.get(field).trim();
            switch (field) {
                case "FirstName": u.firstName = value; break;
                case "LastName": u.lastName = value; break;
                case "Phone": u.phone = value; break;
                case "Email":
                    if (!value.contains("@")) throw new Fail(400, "A valid Email is required.");
                    User other = byEmail(value);
                    if (other != null && other != u) throw new Fail(400, "The email '" + value + "' is already in use.");
                    u.email = value;
                    break;
                default:
                    if (q.get(field).isEmpty()) throw new Fail(400, "A password is required.");
                    u.password = q.get(field);
                    break;
            }
        }
        return obj("Result", true);
    }

    private JsonObject deleteUser(Req q, String userId) {
        User u = self(q, userId);
        users.remove(u.id);
        tokens.values().removeIf(id -> id == u.id);
        return obj("Result", true);
    }

    private JsonObject resetPassword(Req q) {
        User u = byEmail(q.get("email"));
        if (u == null) throw new Fail(404, "No user has the email '" + q.get("email") + "'.");
        return obj("Result", true, "Message", "A password reset link was sent to " + u.email + ".");
    }

    private JsonObject feedback(Req q) {
        String name = q.get("Name").trim(), email = q.get("Email").trim(), comment = q.get("Comment").trim();
        if (name.isEmpty() || !email.contains("@") || comment.isEmpty()) {
            throw new Fail(400, "Name, a valid Email and a Comment are required.");
        }
        for (String id : new String[]{"FeedbackPlatformId", "FeedbackTypeId", "FeedbackTopicId"}) {
            if (!q.get(id).matches("\\d+")) throw new Fail(400, id + " must be a number.");
        }
        JsonObject item = obj("Id", feedback.size() + 1, "Name", name, "Email", email,
                "FeedbackPlatformId", Integer.parseInt(q.get("FeedbackPlatformId")), "FeedbackTypeId", Integer.parseInt(q.get("FeedbackTypeId")),
                "FeedbackTopicId", Integer.parseInt(q.get("FeedbackTopicId")), "Comment", comment, "Created", date(System.currentTimeMillis()));
        feedback.add(item);
        return obj("Id", feedback.size(), "Result", true);
    }
    //endregion

    //region Requests, replies, data and JSON helpers
    /** One request: the path with "//" collapsed (and its lower case for matching), every field by case-insensitive name, the bearer token. */
    static final class Req {
        final String path, lower, token;
        private final Map<String, String> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        Req(HttpExchange ex) throws IOException {
            // From the request line itself: java.net.URI reads a path starting "//" as a host name.
            String target = ex.getRequestURI().toString();
            int mark = target.indexOf('?');
            path = decode((mark < 0 ? target : target.substring(0, mark)).replaceAll("/{2,}", "/"), false);
            lower = path.toLowerCase(Locale.ROOT);
            form(mark < 0 ? "" : target.substring(mark + 1));
            // Bodies are read as UTF-8, as JSON is; a form body may be labelled application/json.
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (body.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        if (!v.isJsonNull()) fields.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } catch (JsonParseException | IllegalStateException e) {
                    throw new Fail(400, "The request body is not valid JSON.");
                }
            } else {
                form(body);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
        }

        private void form(String text) {
            for (String part : text.split("&")) {
                if (part.isEmpty()) continue;
                int eq = part.indexOf('=');
                fields.put(decode(eq < 0 ? part : part.substring(0, eq), true), eq < 0 ? "" : decode(part.substring(eq + 1), true));
            }
        }

        /** The path after the given lower-case prefix, in its original case. */
        String tail(String prefix) {
            return path.substring(lower.indexOf(prefix) + prefix.length());
        }

        String get(String name) {
            return fields.getOrDefault(name, "");
        }

        double num(String name, double fallback) {
            String v = get(name).trim();
            if (v.isEmpty()) return fallback;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail(400, "The value '" + v + "' is not valid for " + name + ".");
            }
        }

        double need(String name) {
            if (get(name).trim().isEmpty()) throw new Fail(400, name + " is required.");
            return num(name, 0);
        }
    }

    /** Percent-decoding as UTF-8 that keeps a stray '%' as it is; '+' is a space in form fields. */
    static String decode(String s, boolean plusIsSpace) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+' && plusIsSpace) {
                out.write(' ');
            } else {
                int end = i + Character.charCount(s.codePointAt(i));
                out.writeBytes(s.substring(i, end).getBytes(StandardCharsets.UTF_8));
                i = end - 1;
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** A reply that is not JSON. */
    static final class Text {
        final String type, body;

        Text(String type, String body) {
            this.type = type;
            this.body = body;
        }
    }

    /** An error reply: always a JSON object body. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, String message) {
            this(status, obj("Message", message));
        }

        Fail(int status, JsonObject body) {
            super(body.toString(), null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** A fresh copy of /server-data/NAME.json with its "now..." dates resolved. */
    static JsonElement data(String name) {
        JsonElement raw = DATA.computeIfAbsent(name, n -> {
            try (InputStream in = ReplacementServer.class.getResourceAsStream("/server-data/" + n + ".json")) {
                if (in == null) throw new IllegalStateException("/server-data/" + n + ".json is not on the class path");
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return withDates(raw.deepCopy());
    }

    static JsonArray array(String name) {
        return data(name).getAsJsonArray();
    }

    private static JsonElement withDates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, withDates(a.get(i)));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new ArrayList<>(o.keySet())) o.add(key, withDates(o.get(key)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = NOW.matcher(e.getAsString());
            if (m.matches()) {
                long amount = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                long unit = m.group(2) == null ? 0 : m.group(2).equals("m") ? 60000 : m.group(2).equals("h") ? 3600000 : 86400000;
                return new JsonPrimitive(date(hourNow() + amount * unit));
            }
        }
        return e;
    }

    /** The current hour, so dates in a reply stay the same from one request to the next. */
    static long hourNow() {
        return Instant.now().truncatedTo(ChronoUnit.HOURS).toEpochMilli();
    }

    static String date(long epochMillis) {
        return DATE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZONE));
    }

    static long parseDate(String date) {
        return LocalDateTime.parse(date, DATE).atZone(ZONE).toInstant().toEpochMilli();
    }

    /** A JSON object from name/value pairs; null values are left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) o.add((String) pairs[i], json(pairs[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) v) a.add(json(item));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static String str(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static double num(JsonObject o, String name) {
        return o.get(name).getAsDouble();
    }
    //endregion
}

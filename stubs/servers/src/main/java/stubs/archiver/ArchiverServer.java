package stubs.archiver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the archiver REST server (media, IM history, recording schedules, client branding and
 * the kiosk whitelist) behind API.ArchiverAPI. Everything is kept in memory and computed from the
 * requests: /auth/{imsi} and /auth/{sip}/{password} issue tokens; every other call must carry one as
 * api_key (the app's query interceptor adds it); uploads store the file under a new media key and
 * record an IM message, downloads honour Range; IM history, last message id, chat deletion and the
 * recording attendance follow from what was stored; an upload's sender is the token's user, by the id
 * that setUsers gives it. The organisation's data (client info, app
 * whitelist, branding image, recording schedules) is set through the setters or POST /admin/{clientInfo,
 * applications, schedule}. Point the app at it with the PTT_PREFS setting archiver_url =
 * http://127.0.0.1:port (handed to API.setBaseUrl).
 */
public final class ArchiverServer {

    private static HttpServer server;
    private static final Gson gson = new Gson();
    private static final SecureRandom random = new SecureRandom();
    /** token to user (IMSI or SIP name) */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> userKeys = new HashMap<>();
    /** user name to id, as the PTT server knows them */
    private static final Map<String, Long> userIds = new HashMap<>();
    /** sentAt as the app reads it (IMMessage.getTimestamp): UTC, milliseconds */
    private static final DateTimeFormatter SENT_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final Map<String, byte[]> media = new HashMap<>();
    private static final List<JsonObject> messages = new ArrayList<>();
    private static final List<JsonObject> schedules = new ArrayList<>();
    private static final List<JsonObject> attachments = new ArrayList<>();
    private static final Map<String, JsonObject> attendances = new HashMap<>();
    private static JsonObject clientInfo = new JsonObject();
    private static JsonArray kioskWhitelist = null;
    private static byte[] brandingImage = null;
    private static long nextMessageId = 1;

    private ArchiverServer() {}

    public static synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", ArchiverServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        tokens.clear();
        userKeys.clear();
        userIds.clear();
        media.clear();
        messages.clear();
        schedules.clear();
        attachments.clear();
        attendances.clear();
        clientInfo = new JsonObject();
        kioskWhitelist = null;
        brandingImage = null;
        nextMessageId = 1;
    }

    /** The organisation's branding: keys as ClientInfo reads them (name, color, sec_color, fqdn, ...). */
    public static synchronized void setClientInfo(JsonObject info) {
        clientInfo = info.deepCopy();
        clientInfo.addProperty("last_updated", Instant.now().toString());
    }

    /** The PTT server's users (its users file, stubs/mt_core/users.txt: lines "user <id> <name> ..."): a token's user by id. */
    public static synchronized void setUsers(String text) {
        for (String line : text.split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f.length > 2 && f[0].equals("user")) userIds.put(f[2], Long.parseLong(f[1]));
        }
    }

    /** The kiosk whitelist: entries {name, package, versionCode}; null for none (answered 204). */
    public static synchronized void setKioskWhitelist(JsonArray apps) {
        kioskWhitelist = apps == null ? null : apps.deepCopy();
    }

    public static synchronized void setBrandingImage(byte[] png) {
        brandingImage = png;
    }

    /** A recording schedule: {_id, Name, StartTime, EndTime, Org_id, Groups[{_id, Name, Group_id}], Participants[{User_id, Name, PrimaryIcon{Type}}]}. */
    public static synchronized void addSchedule(JsonObject schedule) {
        schedules.add(schedule.deepCopy());
    }

    /** The IM messages stored so far (copies). */
    public static synchronized List<JsonObject> messages() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject m : messages) {
            copy.add(m.deepCopy());
        }
        return copy;
    }

    /** The recording attendance with this id (a copy): RecordingScheduleId, ParticipantUserId, Icons, Reason, and ended once ended. */
    public static synchronized JsonObject recordingAttendance(String id) {
        return attendances.get(id).deepCopy();
    }

    /** The attachments uploaded so far (remote camera): their query parameters, media_key and size. */
    public static synchronized List<JsonObject> attachments() {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject a : attachments) {
            copy.add(a.deepCopy());
        }
        return copy;
    }

    private static final class Reply {
        int status = 200;
        String type = "application/json";
        byte[] body = new byte[0];
        final Map<String, String> headers = new HashMap<>();

        Reply json(int code, JsonElement element) {
            status = code;
            body = gson.toJson(element).getBytes(StandardCharsets.UTF_8);
            return this;
        }

        Reply status(int code) {
            status = code;
            return this;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            reply = route(exchange, body);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e.getMessage()));
            reply = new Reply().json(400, error);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean empty = reply.body.length == 0 || reply.status == 204;
        exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!empty) {
                out.write(reply.body);
            }
        }
    }

    private static synchronized Reply route(HttpExchange exchange, byte[] body) {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        Map<String, List<String>> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String[] segments = path.substring(1).split("/");
        if (segments[0].equals("auth")) {
            return auth(Arrays.copyOfRange(segments, 1, segments.length));
        }
        if (segments[0].equals("admin") && method.equals("POST") && segments.length == 2) {
            return admin(segments[1], new String(body, StandardCharsets.UTF_8));
        }
        String user = tokens.get(first(query, "api_key"));
        if (user == null) {
            return new Reply().status(401);
        }
        switch (segments[0]) {
            case "getClientInfo":
                return new Reply().json(200, clientInfo);
            case "getApplicationList": {
                if (kioskWhitelist == null) {
                    return new Reply().status(204);
                }
                JsonObject info = new JsonObject();
                info.add("kiosk_white_list", kioskWhitelist);
                info.add("io_white_list", new JsonArray());
                return new Reply().json(200, info);
            }
            case "getKeys": {
                JsonObject keys = new JsonObject();
                keys.addProperty("user", user);
                keys.addProperty("key", userKeys.computeIfAbsent(user, u -> newSecret(32)));
                return new Reply().json(200, keys);
            }
            case "getBrandingImage": {
                if (brandingImage == null) {
                    return new Reply().status(204);
                }
                Reply r = new Reply();
                r.type = "image/png";
                r.body = brandingImage;
                return r;
            }
            case "getMessagesByUserID":
                return messagesOf(first(query, "user_id"), first(query, "start_time"), first(query, "end_time"));
            case "deleteChat":
                return deleteChat(first(query, "sender_id"), first(query, "receiver_id"));
            case "uploadMedia":
            case "uploadImImage":
                return upload(exchange, body, query, 2);
            case "uploadAttachments":
                return upload(exchange, body, query, 3);
            case "downloadMedia":
                return download(first(query, "media_key"), exchange.getRequestHeaders().getFirst("Range"));
            case "getLastMessageID": {
                long last = 0;
                for (JsonObject m : messages) {
                    if (String.valueOf(m.get("sender_id").getAsLong()).equals(first(query, "user_id"))) {
                        last = Math.max(last, m.get("message_id").getAsLong());
                    }
                }
                JsonObject id = new JsonObject();
                id.addProperty("message_id", last);
                return new Reply().json(200, id);
            }
            case "GetMyRecordingSchedule":
                return mySchedules(first(query, "StartTime"), first(query, "EndTime"), query.getOrDefault("Group_Ids", List.of()));
            case "GetRecordingScheduleByID": {
                JsonArray found = new JsonArray();
                for (JsonObject s : schedules) {
                    if (s.get("_id").getAsString().equals(first(query, "RecordingScheduleId"))) {
                        found.add(s);
                    }
                }
                return new Reply().json(200, found);
            }
            case "StartRecordingAttendance":
            case "UpdateRecordingAttendance":
            case "EndRecordingAttendance":
                return attendance(segments[0], query);
            default:
                return new Reply().status(404);
        }
    }

    private static Reply auth(String[] credentials) {
        JsonObject token = new JsonObject();
        boolean valid = credentials.length == 1 ? !credentials[0].isEmpty()
                : credentials.length == 2 && !credentials[0].isEmpty() && !credentials[1].isEmpty();
        if (!valid) {
            token.addProperty("message", "invalid credentials");
            return new Reply().json(401, token);
        }
        String value = newSecret(24);
        tokens.put(value, credentials[0]);
        token.addProperty("token", value);
        token.addProperty("jitsi_token", newSecret(24));
        token.addProperty("jitsi_token_regular", newSecret(24));
        token.addProperty("message", "ok");
        return new Reply().json(200, token);
    }

    private static Reply admin(String what, String json) {
        switch (what) {
            case "clientInfo":
                setClientInfo(JsonParser.parseString(json).getAsJsonObject());
                break;
            case "applications":
                setKioskWhitelist(JsonParser.parseString(json).getAsJsonArray());
                break;
            case "schedule":
                addSchedule(JsonParser.parseString(json).getAsJsonObject());
                break;
            default:
                return new Reply().status(404);
        }
        return new Reply().status(204);
    }

    private static Reply messagesOf(String userId, String from, String to) {
        long start = from == null ? 0 : Long.parseLong(from);
        long end = to == null ? Long.MAX_VALUE : Long.parseLong(to);
        JsonArray list = new JsonArray();
        for (JsonObject m : messages) {
            long sentAt = Instant.parse(m.get("sentAt").getAsString()).toEpochMilli();
            boolean mine = String.valueOf(m.get("sender_id").getAsLong()).equals(userId)
                    || String.valueOf(m.get("recipient_id").getAsLong()).equals(userId);
            if (mine && sentAt >= start && sentAt <= end) {
                list.add(m);
            }
        }
        return list.size() == 0 ? new Reply().status(204) : new Reply().json(200, list);
    }

    private static Reply deleteChat(String sender, String receiver) {
        int before = messages.size();
        messages.removeIf(m -> {
            String s = String.valueOf(m.get("sender_id").getAsLong());
            String r = String.valueOf(m.get("recipient_id").getAsLong());
            if (receiver == null) {
                return s.equals(sender) || r.equals(sender);
            }
            return (s.equals(sender) && r.equals(receiver)) || (s.equals(receiver) && r.equals(sender));
        });
        JsonObject result = new JsonObject();
        result.addProperty("deleted", before - messages.size());
        return new Reply().json(200, result);
    }

    private static Reply upload(HttpExchange exchange, byte[] body, Map<String, List<String>> query, int messageType) {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Part part = Part.firstFile(contentType, body);
        if (part == null) {
            return new Reply().status(400);
        }
        String key = UUID.randomUUID().toString();
        media.put(key, part.data);
        JsonObject result = new JsonObject();
        result.addProperty("media_key", key);
        result.addProperty("size", part.data.length);
        if (messageType != 3) {
            JsonObject message = new JsonObject();
            long id = nextMessageId++;
            String sender = tokens.get(first(query, "api_key"));
            message.addProperty("message_id", id);
            message.addProperty("sender_id", userIds.getOrDefault(sender, 0L));
            message.addProperty("sender_name", sender);
            message.addProperty("recipient_id", parseLongOr(first(query, "receiver_id"), 0));
            message.addProperty("status", 0);
            message.addProperty("sentAt", SENT_AT.format(Instant.now()));
            // A media message's text names its file as the app reads it: <media key>_<time>_<file name>.
            message.addProperty("text", key + "_" + System.currentTimeMillis() + "_" + part.fileName);
            message.addProperty("priority", 0);
            message.addProperty("message_type", messageType);
            message.addProperty("file_path", exchange.getRequestHeaders().getFirst("file-path"));
            message.addProperty("media_key", key);
            messages.add(message);
            result.addProperty("message_id", id);
        } else {
            result.addProperty("filename", first(query, "filename"));
            JsonObject attachment = result.deepCopy();
            for (String name : query.keySet()) {
                attachment.addProperty(name, first(query, name));
            }
            attachments.add(attachment);
        }
        return new Reply().json(200, result);
    }

    private static Reply download(String key, String range) {
        byte[] data = key == null ? null : media.get(key);
        if (data == null) {
            return new Reply().status(404);
        }
        Reply r = new Reply();
        r.type = "application/octet-stream";
        int start = 0;
        if (range != null && range.startsWith("bytes=")) {
            String from = range.substring(6, range.indexOf('-') < 0 ? range.length() : range.indexOf('-'));
            start = from.isEmpty() ? 0 : Integer.parseInt(from);
            if (start >= data.length) {
                r.headers.put("Content-Range", "bytes */" + data.length);
                return r.status(416);
            }
            r.status = 206;
            r.headers.put("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
        }
        r.body = Arrays.copyOfRange(data, start, data.length);
        return r;
    }

    private static Reply mySchedules(String from, String to, List<String> groupIds) {
        JsonArray list = new JsonArray();
        for (JsonObject s : schedules) {
            boolean inWindow = (to == null || s.get("StartTime").getAsString().compareTo(to) <= 0)
                    && (from == null || s.get("EndTime").getAsString().compareTo(from) >= 0);
            boolean inGroups = false;
            for (JsonElement g : s.getAsJsonArray("Groups")) {
                inGroups |= groupIds.contains(g.getAsJsonObject().get("Group_id").getAsString());
            }
            if (inWindow && (inGroups || groupIds.isEmpty())) {
                JsonObject item = new JsonObject();
                item.add("EndTime", s.get("EndTime"));
                item.add("Name", s.get("Name"));
                item.add("Org_id", s.get("Org_id"));
                item.add("RecordingScheduleId", s.get("_id"));
                item.add("StartTime", s.get("StartTime"));
                list.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("GetMyRecordingSchedule", list);
        return new Reply().json(200, data);
    }

    private static Reply attendance(String action, Map<String, List<String>> query) {
        JsonObject result = new JsonObject();
        if (action.equals("StartRecordingAttendance")) {
            String scheduleId = first(query, "RecordingScheduleId");
            boolean known = schedules.stream().anyMatch(s -> s.get("_id").getAsString().equals(scheduleId));
            if (!known) {
                result.addProperty("error", "unknown recording schedule");
                return new Reply().json(404, result);
            }
            JsonObject attendance = new JsonObject();
            attendance.addProperty("RecordingScheduleId", scheduleId);
            attendance.addProperty("ParticipantUserId", first(query, "ParticipantUserId"));
            attendance.addProperty("Icons", first(query, "Icons"));
            attendance.addProperty("Reason", first(query, "Reason"));
            String id = UUID.randomUUID().toString();
            attendances.put(id, attendance);
            result.addProperty("Attendance_id", id);
            return new Reply().json(200, result);
        }
        JsonObject attendance = attendances.get(first(query, "Attendance_id"));
        if (attendance == null || attendance.has("ended")) {
            result.addProperty("error", "unknown or ended attendance");
            return new Reply().json(404, result);
        }
        attendance.addProperty("Reason", first(query, "Reason"));
        if (action.equals("UpdateRecordingAttendance")) {
            attendance.addProperty("Icons", first(query, "Icons"));
            result.addProperty("message", "attendance updated");
        } else {
            attendance.addProperty("ended", Instant.now().toString());
            result.addProperty("message", "attendance ended");
        }
        return new Reply().json(200, result);
    }

    private static String newSecret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static long parseLongOr(String value, long fallback) {
        try {
            return value == null ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String first(Map<String, List<String>> query, String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    /** The first file part of a multipart/form-data body. */
    private static final class Part {
        String fileName;
        byte[] data;

        static Part firstFile(String contentType, byte[] body) {
            if (contentType == null || !contentType.contains("boundary=")) {
                return null;
            }
            String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (headersEnd < 0) {
                    return null;
                }
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersEnd);
                if (next < 0) {
                    return null;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int fn = headers.indexOf("filename=\"");
                if (fn >= 0) {
                    Part part = new Part();
                    part.fileName = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
                    part.data = Arrays.copyOfRange(body, headersEnd + 4, next);
                    return part;
                }
                start = next + 2;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}

package stubs.wfm;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in part: the in-memory state of the WFM and lone-worker servers. Entities are maps keyed by
 * their schema field names, so that GraphQLDocument.project can answer any selection of them.
 * seed() creates one organization with one user, a shift (mission list) with two work missions and a
 * checklist, an ad-hoc mission assignment for today, incident types, two request types and a
 * lone-worker profile.
 */
final class WfmState {
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    /** A file sent as a multipart part (GraphQL multipart request spec). */
    record Upload(String fileName, String contentType, byte[] bytes) {}

    final Map<String, Object> configuration = new LinkedHashMap<>();
    final String minFeatureVersion = "v2.1.0";
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> wfmTokens = new LinkedHashMap<>();
    final Map<String, String> lwTokens = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> missions = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> missionLists = new LinkedHashMap<>();
    final List<Map<String, Object>> missionListAssignments = new ArrayList<>();
    final List<Map<String, Object>> missionAssignments = new ArrayList<>();
    final Map<String, Map<String, Object>> userMissionLists = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> userMissions = new LinkedHashMap<>();
    final List<Map<String, Object>> breaks = new ArrayList<>();
    final List<Map<String, Object>> checklistAnswers = new ArrayList<>();
    final Map<String, Map<String, Object>> reports = new LinkedHashMap<>();
    final Map<String, Upload> media = new LinkedHashMap<>();
    final List<Map<String, Object>> mediaAcks = new ArrayList<>();
    final List<Map<String, Object>> incidences = new ArrayList<>();
    final Map<String, Map<String, Object>> requestTypes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> leaves = new LinkedHashMap<>();
    final List<Map<String, Object>> profileAssignments = new ArrayList<>();
    final List<Map<String, Object>> lwEvents = new ArrayList<>();
    final Map<String, Map<String, Object>> lwReports = new LinkedHashMap<>();

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String newId() {
        return UUID.randomUUID().toString();
    }

    static String now() {
        return ISO.format(Instant.now());
    }

    String storeMedia(Upload upload) {
        String id = newId();
        media.put(id, upload);
        return id;
    }

    /** image, video, audio or file, from the part's content type or file name. */
    static String mediaType(Upload u) {
        String ct = u.contentType() == null ? "" : u.contentType();
        String name = u.fileName() == null ? "" : u.fileName().toLowerCase();
        if (ct.startsWith("image/") || name.matches(".*\\.(jpg|jpeg|png|gif|webp)$")) return "image";
        if (ct.startsWith("video/") || name.matches(".*\\.(mp4|3gp|mkv|webm)$")) return "video";
        if (ct.startsWith("audio/") || name.matches(".*\\.(mp3|m4a|aac|amr|ogg|wav)$")) return "audio";
        return "file";
    }

    Map<String, Object> userByName(String username) {
        return users.values().stream().filter(u -> username != null && username.equals(u.get("username"))).findFirst().orElse(null);
    }

    Map<String, Object> userByImsi(String imsi) {
        return users.values().stream().filter(u -> imsi != null && imsi.equals(u.get("imsi"))).findFirst().orElse(null);
    }

    /** The user's clocked-in user mission list (shift), if any. */
    Map<String, Object> openUserMissionList(String userId) {
        Map<String, Object> open = null;
        for (Map<String, Object> uml : userMissionLists.values()) {
            if (userId.equals(uml.get("user_id")) && uml.get("clockOutTime") == null) open = uml;
        }
        return open;
    }

    private Map<String, Object> question(String text, String type, boolean required, List<String> options, List<String> expected) {
        return obj("_id", newId(), "question", text, "is_required", required, "questionsType", type,
                "options", options, "expectedAns", expected);
    }

    static Map<String, Object> checklist(String name, String order, List<Map<String, Object>> questions) {
        List<Map<String, Object>> ordered = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            ordered.add(obj("_id", newId(), "serial_number", i + 1, "question", questions.get(i)));
        }
        return obj("_id", newId(), "name", name, "order", order, "OrderedQuestions", ordered, "questions", questions);
    }

    private Map<String, Object> mission(String name, String activity, String description, Object... extra) {
        Map<String, Object> m = obj("_id", newId(), "name", name, "activity", activity, "description", description,
                "startTime", null, "duration", 0, "location", List.of(), "checklist", null, "PR_QRCode", null, "NFC", null,
                "PR_QRCodeCollection", List.of(), "NFCCollection", List.of(), "isDeleted", false, "Attachments", List.of(),
                "SupervisorID", null, "locationCollection", List.of(), "breakCategory", null, "createdAt", now());
        for (int i = 0; i < extra.length; i += 2) m.put((String) extra[i], extra[i + 1]);
        missions.put((String) m.get("_id"), m);
        return m;
    }

    void seed() {
        configuration.putAll(obj("host_ip", "127.0.0.1", "host_port", "5222", "mongo_primary_ip", "127.0.0.1"));
        // User ids are numbers: the app keeps wfm_user_id as a Long in its checklists.
        String userId = "101";
        users.put(userId, obj("user_id", userId, "username", "worker1", "password", "secret1", "imsi", "001010123456789",
                "org_id", 1, "name", "Worker One", "isAdmin", false, "fcmToken", null));
        String supervisor = "102";
        users.put(supervisor, obj("user_id", supervisor, "username", "supervisor1", "password", "secret2", "imsi", null,
                "org_id", 1, "name", "Sam Supervisor", "isAdmin", true, "fcmToken", null));

        Map<String, Object> safety = checklist("Patrol checklist", "Straight", List.of(
                question("Is the area safe?", "YES_NO", true, List.of("YES", "NO"), List.of("YES")),
                question("Which doors were open?", "MULTIPLE_CHOICE", false, List.of("North", "South", "East"), List.of()),
                question("Remarks", "TEXT_INPUT", false, List.of(), List.of())));
        String guide = storeMedia(new Upload("patrol-route.txt", "text/plain",
                "Walk the north fence, then the gate, then the car park.".getBytes(StandardCharsets.UTF_8)));
        List<Map<String, Object>> area = List.of(obj("latitude", 52.5200, "longitude", 13.4050),
                obj("latitude", 52.5210, "longitude", 13.4050), obj("latitude", 52.5210, "longitude", 13.4070));
        List<Map<String, Object>> shiftMissions = List.of(
                mission("Clock in", "CLOCK_IN", "Start of the working day"),
                mission("Start shift", "START_MISSIONLIST", "Start of the shift"),
                mission("Patrol", "TAKE_PICTURE", "Walk the perimeter and photograph the gate", "duration", 30,
                        "location", area, "checklist", safety, "SupervisorID", supervisor,
                        "Attachments", List.of(obj("media_id", guide, "media_type", "file", "name", "patrol-route.txt")),
                        "locationCollection", List.of(obj("name", "Perimeter", "location", area))),
                mission("Gate scan", "SCAN", "Scan the QR code at the main gate", "duration", 5,
                        "PR_QRCode", "GATE-1", "PR_QRCodeCollection", List.of("GATE-1", "GATE-2")),
                mission("Meal break", "BREAK", "Lunch", "duration", 30, "breakCategory", "MEAL"),
                mission("End shift", "END_MISSIONLIST", "End of the shift"),
                mission("Clock out", "CLOCK_OUT", "End of the working day"));
        List<Map<String, Object>> ordered = new ArrayList<>();
        for (int i = 0; i < shiftMissions.size(); i++) {
            ordered.add(obj("max_times", 1, "min_times", 1, "serial_number", i + 1, "mission", shiftMissions.get(i)));
        }
        Map<String, Object> dayShift = obj("_id", newId(), "name", "Day shift", "description", "Site security, 08:00-16:00",
                "order", "Straight", "missions", shiftMissions, "ordered_missions", ordered);
        missionLists.put((String) dayShift.get("_id"), dayShift);
        missionListAssignments.add(obj("_id", newId(), "user_id", userId, "createdAt", now(), "missionList", dayShift, "isDeleted", false));

        Map<String, Object> adHoc = mission("Inspect fence", "SEND_TEXT", "Report the state of the east fence", "duration", 15);
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        missionAssignments.add(obj("_id", newId(), "user_id", List.of(userId), "isDeleted", false, "mission", adHoc,
                "startTime", today + "T10:00:00.000Z", "endTime", today + "T10:15:00.000Z",
                "startReminderTime", today + "T09:55:00.000Z", "endReminderTime", today + "T10:15:00.000Z", "priority", "FIVE"));

        incidences.add(obj("_id", newId(), "org_id", 1, "types", List.of(
                obj("name", "Fire", "isDefault", true, "checklist", checklist("Fire report", "Free", List.of(
                        question("Is anyone injured?", "YES_NO", true, List.of("YES", "NO"), List.of("NO")),
                        question("Location of the fire", "TEXT_INPUT", true, List.of(), List.of())))),
                obj("name", "Theft", "isDefault", false, "checklist", null))));

        for (String name : Arrays.asList("Sick leave", "Annual leave")) {
            String id = newId();
            requestTypes.put(id, obj("_id", id, "name", name, "createdAt", now(), "updatedAt", now(), "deletedAt", null,
                    "org_id", 1, "createdBy", supervisor, "isDeleted", false));
        }

        profileAssignments.add(obj("_id", newId(), "user_id", userId, "profile", obj("_id", newId(), "name", "Standard lone worker",
                "isTracking", true, "manualDeactivation", true, "preAlarmTime", 30, "safeApprovalType", "I_AM_OK_BUTTON",
                "safeApprovalTimer", 900, "pinCode", "1234", "noLocationTimer", 300, "isGPSEnabled", true,
                "isWifiCellularLocationEnabled", true, "lowBatteryPercentage", 15, "batteryTemperature", 60)));
    }
}

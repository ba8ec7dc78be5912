package stubs.wfm;

import static stubs.wfm.WfmState.newId;
import static stubs.wfm.WfmState.now;
import static stubs.wfm.WfmState.obj;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in part: the operations of the WFM and lone-worker GraphQL servers, one handler per operation
 * name the app sends. Each handler reads the root field's arguments (variables already resolved),
 * checks the caller's token, changes the state and returns the root field's value; the server then
 * keeps only the fields the request selected.
 */
final class WfmOperations {
    /** An error answered in the shape the app reads: ERROR_CODE and MESSAGE ("code | text"). */
    static final class GraphQLError extends RuntimeException {
        final int code;

        GraphQLError(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Map<String, Object> args, String authorization);
    }

    private final WfmState state;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();

    WfmOperations(WfmState state) {
        this.state = state;
        handlers.put("GenerateToken", (a, t) -> login(state.userByName(str(a, "username")), str(a, "password"), true, a));
        handlers.put("GenerateTokenIMSI", (a, t) -> login(state.userByImsi(str(a, "imsi")), null, false, a));
        handlers.put("RefreshToken", this::refreshToken);
        handlers.put("GetWFMConfiguration", (a, t) -> state.configuration);
        handlers.put("GetAssignedShiftsList", this::assignedShifts);
        handlers.put("GetAssignedMissions", this::assignedMissions);
        handlers.put("GetAllMissionAssignments", this::allMissionAssignments);
        handlers.put("addTask", this::userMission);
        handlers.put("GetUserMissionByDate", this::userMissionsByDate);
        handlers.put("PerformClockIn", this::clockIn);
        handlers.put("StartShift", this::startShift);
        handlers.put("EndShift", this::endShift);
        handlers.put("PerformClockOut", this::clockOut);
        handlers.put("StartMission", this::startMission);
        handlers.put("EndMission", this::endMission);
        handlers.put("PerformBreakStart", this::breakStart);
        handlers.put("PerformBreakEnd", this::breakEnd);
        handlers.put("SubmitChecklistItemsData", (a, t) -> checklistAnswers(a, t, true));
        handlers.put("SubmitReportChecklistItemsData", (a, t) -> checklistAnswers(a, t, false));
        handlers.put("AddReport", this::addReport);
        handlers.put("UpdateReport", this::updateReport);
        handlers.put("FetchIncidents", this::incidences);
        handlers.put("MediaOpenAck", this::mediaOpenAck);
        handlers.put("downloadMediaFile", this::getMedia);
        handlers.put("FetchUserTimeSheet", this::timeSheet);
        handlers.put("RequestsList", this::leaveApplications);
        handlers.put("AddLeave", this::addLeave);
        handlers.put("UpdateLeave", this::updateLeave);
        handlers.put("CancelLeave", this::cancelLeave);
        handlers.put("GetRequestTypes", this::requestTypes);
        handlers.put("LWUserLogin", this::lwLogin);
        handlers.put("LoneWorkerLogout", this::lwLogout);
        handlers.put("AddLoneWorkerSafeApproval", this::lwEvent);
        handlers.put("AddLoneWorkerReport", this::lwReport);
        handlers.put("GetLoneWorkerUserProfile", this::lwProfile);
    }

    Object handle(String operationName, Map<String, Object> args, String authorization) {
        Handler h = handlers.get(operationName);
        if (h == null) throw new GraphQLError(400, "Unknown operation " + operationName);
        synchronized (state) {
            return h.handle(args, authorization);
        }
    }

    // ------------------------------------------------------------------ helpers
    private static String str(Map<String, Object> a, String k) {
        Object v = a.get(k);
        return v == null ? null : v.toString();
    }

    private static Integer integer(Map<String, Object> a, String k) {
        Object v = a.get(k);
        return v instanceof Number n ? n.intValue() : null;
    }

    private static boolean bool(Map<String, Object> a, String k) {
        return Boolean.TRUE.equals(a.get(k));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> a, String k) {
        Object v = a.get(k);
        return v instanceof List ? (List<Object>) v : List.of();
    }

    private static String day(Object isoOrDate) {
        String s = isoOrDate == null ? null : isoOrDate.toString();
        if (s == null || s.length() < 10) throw new GraphQLError(400, "Invalid date " + s);
        return s.substring(0, 10);
    }

    private Map<String, Object> wfmUser(String token) {
        String id = token == null ? null : state.wfmTokens.get(token);
        if (id == null) throw new GraphQLError(401, "Session expired, please sign in again");
        return state.users.get(id);
    }

    private Map<String, Object> lwUser(String token) {
        String id = token == null ? null : state.lwTokens.get(token);
        if (id == null) throw new GraphQLError(401, "Session expired, please sign in again");
        return state.users.get(id);
    }

    private static String userId(Map<String, Object> user) {
        return (String) user.get("user_id");
    }

    /** A user_id argument must name the caller; another user's data is forbidden. */
    private static void checkSameUser(Map<String, Object> user, String requested) {
        if (requested != null && !requested.isEmpty() && !requested.equals(userId(user))) {
            throw new GraphQLError(403, "Access to another user's data is forbidden");
        }
    }

    private Map<String, Object> ownUserMissionList(Map<String, Object> user, String id) {
        Map<String, Object> uml = id == null ? state.openUserMissionList(userId(user)) : state.userMissionLists.get(id);
        if (uml == null) throw new GraphQLError(404, "Shift not found");
        if (!userId(user).equals(uml.get("user_id"))) throw new GraphQLError(403, "This shift belongs to another user");
        return uml;
    }

    private Map<String, Object> ownUserMission(Map<String, Object> user, String id) {
        Map<String, Object> um = id == null ? null : state.userMissions.get(id);
        if (um == null) throw new GraphQLError(404, "Mission not found");
        if (!userId(user).equals(um.get("user_id"))) throw new GraphQLError(403, "This mission belongs to another user");
        return um;
    }

    private Map<String, Object> newUserMission(String userId, String umlId, Map<String, Object> mission, Map<String, Object> assignment) {
        Map<String, Object> um = obj("_id", newId(), "user_id", userId, "userMissionList_id", umlId, "mission_status", "PENDING",
                "isDeleted", false, "mission", mission, "mission_assignment", assignment, "assignment_id",
                assignment == null ? null : assignment.get("_id"), "startTime", null, "endTime", null, "createdAt", now());
        state.userMissions.put((String) um.get("_id"), um);
        return um;
    }

    /** The user's user mission for a single mission assignment, created on first use. */
    private Map<String, Object> userMissionFor(String userId, Map<String, Object> assignment) {
        for (Map<String, Object> um : state.userMissions.values()) {
            if (userId.equals(um.get("user_id")) && assignment.get("_id").equals(um.get("assignment_id"))) return um;
        }
        return newUserMission(userId, null, (Map<String, Object>) assignment.get("mission"), assignment);
    }

    private List<Map<String, Object>> assignmentsOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : state.missionAssignments) {
            if (((List<?>) a.get("user_id")).contains(userId) && !Boolean.TRUE.equals(a.get("isDeleted"))) out.add(a);
        }
        return out;
    }

    /** Marks the user mission of the given id, or else the one of the given activity, completed at time. */
    @SuppressWarnings("unchecked")
    private void completeStep(Map<String, Object> uml, String userMissionId, String activity, String time) {
        for (Map<String, Object> um : (List<Map<String, Object>>) uml.get("user_missions")) {
            Map<String, Object> m = (Map<String, Object>) um.get("mission");
            boolean match = userMissionId != null
                    ? userMissionId.equals(um.get("_id")) || userMissionId.equals(m.get("_id"))
                    : activity.equals(m.get("activity"));
            if (match) {
                um.put("mission_status", "COMPLETED");
                if (um.get("startTime") == null) um.put("startTime", time);
                um.put("endTime", time);
                return;
            }
        }
    }

    private List<Map<String, Object>> mediaFrom(List<Object> uploads) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : uploads) {
            if (o instanceof WfmState.Upload u) {
                String id = state.storeMedia(u);
                out.add(obj("media_id", id, "media_type", WfmState.mediaType(u), "name", u.fileName()));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ sign-in
    private Object login(Map<String, Object> user, String password, boolean byPassword, Map<String, Object> a) {
        if (user == null || (byPassword && !user.get("password").equals(password))) {
            throw new GraphQLError(401, byPassword ? "Invalid user name or password" : "Unknown SIM card");
        }
        String token = newId();
        state.wfmTokens.put(token, userId(user));
        if (a.get("FCM_Token") != null) user.put("fcmToken", a.get("FCM_Token"));
        String version = str(a, "feature_version");
        return obj("status", "SUCCESS", "token", token, "user_id", userId(user), "isAdmin", user.get("isAdmin"),
                "org_id", user.get("org_id"), "isUpdateRequired", version != null && older(version, state.minFeatureVersion));
    }

    /** Compares versions such as v2.1.15 number by number. */
    private static boolean older(String a, String b) {
        String[] x = a.replaceAll("[^0-9.]", "").split("\\.");
        String[] y = b.replaceAll("[^0-9.]", "").split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    private Object refreshToken(Map<String, Object> a, String authorization) {
        String old = str(a, "token");
        String id = old == null ? null : state.wfmTokens.remove(old);
        if (id == null) throw new GraphQLError(401, "Session expired, please sign in again");
        String token = newId();
        state.wfmTokens.put(token, id);
        if (a.get("FCM_Token") != null) state.users.get(id).put("fcmToken", a.get("FCM_Token"));
        return obj("NewToken", token);
    }

    // ------------------------------------------------------------------ assignments
    private Object assignedShifts(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        boolean notDeleted = "NOT_DELETED".equals(a.get("data_type"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mla : state.missionListAssignments) {
            if (!userId(user).equals(mla.get("user_id"))) continue;
            if (notDeleted && Boolean.TRUE.equals(mla.get("isDeleted"))) continue;
            out.add(mla);
        }
        return out;
    }

    private Object assignedMissions(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String from = str(a, "startTime");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ma : assignmentsOf(userId(user))) {
            if (from == null || day(ma.get("startTime")).compareTo(day(from)) >= 0) out.add(ma);
        }
        return out;
    }

    private Object allMissionAssignments(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String from = a.get("From_Date") == null ? null : day(a.get("From_Date"));
        String to = a.get("To_date") == null ? null : day(a.get("To_date"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ma : assignmentsOf(userId(user))) {
            String d = day(ma.get("startTime"));
            if ((from != null && d.compareTo(from) < 0) || (to != null && d.compareTo(to) > 0)) continue;
            Map<String, Object> mission = (Map<String, Object>) ma.get("mission");
            out.add(obj("startTime", ma.get("startTime"), "mission_id", mission.get("_id"), "priority", ma.get("priority"),
                    "userMission", userMissionFor(userId(user), ma), "mission", mission));
        }
        return out;
    }

    private Object userMission(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        String id = str(a, "_id");
        Map<String, Object> um = state.userMissions.get(id);
        if (um == null) {
            for (Map<String, Object> ma : assignmentsOf(userId(user))) {
                if (ma.get("_id").equals(id)) um = userMissionFor(userId(user), ma);
            }
        }
        if (um == null) return List.of();
        if (!userId(user).equals(um.get("user_id"))) throw new GraphQLError(403, "This mission belongs to another user");
        if (!"ALL".equals(a.get("data_type")) && Boolean.TRUE.equals(um.get("isDeleted"))) return List.of();
        return List.of(um);
    }

    private Object userMissionsByDate(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String date = day(a.get("date"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> ma : assignmentsOf(userId(user))) {
            if (day(ma.get("startTime")).equals(date)) out.add(userMissionFor(userId(user), ma));
        }
        return out;
    }

    // ------------------------------------------------------------------ shift
    @SuppressWarnings("unchecked")
    private Object clockIn(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String uid = userId(user);
        Map<String, Object> uml = state.openUserMissionList(uid);
        if (uml == null) {
            String listId = str(a, "missionList_id");
            Map<String, Object> missionList = null;
            for (Map<String, Object> mla : state.missionListAssignments) {
                if (!uid.equals(mla.get("user_id")) || Boolean.TRUE.equals(mla.get("isDeleted"))) continue;
                Map<String, Object> ml = (Map<String, Object>) mla.get("missionList");
                if (listId == null || listId.equals(mla.get("_id")) || listId.equals(ml.get("_id"))) {
                    missionList = ml;
                    break;
                }
            }
            if (missionList == null) {
                throw new GraphQLError(404, listId == null ? "No shift is assigned to this user" : "Shift " + listId + " is not assigned to this user");
            }
            String start = a.get("startTime") != null ? str(a, "startTime") : now();
            String umlId = newId();
            List<Map<String, Object>> steps = new ArrayList<>();
            for (Map<String, Object> m : (List<Map<String, Object>>) missionList.get("missions")) {
                steps.add(newUserMission(uid, umlId, m, null));
            }
            uml = obj("_id", umlId, "user_id", uid, "startTime", start, "endTime", null, "createdAt", now(),
                    "missionList", missionList, "user_missions", steps, "server_version", a.get("server_version"),
                    "progress", a.get("progress_value"), "location", a.get("location"), "location_result", a.get("location_result"),
                    "clockOutTime", null);
            state.userMissionLists.put(umlId, uml);
            completeStep(uml, str(a, "mission_id"), "CLOCK_IN", start);
        }
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        List<Map<String, Object>> forToday = new ArrayList<>();
        for (Map<String, Object> ma : assignmentsOf(uid)) {
            if (day(ma.get("startTime")).equals(today)) forToday.add(userMissionFor(uid, ma));
        }
        return obj("_id", uml.get("_id"), "UserMissionList", uml, "userMissionForToday", forToday);
    }

    private Object startShift(Map<String, Object> a, String token) {
        Map<String, Object> uml = ownUserMissionList(wfmUser(token), str(a, "user_mission_list_id"));
        if (uml.get("clockOutTime") != null) throw new GraphQLError(409, "The user has clocked out of this shift");
        String time = a.get("startTime") != null ? str(a, "startTime") : now();
        uml.put("shiftStartTime", time);
        completeStep(uml, str(a, "user_mission_id"), "START_MISSIONLIST", time);
        return uml;
    }

    private Object endShift(Map<String, Object> a, String token) {
        Map<String, Object> uml = ownUserMissionList(wfmUser(token), str(a, "user_mission_list_id"));
        if (uml.get("endTime") != null && !bool(a, "re_EndTaskList")) throw new GraphQLError(409, "The shift has already ended");
        String time = a.get("endTime") != null ? str(a, "endTime") : now();
        uml.put("endTime", time);
        uml.put("progress", a.get("progress_value"));
        completeStep(uml, str(a, "user_mission_id"), "END_MISSIONLIST", time);
        return uml;
    }

    private Object clockOut(Map<String, Object> a, String token) {
        Map<String, Object> uml = ownUserMissionList(wfmUser(token), str(a, "missionList_id"));
        if (uml.get("clockOutTime") != null) return uml;
        String time = a.get("endTime") != null ? str(a, "endTime") : now();
        uml.put("clockOutTime", time);
        if (uml.get("endTime") == null) uml.put("endTime", time);
        if (a.get("progress_value") != null) uml.put("progress", a.get("progress_value"));
        uml.put("clockOutLocation", a.get("location"));
        uml.put("clockOutLocationResult", a.get("location_result"));
        completeStep(uml, str(a, "mission_id"), "CLOCK_OUT", time);
        return uml;
    }

    private Object startMission(Map<String, Object> a, String token) {
        Map<String, Object> um = ownUserMission(wfmUser(token), str(a, "_id"));
        if ("COMPLETED".equals(um.get("mission_status"))) throw new GraphQLError(409, "The mission is already completed");
        um.put("mission_status", "IN_PROGRESS");
        um.put("startTime", a.get("startTime") != null ? str(a, "startTime") : now());
        um.put("startLocationResult", a.get("location_result"));
        return um;
    }

    private Object endMission(Map<String, Object> a, String token) {
        Map<String, Object> um = ownUserMission(wfmUser(token), str(a, "_id"));
        String time = a.get("endTime") != null ? str(a, "endTime") : now();
        um.put("mission_status", "COMPLETED");
        if (um.get("startTime") == null) um.put("startTime", time);
        um.put("endTime", time);
        um.put("progress", a.get("progress_value"));
        um.put("performance", a.get("performance_value"));
        um.put("duration", a.get("duration"));
        um.put("endLocationResult", a.get("location_result"));
        return um;
    }

    private Object breakStart(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        Map<String, Object> uml = ownUserMissionList(user, str(a, "user_mission_list_id"));
        for (Map<String, Object> b : state.breaks) {
            if (uml.get("_id").equals(b.get("user_mission_list_id")) && b.get("endTime") == null) {
                throw new GraphQLError(409, "A break is already running");
            }
        }
        String time = a.get("startTime") != null ? str(a, "startTime") : now();
        String missionId = str(a, "user_mission_id");
        if (missionId != null) ownUserMission(user, missionId).put("mission_status", "IN_PROGRESS");
        Map<String, Object> b = obj("_id", newId(), "user_mission_list_id", uml.get("_id"), "user_mission_id", missionId,
                "startTime", time, "endTime", null, "name", "Break", "location", uml.get("location"));
        state.breaks.add(b);
        return obj("_id", b.get("_id"), "reportTime", time, "name", "Break start", "location", b.get("location"));
    }

    private Object breakEnd(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        Map<String, Object> uml = ownUserMissionList(user, str(a, "user_mission_list_id"));
        Map<String, Object> open = null;
        for (Map<String, Object> b : state.breaks) {
            if (uml.get("_id").equals(b.get("user_mission_list_id")) && b.get("endTime") == null) open = b;
        }
        if (open == null) throw new GraphQLError(404, "No break is running");
        String time = a.get("endTime") != null ? str(a, "endTime") : now();
        open.put("endTime", time);
        String missionId = str(a, "user_mission_id");
        if (missionId != null) {
            Map<String, Object> um = ownUserMission(user, missionId);
            um.put("mission_status", "COMPLETED");
            um.put("endTime", time);
        }
        return obj("_id", open.get("_id"), "reportTime", time, "name", "Break end", "location", open.get("location"));
    }

    // ------------------------------------------------------------------ checklists and reports
    @SuppressWarnings("unchecked")
    private Map<String, Object> findChecklist(String id) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : state.missions.values()) all.add((Map<String, Object>) m.get("checklist"));
        for (Map<String, Object> inc : state.incidences) {
            for (Map<String, Object> t : (List<Map<String, Object>>) inc.get("types")) all.add((Map<String, Object>) t.get("checklist"));
        }
        for (Map<String, Object> c : all) if (c != null && c.get("_id").equals(id)) return c;
        return null;
    }

    @SuppressWarnings("unchecked")
    private Object checklistAnswers(Map<String, Object> a, String token, boolean forMission) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String missionId = forMission ? str(a, "user_mission_id") : null;
        if (forMission) ownUserMission(user, missionId);
        String checklistId = str(a, "checklist_id");
        Map<String, Object> checklist = checklistId == null ? null : findChecklist(checklistId);
        if (checklistId != null && checklist == null) throw new GraphQLError(404, "Checklist not found");
        Set<Object> known = new HashSet<>();
        Set<Object> required = new HashSet<>();
        if (checklist != null) {
            for (Map<String, Object> q : (List<Map<String, Object>>) checklist.get("questions")) {
                known.add(q.get("_id"));
                if (Boolean.TRUE.equals(q.get("is_required"))) required.add(q.get("_id"));
            }
        }
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Object o : list(a, "checklist_answer")) {
            if (!(o instanceof Map)) continue;
            Map<String, Object> pair = (Map<String, Object>) o;
            if (checklist != null && !known.contains(pair.get("question_id"))) {
                throw new GraphQLError(400, "Question " + pair.get("question_id") + " is not in the checklist");
            }
            List<Object> given = pair.get("actual_answer") instanceof List ? (List<Object>) pair.get("actual_answer") : List.of();
            if (!given.isEmpty()) required.remove(pair.get("question_id"));
            answers.add(obj("question_id", pair.get("question_id"), "actual_answer", given));
        }
        if (!required.isEmpty()) throw new GraphQLError(400, "Required questions are not answered");
        Map<String, Object> record = obj("_id", newId(), "user_id", userId(user), "checklist_answer", answers,
                "user_mission_id", missionId, "checklist_id", checklistId, "progress", a.get("checklist_progress_value"),
                "attempt_date", a.get("attempt_date"));
        state.checklistAnswers.add(record);
        return record;
    }

    private Object addReport(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        if (a.get("user_missionList_id") != null) ownUserMissionList(user, str(a, "user_missionList_id"));
        if (a.get("user_mission_id") != null) ownUserMission(user, str(a, "user_mission_id"));
        Map<String, Object> report = obj("_id", newId(), "user_id", userId(user), "name", a.get("name"),
                "incidence", a.get("incidence"), "reportTime", a.get("reportTime"), "user_missionList_id", a.get("user_missionList_id"),
                "user_mission_id", a.get("user_mission_id"), "media", mediaFrom(list(a, "uploadFile")),
                "QR_Detail", a.get("QR_Detail"), "NFC_Detail", a.get("NFC_Detail"), "priority", a.get("priority"),
                "textData", a.get("textData"), "location", a.get("location"), "reportsType", a.get("reportsType"),
                "dailyReportCheckListId", a.get("dailyReportCheckListId"), "isDeleted", false, "reportUpdateCount", 0);
        state.reports.put((String) report.get("_id"), report);
        return report;
    }

    @SuppressWarnings("unchecked")
    private Object updateReport(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        Map<String, Object> report = state.reports.get(str(a, "_id"));
        if (report == null) throw new GraphQLError(404, "Report not found");
        if (!userId(user).equals(report.get("user_id"))) throw new GraphQLError(403, "This report belongs to another user");
        for (String k : List.of("isDeleted", "name", "reportTime", "user_mission_id", "user_missionList_id", "incidence",
                "priority", "location", "QR_Detail", "NFC_Detail", "textData")) {
            if (a.containsKey(k)) report.put(k, a.get(k));
        }
        List<Map<String, Object>> media = new ArrayList<>((List<Map<String, Object>>) report.get("media"));
        media.addAll(mediaFrom(list(a, "uploadFile")));
        report.put("media", media);
        report.put("reportUpdateCount", (Integer) report.get("reportUpdateCount") + 1);
        return report;
    }

    private Object incidences(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> inc : state.incidences) if (user.get("org_id").equals(inc.get("org_id"))) out.add(inc);
        return out;
    }

    private Object mediaOpenAck(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        String mediaId = str(a, "media_id");
        if (mediaId == null || !state.media.containsKey(mediaId)) throw new GraphQLError(404, "Media not found");
        if (a.get("user_mission_id") != null) ownUserMission(user, str(a, "user_mission_id"));
        Map<String, Object> ack = obj("_id", newId(), "user_id", userId(user), "media_id", mediaId, "status", a.get("status"),
                "time", a.get("time") != null ? a.get("time") : now(), "user_mission_id", a.get("user_mission_id"));
        state.mediaAcks.add(ack);
        return ack.get("_id");
    }

    private Object getMedia(Map<String, Object> a, String token) {
        wfmUser(token);
        WfmState.Upload u = state.media.get(str(a, "_id"));
        if (u == null) throw new GraphQLError(404, "Media not found");
        return Base64.getEncoder().encodeToString(u.bytes());
    }

    // ------------------------------------------------------------------ timesheet
    private static String hours(long minutes) {
        return String.format("%d:%02d", minutes / 60, minutes % 60);
    }

    private static String clock(Object iso) {
        return iso == null ? null : iso.toString().substring(11, 16);
    }

    @SuppressWarnings("unchecked")
    private Object timeSheet(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String from = day(a.get("fromDate"));
        String to = day(a.get("toDate"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> uml : state.userMissionLists.values()) {
            if (!userId(user).equals(uml.get("user_id"))) continue;
            String d = day(uml.get("startTime"));
            if (d.compareTo(from) < 0 || d.compareTo(to) > 0) continue;
            Instant start = Instant.parse(uml.get("startTime").toString());
            Object out = uml.get("clockOutTime");
            Instant end = out == null ? Instant.now() : Instant.parse(out.toString());
            List<Map<String, Object>> details = new ArrayList<>();
            details.add(obj("type", "CLOCK_IN", "actual", clock(uml.get("startTime")), "scheduled", null, "category", null));
            long rest = 0;
            for (Map<String, Object> b : state.breaks) {
                if (!uml.get("_id").equals(b.get("user_mission_list_id"))) continue;
                details.add(obj("type", "BREAK_START", "actual", clock(b.get("startTime")), "scheduled", null, "category", "MEAL"));
                Instant bs = Instant.parse(b.get("startTime").toString());
                Instant be = b.get("endTime") == null ? end : Instant.parse(b.get("endTime").toString());
                if (b.get("endTime") != null) {
                    details.add(obj("type", "BREAK_END", "actual", clock(b.get("endTime")), "scheduled", null, "category", "MEAL"));
                }
                rest += Duration.between(bs, be).toMinutes();
            }
            if (out != null) details.add(obj("type", "CLOCK_OUT", "actual", clock(out), "scheduled", null, "category", null));
            long total = Math.max(0, Duration.between(start, end).toMinutes());
            Map<String, Object> list = (Map<String, Object>) uml.get("missionList");
            rows.add(obj("_id", uml.get("_id"), "date", d + "T00:00:00.000Z", "shift_name", list.get("name"),
                    "shift_time", clock(uml.get("startTime")) + " - " + (out == null ? "" : clock(out)), "details", details,
                    "summary", obj("rest_hours", hours(rest), "total_hours", hours(total), "work_hours", hours(Math.max(0, total - rest)))));
        }
        return rows;
    }

    // ------------------------------------------------------------------ requests (leave)
    private Map<String, Object> withDetails(Map<String, Object> leave) {
        Map<String, Object> out = new LinkedHashMap<>(leave);
        out.put("requestTypeDetails", state.requestTypes.get(String.valueOf(leave.get("requestType"))));
        Map<String, Object> approver = leave.get("approver") == null ? null : state.users.get(leave.get("approver").toString());
        out.put("approverUser", approver == null ? null : obj("name", approver.get("name")));
        return out;
    }

    private Object leaveApplications(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        String from = a.get("from") == null ? null : day(a.get("from"));
        String to = a.get("to") == null ? null : day(a.get("to"));
        String id = str(a, "_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : state.leaves.values()) {
            if (!userId(user).equals(l.get("user_id")) || (id != null && !id.equals(l.get("_id")))) continue;
            if (to != null && day(l.get("from")).compareTo(to) > 0) continue;
            if (from != null && day(l.get("to")).compareTo(from) < 0) continue;
            out.add(withDetails(l));
        }
        return out;
    }

    private void setLeaveFields(Map<String, Object> leave, Map<String, Object> a) {
        String type = str(a, "requestType");
        if (type == null || !state.requestTypes.containsKey(type)) throw new GraphQLError(400, "Unknown request type");
        LocalDate from = LocalDate.parse(day(a.get("from")));
        LocalDate to = LocalDate.parse(day(a.get("to")));
        if (to.isBefore(from)) throw new GraphQLError(400, "The leave ends before it starts");
        leave.put("requestType", type);
        leave.put("isAllDay", a.containsKey("isAllDay") ? a.get("isAllDay") : Boolean.TRUE);
        leave.put("from", a.get("from"));
        leave.put("to", a.get("to"));
        leave.put("totalDays", String.valueOf(ChronoUnit.DAYS.between(from, to) + 1));
        leave.put("description", a.get("description"));
        leave.put("updatedAt", now());
    }

    private Object addLeave(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        checkSameUser(user, str(a, "user_id"));
        Map<String, Object> leave = obj("_id", newId(), "user_id", userId(user), "org_id", user.get("org_id"),
                "media", mediaFrom(list(a, "uploadMedia")), "status", "PENDING", "createdAt", now(), "createdBy", userId(user),
                "updatedBy", userId(user), "isDeleted", false, "approver", null, "approvalDate", null, "reason", null,
                "reportedBy", user.get("name"));
        setLeaveFields(leave, a);
        state.leaves.put((String) leave.get("_id"), leave);
        return withDetails(leave);
    }

    private Map<String, Object> ownLeave(Map<String, Object> user, String id) {
        Map<String, Object> leave = id == null ? null : state.leaves.get(id);
        if (leave == null) throw new GraphQLError(404, "Request not found");
        if (!userId(user).equals(leave.get("user_id"))) throw new GraphQLError(403, "This request belongs to another user");
        return leave;
    }

    @SuppressWarnings("unchecked")
    private Object updateLeave(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        Map<String, Object> leave = ownLeave(user, str(a, "_id"));
        if (!"PENDING".equals(leave.get("status"))) throw new GraphQLError(409, "Only a pending request can be changed");
        setLeaveFields(leave, a);
        List<Object> keep = list(a, "oldUploadedMedia");
        List<Map<String, Object>> media = new ArrayList<>();
        for (Map<String, Object> m : (List<Map<String, Object>>) leave.get("media")) {
            if (keep.contains(m.get("media_id"))) media.add(m);
        }
        media.addAll(mediaFrom(list(a, "uploadMedia")));
        leave.put("media", media);
        leave.put("updatedBy", userId(user));
        return withDetails(leave);
    }

    private Object cancelLeave(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        Map<String, Object> leave = ownLeave(user, str(a, "_id"));
        if (!"PENDING".equals(leave.get("status")) && !"APPROVED".equals(leave.get("status"))) {
            throw new GraphQLError(409, "The request is already " + leave.get("status").toString().toLowerCase());
        }
        leave.put("status", "CANCELLED");
        leave.put("updatedAt", now());
        leave.put("updatedBy", userId(user));
        return withDetails(leave);
    }

    private Object requestTypes(Map<String, Object> a, String token) {
        Map<String, Object> user = wfmUser(token);
        Object org = a.get("org_id") != null ? integer(a, "org_id") : user.get("org_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : state.requestTypes.values()) {
            if (org.equals(t.get("org_id")) && !Boolean.TRUE.equals(t.get("isDeleted"))) out.add(t);
        }
        return out;
    }

    // ------------------------------------------------------------------ lone worker
    private Object lwLogin(Map<String, Object> a, String token) {
        Map<String, Object> user = bool(a, "is_login_by_imsi") ? state.userByImsi(str(a, "imsi")) : state.userByName(str(a, "username"));
        if (user == null || (!bool(a, "is_login_by_imsi") && !user.get("password").equals(str(a, "password")))) {
            throw new GraphQLError(401, "Invalid user name or password");
        }
        String t = newId();
        state.lwTokens.put(t, userId(user));
        if (a.get("fcm_token") != null) user.put("fcmToken", a.get("fcm_token"));
        return obj("user_id", userId(user), "token", t, "org_id", String.valueOf(user.get("org_id")), "server_version",
                a.get("server_version") != null ? a.get("server_version") : "v1");
    }

    private Object lwLogout(Map<String, Object> a, String token) {
        Map<String, Object> user = lwUser(token);
        checkSameUser(user, str(a, "user_id"));
        state.lwTokens.values().removeIf(id -> id.equals(userId(user)));
        return obj("user_id", userId(user), "logout_date", a.get("logout_date"));
    }

    private Object lwEvent(Map<String, Object> a, String token) {
        Map<String, Object> user = lwUser(token);
        checkSameUser(user, str(a, "user_id"));
        if (a.get("EventEnum") == null) throw new GraphQLError(400, "The event type is missing");
        Map<String, Object> event = new LinkedHashMap<>(a);
        event.put("_id", newId());
        event.put("user_id", userId(user));
        event.put("receivedAt", now());
        state.lwEvents.add(event);
        return event;
    }

    private Object lwReport(Map<String, Object> a, String token) {
        Map<String, Object> user = lwUser(token);
        Map<String, Object> report = obj("_id", newId(), "user_id", userId(user), "name", a.get("name"), "incidence", a.get("incidence"),
                "reportTime", a.get("reportTime"), "media", mediaFrom(list(a, "attachments")), "QR_Detail", a.get("QR_Detail"),
                "NFC_Detail", a.get("NFC_Detail"), "priority", a.get("priority"), "textData", a.get("textData"),
                "location", a.get("location"), "reportsType", a.get("reportsType"));
        state.lwReports.put((String) report.get("_id"), report);
        return report;
    }

    private Object lwProfile(Map<String, Object> a, String token) {
        Map<String, Object> user = lwUser(token);
        checkSameUser(user, str(a, "user_id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> pa : state.profileAssignments) if (userId(user).equals(pa.get("user_id"))) out.add(pa);
        return out;
    }
}

package com.JalsaNo.Main.ui.fragments;

import static com.JalsaNo.Main.SignedInMain.finger;
import static com.JalsaNo.Main.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubs.wfm.WfmServer;

/** Breaks and incidents on the WFM logbook, as a user works them after clocking in, against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WfmLogbookTest {
    private JalsaNoMain main;

    @Before
    public void setUp() throws Exception {
        main = WfmScreensTest.start();
    }

    @After
    public void tearDown() throws Exception {
        WfmScreensTest.stop(main);
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private Button button(int id) {
        return page().requireView().findViewById(id);
    }

    private void clockIn() throws Exception {
        assertTrue(shadowOf(main).clickMenuItem(18));
        ShadowLooper.idleMainLooper();
        page().requireView().findViewById(R.id.btSignIn).performClick();
        waitFor("the clock-in page", () -> page() instanceof WFMClockInOutFragment);
        waitFor("the shift shown", () -> ((android.widget.TextView) page().requireView().findViewById(R.id.tvShiftTitle)).getText().length() > 0
                && button(R.id.btnClock).getVisibility() == View.VISIBLE);
        button(R.id.btnClock).performClick();
        waitFor("the logbook", () -> page() instanceof WFMLogbookDashboardFragment);
    }

    private static JsonObject records() {
        return JsonParser.parseString(WfmServer.records()).getAsJsonObject();
    }

    private static JsonArray breaks() {
        return records().getAsJsonArray("breaks");
    }

    /** The stand-in's record of the user's mission of this name (its user mission). */
    private static JsonObject userMission(String name) {
        JsonObject all = records().getAsJsonObject("userMissions");
        for (String id : all.keySet()) {
            JsonObject um = all.getAsJsonObject(id);
            if (name.equals(um.getAsJsonObject("mission").get("name").getAsString())) return um;
        }
        return null;
    }

    private static boolean statusIs(String name, String status) {
        JsonObject um = userMission(name);
        return um != null && status.equals(um.get("mission_status").getAsString());
    }

    private void startShift() throws Exception {
        waitFor("start shift offered", () -> button(R.id.btShift).isEnabled());
        finger(button(R.id.btShift));
        waitFor("the shift started on the server", () -> statusIs("Start shift", "COMPLETED"));
    }

    @Test
    public void aBreakStartsAndEndsFromTheLogbook() throws Exception {
        clockIn();
        waitFor("the greeting names the signed-in user", () -> (main.getString(R.string.hi) + ", worker1").contentEquals(
                ((android.widget.TextView) page().requireView().findViewById(R.id.tvUserName)).getText()));
        startShift();
        Button btBreak = button(R.id.btBreak);
        waitFor("the break button enabled", btBreak::isEnabled);
        finger(btBreak);
        waitFor("the break on the server", () -> breaks().size() == 1);
        waitFor("end break offered", () -> main.getString(R.string.wfm_end_break).contentEquals(btBreak.getText()));
        JsonObject started = breaks().get(0).getAsJsonObject();
        assertTrue(started.get("endTime").isJsonNull());
        // The shift's only break category, the "Meal break" mission, is the break taken.
        assertEquals(userMission("Meal break").get("_id").getAsString(), started.get("user_mission_id").getAsString());
        android.widget.TextView total = page().requireView().findViewById(R.id.tvBreakTime);
        waitFor("the break total counting (green)", () -> total.getCurrentTextColor() == main.getColor(R.color.matgreen));
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_break");
        finger(btBreak);
        waitFor("the break ended on the server", () -> !breaks().get(0).getAsJsonObject().get("endTime").isJsonNull());
        waitFor("start break offered again", () -> main.getString(R.string.wfm_start_break).contentEquals(btBreak.getText()));
        // The break's end completes its break mission.
        waitFor("the break mission completed", () -> statusIs("Meal break", "COMPLETED"));
        assertEquals(1, breaks().size());
        waitFor("the break total idle again", () -> total.getCurrentTextColor() == main.getColor(R.color.black));
    }

    @Test
    public void aStartedShiftEndsFromTheLogbookThenTheUserClocksOut() throws Exception {
        clockIn();
        startShift();
        waitFor("end shift offered", () -> button(R.id.btShift).isEnabled()
                && main.getString(R.string.end_shift).contentEquals(button(R.id.btShift).getText()));
        finger(button(R.id.btShift));
        // Missions are still open: the logbook asks before it ends the shift.
        String pending = main.getString(R.string.confirm_end_shift_for_pending_missions, "");
        waitFor("the pending missions question", () -> dialogWith(pending) != null);
        dialogWith(pending).findViewById(android.R.id.button1).performClick();
        waitFor("the shift ended on the server", () -> statusIs("End shift", "COMPLETED"));
        waitFor("the clock-out button", () -> button(R.id.btClockOut).getVisibility() == View.VISIBLE);
        finger(button(R.id.btClockOut));
        waitFor("the clock-out on the server", () -> statusIs("Clock out", "COMPLETED"));
        assertTrue(dialogWith(main.getString(R.string.alert_stop_shift)) == null);
        // The clock page again, offering to clock in on the shift reloaded from the server.
        waitFor("the clock page", () -> page() instanceof WFMClockInOutFragment
                && main.getString(R.string.wfm_clock_in).contentEquals(button(R.id.btnClock).getText())
                && !main.getString(R.string.empty_data).contentEquals(((android.widget.TextView) page().requireView().findViewById(R.id.tvShiftTitle)).getText()));
    }

    @Test
    public void noBreakBeforeTheShiftIsStarted() throws Exception {
        clockIn();
        Button btBreak = button(R.id.btBreak);
        waitFor("start shift offered", () -> button(R.id.btShift).isEnabled());
        assertFalse(btBreak.isEnabled());
        finger(btBreak);
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(0, breaks().size());
        assertEquals(main.getString(R.string.wfm_start_break), btBreak.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aShiftWithoutAStartShiftMissionRunsFromTheClockIn() throws Exception {
        // The stand-in's mission list without its START_MISSIONLIST mission.
        java.lang.reflect.Field f = WfmServer.class.getDeclaredField("state");
        f.setAccessible(true);
        Object state = f.get(null);
        java.lang.reflect.Field lists = state.getClass().getDeclaredField("missionLists");
        lists.setAccessible(true);
        for (java.util.Map<String, Object> ml : ((java.util.Map<String, java.util.Map<String, Object>>) lists.get(state)).values()) {
            ml.put("missions", ((java.util.List<java.util.Map<String, Object>>) ml.get("missions")).stream()
                    .filter(m -> !"START_MISSIONLIST".equals(m.get("activity"))).collect(java.util.stream.Collectors.toList()));
            ml.put("ordered_missions", ((java.util.List<java.util.Map<String, Object>>) ml.get("ordered_missions")).stream()
                    .filter(o -> !"START_MISSIONLIST".equals(((java.util.Map<String, Object>) o.get("mission")).get("activity")))
                    .collect(java.util.stream.Collectors.toList()));
        }
        clockIn();
        // Nothing to start: the shift runs from the clock-in, and a break can be taken at once.
        waitFor("the break button enabled", () -> button(R.id.btBreak).isEnabled());
        assertEquals(View.GONE, button(R.id.btShift).getVisibility());
    }

    @Test
    public void anIncidentReportedFromTheReportTabReachesTheServer() throws Exception {
        clockIn();
        ((androidx.viewpager2.widget.ViewPager2) page().requireView().findViewById(R.id.viewPagerWfm)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        Fragment report = page().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WFMReportFragment).findFirst().get();
        android.widget.Spinner types = report.requireView().findViewById(R.id.spinnerReportType);
        // The organisation's incident types, fetched after the clock-in.
        waitFor("the incident types", () -> indexOf(types, "Theft") >= 0);
        types.setSelection(indexOf(types, "Theft"));
        ShadowLooper.idleMainLooper();
        ((android.widget.EditText) report.requireView().findViewById(R.id.etReport)).setText("Bike stolen at the gate");
        WfmScreensTest.tap(report.requireView().findViewById(R.id.submitReport));
        confirmSubmit();
        waitFor("the incident on the server", () -> WfmServer.records().contains("Bike stolen at the gate"));
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : records().getAsJsonObject("reports").entrySet()) {
            assertEquals("Theft", e.getValue().getAsJsonObject().get("incidence").getAsString());
        }
    }

    private static int indexOf(android.widget.Spinner spinner, String name) {
        android.widget.SpinnerAdapter a = spinner.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item != null && item.toString().contains(name)) return i;
        }
        return -1;
    }

    private void confirmSubmit() throws Exception {
        String message = main.getString(R.string.alert_submit_report);
        waitFor("the submit dialog", () -> dialogWith(message) != null);
        dialogWith(message).findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog on screen whose message holds this text. */
    private static android.app.Dialog dialogWith(String message) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (m != null && m.getText().toString().contains(message)) return d;
        }
        return null;
    }
}

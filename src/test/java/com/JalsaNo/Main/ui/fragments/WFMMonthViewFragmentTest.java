package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Main.R;
import com.JalsaNo.Main.StartAppTest;
import com.JalsaNo.sync.WfmJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.wfm.WfmServer;

/** W13: the month, day and week pages list the user's mission assignments from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WFMMonthViewFragmentTest {
    @After
    public void tearDown() {
        WfmServer.stop();
    }

    /** The first row's title once the page's list has rows. */
    private static String firstRow(FragmentActivity main) {
        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        RecyclerView rows = page.requireView().findViewById(R.id.recyclerViewCalendar);
        WfmJobs.await(() -> rows.getAdapter().getItemCount() > 0);
        WfmJobs.await(() -> rows.getChildCount() > 0);
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
    }

    private static void tap(FragmentActivity main, int button) {
        main.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signed in, the user clocks in on the clock page: the logbook is shown. */
    private static FragmentActivity clockedIn() throws Exception {
        WfmJobs.startServerAndSignIn();
        FragmentActivity main = WfmJobs.show(new WFMClockInOutFragment());
        main.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(R.id.btRetry).performClick();
        WfmJobs.await(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(R.id.btnClock).getVisibility() == android.view.View.VISIBLE);
        tap(main, R.id.btnClock);
        WfmJobs.await(() -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof WFMLogbookDashboardFragment);
        return main;
    }

    @Test
    public void monthDayAndWeekShowTheUsersMissions() throws Exception {
        // the user clocks in (the calendar worker runs for the open shift), then opens the logbook's calendar
        FragmentActivity main = clockedIn();
        tap(main, R.id.btCalendar);
        assertEquals(WFMMonthViewFragment.class, main.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        assertEquals("Inspect fence", firstRow(main));
        StartAppTest.screenshot(main, "wfm_month");

        // the day page: today's missions from the stand-in, kept with the open shift
        tap(main, R.id.btDayView);
        assertEquals(WFMDayViewFragment.class, main.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        WfmJobs.awaitWork("MISSION_DATA");
        assertEquals("Inspect fence", firstRow(main));
        StartAppTest.screenshot(main, "wfm_day");

        // back to the month, then the week page: the open shift's missions of this week
        main.getSupportFragmentManager().popBackStackImmediate();
        tap(main, R.id.btWeekView);
        assertEquals(WFMWeekViewFragment.class, main.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        assertEquals("Inspect fence", firstRow(main));
        StartAppTest.screenshot(main, "wfm_week");
    }

    /** The stand-in's status of the user's mission of this name. */
    private static String status(String name) {
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("userMissions");
        for (String id : all.keySet()) {
            com.google.gson.JsonObject um = all.getAsJsonObject(id);
            if (name.equals(um.getAsJsonObject("mission").get("name").getAsString())) return um.get("mission_status").getAsString();
        }
        return null;
    }

    private static android.view.View row(FragmentActivity main, String title) {
        RecyclerView rows = main.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(R.id.recyclerViewCalendar);
        WfmJobs.await(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void onTheWeekALongPressStartsAndEndsAMissionAndATapOpensIt() throws Exception {
        FragmentActivity main = clockedIn();
        // the logbook's calendar, then its week page
        tap(main, R.id.btCalendar);
        tap(main, R.id.btWeekView);
        row(main, "Inspect fence").performLongClick();
        WfmJobs.await(() -> "IN_PROGRESS".equals(status("Inspect fence")));
        WfmJobs.await(() -> row(main, "Inspect fence") != null && ((TextView) row(main, "Inspect fence").findViewById(R.id.tvDescription)).getText().toString().contains("IN_PROGRESS"));
        row(main, "Inspect fence").performLongClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        WfmJobs.await(() -> "COMPLETED".equals(status("Inspect fence")));

        // a tap tells what the mission needs, then opens it
        row(main, "Gate scan").performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog needs = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.required_qr), ((TextView) needs.findViewById(android.R.id.message)).getText().toString());
        needs.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WFMMissionDetailFragment.class, main.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
    }
}

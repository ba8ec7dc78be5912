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

    @Test
    public void monthDayAndWeekShowTheUsersMissions() throws Exception {
        WfmJobs.startServerAndSignIn();
        // the user is clocked in (the calendar worker runs for the open shift)
        com.JalsaNo.DB.ptt_new.PttNewDatabase db = com.JalsaNo.DB.ptt_new.PttNewDatabase.Companion.createDB(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        WfmJobs.db(c -> db.shiftDao().insert(new com.JalsaNo.DB.ptt_new.entity.ShiftEntity(), c));
        FragmentActivity main = WfmJobs.show(new WFMMonthViewFragment());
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
}

package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Main.R;
import com.JalsaNo.sync.WfmJobs;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.wfm.WfmServer;

/** W12: the timesheet page lists the stand-in's timesheet rows of the last 30 days, a row opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class WFmTimeSheetFragmentTest {
    @After
    public void tearDown() {
        WfmServer.stop();
    }

    private static String text(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void timesheetListsTheServersShiftAndItsEntries() throws Exception {
        WfmJobs.startServerAndSignIn();
        // the user clocked in and took a break today (another device)
        String umlId = WfmJobs.post("PerformClockIn", "mutation PerformClockIn { UserClockIn { _id } }").replaceAll(".*\"_id\":\"([^\"]+)\".*", "$1");
        WfmJobs.post("PerformBreakStart", "mutation PerformBreakStart { UserBreakStart(user_mission_list_id: \"" + umlId + "\") { _id } }");
        WfmJobs.post("PerformBreakEnd", "mutation PerformBreakEnd { UserBreakEnd(user_mission_list_id: \"" + umlId + "\") { _id } }");

        WFmTimeSheetFragment page = new WFmTimeSheetFragment();
        FragmentActivity main = WfmJobs.show(page);
        page.setListener(WfmJobs.host(main));
        RecyclerView rows = main.findViewById(R.id.recyclerViewTimeSheetList);
        WfmJobs.await(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Day shift", text(rows, 1, R.id.tvShiftName));
        assertEquals(com.JalsaNo.Util.DateUtil.INSTANCE.getFormattedDateStringUTC("dd MMM yyyy", System.currentTimeMillis(), java.util.Locale.ENGLISH), text(rows, 1, R.id.tvDate));

        rows.getChildAt(1).findViewById(R.id.tvDetails).performClick();
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        WFmTimeSheetDetailFragment detail = (WFmTimeSheetDetailFragment) pages.get(pages.size() - 1);
        RecyclerView entries = detail.requireView().findViewById(R.id.recyclerViewTimeSheetList);
        // clock-in, break start, break end under the header
        WfmJobs.await(() -> entries.getAdapter().getItemCount() == 4);
        assertEquals("CLOCK_IN", text(entries, 1, R.id.tvDate));
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_timesheet");
    }
}

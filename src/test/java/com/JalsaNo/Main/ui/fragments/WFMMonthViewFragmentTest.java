package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.JalsaNo.Main.R;
import com.JalsaNo.sync.WfmJobs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.wfm.WfmServer;

/** W13: the month page lists the user's mission assignments of the month from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WFMMonthViewFragmentTest {
    @After
    public void tearDown() {
        WfmServer.stop();
    }

    @Test
    public void monthViewShowsTheUsersMissions() throws Exception {
        WfmJobs.startServerAndSignIn();
        // the user is clocked in (the calendar worker runs for the open shift)
        com.JalsaNo.DB.ptt_new.PttNewDatabase db = com.JalsaNo.DB.ptt_new.PttNewDatabase.Companion.createDB(androidx.test.core.app.ApplicationProvider.getApplicationContext());
        WfmJobs.db(c -> db.shiftDao().insert(new com.JalsaNo.DB.ptt_new.entity.ShiftEntity(), c));
        FragmentActivity main = WfmJobs.show(new WFMMonthViewFragment());
        RecyclerView rows = main.findViewById(R.id.recyclerViewCalendar);
        WfmJobs.await(() -> rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 720, 1280);
        String title = ((TextView) rows.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString();
        assertEquals("Inspect fence", title);
    }
}

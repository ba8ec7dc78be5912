package com.JalsaNo.sync;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.JalsaNo.DB.ptt_new.PttNewDatabase;
import com.JalsaNo.DB.ptt_new.entity.EventSyncEntity;
import com.JalsaNo.DB.ptt_new.entity.UserEventsType;
import com.JalsaNo.DB.ptt_new.entity.WorkInfoStates;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.ui.fragments.WFMClockInOutFragment;
import com.JalsaNo.Main.ui.fragments.WFMLogbookDashboardFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.wfm.WfmServer;

/**
 * W14: queued events are sent again: by the renew worker when their work was dropped or failed
 * behind an event the server refused (which is not sent again), and by their own retry after a
 * 401 once the token is renewed.
 */
@RunWith(RobolectricTestRunner.class)
public class WFMRenewRequestsServiceTest {
    @After
    public void tearDown() {
        WfmServer.stop();
    }

    private static Fragment page(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** Signs in and clocks in on the clock-in page; returns the main screen showing the logbook. */
    private static FragmentActivity clockIn() throws Exception {
        WfmJobs.startServerAndSignIn();
        FragmentActivity main = WfmJobs.show(new WFMClockInOutFragment());
        // the shift list of the user (the page's retry, as after the sign-in)
        page(main).requireView().findViewById(R.id.btRetry).performClick();
        WfmJobs.await(() -> page(main).requireView().findViewById(R.id.btnClock).getVisibility() == android.view.View.VISIBLE);
        page(main).requireView().findViewById(R.id.btnClock).performClick();
        WfmJobs.await(() -> page(main) instanceof WFMLogbookDashboardFragment);
        return main;
    }

    private static void offline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        for (ConnectivityManager.NetworkCallback cb : Shadows.shadowOf(cm).getNetworkCallbacks()) cb.onLost(cm.getActiveNetwork());
    }

    private static void tap(FragmentActivity main, int button) {
        page(main).requireView().findViewById(button).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static void longPress(FragmentActivity main, String title) {
        RecyclerView rows = page(main).requireView().findViewById(R.id.recyclerViewCalendar);
        WfmJobs.await(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.tvTitle)).getText())) rows.getChildAt(i).performLongClick();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** The id of the stand-in's user mission of this name. */
    private static String userMissionId(String name) {
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("userMissions");
        return all.keySet().stream().filter(id -> name.equals(all.getAsJsonObject(id).getAsJsonObject("mission").get("name").getAsString())).findFirst().get();
    }

    /** The stand-in's status of the user's mission of this name. */
    private static String status(String name) {
        return com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("userMissions")
                .getAsJsonObject(userMissionId(name)).get("mission_status").getAsString();
    }

    @Test
    public void aDroppedShiftStartIsSentAgainAndAWaitingOneKeepsItsPlace() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        WfmJobs.startServerAndSignIn();
        FragmentActivity main = clockIn();
        // offline: the shift start waits for the network, then the queued event work is dropped
        offline(ctx);
        PttNewDatabase db = PttNewDatabase.Companion.createDB(ctx);
        page(main).requireView().findViewById(R.id.btShift).performClick();
        WfmJobs.await(() -> shiftStart(db) != null);
        java.util.UUID waiting = shiftStart(db).getWorkRequestId();
        // a renewal while the start still waits for the network leaves it in its place
        renew(ctx);
        assertEquals(waiting, shiftStart(db).getWorkRequestId());
        assertEquals(1, WorkManager.getInstance(ctx).getWorkInfosByTag("SHIFT_START").get().size());

        // the queued event work is dropped, then the device is online again
        ((JalsaNoApplication) ctx).clearAllWorkByTag();
        WfmJobs.connect();
        assertEquals("PENDING", status("Start shift"));
        renew(ctx);
        WfmJobs.await(() -> "COMPLETED".equals(status("Start shift")));
        WfmJobs.await(() -> shiftStart(db).getWorkInfoState() == WorkInfoStates.SUCCEEDED);
    }

    /** The renew worker, as the app queues it when it starts; waits until it has run. */
    private static void renew(Context ctx) throws Exception {
        WorkManager wm = WorkManager.getInstance(ctx);
        int before = wm.getWorkInfosForUniqueWork("WFMRenewRequestsService").get().size();
        ((JalsaNoApplication) ctx).initiateWfm();
        WfmJobs.await(() -> {
            try {
                List<androidx.work.WorkInfo> all = wm.getWorkInfosForUniqueWork("WFMRenewRequestsService").get();
                return all.size() > before && all.stream().allMatch(w -> w.getState().isFinished());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static long events(PttNewDatabase db, UserEventsType type) {
        try {
            com.JalsaNo.DB.ptt_new.entity.ShiftEntity shift = WfmJobs.db(c -> db.shiftDao().getCurrentlyOpenedShiftSync(c));
            List<EventSyncEntity> all = WfmJobs.db(c -> db.eventSyncDao().getAllEvents(shift.getId(), c));
            return all.stream().filter(e -> e.getType() == type).count();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static EventSyncEntity shiftStart(PttNewDatabase db) {
        try {
            com.JalsaNo.DB.ptt_new.entity.ShiftEntity shift = WfmJobs.db(c -> db.shiftDao().getCurrentlyOpenedShiftSync(c));
            List<EventSyncEntity> all = WfmJobs.db(c -> db.eventSyncDao().getAllEvents(shift.getId(), c));
            return all.stream().filter(e -> e.getType() == UserEventsType.SHIFT_START).findFirst().orElse(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void anEventTheServerRefusesIsNotSentAgainAndTheOnesQueuedBehindItAre() throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        FragmentActivity main = clockIn();
        // offline, the user starts two missions from the calendar's week page
        tap(main, R.id.btCalendar);
        tap(main, R.id.btWeekView);
        offline(ctx);
        PttNewDatabase db = PttNewDatabase.Companion.createDB(ctx);
        longPress(main, "Inspect fence");
        WfmJobs.await(() -> events(db, UserEventsType.MISSION_START) == 1);
        longPress(main, "Patrol");
        WfmJobs.await(() -> events(db, UserEventsType.MISSION_START) == 2);
        // meanwhile the first one was completed elsewhere: the server refuses its start (409)
        WfmJobs.post("EndMission", "mutation EndMission { endUserMission(_id: \"" + userMissionId("Inspect fence") + "\") { _id } }");
        WfmJobs.connect();
        WfmJobs.await(() -> "IN_PROGRESS".equals(status("Patrol")));
        // the refused start was not sent again: once every start's work has ended, the two starts and the renewed one behind it
        WfmJobs.awaitWork("START_MISSION");
        assertEquals(3, WorkManager.getInstance(ctx).getWorkInfosByTag("START_MISSION").get().size());
    }

    @Test
    public void anEventRefusedForAnExpiredSessionIsSentWithTheNewToken() throws Exception {
        FragmentActivity main = clockIn();
        String old = WfmJobs.prefs().getString("wfm_token", null);
        WfmJobs.prefs().edit().putString("wfm_token", "expired").commit();
        tap(main, R.id.btShift);
        // WorkManager's retry waits its backoff (30 s of real time; its timer runs on the main looper)
        long end = System.currentTimeMillis() + 90000;
        while (!"COMPLETED".equals(status("Start shift")) && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        assertEquals("COMPLETED", status("Start shift"));
        org.junit.Assert.assertNotEquals("expired", WfmJobs.prefs().getString("wfm_token", null));
    }
}

package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubs.mtcore.PttServer;

/** P11: another member's talk burst is logged, listed in the call log and played from there. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class CallLogTest {

    @Test
    public void burstOfAnotherMemberIsListedAndPlayedFromTheCallLog() throws Exception {
        JalsaNoMain main = SignedInMain.start();   // alice: the core hands her right to record calls locally
        assertTrue(PttServer.startBurst(1002, 5001));
        SignedInMain.idle();
        assertTrue(PttServer.endBurst(1002));
        SignedInMain.idle();
        ListView log = (ListView) SignedInMain.openTab(main, JalsaNoMain.TAB_CALL_LOG);
        assertEquals(1, log.getCount());
        View row = SignedInMain.rowWithText(log, "(bob)");
        assertNotNull(row);
        assertNotNull(SignedInMain.rowWithText(row, "Dispatch"));

        // the recorded burst plays in the player dialog from the row's play button (the device decodes it as 12 s)
        File audio = new File(BurstOperations.callLogDirectoryPath, MTService.callLogDbAdapter.getAllCallLog().get(0).audioPath);
        assertTrue(audio.length() > 1000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        View play = row.findViewById(R.id.play_pause_icon);
        assertEquals(View.VISIBLE, play.getVisibility());
        tap(play);
        SignedInMain.waitFor("the player with the burst's length", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.txtEnd) != null
                && "00:12".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtEnd)).getText().toString()));
        Dialog player = ShadowDialog.getLatestDialog();
        TextView elapsed = player.findViewById(R.id.txtStart);
        assertNotNull(SignedInMain.rowWithText(player.getWindow().getDecorView(), "Dispatch"));
        assertFalse(player.findViewById(R.id.play_pause_icon).isShown());   // the header has the player's buttons only
        StartAppTest.screenshot(player.getWindow().getDecorView(), "6_call_log_player");
        for (int id : new int[]{R.id.call_log_text, R.id.call_log_date}) {   // the header reads whole on a phone-sized screen
            TextView header = player.findViewById(id);
            assertTrue(header.getText() + " in " + header.getLineCount() + " lines", header.getLineCount() == 1 && header.getLayout().getEllipsisCount(0) == 0);
        }
        tap(player.findViewById(R.id.btnPlay));          // it started by itself: pause
        tap(player.findViewById(R.id.btnSeekRight));     // +5 s
        tap(player.findViewById(R.id.btnPlay));          // play on
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("00:05", elapsed.getText().toString());
        tap(player.findViewById(R.id.btnSeekLeft));      // -5 s
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("00:00", elapsed.getText().toString());
        StartAppTest.screenshot(main, "6_call_log");
    }

    @Test
    public void aFingerHeldOnAGroupCallsRowCallsTheGroupBack() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        for (long group : new long[]{5002, 5001}) {   // bob talks in Patrol, then in Dispatch
            assertTrue(PttServer.startBurst(1002, group));
            SignedInMain.idle();
            assertTrue(PttServer.endBurst(1002));
            SignedInMain.idle();
        }
        View patrol = SignedInMain.rowWithText(SignedInMain.openTab(main, JalsaNoMain.TAB_CALL_LOG), "Patrol");
        int[] at = new int[2];
        patrol.getLocationInWindow(at);
        float x = at[0] + patrol.getWidth() / 2f, y = at[1] + patrol.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        patrol.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // held past the long-press time
        patrol.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        SignedInMain.waitFor("Patrol called", () -> PttServer.status().contains(" active=1 "));
    }

    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper();
    }
}

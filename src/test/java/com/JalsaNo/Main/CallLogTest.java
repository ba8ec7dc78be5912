package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;


import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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

        // the recorded burst plays from the row's play button
        File audio = new File(BurstOperations.callLogDirectoryPath, MTService.callLogDbAdapter.getAllCallLog().get(0).audioPath);
        assertTrue(audio.length() > 1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View play = row.findViewById(R.id.play_pause_icon);
        assertEquals(View.VISIBLE, play.getVisibility());
        play.performClick();
        SignedInMain.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        StartAppTest.screenshot(main, "6_call_log");
    }
}

package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.mtcore.PttServer;

/** P11: another member's talk burst is logged and listed in the call log. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class CallLogTest {

    @Test
    public void burstOfAnotherMemberIsListedInTheCallLog() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        assertTrue(PttServer.startBurst(1002, 5001));
        SignedInMain.idle();
        assertTrue(PttServer.endBurst(1002));
        SignedInMain.idle();
        ListView log = (ListView) SignedInMain.openTab(main, JalsaNoMain.TAB_CALL_LOG);
        assertEquals(1, log.getCount());
        View row = SignedInMain.rowWithText(log, "(bob)");
        assertNotNull(row);
        assertNotNull(SignedInMain.rowWithText(row, "Dispatch"));
        StartAppTest.screenshot(main, "6_call_log");
    }
}

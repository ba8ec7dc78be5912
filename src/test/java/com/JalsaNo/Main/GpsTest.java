package com.JalsaNo.Main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.mtcore.PttServer;

/** P13: the user consents to location sharing from the map button, and the GPS fix reaches the core. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class GpsTest {

    @Test
    public void consentStartsTrackingAndTheFixReachesTheCore() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        // location "all the time", which the user grants in the system settings
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SignedInMain.deviceFix(main, 48.85, 2.35);

        main.findViewById(R.id.llMapButton).performClick();
        SignedInMain.idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        SignedInMain.rowWithText(consent.getWindow().getDecorView(), main.getString(R.string.yes)).performClick();
        SignedInMain.idle();
        String core = PttServer.status();
        assertTrue(core, core.contains("gps=1") && !core.contains("positions=0"));
    }
}

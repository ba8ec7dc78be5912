package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.JalsaNo.Main.ui.fragments.MapFragment;
import com.JalsaNo.Main.ui.fragments.WfmScreensTest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.mtcore.PttServer;

/** P13: the user consents to location sharing from the options menu, the GPS fix reaches the core, and the map shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class GpsTest {

    @Test
    public void consentStartsTrackingAndTheMapShowsTheFixAndTheReportedPositions() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        // location "all the time", which the user grants in the system settings
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SignedInMain.deviceFix(main, 48.85, 2.35);

        assertTrue(shadowOf(main).clickMenuItem(R.id.gps_status));
        SignedInMain.idle();
        Dialog consent = ShadowDialog.getLatestDialog();
        SignedInMain.rowWithText(consent.getWindow().getDecorView(), main.getString(R.string.yes)).performClick();
        SignedInMain.idle();
        String core = PttServer.status();
        assertTrue(core, core.contains("gps=1") && !core.contains("positions=0"));
        // the core, told a position is ready, reads it in millionths of a degree
        com.JalsaNo.Position.PositionProvider ready = com.JalsaNo.Position.PositionProvider.getPositionProvider();
        assertEquals(48850000, ready.GetPositionData(ready.GPS_LATITUDE_E6), 1);
        assertEquals(2350000, ready.GetPositionData(ready.GPS_LONGITUDE_E6), 1);

        // bob's position reaches the app; the home screen's Map button (a finger on it) opens the map
        assertTrue(PttServer.position(1002, 48.86, 2.34));
        WfmScreensTest.tap(main.findViewById(R.id.callMapButton));
        SignedInMain.waitFor("the map", () -> main.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof MapFragment);
        GoogleMap[] map = new GoogleMap[1];
        Fragment page = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(m -> map[0] = m);
        SignedInMain.waitFor("the markers", () -> map[0] != null && map[0].getMarkers().size() == 2);
        LatLng own = map[0].getMarkers().get(0).getPosition(), bob = map[0].getMarkers().get(1).getPosition();
        assertEquals(48.85, own.latitude, 1e-5);   // the device's fix
        assertEquals(2.35, own.longitude, 1e-5);
        assertEquals(new LatLng(48.86, 2.34), bob);
    }
}

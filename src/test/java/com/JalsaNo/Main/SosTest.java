package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.mtcore.PttServer;

/** P8, P7 and S10: an SOS from the pinned shortcut (cleared by the dispatcher), from the SOS key (countdown, release cancels), and one received; the emergency IM. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class SosTest {

    @Test
    public void shortcutSendsSosAndItsStatusShows() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.buildActivity(ShortcutActivity.class).setup();
        List<ShortcutInfo> pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        Intent shortcut = pinned.get(0).getIntent();
        assertEquals(JalsaNoMain.class.getName(), shortcut.getComponent().getClassName());
        // the launcher brings the running main screen forward with the shortcut's intent
        main.onNewIntent(shortcut);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SOSActivity.class.getName(), next.getComponent().getClassName());
        SOSActivity sos = Robolectric.buildActivity(SOSActivity.class, next).setup().get();
        SignedInMain.idle();
        assertEquals(app.getString(R.string.sos_alert), ((TextView) sos.findViewById(R.id.Sosstatus)).getText().toString());
        assertEquals(1, main.getSosState());
        assertTrue(PttServer.status().contains("sos=1"));
        StartAppTest.screenshot(sos, "5_sos");
        // the dispatcher clears it
        assertTrue(PttServer.clearSos());
        SignedInMain.idle();
        assertEquals(app.getString(R.string.sos_status_cleared), ((TextView) sos.findViewById(R.id.Sosstatus)).getText().toString());
        assertEquals(0, main.getSosState());
    }

    @Test
    public void sosKeyCountsDownAndReleaseCancels() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        main.hardSosKeyPress(1);
        main.hardSosKeyPress(2);
        Thread.sleep(3500);
        SignedInMain.idle();
        assertEquals(0, main.getSosState());
        main.hardSosKeyPress(1);
        Thread.sleep(3500);
        SignedInMain.idle();
        assertEquals(1, main.getSosState());
    }

    @Test
    public void emergencyFromAnotherUserShowsTheSosDialogAndItsPlace() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        PttServer.sendMessage(1002, "\u26a0Emergency!\n48.85,2.35");
        SignedInMain.idle();
        Dialog sos = ShadowDialog.getLatestDialog();
        assertTrue(sos.isShowing());
        View decor = sos.getWindow().getDecorView();
        assertNotNull(SignedInMain.rowWithText(decor, "bob: \u26a0Emergency!"));
        SignedInMain.rowWithText(decor, main.getString(R.string.select_location)).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertTrue(map.getDataString(), map.getDataString().startsWith("geo:48.85,2.35"));
    }

    @Test
    public void emergencyWithoutAPlaceSaysSoOnSelectLocation() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        PttServer.sendMessage(1002, "\u26a0Emergency!\n");
        SignedInMain.idle();
        View decor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        SignedInMain.rowWithText(decor, main.getString(R.string.select_location)).performClick();
        assertEquals(main.getString(R.string.not_allowed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownSosOffersTheEmergencyGroupOnceThenItsMembersGetTheEmergencyIm() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        sosFromTheMainScreen(main);
        // no emergency group yet: dialog 28 offers to make one of the contacts
        SignedInMain.rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes)).performClick();
        String emergency = main.getString(R.string.emergency_group);
        SignedInMain.waitFor("the emergency group", () -> JalsaNoMain.groupRows.stream().anyMatch(g -> g.name.equals(emergency)));
        int sent = sent();
        // the device's own fix, as the system's location service holds it
        SignedInMain.deviceFix(main, 48.85, 2.35);
        sosFromTheMainScreen(main);
        // its online members (alice, bob, carol, worker1; dave is offline) get the emergency IM
        SignedInMain.waitFor("emergency IMs", () -> sent() == sent + 4);
        assertEquals(emergency, JalsaNoMain.groupRows.lastElement().name);
        // bob's "show on map" takes the IM's second line: the device's fix
        String im = PttServer.lastMessage(1002);
        Intent map = com.JalsaNo.Main.IM.BaseMessageViewHolder.getMapMarkerIntent(main, im.split("\n")[1], true);
        assertTrue(im, map.getDataString().startsWith("geo:48.850000,2.350000?"));
    }

    private static void sosFromTheMainScreen(JalsaNoMain main) throws InterruptedException {
        SignedInMain.openTab(main, JalsaNoMain.TAB_HOME).findViewById(R.id.ivSOSCall).performClick();
        Robolectric.buildActivity(SOSActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SignedInMain.idle();
    }

    private static int sent() {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("sent=(\\d+)").matcher(PttServer.status());
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }
}

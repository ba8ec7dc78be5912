package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.JalsaNo.Main.ui.fragments.WfmScreensTest;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubs.mtcore.PttServer;

/** P3, P11, P6, P12, P16: removals from the lists' menus, the burst log, and what the main screen shows of calls, volume, LCD keys and speaker, and its lower row buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class PttListsTest {

    @Before
    public void users() {
        // users.txt with a personal group of alice's
        PttServer.setUsers("user 1001 alice alice123\nuser 1002 bob bob123\nuser 1003 carol carol123\nuser 1004 dave dave123 offline\n"
                + "group 5001 2 Dispatch 1001 1002 1003 1004\ngroup 5002 1 Patrol 1001 1002\ngroup 5004 3 Crew 1001 1002 1003\n");
    }

    /** Picks an item of the menu on top, then Yes in the question that follows. */
    private static void menuThenYes(JalsaNoMain main, int item) throws InterruptedException {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        SignedInMain.idle();
        clickInDialog(main.getString(R.string.yes));
    }

    private static void clickInDialog(String label) throws InterruptedException {
        SignedInMain.rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label).performClick();
        SignedInMain.idle();
    }

    private static String names(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) sb.append(((RowData) list.getAdapter().getItem(i)).name).append('|');
        return sb.toString();
    }

    @Test
    public void aContactAGroupAndGroupMembersAreRemovedFromTheirMenus() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        ListView contacts = (ListView) SignedInMain.openTab(main, JalsaNoMain.TAB_CONTACTS);
        contacts.getOnItemLongClickListener().onItemLongClick(contacts, null, 0, 0);    // bob: Remove, Yes
        menuThenYes(main, 4);
        assertTrue(PttServer.status(), PttServer.status().contains("contacts=2"));
        assertEquals("carol|dave|", names(contacts));

        ListView groups = (ListView) SignedInMain.openTab(main, JalsaNoMain.TAB_GROUPS);
        groups.getOnItemLongClickListener().onItemLongClick(groups, null, 1, 1);        // Patrol: Remove, Yes
        menuThenYes(main, 4);
        assertTrue(PttServer.status(), PttServer.status().contains("groups=2"));
        assertEquals("Dispatch|Crew|", names(groups));
        StartAppTest.screenshot(main, "7_groups_after_removal");

        // carol leaves Dispatch (a channel: the group membership call) and Crew (a personal group: contact event 20)
        for (int position : new int[]{0, 1}) {
            groups.getOnItemLongClickListener().onItemLongClick(groups, null, position, position);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);          // its members
            SignedInMain.idle();
            ListView members = (ListView) JalsaNoMain.getMainTabHost().getCurrentView();
            assertTrue(names(members), names(members).startsWith("alice|bob|carol|"));
            members.getOnItemLongClickListener().onItemLongClick(members, null, 2, 2);  // carol: Remove, Yes
            menuThenYes(main, 2);
            assertFalse(names(members), names(members).contains("carol"));
        }
        StartAppTest.screenshot(main, "7_members_after_removal");
        assertEquals(2, MTService.coreGetGroupMembers(2).length);
    }

    @Test
    public void aBurstIsListedInTheBurstLogPlayedAndDeleted() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        // the device: its storage mounted, its player knows the recording (one second long)
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        assertTrue(PttServer.startBurst(1003, 5001));
        SignedInMain.idle();
        assertTrue(PttServer.endBurst(1003));
        SignedInMain.idle();
        ListView log = (ListView) SignedInMain.openTab(main, JalsaNoMain.TAB_BURST_LOG);
        assertEquals(1, log.getAdapter().getCount());
        View row = SignedInMain.rowWithText(log, "carol");
        row.findViewById(R.id.play_pause_icon).performClick();
        MTBurstLogAdapter adapter = (MTBurstLogAdapter) log.getAdapter();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(adapter.isPlaying);
        StartAppTest.screenshot(main, "8_burst_log");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertFalse(adapter.isPlaying);                                                 // played to its end
        row.performClick();                                                             // Remove the file, Yes
        clickInDialog(main.getString(R.string.yes));
        assertEquals(0, log.getAdapter().getCount());
    }

    @Test
    public void theHomeScreensLowerRowButtonsTakeAFingersTouch() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        int[][] buttonTabs = {{R.id.callLogButton, JalsaNoMain.TAB_CALL_LOG}, {R.id.imButton, JalsaNoMain.TAB_CHAT},
                {R.id.quickDialButton, JalsaNoMain.TAB_QUICK_DIAL}, {R.id.textChatButton, JalsaNoMain.TAB_CHAT}};
        for (int[] buttonTab : buttonTabs) {
            WfmScreensTest.tap(SignedInMain.openTab(main, JalsaNoMain.TAB_HOME).findViewById(buttonTab[0]));
            assertEquals(main.getResources().getResourceEntryName(buttonTab[0]), buttonTab[1], JalsaNoMain.getMainTabHost().getCurrentTab());
        }
    }

    @Test
    public void callerVolumeChannelAndSpeakerShowAsTheyAre() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // the speaker button shows the routing in use from the start
        View home = SignedInMain.openTab(main, JalsaNoMain.TAB_HOME);
        View speaker = home.findViewById(R.id.iv_lat_ptt);
        assertEquals(audio.isSpeakerphoneOn() ? 1f : 0.5f, speaker.getAlpha(), 0f);

        assertTrue(PttServer.incomingCall(1003, false));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);     // the prompt waits 50 ms when it closes another dialog
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(SignedInMain.rowWithText(call.getWindow().getDecorView(), main.getString(R.string.query_incoming_call) + " carol?") != null);
        assertNull(SignedInMain.rowWithText(call.getWindow().getDecorView(), "call Incoming"));
        clickInDialog(main.getString(R.string.no));

        // the user turns the speaker off; the volume keys (step 2 of 15 is 13 %) turn it on again, and its button shows it
        speaker.performClick();
        assertEquals(0.5f, speaker.getAlpha(), 0f);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        main.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        SignedInMain.idle();
        assertEquals(main.getString(R.string.alert_tone_vol) + " 13%", ShadowToast.getTextOfLatestToast());
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(1f, speaker.getAlpha(), 0f);

        // the LCD's forward key on a screen-less radio: the channel it names is the one joined
        ShadowBuild.setModel("telo_te390");
        main.sendBroadcast(new Intent("com.android.action.KEYCODE_FORWARD_NEW").putExtra("pkgname", main.getPackageName()));
        SignedInMain.idle();
        assertEquals("2 Patrol", JalsaNoMain.lcdText.trim());
        assertTrue(PttServer.status(), PttServer.status().contains("active=1"));
        TextView group = home.findViewById(R.id.tvGroup);
        SignedInMain.waitFor("the home screen naming Patrol", () -> group.getText().toString().equals("Patrol"));
    }
}

package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioTrack;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.JalsaNo.DB.ContactDBAdapter;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import stubs.mtcore.PttServer;

/** Groups and contacts, talk, bursts, calls, scan list, quick dial and the options menu on the signed-in main screen. */
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})   // the tabs in the window, for a finger
public class PttTalkTest extends SignedInMainTest {

    @Test
    public void groupListShowsTheCoresGroupsAndTheOfflineCacheKeepsThem() throws Exception {
        ListView groups = tab(JalsaNoMain.TAB_GROUPS);
        assertEquals(2, groups.getAdapter().getCount());
        assertTrue(rows(groups), rows(groups).contains("Dispatch|") && rows(groups).contains("Patrol|"));
        ContactDBAdapter cache = new ContactDBAdapter(app).open();
        for (int i = 0; i < 50 && cache.getAllContactsFromDb().size() < 3; i++) Thread.sleep(20);
        assertEquals(2, cache.getAllGroupsFromDb().size());
        cache.close();
        // Signed out and started again (a new process) without signing in: the cached lists show.
        signOut();
        JalsaNoMain.groupRows.clear();
        app.getSharedPreferences("PTT_PREFS", 0).edit().putBoolean("canLoginAutomatically", false).apply();
        activity = Robolectric.buildActivity(JalsaNoMain.class).setup();
        main = activity.get();
        idle(500);
        assertFalse(MTService.isCoreSigninSuccess);
        assertTrue(rows(tab(JalsaNoMain.TAB_GROUPS)).contains("Patrol|"));
        assertTrue(rows(tab(JalsaNoMain.TAB_CONTACTS)).contains("bob|"));
        service = Robolectric.buildService(MTService.class).create();
    }

    @Test
    public void pttPressOnASelectedGroupShowsYouAreTalkingAndReleaseClearsIt() throws Exception {
        SignedInMain.finger(SignedInMain.rowWithText(tab(JalsaNoMain.TAB_GROUPS), "Patrol"));
        assertEquals("Patrol", ((TextView) main.findViewById(R.id.tvGroup)).getText().toString());   // the home row's group
        View ptt = pttButton();
        assertTrue(ptt.isEnabled());
        touch(ptt, MotionEvent.ACTION_DOWN);
        assertTrue(PttServer.status(), PttServer.status().contains("active=1 floor=1001"));
        String talking = main.getString(R.string.you_are_talking);
        assertTrue(shows(talking));
        StartAppTest.screenshot(main, "5_talking");
        touch(ptt, MotionEvent.ACTION_UP);
        assertTrue(PttServer.status().contains("floor=0"));
        assertFalse(shows(talking));
        // a drag (past the drag threshold before the press time) moves the button and does not talk
        float x = ptt.getX();
        long t = android.os.SystemClock.uptimeMillis();
        ptt.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 1, 0));
        ptt.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 20, 1, 0));
        assertTrue(PttServer.status().contains("floor=0"));
        ptt.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 1, 0));
        idle(500);
        assertTrue(x + " -> " + ptt.getX(), ptt.getX() < x);
        assertTrue(PttServer.status().contains("floor=0"));
    }

    @Test
    public void hardwarePttBroadcastActsLikeTheOnScreenButton() throws Exception {
        app.sendBroadcast(new Intent("com.android.ptt.down"));
        idle(10);
        Thread.sleep(600);   // the key's debounce timer (200 ms)
        idle(200);
        assertTrue(PttServer.status(), PttServer.status().contains("floor=1001"));
        app.sendBroadcast(new Intent("com.android.ptt.up"));
        idle(200);
        assertTrue(PttServer.status(), PttServer.status().contains("floor=0"));
    }

    @Test
    public void burstFromAnotherUserShowsTheTalkerAndAddsACallLogRow() throws Exception {
        int before = tab(JalsaNoMain.TAB_CALL_LOG).getAdapter().getCount();
        assertTrue(PttServer.startBurst(1002, 5001));
        idle(200);
        assertTrue(shows("bob[Dispatch]"));
        StartAppTest.screenshot(main, "6_burst");
        assertTrue(PttServer.endBurst(1002));
        idle(200);
        ListView log = tab(JalsaNoMain.TAB_CALL_LOG);
        assertEquals(before + 1, log.getAdapter().getCount());
        assertTrue(rows(log), rows(log).contains("bob"));
    }

    @Test
    public void heldPttSendsTheMicrophoneToTheCoreAndAnotherUsersBurstIsPlayed() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);                    // the microphone fills a frame in its time
                } catch (InterruptedException e) {
                    return 0;
                }
                return size;
            }
        });
        touch(pttButton(), MotionEvent.ACTION_DOWN);
        SignedInMain.waitFor("microphone frames at the core", () -> frames() >= 3);
        touch(pttButton(), MotionEvent.ACTION_UP);
        SignedInMain.waitFor("the floor released", () -> PttServer.status().contains(" floor=0 "));
        int sent = frames();
        Thread.sleep(300);                               // some frames' time: the floor is released, none is counted
        assertEquals(sent, frames());
        AudioTrack[] track = {null};
        int[] played = {0};
        ShadowAudioTrack.addAudioDataListener((t, data, format) -> { track[0] = t; played[0] += data.length; });
        assertTrue(PttServer.startBurst(1002, 5001));
        assertEquals(16000, played[0]);                  // the core's 1 s of 16-bit PCM at 8 kHz
        assertTrue(PttServer.endBurst(1002));
        SignedInMain.waitFor("the track stopped", () -> track[0].getPlayState() != AudioTrack.PLAYSTATE_PLAYING);
    }

    private static int frames() {
        return Integer.parseInt(PttServer.status().replaceAll(".* frames=(\\d+).*", "$1"));
    }

    @Test
    public void aFingerOnAContactOriginatesAPrivateCall() {
        SignedInMain.finger(SignedInMain.rowWithText(tab(JalsaNoMain.TAB_CONTACTS), "carol"));
        assertEquals("carol", JalsaNoMain.strCurrentCallText);   // the call's name line
        assertEquals(6, JalsaNoMain.mCurrentSessionType);
    }

    @Test
    public void theMembersButtonOpensTheGroupsMembersAndAMembersRowItsChat() throws Exception {
        SignedInMain.finger(main.findViewById(R.id.ivRadioGroup));
        assertEquals(JalsaNoMain.TAB_GROUP_MEMBERS, JalsaNoMain.getMainTabHost().getCurrentTab());
        SignedInMain.finger(SignedInMain.rowWithText(JalsaNoMain.getMainTabHost().getCurrentView(), "carol"));
        android.widget.EditText input = main.findViewById(R.id.edit_text_out);
        input.setText("over");
        SignedInMain.finger(((android.view.ViewGroup) input.getParent()).getChildAt(1));   // send
        SignedInMain.waitFor("the message at carol", () -> "over".equals(PttServer.lastMessage(1003)));
    }

    @Test
    public void anIncomingPrivateCallIsAskedAndAcceptedThenPttTalksToTheCaller() {
        assertTrue(PttServer.incomingCall(1003, false));
        idle(200);
        clickInDialog(main.getString(R.string.yes));
        assertTrue(MTService.coreIsEndEnabled());
        touch(pttButton(), MotionEvent.ACTION_DOWN);
        assertTrue(PttServer.status(), PttServer.status().contains("floor=1001"));
        touch(pttButton(), MotionEvent.ACTION_UP);
    }

    @Test
    public void renamingAContactAndAGroupFromTheirMenusRenamesThemInTheCoreAndTheLists() {
        rename(tab(JalsaNoMain.TAB_CONTACTS), 0, "bob", "Bobby");
        assertTrue(rows(tab(JalsaNoMain.TAB_CONTACTS)), rows(tab(JalsaNoMain.TAB_CONTACTS)).contains("Bobby|"));
        rename(tab(JalsaNoMain.TAB_GROUPS), 1, "Patrol", "Night");
        assertTrue(rows(tab(JalsaNoMain.TAB_GROUPS)), rows(tab(JalsaNoMain.TAB_GROUPS)).contains("Night|"));
        assertEquals("Night", MTService.coreGetGroup(2, false).DisplayName);
        MTService.coreChangeGroupNameByUser(5002, 1, "Patrol", false);   // the server keeps group names
    }

    /** Opens row {@code position}'s menu (a group through its "more" icon), then edit/rename and its name dialog. */
    private void rename(ListView list, int position, String from, String to) {
        if (list.getAdapter() instanceof MTGroupsAdapter) {
            list.getAdapter().getView(position, null, list).findViewById(R.id.moreImage).performClick();
        } else {
            list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(list.getAdapter() instanceof MTGroupsAdapter ? 3 : 2);
        idle(200);
        ArrayList<View> edits = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(edits, from, View.FIND_VIEWS_WITH_TEXT);
        ((android.widget.EditText) edits.get(0)).setText(to);
        clickInDialog(main.getString(R.string.ok));
    }

    @Test
    public void scanListMarksTheGroupThatTalksAndATapSelectsAGroup() {
        SignedInMain.finger(JalsaNoMain.getMainTabHost().getTabWidget().getChildTabViewAt(JalsaNoMain.TAB_SCAN_LIST));   // first open
        android.widget.GridView grid = (android.widget.GridView) JalsaNoMain.getMainTabHost().getCurrentView();
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(PttServer.startBurst(1002, 5002));   // Patrol
        idle(200);
        grid = (android.widget.GridView) tabView(JalsaNoMain.TAB_SCAN_LIST);
        assertTrue(((RowData) ((MTScanListGridAdapter) grid.getAdapter()).rows.get(1)).selected);
        assertTrue(PttServer.endBurst(1002));
        grid.performItemClick(null, 0, 0);               // Dispatch
        idle(200);
        assertEquals(1, main.selectedGroupIndex);
        assertTrue(PttServer.status(), PttServer.status().contains("active=0"));
    }

    @Test
    public void quickDialListsTheContactsAndATapCallsOne() {
        ListView quick = tab(JalsaNoMain.TAB_QUICK_DIAL);
        assertTrue(rows(quick), rows(quick).contains("carol"));
        quick.performItemClick(null, 1, 1);             // carol
        idle(200);
        assertTrue(shows("carol"));
        assertEquals(6, JalsaNoMain.mCurrentSessionType);
    }

    @Test
    public void anIncomingAlertAcceptedCallsTheSenderBack() {
        assertTrue(PttServer.incomingCall(1003, true));
        idle(200);
        clickInDialog(main.getString(R.string.yes));
        assertTrue(shows("carol"));
        assertEquals(6, JalsaNoMain.mCurrentSessionType);
    }

    @Test
    public void anAlertOnAScreenlessRadioRepeatsItsToneUntilIgnoredWithTheSideKey() throws Exception {
        ShadowBuild.setModel("T522A");                   // an Inrico radio without a screen
        int before = ShadowToneGenerator.getPlayedTones().size();
        assertTrue(PttServer.incomingCall(1003, true));
        idle(200);
        SignedInMain.waitFor("the alert tone twice", () -> ShadowToneGenerator.getPlayedTones().size() >= before + 2);
        app.sendBroadcast(new Intent("com.android.extKey.two.down"));
        idle(200);
        int ignored = ShadowToneGenerator.getPlayedTones().size();
        Thread.sleep(2500);                              // past the tone's period
        assertEquals(ignored, ShadowToneGenerator.getPlayedTones().size());
    }

    // ---------------------------------------------------------------- rules the jobs rest on
    @Test
    public void groupsCountFromOneAndWithoutAGroupPttIsRefused() {
        assertEquals("Dispatch", MTService.coreGetGroup(1, false).DisplayName);
        assertEquals(null, MTService.coreGetGroup(0, false));
        main.setActiveGroup(0);                          // no group (a contact session follows)
        touch(pttButton(), MotionEvent.ACTION_DOWN);
        assertTrue(PttServer.status(), PttServer.status().contains("floor=0"));
        touch(pttButton(), MotionEvent.ACTION_UP);
        main.setActiveGroup(2);
        touch(pttButton(), MotionEvent.ACTION_DOWN);
        assertEquals(2, JalsaNoMain.coreGetCurrentCallGroupIndexStaticCall());
        touch(pttButton(), MotionEvent.ACTION_UP);
    }

    @Test
    public void aCallToAnUnreachableContactFailsWithItsReasonAndClearsTheCallName() {
        ListView contacts = tab(JalsaNoMain.TAB_CONTACTS);
        contacts.performItemClick(null, 2, 2);          // dave is offline
        idle(200);
        assertEquals(main.getString(R.string.ECallFailReason_CALL_FAILED_USER_UNAVAILABLE), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shows(main.getString(R.string.UIM_NO_SESSION)));
    }

    @Test
    public void aContactRequestAcceptedAddsTheUserToTheContacts() throws Exception {
        SignedInMain.users("user 1006 erin erin123\n");   // a new user of the server, not yet a contact
        assertTrue(PttServer.contactRequest(1006));
        idle(200);
        assertEquals(21, main.activeDialogID);
        assertTrue(SignedInMain.rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1006") != null);
        clickInDialog(main.getString(R.string.ok));
        // the app adds the request's id, under that id as its name
        assertTrue(rows(tab(JalsaNoMain.TAB_CONTACTS)), rows(tab(JalsaNoMain.TAB_CONTACTS)).contains("|1006|"));
        SignedInMain.users("");
    }

    @Test
    public void theOptionsMenuOffersTheBrandsItemsAndEachDoesItsJob() throws Exception {
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        for (int id : new int[]{R.id.gps_status, R.id.add_by_id, R.id.reset_group_ptt_def_menu, R.id.exit}) assertNotNull(menu.findItem(id));
        for (int id : new int[]{R.id.my_status, R.id.add_by_name, R.id.user_profile, R.id.add_new_contact}) assertNull(menu.findItem(id));
        // Add contact by ID: a user of the server not yet a contact is listed; an ID the server does not know is refused
        SignedInMain.users("user 1006 erin erin123\n");
        for (String id : new String[]{"1006", "4242"}) {
            assertTrue(shadowOf(main).clickMenuItem(R.id.add_by_id));
            idle(200);
            ArrayList<View> cancel = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(cancel, main.getString(R.string.cancel), View.FIND_VIEWS_WITH_TEXT);
            // the dialog's ID field, above its row of buttons
            ((android.widget.EditText) ((android.view.ViewGroup) cancel.get(0).getParent().getParent()).getChildAt(0)).setText(id);
            clickInDialog(main.getString(R.string.ok));
        }
        assertEquals(main.getString(R.string.add_new_contact_failed_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(rows(tab(JalsaNoMain.TAB_CONTACTS)), rows(tab(JalsaNoMain.TAB_CONTACTS)).contains("erin|"));
        SignedInMain.users("");
        assertTrue(shadowOf(main).clickMenuItem(R.id.reset_group_ptt_def_menu));
        assertEquals(main.getString(R.string.ptt_default_reset_success), ShadowToast.getTextOfLatestToast());
        // Exit signs out and closes the main screen
        assertTrue(shadowOf(main).clickMenuItem(R.id.exit));
        idle(200);
        assertTrue(PttServer.status(), PttServer.status().startsWith("state=0") && main.isFinishing());
    }

    @Test
    public void aContactSearchResultIsOfferedAndAddedAndNoResultSaysSo() throws Exception {
        SignedInMain.users("user 1006 erin erin123\n");
        assertEquals(1, PttServer.searchContacts("eri"));
        idle(200);
        assertTrue(SignedInMain.rowWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "erin") != null);
        clickInDialog(main.getString(R.string.ok));
        assertEquals(main.getString(R.string.add_new_contact_success_msg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(rows(tab(JalsaNoMain.TAB_CONTACTS)), rows(tab(JalsaNoMain.TAB_CONTACTS)).contains("erin|"));
        assertEquals(0, PttServer.searchContacts("zed"));
        idle(200);
        assertEquals(main.getString(R.string.contact_not_found), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        SignedInMain.users("");
    }

    @Test
    public void aTalkerIsLoggedOncePerSessionAndEachNewTalkerAgain() {
        int before = tab(JalsaNoMain.TAB_CALL_LOG).getAdapter().getCount();
        for (long talker : new long[]{1002, 1002, 1003}) {
            assertTrue(PttServer.startBurst(talker, 5001));
            idle(100);
            assertTrue(PttServer.endBurst(talker));
            idle(100);
        }
        assertEquals(before + 2, tab(JalsaNoMain.TAB_CALL_LOG).getAdapter().getCount());
    }

    @Test
    public void theChosenPttKeyTalksAndIsIgnoredWhenSwitchedOff() {
        main.onKeyDown(android.view.KeyEvent.KEYCODE_CAMERA, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_CAMERA));
        idle(100);
        assertTrue(PttServer.status(), PttServer.status().contains("floor=1001"));
        main.onKeyUp(android.view.KeyEvent.KEYCODE_CAMERA, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_CAMERA));
        idle(100);
        JalsaNoMain.sharedPreferences.edit().putInt("pttButton", -1).apply();
        main.onKeyDown(android.view.KeyEvent.KEYCODE_CAMERA, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_CAMERA));
        idle(100);
        assertTrue(PttServer.status(), PttServer.status().contains("floor=0"));
        JalsaNoMain.sharedPreferences.edit().remove("pttButton").apply();
    }
}

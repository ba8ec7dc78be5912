package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.DB.CallLogDbAdapter;
import com.JalsaNo.DB.ContactDBAdapter;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stubs.mtcore.PttServer;

/**
 * The main screen's talk jobs against the stand-in core (stubs/mt_core, users.txt): the app starts
 * as Android does, binds MTService, signs in automatically as alice (5001 Dispatch, 5002 Patrol).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PttTalkTest {
    private Application app;
    private ServiceController<MTService> service;
    private ActivityController<JalsaNoMain> activity;
    private JalsaNoMain main;

    @Before
    public void signIn() {
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("PTT_PREFS", 0).edit().putString("userName", "alice").putString("password", "alice123")
                .putString("ip", "127.0.0.1").putBoolean("canLoginAutomatically", true).apply();
        // Android creates the bound service; Robolectric is told which binder the bind gets.
        service = Robolectric.buildService(MTService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MTService.class), service.get().onBind(null));
        activity = Robolectric.buildActivity(JalsaNoMain.class).setup();
        main = activity.get();
        idle(1000);
        assertTrue(MTService.isCoreSigninSuccess);
    }

    @After
    public void signOut() {
        service.destroy();     // signs the core out; the main screen shows it
        idle(100);
        activity.pause().stop().destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private boolean shows(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /** The text of a list's rows as its adapter draws them (Robolectric's TabHost keeps tab contents out of the window). */
    private static String rows(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) texts(list.getAdapter().getView(i, null, list), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof android.widget.TextView) sb.append(((android.widget.TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** Clicks the button labelled {@code label} of the dialog on top. */
    private static void clickInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(200);
    }

    private View pttButton() {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.access_softpttbutton), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        idle(200);
    }

    private static View tabView(int index) {
        JalsaNoMain.getMainTabHost().setCurrentTab(index);
        idle(100);
        return JalsaNoMain.getMainTabHost().getCurrentView();
    }

    private static ListView tab(int index) {
        return (ListView) tabView(index);
    }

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
        ListView groups = tab(JalsaNoMain.TAB_GROUPS);
        groups.performItemClick(groups.getChildAt(1), 1, 1);   // Patrol
        idle(200);
        assertEquals(2, main.selectedGroupIndex);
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
    }

    @Test
    public void hardwarePttBroadcastActsLikeTheOnScreenButton() throws Exception {
        app.sendBroadcast(new Intent("com.android.ptt.down"));
        idle(10);
        Thread.sleep(400);   // the key's debounce timer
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
    public void tappingAContactOriginatesAPrivateCall() {
        ListView contacts = tab(JalsaNoMain.TAB_CONTACTS);
        contacts.performItemClick(contacts.getChildAt(0), 0, 0);     // bob
        idle(200);
        assertTrue(PttServer.status(), shows("bob"));
        assertEquals(6, JalsaNoMain.mCurrentSessionType);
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
    public void renamingAContactFromItsMenuRenamesItInTheCoreAndTheList() {
        ListView contacts = tab(JalsaNoMain.TAB_CONTACTS);
        contacts.getOnItemLongClickListener().onItemLongClick(contacts, null, 0, 0);   // bob
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);             // edit
        idle(200);
        ArrayList<View> edits = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(edits, "bob", View.FIND_VIEWS_WITH_TEXT);
        ((android.widget.EditText) edits.get(0)).setText("Bobby");
        clickInDialog(main.getString(R.string.ok));
        assertTrue(rows(tab(JalsaNoMain.TAB_CONTACTS)), rows(tab(JalsaNoMain.TAB_CONTACTS)).contains("Bobby|"));
    }

    @Test
    public void scanListMarksTheGroupThatTalksAndATapSelectsAGroup() {
        android.widget.GridView grid = (android.widget.GridView) tabView(JalsaNoMain.TAB_SCAN_LIST);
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
}

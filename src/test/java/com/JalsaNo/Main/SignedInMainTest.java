package com.JalsaNo.Main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/**
 * The main screen signed in against the stand-in core (stubs/mt_core, users.txt): the app starts as
 * Android does, binds MTService and signs in automatically as alice (groups 5001 Dispatch, 5002
 * Patrol; contacts bob, carol, dave). The core is signed out after each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class SignedInMainTest {
    Application app;
    ServiceController<MTService> service;
    ActivityController<JalsaNoMain> activity;
    JalsaNoMain main;

    @Before
    public void signIn() {
        app = ApplicationProvider.getApplicationContext();
        // A fresh process: no core session, sign-in or scan list left over from another test or class.
        MTService.coreSignOut();
        MTService.isCoreSigninSuccess = false;
        JalsaNoMain.scanListVectorData.scanListVector = null;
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

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    boolean shows(String text) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    /** The text of a list's rows as its adapter draws them (Robolectric's TabHost keeps tab contents out of the window). */
    static String rows(ListView list) {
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
    static void clickInDialog(String label) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(200);
    }

    View pttButton() {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.access_softpttbutton), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.get(0);
    }

    static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
        idle(200);
    }

    static View tabView(int index) {
        JalsaNoMain.getMainTabHost().setCurrentTab(index);
        idle(100);
        return JalsaNoMain.getMainTabHost().getCurrentView();
    }

    static ListView tab(int index) {
        return (ListView) tabView(index);
    }

}

package com.JalsaNo.Main;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Message;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.UI.iprs_ui;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import stubs.mtcore.PttServer;

/** Test helper: the main screen started as StartAppTest does, signed in to the stand-in core as alice or another user of users.txt. */
public final class SignedInMain {
    private SignedInMain() {
    }

    public static JalsaNoMain start() throws Exception {
        return start("alice", "alice123");
    }

    /** The main screen signed in as this user of the users file: its rights and servers come from the core. */
    public static JalsaNoMain start(String user, String password) throws Exception {
        return screen(user, password).get();
    }

    /** As start(user, password), with the screen's controller (to take it down). */
    public static ActivityController<JalsaNoMain> screen(String user, String password) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).edit()
                .putString("userName", user).putString("password", password).putString("ip", "127.0.0.1").commit();
        // Robolectric creates no service on bindService: the service is created as Android would, and its binder handed to the binding.
        MTService service = Robolectric.buildService(MTService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MTService.class), service.onBind(null));
        MTService.coreSignOut(); // the core (one per JVM) may still hold an earlier test's sign-in
        ActivityController<JalsaNoMain> c = Robolectric.buildActivity(JalsaNoMain.class).setup();
        idle();
        // SelfRegistration.DoLogin: command 11 to the service's Messenger
        MTService.mService.send(Message.obtain(null, 11, 0));
        idle();
        if (iprs_ui.state != 6) throw new AssertionError("not online: state " + iprs_ui.state);
        return c;
    }

    /** Hands the core the users file with these lines added (a user's servers: the stand-ins a test started). */
    public static void users(String lines) throws java.io.IOException {
        PttServer.setUsers(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("../stubs/mt_core/users.txt"))) + lines);
    }

    /** The device's GPS fix, as the system's location service holds it. */
    public static void deviceFix(Context context, double latitude, double longitude) {
        android.location.LocationManager lm = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(fix);
    }

    /** Runs the main looper and lets the background tasks (AsyncTask, store updates) finish. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(150);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until cond holds (background work done), failing after 30 s. */
    public static void waitFor(String what, java.util.function.BooleanSupplier cond) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !cond.getAsBoolean(); Thread.sleep(50)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("waited for " + what + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
    }

    public static View openTab(JalsaNoMain main, int tab) throws InterruptedException {
        JalsaNoMain.getMainTabHost().setCurrentTab(tab);
        idle();
        return JalsaNoMain.getMainTabHost().getCurrentView();
    }

    /** A finger's tap on v: DOWN and UP at its centre, handed to its window's root as the screen hands them on. */
    public static void finger(View v) {
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("no room for a finger on " + v);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS); // past the double-tap timeout
    }

    /** The first direct child of root (a list row) holding a TextView that shows this text, or root's descendant TextView. */
    public static View rowWithText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View hit = rowWithText(g.getChildAt(i), text);
                if (hit != null) return root instanceof AdapterView ? g.getChildAt(i) : hit;
            }
        }
        return null;
    }
}

package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.app.AlarmManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.databinding.LoginBinding;
import com.JalsaNo.Main.databinding.SettingsBinding;
import com.JalsaNo.KeepAlive.AlarmManagerUI;
import com.JalsaNo.UI.iprs_ui;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import stubs.keepalive.KeepAliveServer;
import stubs.mtcore.PttServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The main screen bound to MTService with the stand-in core (stubs/mt_core, users.txt): P1 sign-in
 * from the sign-in screen (also with the device's IMSI as the user name; a denial shows its reason and the screen again, an empty user name is
 * refused), P14 keep-alive with stubs.keepalive.KeepAliveServer, P15 network loss/resume, P19 core
 * timers through AlarmManagerUI, P20 settings, S13 organisation branding. A screenshot of the
 * signed-in screen goes to app/target/screenshots/4_signed_in.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PttSignInTest.RealTabHost.class, PttSignInTest.RealTabSpec.class})
public class PttSignInTest {

    /** Robolectric's own TabHost shadow keeps the tabs in a list; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    ServiceController<MTService> service;
    ActivityController<JalsaNoMain> main;

    /** The main screen with permissions granted and MTService bound, as the app starts it. */
    JalsaNoMain startMain() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true); // "alarms & reminders", granted by the user
        service = Robolectric.buildService(MTService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MTService.class),
                service.get().onBind(null));
        main = Robolectric.buildActivity(JalsaNoMain.class).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    @After
    public void tearDown() {
        // the service signs out of the core (a process-wide library) while the screen still hears it
        if (service != null) service.destroy();
        ShadowLooper.idleMainLooper();
        if (main != null) main.pause().stop().destroy();
    }

    /** Dialog 39 (login type) -> manual sign-in -> dialog 1, the sign-in screen. */
    LoginBinding openSignInScreen(JalsaNoMain m) {
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(39, m.activeDialogID);
        shadowOf(choice.getListView()).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, m.activeDialogID);
        return dialogBinding(LoginBinding::bind, R.id.btn_imsi);
    }

    /** The binding of the dialog on screen: the nearest parent of its view anyId that binds. */
    static <T> T dialogBinding(Function<View, T> bind, int anyId) {
        View v = ShadowDialog.getLatestDialog().findViewById(anyId);
        while (true) {
            try {
                return bind.apply(v);
            } catch (NullPointerException notYet) {
                v = (View) v.getParent();
            }
        }
    }

    void signIn(LoginBinding login, String user, String password) {
        login.loginUsernameEdit.setText(user);
        login.loginPasswordEdit.setText(password);
        login.okButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signsInFromTheSignInScreenAndShowsTheTabs() throws Exception {
        JalsaNoMain m = startMain();
        signIn(openSignInScreen(m), "alice", "alice123");
        assertEquals(6, iprs_ui.state);
        assertTrue(MTService.isCoreSigninSuccess);
        assertTrue(JalsaNoMain.isLoggedInComplete());
        assertEquals(2, JalsaNoMain.groupRows.size());
        assertEquals(View.VISIBLE, JalsaNoMain.getMainTabHost().getVisibility());
        assertEquals(10, JalsaNoMain.getMainTabHost().getTabWidget().getTabCount());
        JalsaNoMain.getMainTabHost().setCurrentTab(1);
        StartAppTest.screenshot(m, "4_signed_in");
    }

    @Test
    public void aDenialShowsItsReasonAndTheSignInScreenAgain() {
        JalsaNoMain m = startMain();
        signIn(openSignInScreen(m), "alice", "wrong");
        assertEquals(m.getString(R.string.EDenialReason_edrAuthError), ShadowToast.getTextOfLatestToast());
        assertFalse(MTService.isCoreSigninSuccess);
        assertTrue(JalsaNoMain.is_user_denied);
        assertEquals(1, m.activeDialogID);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEmptyUserNameIsRefusedOnTheSignInScreen() {
        JalsaNoMain m = startMain();
        signIn(openSignInScreen(m), "  ", "alice123");
        assertEquals(m.getString(R.string.UIM_INVALID_ID_ENTERED), ShadowToast.getTextOfLatestToast());
        assertEquals(0, iprs_ui.state);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", JalsaNoMain.sharedPreferences.getString("userName", ""));
    }

    @Test
    public void imsiOnTheSignInScreenSignsInWithTheDevicesImsiAsTheUserName() throws Exception {
        // the device's id (the IMSI's stand-in) and the PTT server's user of that name
        android.provider.Settings.Secure.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "310150123456789");
        SignedInMain.users("user 3001 310150123456789 sim123\n");
        LoginBinding login = openSignInScreen(startMain());
        com.JalsaNo.Main.ui.fragments.WfmScreensTest.tap(login.btnImsi);
        assertEquals("310150123456789", login.loginUsernameEdit.getText().toString());
        login.loginPasswordEdit.setText("sim123");
        login.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, iprs_ui.state);
    }

    static SharedPreferences pttPrefs() {
        return ApplicationProvider.getApplicationContext().getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
    }

    /** A user who signed in before: the main screen signs in by itself once the service is bound. */
    JalsaNoMain startSignedIn() {
        pttPrefs().edit().putString("userName", "alice").putString("password", "alice123")
                .putBoolean("canLoginAutomatically", true).apply();
        JalsaNoMain m = startMain();
        assertEquals(6, iprs_ui.state);
        return m;
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out: " + what + " " + KeepAliveServer.clientIds() + " " + KeepAliveServer.echoesReceived() + " " + PttServer.status(), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void keepAliveFramesReachTheServerAndItsAnswersReachTheCore() throws Exception {
        // a free port from the ephemeral range (above 32767: the app keeps the port in a short)
        int port = KeepAliveServer.start(0, 100);
        try {
            pttPrefs().edit().putString("tcpKeepAliveIp", "127.0.0.1").putInt("tcpKeepAlivePort", port).apply();
            int echoes = KeepAliveServer.echoesReceived(), coreKeepAlives = PttServer.keepAliveCount();
            int clientKeepAlives = KeepAliveServer.keepAlivesReceived();
            startSignedIn();
            // the client's ID (alice, 1001), the server's wake frames echoed, each one a core keep-alive
            waitFor("echoes", () -> KeepAliveServer.isConnected(1001L) && KeepAliveServer.echoesReceived() > echoes + 1
                    && PttServer.keepAliveCount() > coreKeepAlives + 1);
            // the client's own keep-alive "ab", on the alarm the connection armed
            AlarmManager am = (AlarmManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            Intent alarm = null;
            for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
                Intent in = shadowOf(a.operation).getSavedIntent();
                if ("com.JalsaNo.TCPKeekAlive.KEEP_ALIVE".equals(in.getAction())) alarm = in;
            }
            assertNotNull(alarm);
            service.withIntent(alarm).startCommand(0, 2);
            waitFor("ab", () -> KeepAliveServer.keepAlivesReceived() > clientKeepAlives);
        } finally {
            KeepAliveServer.stop();
        }
    }

    @Test
    public void networkLossAndResumeChangeTheCoreState() throws Exception {
        JalsaNoMain m = startSignedIn();
        ConnectivityManager cm = (ConnectivityManager) ApplicationProvider.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        Context app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the brand waits secondsToWaitForNoNetwrork before the loss reaches the core
        waitFor("no network", () -> iprs_ui.state == 9);
        assertTrue(PttServer.status().startsWith("state=9"));
        // the core's state text on the status line
        assertNotNull(SignedInMain.rowWithText(m.getWindow().getDecorView(), m.getString(R.string.UI_STATE_ERROR_NO_NETWORK)));
        StartAppTest.screenshot(m, "status_no_network");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(6, iprs_ui.state);
    }

    @Test
    public void aCoreTimerComesBackToTheCoreThroughAlarmManagerUI() {
        startSignedIn();
        MTService.iprs_ui_start_ui_alarm_call_back(7, 1000, 0, false);
        AlarmManager am = (AlarmManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(am).peekNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(AlarmManagerUI.class, alarm).create().startCommand(0, 1);
        assertTrue(PttServer.status(), PttServer.status().contains("timer=7"));
    }

    @Test
    public void settingsOpenFromTheMenuAndSave() {
        JalsaNoMain m = startSignedIn();
        assertTrue(shadowOf(m).clickMenuItem(15));
        ShadowLooper.idleMainLooper();
        assertEquals(12, m.activeDialogID);
        SettingsBinding settings = dialogBinding(SettingsBinding::bind, R.id.okButton);
        // Back drops a change as Cancel does: the settings open again with the stored values
        boolean sosSound = settings.toggleSosSoundButton.isChecked();
        settings.toggleSosSoundButton.setChecked(!sosSound);
        Dialog shown = ShadowDialog.getLatestDialog();
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shown.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals(-1, m.activeDialogID);
        assertTrue(shadowOf(m).clickMenuItem(15));
        ShadowLooper.idleMainLooper();
        settings = dialogBinding(SettingsBinding::bind, R.id.okButton);
        assertEquals(sosSound, settings.toggleSosSoundButton.isChecked());
        assertEquals("alice", settings.loginUsernameEdit.getText().toString());
        settings.loginAutomaticallyButton.setChecked(false);
        settings.toggleSosSoundButton.setChecked(false);
        settings.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(pttPrefs().getBoolean("canLoginAutomatically", true));
        assertFalse(pttPrefs().getBoolean("isSosSoundRequired", true));
        assertEquals("alice", pttPrefs().getString("userName", ""));
        assertEquals(-1, m.activeDialogID);
    }

    @Test
    public void theOrganizationsBrandingColoursTheMainScreen() throws Exception {
        File dir = ApplicationProvider.getApplicationContext().getExternalFilesDir("JalsaNo");
        dir.mkdirs();
        Files.write(new File(dir, "org_config.json").toPath(),
                "{\"name\":\"Acme\",\"color\":\"#2E7D32\",\"sec_color\":\"#1B5E20\",\"last_updated\":\"2026-01-01\"}".getBytes());
        JalsaNoMain m = startMain();
        View tabs = m.findViewById(R.id.homeScreenTabs);
        assertEquals(Color.parseColor("#2E7D32"), ((ColorDrawable) tabs.getBackground()).getColor());
    }
}

package com.JalsaNo.SelfRegister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.KeepAlive.AlarmManagerUI;
import com.JalsaNo.Main.DownloadService;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.SignedInMain;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.provisioning.UpdateServer;

/** The update alarm and the menu's check, the version check, the download and the install, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {

    @Rule
    public TemporaryFolder builds = new TemporaryFolder();

    @After
    public void stop() {
        UpdateServer.stop();
    }

    /** The update server holds the build apk; returns its download URL. */
    String serveBuild(String apk) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Files.write(new File(builds.getRoot(), apk).toPath(), new byte[]{'P', 'K', 3, 4});
        String url = "http://127.0.0.1:" + UpdateServer.start(0, builds.getRoot()) + "/android";
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // one shared storage, as on a device (Robolectric gives the public folders another root)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        return url;
    }

    @Test
    public void updateAlarmFindsNewerVersionDownloadsAndInstallsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String apk = "Talkwave-" + (JalsaNoMain.getClientVersionCode() + 1) + ".apk";
        String url = serveBuild(apk);
        app.getSharedPreferences("PTT_PREFS", 0).edit().putString("download_url", url).commit();
        shadowOf(app).grantPermissions(com.JalsaNo.Main.MTPermissionActivity.getAllRequiredPermissions());
        // the update alarm (AlarmManagerUI, request 1000) as the AlarmManager delivers it: it opens the main screen to check
        Intent alarm = new Intent(app, AlarmManagerUI.class).putExtra("requestCode", 1000).putExtra("pid", android.os.Process.myPid());
        Robolectric.buildService(AlarmManagerUI.class, alarm).create().startCommand(0, 1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals("CheckForUpdate", open.getAction());
        Robolectric.buildActivity(JalsaNoMain.class, open).setup();
        Intent[] download = new Intent[1];
        ProvisioningTest.waitFor(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedService()) != null) {
                if (i.getComponent().getClassName().equals(DownloadService.class.getName())) download[0] = i;
            }
            return download[0] != null;
        });
        assertEquals(url + "/" + apk, download[0].getDataString());

        // DownloadService asks the DownloadManager for the file; the test plays the DownloadManager
        Robolectric.buildService(DownloadService.class, download[0]).create().startCommand(0, 1);
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDm = shadowOf(dm);
        ProvisioningTest.waitFor(() -> shadowDm.getRequestCount() == 1);
        DownloadManager.Request request = shadowDm.getRequest(0);
        File target = new File(shadowOf(request).getDestination().getPath());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, target.toPath());
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        Intent[] install = new Intent[1];
        ProvisioningTest.waitFor(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertArrayEquals(Files.readAllBytes(target.toPath()),
                app.getContentResolver().openInputStream(install[0].getData()).readAllBytes());
    }

    /** The menu's "Check for updates" on the signed-in main screen, at the URL typed in Settings: the served build is this one (the manifest's versionCode, BuildConfig's). */
    @Test
    public void checkForUpdatesFromTheMenuFindsThisVersionUpToDate() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String url = serveBuild("Talkwave-" + com.JalsaNo.Main.BuildConfig.VERSION_CODE + ".apk");
        JalsaNoMain signedIn = SignedInMain.start();
        // the user types the server's URL in Settings' advanced part; saving signs in again on a new main screen
        assertTrue(shadowOf(signedIn).clickMenuItem(15));
        ShadowLooper.idleMainLooper();
        View settings = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        settings.findViewById(R.id.btnAdvanceSetting).performClick();
        ((TextView) settings.findViewById(R.id.et_download_url)).setText(url);
        settings.findViewById(R.id.okButton).performClick();
        SignedInMain.idle();
        JalsaNoMain main = Robolectric.buildActivity(JalsaNoMain.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInMain.waitFor("signed in again", () -> com.JalsaNo.UI.iprs_ui.state == 6);
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        main.onOptionsItemSelected(menu.findItem(R.id.Check4Update));
        SignedInMain.waitFor("the answer", () -> main.getString(R.string.up_to_date_version).equals(ShadowToast.getTextOfLatestToast()));
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertNotEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        }
        // this brand does not check by itself (automaticCheckForUpdateSetting): no update alarm
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            assertNotEquals(1000, shadowOf(a.operation).getSavedIntent().getIntExtra("requestCode", -1));
        }
    }
}

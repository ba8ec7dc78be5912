package com.JalsaNo.SelfRegister;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.CheckForUpdateReceiveer;
import com.JalsaNo.Main.DownloadService;
import com.JalsaNo.Main.JalsaNoMain;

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
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import stubs.provisioning.ProvisioningServer;
import stubs.provisioning.UpdateServer;

/** The update alarm, the version check, the download and the install, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {

    @Rule
    public TemporaryFolder builds = new TemporaryFolder();

    @After
    public void stop() {
        UpdateServer.stop();
        ProvisioningServer.stop();
    }

    /** The update server holds the build apk; the main screen runs (with its SelfRegistration) and the update alarm fires. */
    String serveBuildAndFireAlarm(String apk) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Files.write(new File(builds.getRoot(), apk).toPath(), new byte[]{'P', 'K', 3, 4});
        String url = "http://127.0.0.1:" + UpdateServer.start(0, builds.getRoot()) + "/android";
        app.getSharedPreferences("PTT_PREFS", 0).edit().putString("download_url", url).commit();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // one shared storage, as on a device (Robolectric gives the public folders another root)
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ProvisioningTest.startMainAndPickAutomaticSignIn("http://127.0.0.1:" + ProvisioningServer.start(0) + "/Prov");

        app.sendBroadcast(new Intent(app, CheckForUpdateReceiveer.class));
        return url;
    }

    @Test
    public void updateAlarmFindsNewerVersionDownloadsAndInstallsIt() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String apk = "Talkwave-" + (JalsaNoMain.getClientVersionCode() + 1) + ".apk";
        String url = serveBuildAndFireAlarm(apk);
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

    @Test
    public void noDownloadWhenTheServedVersionIsNotNewer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String apk = "Talkwave-" + JalsaNoMain.getClientVersionCode() + ".apk";
        serveBuildAndFireAlarm(apk);
        ProvisioningTest.waitFor(() -> apk.equals(SelfRegistration.getAPKNameFromService()));
        for (int i = 0; i < 20; i++) {  // time for a download request that must not come
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            assertNotEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        }
    }
}

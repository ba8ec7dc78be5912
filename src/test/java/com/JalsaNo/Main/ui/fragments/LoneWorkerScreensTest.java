package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.ui.wfmdialogs.WFMImageDialog;
import com.JalsaNo.sync.WfmJobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.wfm.WfmServer;

/** The lone-worker screens as a user reaches them from the main screen's menu, against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoneWorkerScreensTest {
    private org.robolectric.android.controller.ActivityController<JalsaNoMain> screen;
    private JalsaNoMain main;

    @Before
    public void setUp() throws Exception {
        // Robolectric keeps the public folders (DCIM) outside external storage; on a device they lie under it.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // and StatFs reports no space until told (a device has some).
        org.robolectric.shadows.ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        WfmJobs.newWorkManager();
        WfmServer.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        // worker1 signs in; the core hands its lone-worker right and address (the stand-in), and the app logs in there
        com.JalsaNo.Main.SignedInMain.users("server 1005 " + WfmServer.url() + " " + WfmServer.url() + " - - 0 0\n");
        screen = com.JalsaNo.Main.SignedInMain.screen("worker1", "secret1");
        main = screen.get();
        WfmJobs.connect();
    }

    @After
    public void tearDown() throws Exception {
        androidx.work.WorkManager.getInstance(main).cancelAllWork().getResult().get();
        WfmServer.stop();
        // The screen's observers leave the app's static live data (the time tick), and monitoring,
        // also kept in a static object, is off again: as in a new process.
        screen.pause().stop().destroy();
        com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings.INSTANCE.toggleLWMonitor(false);
        ShadowLooper.idleMainLooper();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }


    /** A finger tap (the report buttons listen to gestures, not clicks). */
    private static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The app has logged in to the lone-worker server at sign-in; menu, lone worker: the page opens with the profile; a finger switches monitoring on. */
    private LoneWorkerFragment openAndStartMonitoring() throws Exception {
        WfmJobs.awaitWork("GET_LW_TOKEN");
        assertTrue(shadowOf(main).clickMenuItem(19));
        ShadowLooper.idleMainLooper();
        assertTrue(page() instanceof LoneWorkerFragment);
        CompoundButton monitoring = main.findViewById(R.id.switchMonitoring);
        com.JalsaNo.Main.SignedInMain.finger(monitoring);
        WfmJobs.awaitWork("START_MONITORING");
        WfmJobs.await(monitoring::isChecked);
        return (LoneWorkerFragment) page();
    }

    @Test
    public void aReportWithAPictureFromTheCameraReachesTheLoneWorkerServer() throws Exception {
        LoneWorkerFragment lw = openAndStartMonitoring();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        com.JalsaNo.Main.StartAppTest.screenshot(main, "lw_page");
        lw.requireView().findViewById(R.id.ibReport).performClick();
        ShadowLooper.idleMainLooper();
        LoneWorkerReportDialogFragment report = (LoneWorkerReportDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("LoneWorkerReportDialogFragment");
        View dialog = report.requireDialog().getWindow().getDecorView();
        // An empty report is refused.
        tap(dialog.findViewById(R.id.submitReport));
        WfmJobs.await(() -> main.getString(R.string.provide_report_details_alert).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.isAdded());
        com.JalsaNo.Main.SignedInMain.finger(dialog.findViewById(R.id.takePicture));
        WFMImageDialog choose = (WFMImageDialog) main.getSupportFragmentManager().findFragmentByTag("WFMImageDialog");
        choose.requireDialog().findViewById(R.id.btnImageCamera).performClick();
        ShadowLooper.idleMainLooper();

        // The camera app takes the picture into the file it was given and answers OK.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        WfmJobs.await(() -> dialog.findViewById(R.id.tvEmptyReportMedia).getVisibility() == View.GONE);

        ((android.widget.EditText) dialog.findViewById(R.id.etReport)).setText("Ladder broken");
        // The phone has a GPS fix (location allowed all the time).
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.85);
        fix.setLongitude(2.35);
        shadowOf(main.getSystemService(android.location.LocationManager.class)).simulateLocation(fix);
        tap(dialog.findViewById(R.id.submitReport));
        WfmJobs.awaitWork("SEND_YELLOW_REPORT");
        JsonObject reports = JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("lwReports");
        assertEquals(1, reports.size());
        JsonObject sent = reports.getAsJsonObject(reports.keySet().iterator().next());
        assertEquals("Ladder broken", sent.get("textData").getAsString());
        JsonArray media = sent.getAsJsonArray("media");
        assertEquals(1, media.size());
        assertEquals("image", media.get(0).getAsJsonObject().get("media_type").getAsString());
        JsonObject where = sent.getAsJsonArray("location").get(0).getAsJsonObject();
        assertEquals(48.85, where.get("latitude").getAsDouble(), 1e-5);
        assertEquals(2.35, where.get("longitude").getAsDouble(), 1e-5);
    }

    @Test
    public void theAlertComesWhenTheSafeApprovalTimeRunsOutAndIAmOkReachesTheServer() throws Exception {
        openAndStartMonitoring();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull("no alert while the worker was active", main.getSupportFragmentManager().findFragmentByTag("LoneWorkerAlertDialog"));
        // The profile's 900 s pass without any activity.
        com.JalsaNo.Main.MTService.lastActivityTime -= 901_000;
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        LoneWorkerAlertDialog alert = (LoneWorkerAlertDialog) main.getSupportFragmentManager().findFragmentByTag("LoneWorkerAlertDialog");
        assertNotNull(alert);
        View window = alert.requireDialog().getWindow().getDecorView();
        com.JalsaNo.Main.StartAppTest.screenshot(window, "lw_alert");
        window.findViewById(R.id.btnIAmOkay).performClick();
        WfmJobs.awaitWork("SEND_SAFE_APPROVAL");
        WfmJobs.await(() -> WfmServer.records().contains("I_AM_OK_BUTTON"));
    }

    @Test
    public void theAlertComesOverTheMainScreenItsPreAlarmEndsInTheManDownSosAndIAmOkEndsIt() throws Exception {
        // The phone finds no location (GPS and Wi-Fi/cell location off).
        android.location.LocationManager lm = main.getSystemService(android.location.LocationManager.class);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        openAndStartMonitoring();
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertNull(page());
        // The profile's 300 s no-location check runs out; then its 900 s pass without any activity.
        ShadowLooper.idleMainLooper(301, java.util.concurrent.TimeUnit.SECONDS);
        com.JalsaNo.Main.MTService.lastActivityTime -= 901_000;
        com.JalsaNo.Main.SignedInMain.waitFor("the alert over the main screen",
                () -> main.getSupportFragmentManager().findFragmentByTag("LoneWorkerAlertDialog") != null);
        View window = ((LoneWorkerAlertDialog) main.getSupportFragmentManager().findFragmentByTag("LoneWorkerAlertDialog"))
                .requireDialog().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        // The profile's 30 s pre-alarm counts down from the alert's opening; when it runs out, the man-down SOS goes off.
        assertTrue(Integer.parseInt(((android.widget.TextView) window.findViewById(R.id.tvPreAlarmTimer)).getText().toString()) >= 29);
        com.JalsaNo.Main.MTService.preAlarmStartTime -= 31_000;
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(com.JalsaNo.Main.MTService.isManDownRaise);
        window.findViewById(R.id.btnIAmOkay).performClick();
        assertFalse(com.JalsaNo.Main.MTService.isManDownRaise);
        WfmJobs.awaitWork("SEND_SAFE_APPROVAL");
        JsonObject event = JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonArray("lwEvents").get(0).getAsJsonObject();
        assertEquals("I_AM_OK_BUTTON", event.get("EventEnum").getAsString());
        assertTrue(event.get("no_location_time") instanceof com.google.gson.JsonPrimitive);
    }
}

package com.JalsaNo.camera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.MTPermissionActivity;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.StartAppTest;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import stubs.archiver.ArchiverServer;

/**
 * A remote camera request from the core (message 94) opens the camera on the main screen; the
 * photo or video taken there is uploaded to the archiver stand-in as the requester's attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraCaptureTest {

    @BeforeClass
    public static void androidPlatform() {
        System.setProperty("java.vm.name", "Dalvik"); // Retrofit calls back on the main looper only on Android's VM
    }

    @After
    public void tearDown() {
        ArchiverServer.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    static Button button(View root, String text) {
        if (root instanceof Button && ((Button) root).getText().toString().equals(text)) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    Application app;
    JalsaNoMain main;

    @Before
    public void signInToTheArchiver() throws Exception {
        int port = ArchiverServer.start(0);
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).edit()
                .putString("archiver_url", "http://127.0.0.1:" + port).putBoolean("sign_in_with_imsi", false)
                .putString("userName", "worker1").putString("password", "secret1").putLong("userId", 7).commit();
        java.lang.reflect.Field vm = JalsaNoMain.class.getDeclaredField("archiverVM");
        vm.setAccessible(true);
        vm.set(null, null);
        main = Robolectric.buildActivity(JalsaNoMain.class).setup().get();
        MTService.core_ui_message_call_back(84, 0, 0, null); // connect to the archiver
        await(() -> app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).getLong("archiver_time_stamp_token", 0) > 0);
    }

    @Test
    public void remoteImageRequestCapturesAndUploadsThePhoto() throws Exception {
        Bundle request = new Bundle();
        request.putLong(VideoCameraFragment.ARG_USER_ID, 42);
        request.putString(VideoCameraFragment.ARG_CAMERA_SIDE, "Rear");
        request.putInt(VideoCameraFragment.ARG_VERSION, 3);
        MTService.core_ui_message_call_back(94, com.JalsaNo.Util.RemoteCamera.EMediaTypes.Image.ordinal(), 0, request);
        Fragment[] camera = new Fragment[1];
        await(() -> (camera[0] = camera(ImageCameraFragment.class)) != null);
        await(() -> button(camera[0].requireView(), "Capture").isEnabled()); // the camera is open
        StartAppTest.screenshot(main, "camera");

        button(camera[0].requireView(), "Capture").performClick();
        await(() -> !camera[0].isAdded());
        File[] photos = new File(app.getExternalFilesDir("JalsaNo"), "Camera").listFiles();
        assertTrue(photos != null && photos.length == 1 && photos[0].getName().startsWith("IMG_"));
        await(() -> ArchiverServer.attachments().size() == 1);
        com.google.gson.JsonObject upload = ArchiverServer.attachments().get(0);
        assertEquals(photos[0].getName(), upload.get("filename").getAsString());
        assertEquals("Rear", upload.get("camera_side").getAsString());
        assertEquals("42", upload.get("user_id").getAsString());
        assertEquals("3", upload.get("version").getAsString());
        assertEquals(photos[0].length(), upload.get("size").getAsLong());
    }

    Fragment camera(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    @Test
    public void remoteTimedVideoRequestRecordsCompressesAndUploadsTheVideo() throws Exception {
        Bundle request = new Bundle();
        request.putLong(VideoCameraFragment.ARG_USER_ID, 42);
        request.putLong(VideoCameraFragment.ARG_SECONDS, 2);
        request.putBoolean(VideoCameraFragment.ARG_HAS_VOLUME, true);
        request.putString(VideoCameraFragment.ARG_CAMERA_SIDE, "Front");
        MTService.core_ui_message_call_back(94, com.JalsaNo.Util.RemoteCamera.EMediaTypes.Video.ordinal(), 0, request);
        // The camera opens and records by itself for the seconds asked, then closes.
        File dir = new File(app.getExternalFilesDir("JalsaNo"), "Camera");
        for (int i = 0; i < 500 && (dir.listFiles() == null || dir.listFiles().length == 0); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // What the device's media framework would read from a recorded video.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(dir.listFiles()[0])),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        await(() -> camera(VideoCameraFragment.class) == null);
        File[] videos = new File(app.getExternalFilesDir("JalsaNo"), "Camera").listFiles();
        assertTrue(videos != null && videos.length == 1 && videos[0].getName().endsWith(".mp4"));
        // Compressed (ffmpeg) into compressImg, and that copy uploaded.
        await(() -> ArchiverServer.attachments().size() == 1);
        com.google.gson.JsonObject upload = ArchiverServer.attachments().get(0);
        assertEquals(videos[0].getName(), upload.get("filename").getAsString());
        assertEquals("Front", upload.get("camera_side").getAsString());
        assertEquals("true", upload.get("hasVoice").getAsString());
        assertEquals("2", upload.get("seconds").getAsString());
        assertTrue(new File(new File(app.getExternalFilesDir("JalsaNo"), "compressImg"), videos[0].getName()).exists());
    }
}

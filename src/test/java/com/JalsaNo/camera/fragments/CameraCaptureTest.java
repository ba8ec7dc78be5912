package com.JalsaNo.camera.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.StartAppTest;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import stubs.archiver.ArchiverServer;
import stubs.mtcore.PttServer;

/**
 * A remote camera request from another user through the core (message 94) opens the camera on the main screen; the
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
        java.lang.reflect.Field vm = JalsaNoMain.class.getDeclaredField("archiverVM");
        vm.setAccessible(true);
        vm.set(null, null);
        // worker1's archiver is the stand-in; after the sign-in the core tells the app to connect to it (message 84)
        com.JalsaNo.Main.SignedInMain.users("server 1005 - - http://127.0.0.1:" + port + " - 0 0\n");
        main = com.JalsaNo.Main.SignedInMain.start("worker1", "secret1");
        await(() -> app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).getLong("archiver_time_stamp_token", 0) > 0);
    }

    @Test
    public void remoteImageRequestCapturesAndUploadsThePhoto() throws Exception {
        assertTrue(PttServer.remoteCamera(1002, com.JalsaNo.Util.RemoteCamera.EMediaTypes.Image.ordinal(), "Rear", 0, false, 3)); // bob asks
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
        assertEquals("1002", upload.get("user_id").getAsString());
        assertEquals("3", upload.get("version").getAsString());
        assertEquals(photos[0].length(), upload.get("size").getAsLong());
    }

    Fragment camera(Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f;
        return null;
    }

    @Test
    public void remoteTimedVideoRequestRecordsCompressesAndUploadsTheVideo() throws Exception {
        assertTrue(PttServer.remoteCamera(1002, com.JalsaNo.Util.RemoteCamera.EMediaTypes.Video.ordinal(), "Front", 2, true, 0));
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

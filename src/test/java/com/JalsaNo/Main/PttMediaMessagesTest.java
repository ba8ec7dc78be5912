package com.JalsaNo.Main;

import static com.JalsaNo.Main.ui.fragments.WfmScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SlidingDrawer;

import com.JalsaNo.Main.IM.MessagesAdapter;
import com.JalsaNo.Util.MediaUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import stubs.archiver.ArchiverServer;

/**
 * P7 and S8: a picture from the chat's attach menu, or one the camera app takes, goes to the archiver; the IM history
 * brings a received picture, downloaded on a tap, then shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class PttMediaMessagesTest {
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};
    int port;

    @BeforeClass
    public static void androidPlatform() {
        // Retrofit hands its callbacks to the main looper only on Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @After
    public void stopArchiver() throws Exception {
        ArchiverServer.stop();
        // FileProvider keeps its roots (this test's storage dirs) in a static cache.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The stand-in archiver, which knows the PTT server's users. */
    private String archiver() throws Exception {
        if (port == 0) {
            port = ArchiverServer.start(0);
            ArchiverServer.setUsers(new String(Files.readAllBytes(Paths.get("../stubs/mt_core/users.txt"))));
        }
        return "http://127.0.0.1:" + port;
    }

    /** The main screen signed in as alice, with the archiver that the PTT server names. */
    private JalsaNoMain start() throws Exception {
        // alice's servers as the PTT server hands them at sign-in: the archiver started here, with the IM licence
        SignedInMain.users("server 1001 - - " + archiver() + " - 0 1\n");
        java.lang.reflect.Field vm = JalsaNoMain.class.getDeclaredField("archiverVM");   // one view-model per process
        vm.setAccessible(true);
        vm.set(null, null);
        JalsaNoMain main = SignedInMain.start();
        SignedInMain.waitFor("archiver sign-in", () -> main.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).getLong("archiver_time_stamp_token", 0) > 0);
        return main;
    }

    /** bob's chat, opened from his row's IM drawer in the contact list. */
    private static View chatWithBob(JalsaNoMain main) throws InterruptedException {
        View bob = SignedInMain.rowWithText(SignedInMain.openTab(main, JalsaNoMain.TAB_CONTACTS), "bob");
        ((SlidingDrawer) bob.findViewById(R.id.IMSlidingDrawer)).open();
        SignedInMain.idle();
        return JalsaNoMain.getMainTabHost().getCurrentView();
    }

    @Test
    public void aPictureFromTheAttachMenuIsUploadedToTheArchiverAndItsBubbleConfirmed() throws Exception {
        JalsaNoMain main = start();
        chatWithBob(main);
        File photo = new File(main.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), JPEG);
        ((ViewGroup) main.findViewById(R.id.edit_text_out).getParent()).getChildAt(2).performClick();   // attach
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_img_btn).performClick();
        SignedInMain.idle();
        // the picker (another app) hands the picture back
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        SignedInMain.waitFor("upload", () -> !ArchiverServer.messages().isEmpty());
        JsonObject sent = ArchiverServer.messages().get(0);
        assertEquals(1002, sent.get("recipient_id").getAsLong());
        assertEquals(1001, sent.get("sender_id").getAsLong());   // the archiver knows alice by her token
        assertTrue(sent.get("text").getAsString().endsWith("_photo.jpg"));
        MessagesAdapter bubbles = JalsaNoMain.getChatAdapter(main);
        SignedInMain.waitFor("bubble confirmed", () -> bubbles.getItemCount() == 1 && bubbles.getItem(0).media_status == 4);
        // a tap on the sent picture hands it to a viewer app through the app's file provider
        tap(main.findViewById(R.id.OutImageId));
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals("content", viewer.getData().getScheme());
        assertEquals("image/jpeg", viewer.getType());
        StartAppTest.screenshot(main, "9_chat_media");
    }

    @Test
    public void aPictureAndAVideoFromTheCameraAppAreUploadedToTheArchiver() throws Exception {
        // The host's quirk: public dirs lie under external storage, as on a device (FileProvider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        JalsaNoMain main = start();
        chatWithBob(main);
        int[] buttons = {R.id.camera_img_btn, R.id.camera_video_btn};
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE};
        byte[][] shots = {JPEG, {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'}};
        for (int i = 0; i < 2; i++) {
            ((ViewGroup) main.findViewById(R.id.edit_text_out).getParent()).getChildAt(2).performClick();   // attach
            View button = ShadowDialog.getLatestDialog().findViewById(buttons[i]);
            assertTrue(button.isShown());
            tap(button);
            // the camera app writes into the file it was given and answers OK
            Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
            assertEquals(actions[i], camera.getAction());
            try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
                out.write(shots[i]);
            }
            // the video's height, as the device's media framework reads it
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(main, Uri.fromFile(MediaUtils.capturedFile)),
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "480");
            shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
            int sent = i + 1;
            SignedInMain.waitFor("upload", () -> ArchiverServer.messages().size() == sent);
        }
        assertTrue(ArchiverServer.messages().get(0).get("text").getAsString().endsWith(".jpg"));
        assertTrue(ArchiverServer.messages().get(1).get("text").getAsString().endsWith(".mp4"));
        assertEquals(1002, ArchiverServer.messages().get(1).get("recipient_id").getAsLong());
    }

    @Test
    public void theImHistoryBringsAReceivedPictureThatATapDownloads() throws Exception {
        // bob sent alice a picture through the archiver while she was away
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String base = archiver();
        OkHttpClient http = new OkHttpClient();
        String token = JsonParser.parseString(http.newCall(new Request.Builder().url(base + "/auth/bob/bob123").build()).execute().body().string())
                .getAsJsonObject().get("token").getAsString();
        RequestBody picture = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "photo.jpg", RequestBody.create(jpeg.toByteArray(), MediaType.get("image/jpeg"))).build();
        long before = System.currentTimeMillis();
        http.newCall(new Request.Builder().url(base + "/uploadImImage?api_key=" + token + "&receiver_id=1001").post(picture).build()).execute().close();
        long after = System.currentTimeMillis();

        JalsaNoMain main = start();
        View chat = chatWithBob(main);
        SignedInMain.waitFor("history", () -> SignedInMain.rowWithText(chat, "_photo.jpg") != null);
        long sentAt = JalsaNoMain.getChatAdapter(main).getItem(0).timestamp;   // the time the bubble shows
        assertTrue(sentAt + " not in " + before + ".." + after, sentAt >= before && sentAt <= after);
        SignedInMain.rowWithText(chat, "_photo.jpg").performClick();
        String name = ArchiverServer.messages().get(0).get("text").getAsString().split("_", 2)[1];
        File received = new File(Environment.getExternalStorageDirectory(), "Download/JalsaNo/hs/" + name);
        SignedInMain.waitFor("download", () -> received.length() == jpeg.size());
        SignedInMain.waitFor("downloaded state", () -> JalsaNoMain.getChatAdapter(main).getItem(0).media_status == 7);
        ImageView shown = chat.findViewById(R.id.InImageId);
        SignedInMain.waitFor("picture shown", () -> shown.isShown() && shown.getDrawable() instanceof BitmapDrawable);
        StartAppTest.screenshot(main, "9_chat_received_picture");
    }
}

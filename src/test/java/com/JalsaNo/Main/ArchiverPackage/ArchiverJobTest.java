package com.JalsaNo.Main.ArchiverPackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.SignedInMain;
import com.JalsaNo.Main.ArchiverPackage.Model.ApplicationInformation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.archiver.ArchiverServer;
import stubs.mtcore.PttServer;

/**
 * The archiver as the app reaches it: worker1 signs in to the core, which hands the user's servers
 * (the archiver: the stand-in) and then its "connect to archiver" message (84); the main screen signs
 * in to the archiver and fetches all data.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the sandbox of every test that loads mt_core
@org.robolectric.annotation.Config(shadows = {com.JalsaNo.Main.PttSignInTest.RealTabHost.class, com.JalsaNo.Main.PttSignInTest.RealTabSpec.class})
public class ArchiverJobTest {

    @BeforeClass
    public static void androidPlatform() {
        // Retrofit hands its callbacks to the main looper only on Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    Application app;
    JalsaNoMain main;
    int port;

    @Before
    public void setUp() throws Exception {
        port = ArchiverServer.start(0);
        app = ApplicationProvider.getApplicationContext();
        SignedInMain.users("server 1005 - - http://127.0.0.1:" + port + " http://127.0.0.1:" + port + "/video 0 0\n");
        // The view-model is kept in a static: each test's application gets a new one.
        java.lang.reflect.Field vm = JalsaNoMain.class.getDeclaredField("archiverVM");
        vm.setAccessible(true);
        vm.set(null, null);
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

    /** worker1 signs in on the main screen; the core's message 84 signs the app in to the archiver. */
    void signIn() throws Exception {
        main = SignedInMain.start("worker1", "secret1");
        SharedPreferences prefs = main.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        await(() -> prefs.getLong("archiver_time_stamp_token", 0) > 0);
    }

    @Test
    public void signsInAndFetchesClientInfoAndWhitelist() throws Exception {
        JsonObject info = new JsonObject();
        info.addProperty("name", "Org One");
        info.addProperty("color", "#123456");
        info.addProperty("override_branding_name", true);
        info.addProperty("override_branding_color1", true);
        ArchiverServer.setClientInfo(info);
        ArchiverServer.setKioskWhitelist(JsonParser.parseString("[{\"name\":\"Maps\",\"package\":\"com.example.maps\",\"versionCode\":\"3\"}]").getAsJsonArray());

        signIn();
        com.JalsaNo.Main.ArchiverPackage.ViewModel.ArchiverVM vm = JalsaNoMain.getArchiverViewModel();
        await(() -> vm.getClientInfo().getValue() != null && vm.getApplicationInfo().getValue() != null);

        SharedPreferences prefs = main.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        assertTrue(!prefs.getString("archiver_token", "").isEmpty());
        assertEquals("Org One", vm.getClientInfo().getValue().peekContent().getName());
        assertEquals("com.example.maps", vm.getApplicationInfo().getValue().get(0).packageName);
        // The whitelist is kept encrypted on the device, and decrypts to the same list.
        assertTrue(new File(main.getFilesDir(), "kiosk_scure.json").exists());
        assertTrue(new com.JalsaNo.Security.Crypt().getDecrypt(main).contains("com.example.maps"));
        // The organisation's branding follows: its colour on the main screen, its name as the app's title.
        android.view.View tabs = main.findViewById(com.JalsaNo.Main.R.id.homeScreenTabs);
        await(() -> tabs.getBackground() instanceof android.graphics.drawable.ColorDrawable
                && ((android.graphics.drawable.ColorDrawable) tabs.getBackground()).getColor() == android.graphics.Color.parseColor("#123456"));
        assertEquals("Org One", JalsaNoMain.strTitleApp);
        shot(main.getWindow().getDecorView(), "branding_from_server");
    }

    @Test
    public void withdrawnWhitelistEmptiesTheKioskAndDeletesItsFile() throws Exception {
        File file = new File(app.getFilesDir(), "kiosk_scure.json");
        java.nio.file.Files.write(file.toPath(), "old".getBytes());
        com.JalsaNo.kiosk.manager.AppManager.getInstance().setApplicationListFromITO(java.util.Collections.singletonList(new ApplicationInformation.AppList()));
        signIn();
        await(() -> !file.exists());
        assertTrue(com.JalsaNo.kiosk.manager.AppManager.getInstance().getApplicationListFromITO().isEmpty());
        // The home screen's Apps row opens the sheet empty, with its "no data" note shown in the sheet.
        main.findViewById(com.JalsaNo.Main.R.id.ll_application_layout).performClick();
        String note = main.getString(com.JalsaNo.Main.R.string.toast_no_data_application_list);
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
        SignedInMain.waitFor("no-data note", () -> {
            androidx.fragment.app.Fragment apps = fragments.findFragmentByTag(com.JalsaNo.kiosk.activity.AppListActivity.LOG_TAG);
            android.view.View text = apps == null || apps.getView() == null ? null : SignedInMain.rowWithText(apps.getView(), note);
            return text != null && text.isShown();
        });
        shot(((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag(com.JalsaNo.kiosk.activity.AppListActivity.LOG_TAG)).requireDialog().getWindow().getDecorView(), "kiosk_app_list_empty");
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void recordingScheduleEventOpensClassifyIconsAndStartsAttendance() throws Exception {
        MTService.myRecordingScheduleItems.clear();
        if (JalsaNoMain.scanListVectorData.scanListVector != null) JalsaNoMain.scanListVectorData.scanListVector.clear();
        java.time.Instant now = java.time.Instant.now();
        ArchiverServer.addSchedule(JsonParser.parseString("{\"_id\":\"s1\",\"Name\":\"Morning\",\"StartTime\":\"" + now.minusSeconds(60)
                + "\",\"EndTime\":\"" + now.plusSeconds(3600) + "\",\"Org_id\":1,\"Groups\":[],"
                + "\"Participants\":[{\"User_id\":\"1005\",\"Name\":\"worker1\",\"PrimaryIcon\":{\"Type\":\"a\"}}]}").getAsJsonObject());
        signIn();
        // The socket.io channel tells of a schedule change: the schedules are fetched again.
        MTService.dispatchStaticCallback(new Object[]{"{\"RecordingScheduleId\":\"s1\"}"});
        await(() -> !MTService.myRecordingScheduleItems.isEmpty());
        assertEquals("s1", MTService.myRecordingScheduleId);
        assertEquals("Morning", MTService.myRecordingScheduleItems.get(0).getName());
        // The schedule has begun: the classify-icons dialog opens and starts this user's attendance.
        MTService.myRecordingAttendanceId = "";
        androidx.fragment.app.Fragment[] dialog = new androidx.fragment.app.Fragment[1];
        await(() -> (dialog[0] = main.getSupportFragmentManager().findFragmentByTag(com.JalsaNo.Main.ui.fragments.ClassifyIconDialog.IconDialogTag)) != null);
        android.widget.Spinner names = dialog[0].requireView().findViewById(com.JalsaNo.Main.R.id.sp_scheduleName);
        names.getOnItemSelectedListener().onItemSelected(names, null, 0, 0);
        await(() -> !MTService.myRecordingAttendanceId.isEmpty());
        // A finger on the runner icon classifies the attendance as the runner (7); one on OK ends it.
        String attendance = MTService.myRecordingAttendanceId;
        SignedInMain.finger(dialog[0].requireView().findViewById(com.JalsaNo.Main.R.id.ic_runner));
        await(() -> ArchiverServer.recordingAttendance(attendance).get("Icons").getAsString().contains("\"7\""));
        SignedInMain.finger(dialog[0].requireView().findViewById(com.JalsaNo.Main.R.id.button_ok));
        await(() -> ArchiverServer.recordingAttendance(attendance).has("ended"));
    }

    @Test
    public void mediaFileUploadsAndDownloads() throws Exception {
        File file = new File(app.getCacheDir(), "photo.jpg");
        java.nio.file.Files.write(file.toPath(), JPEG);
        org.json.JSONObject up = new org.json.JSONObject().put(com.JalsaNo.Main.ArchiverPackage.Model.MediaModel.FILE_PATH, file.getPath())
                .put(com.JalsaNo.Main.ArchiverPackage.Model.MediaModel.MESSAGE_ID, 11).put(com.JalsaNo.Main.ArchiverPackage.Model.MediaModel.RECEIVER_ID, 9);
        JsonObject[] result = new JsonObject[1];
        signIn();
        java.util.Map<ERemoteActions.ERemoteActionType, org.json.JSONObject> methods = new java.util.HashMap<>();
        methods.put(ERemoteActions.ERemoteActionType.UPLOAD_MEDIA, up);
        JalsaNoMain.getArchiverViewModel().startArchiver(methods, new Done(result));
        await(() -> result[0] != null);
        String key = result[0].get("media_key").getAsString();
        assertEquals(9, ArchiverServer.messages().get(0).get("recipient_id").getAsLong());

        File copy = new File(app.getCacheDir(), "copy.jpg");
        methods.clear();
        methods.put(ERemoteActions.ERemoteActionType.GET_MEDIA, new org.json.JSONObject()
                .put(com.JalsaNo.Main.ArchiverPackage.Model.MediaModel.FILE_PATH, copy.getPath())
                .put(com.JalsaNo.Main.ArchiverPackage.Model.MediaModel.MEDIA_KEY, key));
        result[0] = null;
        JalsaNoMain.getArchiverViewModel().startArchiver(methods, new Done(result));
        await(() -> result[0] != null);
        // A download hands no body on: the file itself is the result.
        assertTrue(java.util.Arrays.equals(JPEG, java.nio.file.Files.readAllBytes(copy.toPath())));
    }

    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE0, 0, 16, 'J', 'F', 'I', 'F', 0, (byte) 0xFF, (byte) 0xD9};

    static class Done implements ArchiverResponse {
        final JsonObject[] result;
        Done(JsonObject[] result) { this.result = result; }
        @Override public void onProcessSuccess(JsonObject json) { result[0] = json == null ? new JsonObject() : json; }
        @Override public void onFailureProcess() { }
    }

    @Test
    public void kioskListsOnlyTheWhitelistedApps() throws Exception {
        for (String pkg : new String[]{"com.example.maps", "com.example.game"}) {
            android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
            ri.activityInfo = new android.content.pm.ActivityInfo();
            ri.activityInfo.packageName = pkg;
            ri.activityInfo.name = pkg + ".Main";
            ri.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
            ri.activityInfo.applicationInfo.packageName = pkg;
            ri.nonLocalizedLabel = pkg.substring(12);
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(android.content.Intent.ACTION_MAIN)
                    .addCategory(android.content.Intent.CATEGORY_LAUNCHER), ri);
        }
        ArchiverServer.setKioskWhitelist(JsonParser.parseString("[{\"name\":\"Maps\",\"package\":\"com.example.maps\",\"versionCode\":\"3\"}]").getAsJsonArray());
        signIn();
        await(() -> JalsaNoMain.getArchiverViewModel().getApplicationInfo().getValue() != null);

        // The home screen's Apps button (a finger on it) opens the list.
        com.JalsaNo.Main.ui.fragments.WfmScreensTest.tap(main.findViewById(com.JalsaNo.Main.R.id.application_btn));
        shadowOf(Looper.getMainLooper()).idle();
        com.JalsaNo.kiosk.activity.AppListActivity apps = (com.JalsaNo.kiosk.activity.AppListActivity)
                main.getSupportFragmentManager().findFragmentByTag(com.JalsaNo.kiosk.activity.AppListActivity.LOG_TAG);
        androidx.recyclerview.widget.RecyclerView list = apps.requireView().findViewById(com.JalsaNo.Main.R.id.recyclerApp);
        assertEquals(1, list.getAdapter().getItemCount());
        shot(apps.requireDialog().getWindow().getDecorView(), "kiosk_app_list");
    }

    @Test
    public void videoInviteOpensTheVideoScreenWithItsExtras() throws Exception {
        signIn();
        assertTrue(PttServer.videoCall(1002, "room1", "Site check") > 0);   // bob invites
        android.content.Intent[] next = new android.content.Intent[1];
        await(() -> next[0] != null || (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(com.JalsaNo.Main.TermsAndConditionActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("room1", next[0].getStringExtra("jitsi_room"));
        assertEquals(main.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).getString("jitsi_token_regular", ""), next[0].getStringExtra("jitsi_jwtToken"));

        android.app.Activity video = Robolectric.buildActivity(com.JalsaNo.Main.TermsAndConditionActivity.class, next[0]).setup().get();
        assertTrue(!video.isFinishing());
        android.webkit.WebView web = video.findViewById(com.JalsaNo.Main.R.id.Disclaimer);
        assertEquals("http://127.0.0.1:" + port + "/video", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertEquals("room1", MTService.roomName);

        // The call page asks for camera and microphone: the screen asks Android for those two permissions.
        shadowOf(web).getWebChromeClient().onPermissionRequest(new android.webkit.PermissionRequest() {
            @Override public android.net.Uri getOrigin() { return android.net.Uri.parse("http://127.0.0.1:" + port + "/"); }
            @Override public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE}; }
            @Override public void grant(String[] resources) { }
            @Override public void deny() { }
        });
        assertEquals(java.util.Arrays.asList(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO),
                java.util.Arrays.asList(shadowOf(video).getLastRequestedPermission().requestedPermissions));
        shot(video.getWindow().getDecorView(), "video_call");
    }

    static void shot(android.view.View root, String name) throws Exception {
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bmp));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

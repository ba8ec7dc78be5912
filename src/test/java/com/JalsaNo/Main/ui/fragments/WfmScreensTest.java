package com.JalsaNo.Main.ui.fragments;

import static com.JalsaNo.Main.SignedInMain.finger;
import static com.JalsaNo.Main.SignedInMain.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubs.wfm.WfmServer;

/** The WFM screens as a user works them from the main screen's menu, against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WfmScreensTest {
    private JalsaNoMain main;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The device has NFC, turned on.
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        main = start();
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(main)).setEnabled(true);
        prefs = main.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
    }

    /** The main screen signed in through the core as worker1, whose WFM servers are a started stand-in, on a validated network. */
    public static JalsaNoMain start() throws Exception {
        WfmServer.start(0);
        // The PTT server also hands worker1 the time stamp right (73) at "WFM and lone worker" (2).
        com.JalsaNo.Main.SignedInMain.users("server 1005 " + WfmServer.url() + " " + WfmServer.url() + " - - 0 0\nright 1005 73 2\n");
        JalsaNoMain main = com.JalsaNo.Main.SignedInMain.start("worker1", "secret1");
        Application app = ApplicationProvider.getApplicationContext();
        // A validated network, as WorkManager's CONNECTED constraint asks on this SDK.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
        return main;
    }

    @After
    public void tearDown() throws Exception {
        stop(main);
        // FileProvider keeps its roots (this test's storage dirs) in a static cache.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** Ends a WFM test: its work, WorkManager (a process-wide singleton: the next test's application builds its own) and the stand-in. */
    public static void stop(JalsaNoMain main) throws Exception {
        // The work the test's last step set off (a reload, an upload) ends first: none of it runs on into the next test.
        androidx.work.WorkManager wm = androidx.work.WorkManager.getInstance(main);
        waitFor("the app's work to end", () -> {
            try {
                java.util.List<androidx.work.WorkInfo> running = wm.getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.RUNNING)).get();
                return running.isEmpty();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        wm.cancelAllWork();
        for (String f : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            java.lang.reflect.Field field = androidx.work.impl.WorkManagerImpl.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        WfmServer.stop();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void signIn() throws Exception {
        assertTrue(shadowOf(main).clickMenuItem(18));
        ShadowLooper.idleMainLooper();
        assertTrue(page() instanceof WFMSignInFragment);
        page().requireView().findViewById(R.id.btSignIn).performClick();
        waitFor("the clock-in page", () -> page() instanceof WFMClockInOutFragment);
    }

    @Test
    public void signInFromTheMenuStoresTheTokenAndOpensTheClockInPage() throws Exception {
        // worker1's WFM right and capability (663) came from the core with the sign-in
        assertEquals(1, com.JalsaNo.Main.AccessRight.UserAccessRightsProvider.getSelectedPhaseValue().getWFMUserTypeValue());
        assertEquals(Integer.valueOf(1), ((com.JalsaNo.Main.Application.JalsaNoApplication) main.getApplication()).isWFMCapabilityOn().getValue());
        signIn();
        assertNotNull(prefs.getString("wfm_token", null));
        assertEquals(1, prefs.getInt("wfm_org_id", 0));
        waitFor("the shift shown", () -> ((android.widget.TextView) page().requireView().findViewById(R.id.tvShiftTitle)).getText().length() > 0);
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_clock_in");
    }

    private void clockIn() throws Exception {
        signIn();
        waitFor("the shift shown", () -> ((android.widget.TextView) page().requireView().findViewById(R.id.tvShiftTitle)).getText().length() > 0
                && page().requireView().findViewById(R.id.btnClock).getVisibility() == View.VISIBLE);
        page().requireView().findViewById(R.id.btnClock).performClick();
        waitFor("the logbook", () -> page() instanceof WFMLogbookDashboardFragment);
    }

    @Test
    public void clockInOnTheShiftOpensTheLogbook() throws Exception {
        clockIn();
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_logbook");
    }

    public static void tap(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // Past the double-tap timeout, so the next tap is a single tap again.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** The user scrolls the page until the control shows whole on the screen, then puts a finger on it. */
    private static void scrollToAndFinger(View control) throws Exception {
        control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        waitFor("the control shown whole", () -> control.getGlobalVisibleRect(shown)
                && shown.width() == control.getWidth() && shown.height() == control.getHeight());
        finger(control);
    }

    /** A phone's screen: at Robolectric's default height (470dp) the mission page's lower part (attach and Start buttons, icons) lies past its end. */
    private static final String PHONE = "w411dp-h731dp";

    /** A finger on the mission page's attach button, which shows its row of icons, then on the icon. */
    private static void attach(WFMMissionDetailFragment detail, int icon) {
        finger(detail.requireView().findViewById(R.id.attachFab));
        finger(detail.requireView().findViewById(icon));
    }

    private androidx.recyclerview.widget.RecyclerView missionList() {
        Fragment list = page().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WFMMissionListFragment).findFirst().get();
        return list.requireView().findViewById(R.id.recyclerViewMissions);
    }

    private WFMMissionDetailFragment openMission(String name) throws Exception {
        waitFor("mission " + name, () -> rowOf(name) != null);
        rowOf(name).performClick();
        waitFor("the mission page", () -> page() instanceof WFMMissionDetailFragment);
        return (WFMMissionDetailFragment) page();
    }

    private View rowOf(String name) {
        return rowOf(missionList(), name);
    }

    private static View rowOf(androidx.recyclerview.widget.RecyclerView rv, String name) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (org.robolectric.shadows.ShadowView.innerText(row).contains(name)) return row;
        }
        return null;
    }

    /** The stand-in's record of the user's mission of this name (its user mission). */
    static com.google.gson.JsonObject userMission(String name) {
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("userMissions");
        for (String id : all.keySet()) {
            com.google.gson.JsonObject um = all.getAsJsonObject(id);
            if (name.equals(um.getAsJsonObject("mission").get("name").getAsString())) return um;
        }
        return null;
    }

    static boolean statusIs(String name, String status) {
        com.google.gson.JsonObject um = userMission(name);
        return um != null && status.equals(um.get("mission_status").getAsString());
    }

    /** The shown dialog with this message (the main screen may show its own dialogs above it). */
    private android.app.Dialog dialog(int message) {
        android.app.Dialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView m = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (m != null && main.getString(message).contentEquals(m.getText())) found = d;
        }
        return found;
    }

    private void confirm(int message) throws Exception {
        waitFor("the dialog " + main.getString(message), () -> dialog(message) != null);
        dialog(message).findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    private WFMMissionChecklistBottomSheetFragment sheet() {
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> todo = new java.util.ArrayDeque<>();
        todo.add(main.getSupportFragmentManager());
        while (!todo.isEmpty()) {
            for (Fragment f : todo.poll().getFragments()) {
                if (f instanceof WFMMissionChecklistBottomSheetFragment) return (WFMMissionChecklistBottomSheetFragment) f;
                todo.add(f.getChildFragmentManager());
            }
        }
        return null;
    }

    /** The scanner app reads this code: the open scanner sheet's Scan starts it, and it answers the code. */
    private void scan(String code) throws Exception {
        java.util.function.Supplier<Fragment> sheet = () -> main.getSupportFragmentManager().findFragmentByTag(QRBottomSheetFragment.class.getName());
        waitFor("the scanner sheet", () -> sheet.get() != null && sheet.get().getView() != null);
        sheet.get().requireView().findViewById(R.id.btnScanQr).performClick();
        android.content.Intent scanner = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(scanner, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        ShadowLooper.idleMainLooper();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = PHONE)
    public void aQrCodeThatDoesNotMatchTheMissionIsRetakenOrKeptInTheReport() throws Exception {
        clockIn();
        WFMMissionDetailFragment detail = openMission("Gate scan");
        tap(detail.requireView().findViewById(R.id.btnProgressState));
        waitFor("the mission started on the server", () -> statusIs("Gate scan", "IN_PROGRESS"));
        attach(detail, R.id.ivScanQr);
        scan("FENCE-9");
        // Retake opens the scanner again; Continue keeps the code that is not the mission's.
        waitFor("the prompt", () -> dialog(R.string.unmatched_qr_data_message) != null);
        dialog(R.string.unmatched_qr_data_message).findViewById(android.R.id.button2).performClick();
        scan("FENCE-8");
        waitFor("the prompt", () -> dialog(R.string.unmatched_qr_data_message) != null);
        dialog(R.string.unmatched_qr_data_message).findViewById(android.R.id.button1).performClick();
        waitFor("the code in the report", () -> detail.reportListAdapter.getReportItems().size() == 1);
        assertEquals("FENCE-8", detail.reportListAdapter.getReportItems().get(0).getText());
    }

    /** The user presents a code to the open scanner or NFC sheet. */
    private interface Code {
        void show(String code) throws Exception;
    }

    /** Clock in on a shift whose start mission carries this code (in this mission field): another code leaves the retry button, this one clocks in. */
    private void clockInWaitsForTheStartMissionsCode(String field, String code, Code user) throws Exception {
        WfmServer.setMission("Clock in", field, java.util.List.of(code));
        signIn();
        waitFor("the shift shown", () -> page().requireView().findViewById(R.id.btnClock).getVisibility() == View.VISIBLE);
        page().requireView().findViewById(R.id.btnClock).performClick();
        user.show("OTHER-CODE");
        waitFor("the retry button", () -> page().requireView().findViewById(R.id.retryNFCQR).getVisibility() == View.VISIBLE);
        assertTrue(page() instanceof WFMClockInOutFragment);
        page().requireView().findViewById(R.id.retryNFCQR).performClick();
        user.show(code);
        waitFor("the logbook", () -> page() instanceof WFMLogbookDashboardFragment);
        assertTrue(statusIs("Clock in", "COMPLETED"));
    }

    @Test
    public void clockInOnAShiftWhoseStartMissionHasQrCodesWaitsForOneOfThem() throws Exception {
        clockInWaitsForTheStartMissionsCode("PR_QRCodeCollection", "SITE-IN", this::scan);
    }

    /** The user holds an NFC tag with this text (one NDEF text record) to the device once the NFC sheet is shown. */
    private void tapTag(String text) throws Exception {
        waitFor("the NFC sheet", () -> main.wfmNfcBottomSheetFragment.isVisible());
        android.nfc.NdefMessage message = new android.nfc.NdefMessage(android.nfc.NdefRecord.createTextRecord("en", text));
        // The tag's side of the connection: up to date, formatted for NDEF and holding the message.
        android.nfc.INfcTag connection = (android.nfc.INfcTag) java.lang.reflect.Proxy.newProxyInstance(android.nfc.INfcTag.class.getClassLoader(),
                new Class<?>[] {android.nfc.INfcTag.class}, (proxy, method, args) -> switch (method.getName()) {
                    case "isTagUpToDate", "isNdef" -> true;
                    case "ndefRead" -> message;
                    default -> null;
                });
        android.nfc.Tag tag = new android.nfc.Tag(new byte[] {1, 2, 3, 4}, new int[] {android.nfc.tech.TagTechnology.NDEF},
                new android.os.Bundle[] {new android.os.Bundle()}, 1, 0, connection);
        // Robolectric's Ndef.connect() only marks itself connected: the tag is connected to NDEF here.
        tag.setConnectedTechnology(android.nfc.tech.TagTechnology.NDEF);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(main)).dispatchTagDiscovered(tag);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void clockInOnAShiftWhoseStartMissionHasNfcTagsWaitsForOneOfThem() throws Exception {
        clockInWaitsForTheStartMissionsCode("NFCCollection", "SITE-TAG", this::tapTag);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = PHONE)
    public void anNfcTagThatIsNotTheMissionsIsKeptInTheReportOnContinue() throws Exception {
        WfmServer.setMission("Gate scan", "activity", "NFC");
        WfmServer.setMission("Gate scan", "NFCCollection", java.util.List.of("GATE-TAG"));
        clockIn();
        WFMMissionDetailFragment detail = openMission("Gate scan");
        tap(detail.requireView().findViewById(R.id.btnProgressState));
        waitFor("the mission started on the server", () -> statusIs("Gate scan", "IN_PROGRESS"));
        attach(detail, R.id.ivNFC);
        tapTag("FENCE-TAG");
        waitFor("the prompt", () -> dialog(R.string.unmatched_nfc_data_message) != null);
        dialog(R.string.unmatched_nfc_data_message).findViewById(android.R.id.button1).performClick();
        waitFor("the tag in the report", () -> detail.reportListAdapter.getReportItems().size() == 1);
        assertEquals("FENCE-TAG", detail.reportListAdapter.getReportItems().get(0).getNfcText());
    }

    @Test
    public void burstReportsFromTheMenuReachTheServerNumberedWithTheirFiles() throws Exception {
        signIn();
        assertTrue(shadowOf(main).clickMenuItem(20));
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog burst = (androidx.appcompat.app.AlertDialog) ((androidx.fragment.app.DialogFragment)
                main.getSupportFragmentManager().findFragmentByTag("WFMBurstReportDialog")).requireDialog();
        String text = ((android.widget.TextView) burst.findViewById(R.id.etText)).getText().toString();
        burst.findViewById(R.id.cbAudio).performClick();
        burst.findViewById(R.id.cbImage).performClick();
        burst.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The chosen number (the frequency bar at its start: 10), one a second.
        com.google.gson.JsonObject[] reports = new com.google.gson.JsonObject[1];
        waitFor("ten reports on the server", () -> {
            reports[0] = com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("reports");
            return reports[0].size() == 10;
        });
        java.util.Set<String> texts = new java.util.HashSet<>();
        for (String id : reports[0].keySet()) {
            texts.add(reports[0].getAsJsonObject(id).get("textData").getAsString());
            assertEquals(2, reports[0].getAsJsonObject(id).getAsJsonArray("media").size());
        }
        for (int i = 1; i <= 10; i++) assertTrue(texts.contains(text + "_" + i));
    }

    @Test
    public void startShiftOnTheLogbookReachesTheServer() throws Exception {
        clockIn();
        page().requireView().findViewById(R.id.btShift).performClick();
        waitFor("the shift started on the server", () -> statusIs("Start shift", "COMPLETED"));
    }

    @Test
    public void aMissionOpenedFromTheListIsStartedAndEndedOnlyWithItsText() throws Exception {
        clockIn();
        WFMMissionDetailFragment detail = openMission("Inspect fence");
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_mission_detail");
        View progress = detail.requireView().findViewById(R.id.btnProgressState);
        scrollToAndFinger(progress);
        waitFor("the mission started on the server", () -> statusIs("Inspect fence", "IN_PROGRESS"));
        scrollToAndFinger(progress);
        // A text mission without its text is refused.
        confirm(R.string.required_text);
        ((android.widget.EditText) detail.requireView().findViewById(R.id.etReport)).setText("Fence intact");
        // Back keeps the typed text: the page saves its report as it closes.
        main.onBackPressed();
        waitFor("the logbook", () -> page() instanceof WFMLogbookDashboardFragment);
        detail = openMission("Inspect fence");
        android.widget.EditText text = detail.requireView().findViewById(R.id.etReport);
        waitFor("the saved text", () -> "Fence intact".contentEquals(text.getText()));
        progress = detail.requireView().findViewById(R.id.btnProgressState);
        scrollToAndFinger(progress);
        confirm(R.string.alert_message_complete_mission);
        waitFor("the mission ended on the server", () -> statusIs("Inspect fence", "COMPLETED"));
        waitFor("its report's text on the server", () -> WfmServer.records().contains("Fence intact"));
    }

    private WFMReportFragment reportTab() throws Exception {
        ((androidx.viewpager2.widget.ViewPager2) page().requireView().findViewById(R.id.viewPagerWfm)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        WFMReportFragment report = (WFMReportFragment) page().getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WFMReportFragment).findFirst().get();
        waitFor("the report types", () -> report.spinnerAdapter.getCount() > 1);
        // The page shows its new report's status once it has loaded it: the user fills it in then.
        waitFor("the new report", () -> main.getString(R.string.not_yet_saved).contentEquals(((android.widget.TextView) report.requireView().findViewById(R.id.tvReportStatus)).getText()));
        return report;
    }

    @Test
    public void aReportOfATypeWithAChecklistIsSentOnlyWithItsRequiredAnswers() throws Exception {
        clockIn();
        Fragment report = reportTab();
        ((android.widget.EditText) report.requireView().findViewById(R.id.etReport)).setText("Gate left open");
        tap(report.requireView().findViewById(R.id.submitReport));
        confirm(R.string.alert_submit_report);
        // The default type (Fire) carries a checklist: it is asked first, and refused while a required answer is missing.
        waitFor("the checklist sheet", () -> sheet() != null && sheet().getView() != null);
        View submit = sheet().requireView().findViewById(R.id.btSubmitChecklist);
        androidx.recyclerview.widget.RecyclerView rv = sheet().requireView().findViewById(R.id.recyclerViewChecklist);
        waitFor("its two questions", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 3000);
            return rv.getChildCount() == 2;
        });
        ((android.view.ViewGroup) rv.getChildAt(0).findViewById(R.id.cbLay)).getChildAt(1).performClick();
        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().endsWith(": Location of the fire"));
        assertTrue(sheet().isVisible());
        android.widget.EditText where = rv.getChildAt(1).findViewById(R.id.etNote);
        where.setText("Car park");
        where.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        submit.performClick();
        waitFor("the report and its answers on the server", () -> WfmServer.records().contains("Gate left open")
                && WfmServer.records().contains("Car park"));
    }

    @Test
    public void clockOutFromTheLogbookClosesTheShiftOnTheServer() throws Exception {
        clockIn();
        waitFor("clock out offered", () -> page().requireView().findViewById(R.id.btClockOut).getVisibility() == View.VISIBLE);
        finger(page().requireView().findViewById(R.id.btClockOut));
        // The shift was never started: the logbook asks first.
        confirm(R.string.confirmClockOutForPendingShift);
        waitFor("the clock-in page again", () -> page() instanceof WFMClockInOutFragment);
        waitFor("clock out offered", () -> main.getString(R.string.wfm_clock_out).contentEquals(((android.widget.Button) page().requireView().findViewById(R.id.btnClock)).getText()));
        page().requireView().findViewById(R.id.btnClock).performClick();
        waitFor("the clock-out on the server", () -> statusIs("Clock out", "COMPLETED"));
        // The shift is closed: the page offers to clock in again, on the shift reloaded from the server.
        waitFor("clock in offered", () -> main.getString(R.string.wfm_clock_in).contentEquals(((android.widget.Button) page().requireView().findViewById(R.id.btnClock)).getText())
                && !main.getString(R.string.empty_data).contentEquals(((android.widget.TextView) page().requireView().findViewById(R.id.tvShiftTitle)).getText()));
        page().requireView().findViewById(R.id.btnClock).performClick();
        waitFor("the logbook again", () -> page() instanceof WFMLogbookDashboardFragment);
    }

    @Test
    public void aMissionChecklistIsAnsweredBeforeTheMissionStarts() throws Exception {
        clockIn();
        WFMMissionDetailFragment detail = openMission("Patrol");
        tap(detail.requireView().findViewById(R.id.btnProgressState));
        waitFor("the checklist sheet", () -> sheet() != null && sheet().getView() != null);
        View submit = sheet().requireView().findViewById(R.id.btSubmitChecklist);
        submit.performClick();
        // The required question is unanswered: nothing is sent.
        assertEquals(0, com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonArray("checklistAnswers").size());
        androidx.recyclerview.widget.RecyclerView rv = sheet().requireView().findViewById(R.id.recyclerViewChecklist);
        waitFor("its questions", () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 3000);
            return rv.getChildCount() > 0;
        });
        ((android.view.ViewGroup) rv.getChildAt(0).findViewById(R.id.cbLay)).getChildAt(0).performClick();
        submit.performClick();
        waitFor("the mission started on the server", () -> statusIs("Patrol", "IN_PROGRESS"));
        waitFor("the answers on the server", () -> WfmServer.records().contains("Is the area safe?") && com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonArray("checklistAnswers").size() > 0);
    }

    @Test
    public void anAttachmentOfAMissionIsDownloadedAndItsOpeningAcknowledged() throws Exception {
        // The battery's sticky broadcast a device always holds (the download waits for "battery not low").
        main.sendStickyBroadcast(new android.content.Intent(android.content.Intent.ACTION_BATTERY_CHANGED)
                .putExtra(android.os.BatteryManager.EXTRA_LEVEL, 80).putExtra(android.os.BatteryManager.EXTRA_SCALE, 100));
        clockIn();
        WFMMissionDetailFragment detail = openMission("Patrol");
        finger(detail.requireView().findViewById(R.id.ivInfo));
        androidx.recyclerview.widget.RecyclerView rv = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rvAttachments);
        java.util.function.Supplier<View> tile = () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 300);
            return rv.getChildAt(0);
        };
        waitFor("the attached file", () -> tile.get() != null);
        tile.get().performClick();
        java.io.File file = new java.io.File(com.JalsaNo.Util.MediaUtils.getWfmHsDownloadDocumentDir(false), "patrol-route.txt");
        waitFor("the file on disk", () -> file.length() > 0);
        assertEquals("Walk the north fence, then the gate, then the car park.", new String(java.nio.file.Files.readAllBytes(file.toPath())));
        // A tap while the download is still marked in progress does nothing; once done, it opens the file.
        waitFor("the file opened", () -> {
            if (shadowOf(main.getApplication()).peekNextStartedActivity() == null) tile.get().performClick();
            return shadowOf(main.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals("text/plain", shadowOf(main.getApplication()).getNextStartedActivity().getType());
        java.util.function.Supplier<com.google.gson.JsonArray> acks = () ->
                com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonArray("mediaAcks");
        waitFor("the open ack on the server", () -> acks.get().size() == 1);
        assertEquals("SUCCESS", acks.get().get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(userMission("Patrol").get("_id"), acks.get().get(0).getAsJsonObject().get("user_mission_id"));
    }

    /** The camera app: writes a plain green picture of this size to EXTRA_OUTPUT and answers RESULT_OK. */
    private void cameraTakesAGreenPicture(int width, int height) throws Exception {
        android.content.Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        android.net.Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream os = main.getContentResolver().openOutputStream(out)) {
            android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
            picture.eraseColor(android.graphics.Color.rgb(0, 160, 0));
            picture.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(main).receiveResult(camera, android.app.Activity.RESULT_OK, null);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp") // a small phone: the report page scrolls to its Submit
    public void aPictureTakenWithTheCameraIsSentWithTheReport() throws Exception {
        // The host's quirk: public dirs lie under external storage, as on a device (FileProvider's root).
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        clockIn();
        WFMReportFragment report = reportTab();
        tap(report.requireView().findViewById(R.id.takePicture));
        Fragment chooser = report.getParentFragmentManager().findFragmentByTag("WFMImageDialog");
        chooser.requireView().findViewById(R.id.btnImageCamera).performClick();
        cameraTakesAGreenPicture(64, 48);
        waitFor("the preview", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.send_perview_image) != null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.send_perview_image).performClick();
        waitFor("the picture in the report", () -> report.reportListAdapter.getReportItems().size() == 1);
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_report_attachment");
        ((android.widget.EditText) report.requireView().findViewById(R.id.etReport)).setText("Broken window");
        // A type without a checklist.
        ((android.widget.Spinner) report.requireView().findViewById(R.id.spinnerReportType)).setSelection(report.spinnerAdapter.getPositionFromIncidentType("Theft"));
        scrollToAndFinger(report.requireView().findViewById(R.id.submitReport));
        confirm(R.string.alert_submit_report);
        waitFor("the picture on the server", () -> WfmServer.records().contains("Broken window") && WfmServer.records().replaceAll("\\s", "").contains("\"media_type\":\"image\""));
    }

    /** The stand-in's record of the report that carries this text. */
    static com.google.gson.JsonObject report(String text) {
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(WfmServer.records()).getAsJsonObject().getAsJsonObject("reports");
        for (String id : all.keySet()) {
            if (all.getAsJsonObject(id).get("textData").toString().contains(text)) return all.getAsJsonObject(id);
        }
        return null;
    }

    /** Opens the report of the reports tab whose row shows this text. */
    private WFMReportFragment openReport(String text) throws Exception {
        ((androidx.viewpager2.widget.ViewPager2) page().requireView().findViewById(R.id.viewPagerWfm)).setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        java.util.function.Supplier<View> row = () -> {
            Fragment list = page().getChildFragmentManager().getFragments().stream().filter(f -> f instanceof WFMReportListFragment).findFirst().get();
            return rowOf(list.requireView().findViewById(R.id.recyclerViewReports), text);
        };
        waitFor("the report " + text, () -> row.get() != null);
        row.get().performClick();
        waitFor("the report page", () -> page() instanceof WFMReportFragment);
        return (WFMReportFragment) page();
    }

    @Test
    public void aSavedReportSentWithTheDevicesPositionIsEditedAndSentAsAnUpdate() throws Exception {
        // The user lets the app use the location all the time (system settings) and shares it (the menu's "Location sharing"), as in GpsTest.
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        assertTrue(shadowOf(main).clickMenuItem(R.id.gps_status));
        waitFor("the location sharing question", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && com.JalsaNo.Main.SignedInMain.rowWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes)) != null);
        com.JalsaNo.Main.SignedInMain.rowWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.yes)).performClick();
        clockIn();
        WFMReportFragment report = reportTab();
        ((android.widget.EditText) report.requireView().findViewById(R.id.etReport)).setText("Gate left open");
        ((android.widget.Spinner) report.requireView().findViewById(R.id.spinnerReportType)).setSelection(report.spinnerAdapter.getPositionFromIncidentType("Theft"));
        // The device gets its fix after the report was opened: the report takes it as it is saved.
        com.JalsaNo.Main.SignedInMain.deviceFix(main, 48.85, 2.35);
        tap(report.requireView().findViewById(R.id.submitReport));
        confirm(R.string.alert_submit_report);
        waitFor("the report on the server", () -> report("Gate left open") != null);
        com.google.gson.JsonObject where = report("Gate left open").getAsJsonArray("location").get(0).getAsJsonObject();
        assertEquals(48.85, where.get("latitude").getAsDouble(), 1e-6);
        assertEquals(2.35, where.get("longitude").getAsDouble(), 1e-6);
        // Opened from the reports tab, the saved report offers the edit button.
        report = openReport("Gate left open");
        View edit = report.requireView().findViewById(R.id.ibEditReport);
        waitFor("the edit button", () -> edit.getVisibility() == View.VISIBLE);
        tap(edit);
        android.widget.EditText text = report.requireView().findViewById(R.id.etReport);
        android.widget.TextView status = report.requireView().findViewById(R.id.tvReportStatus);
        // The editable copy of the report is shown (not yet saved) before the user changes it.
        waitFor("the report in edit", () -> text.getVisibility() == View.VISIBLE && text.isEnabled()
                && main.getString(R.string.not_yet_saved).contentEquals(status.getText()));
        text.setText("Gate closed");
        tap(report.requireView().findViewById(R.id.submitReport));
        confirm(R.string.alert_submit_report);
        waitFor("the update on the server", () -> report("Gate closed") != null);
        assertEquals(1, report("Gate closed").get("reportUpdateCount").getAsInt());
    }

    @Test
    public void theReportOfARunningMissionOpensWithItsMissionAndNoEditButton() throws Exception {
        clockIn();
        WFMMissionDetailFragment detail = startMission("Inspect fence");
        ((android.widget.EditText) detail.requireView().findViewById(R.id.etReport)).setText("Fence intact");
        main.onBackPressed();
        waitFor("the logbook", () -> page() instanceof WFMLogbookDashboardFragment);
        WFMReportFragment report = openReport("Fence intact");
        // The mission's type (a text) marks the text as required.
        android.widget.EditText text = report.requireView().findViewById(R.id.etReport);
        waitFor("the mission's hint", () -> text.getHint() != null && text.getHint().toString().startsWith(main.getString(R.string.provide_report_details)));
        waitFor("the saved report", () -> main.getString(R.string.saved).contentEquals(((android.widget.TextView) report.requireView().findViewById(R.id.tvReportStatus)).getText()));
        // The mission still runs: its report is not edited yet.
        assertEquals(View.GONE, report.requireView().findViewById(R.id.ibEditReport).getVisibility());
    }

    /** Starts the mission and returns its page (the attach buttons work once it runs). */
    private WFMMissionDetailFragment startMission(String name) throws Exception {
        WFMMissionDetailFragment detail = openMission(name);
        tap(detail.requireView().findViewById(R.id.btnProgressState));
        waitFor("the mission started on the server", () -> statusIs(name, "IN_PROGRESS"));
        return detail;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = PHONE)
    public void aPictureTakenOnAMissionIsStampedWithTheTime() throws Exception {
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        clockIn();
        WFMMissionDetailFragment detail = startMission("Inspect fence");
        attach(detail, R.id.takePicture);
        waitFor("the picture source", () -> main.getSupportFragmentManager().findFragmentByTag("WFMImageDialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("WFMImageDialog").getView() != null);
        main.getSupportFragmentManager().findFragmentByTag("WFMImageDialog").requireView().findViewById(R.id.btnImageCamera).performClick();
        cameraTakesAGreenPicture(640, 480);
        waitFor("the picture in the mission's report", () -> detail.reportListAdapter.getReportItems().size() == 1);
        // Right 73 at WFM: the stored picture carries the date in white.
        android.graphics.Bitmap stored = android.graphics.BitmapFactory.decodeFile(detail.reportListAdapter.getReportItems().get(0).getFilePath());
        boolean white = false;
        for (int y = 0; y < stored.getHeight() && !white; y++) {
            for (int x = 0; x < stored.getWidth() && !white; x++) {
                int c = stored.getPixel(x, y);
                white = android.graphics.Color.red(c) > 200 && android.graphics.Color.green(c) > 200 && android.graphics.Color.blue(c) > 200;
            }
        }
        assertTrue("the picture is stamped", white);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = PHONE)
    public void aVoiceNoteOnAMissionHoldsThePttKeysOnlyWhileItRecords() throws Exception {
        clockIn();
        WFMMissionDetailFragment detail = startMission("Inspect fence");
        attach(detail, R.id.takeAudio);
        waitFor("the recorder", () -> main.getSupportFragmentManager().findFragmentByTag("WFMAudioDialog") != null
                && main.getSupportFragmentManager().findFragmentByTag("WFMAudioDialog").getView() != null);
        View record = main.getSupportFragmentManager().findFragmentByTag("WFMAudioDialog").requireView().findViewById(R.id.btnAudioRecord);
        record.performClick();
        assertTrue("the PTT keys wait while it records", com.JalsaNo.Main.MTService.isMediaOpen);
        record.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("WFMAudioDialog"));
        assertEquals("the PTT keys work again", false, com.JalsaNo.Main.MTService.isMediaOpen);
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorOnTheSignInPage() throws Exception {
        prefs.edit().putString("password", "wrong").commit();
        assertTrue(shadowOf(main).clickMenuItem(18));
        ShadowLooper.idleMainLooper();
        page().requireView().findViewById(R.id.btSignIn).performClick();
        android.widget.TextView text = page().requireView().findViewById(R.id.tvSignIn);
        waitFor("the server's error", () -> text.getText().toString().toLowerCase().contains("password"));
        assertTrue(page() instanceof WFMSignInFragment);
        assertEquals("", prefs.getString("wfm_token", ""));
        com.JalsaNo.Main.StartAppTest.screenshot(main, "wfm_sign_in");
    }

    @Test
    public void afterARefusedPttSignInTheWfmPageSaysTheUserIsNotSignedIn() throws Exception {
        // A password mistyped in Settings: the PTT server refuses the next sign-in.
        com.JalsaNo.Main.MTService.coreSignOut();
        prefs.edit().putString("password", "wrong").commit();
        com.JalsaNo.Main.MTService.mService.send(android.os.Message.obtain(null, 11, 0));
        waitFor("the refusal", () -> main.getString(R.string.EDenialReason_edrAuthError).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(main).clickMenuItem(18));
        ShadowLooper.idleMainLooper();
        page().requireView().findViewById(R.id.btSignIn).performClick();
        androidx.work.WorkManager wm = androidx.work.WorkManager.getInstance(main);
        waitFor("the token request refused", () -> {
            try {
                return wm.getWorkInfosByTag("generateToken").get().stream().anyMatch(w -> w.getState() == androidx.work.WorkInfo.State.FAILED);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The page shows a failed token request only while signed in to PTT (as in the first commit): it keeps saying so.
        assertEquals(main.getString(R.string.you_are_not_signed_in), ((android.widget.TextView) page().requireView().findViewById(R.id.tvSignIn)).getText().toString());
        assertEquals("", prefs.getString("wfm_token", ""));
    }
}

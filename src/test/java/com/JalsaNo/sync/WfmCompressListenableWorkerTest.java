package com.JalsaNo.sync;

import static com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialogTest.missionRow;
import static com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialogTest.page;
import static com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialogTest.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.ui.fragments.WFMMissionDetailFragment;
import com.JalsaNo.Main.ui.wfmdialogs.WFMMapDialogTest;

import java.io.OutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import stubs.wfm.WfmServer;

/** A video taken for a mission's report is compressed (ffmpeg) by this worker before the report goes to the server. */
@RunWith(RobolectricTestRunner.class)
public class WfmCompressListenableWorkerTest {
    private JalsaNoMain main;

    @After
    public void tearDown() throws Exception {
        com.JalsaNo.Main.ui.fragments.WfmScreensTest.stop(main);
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    @Test
    public void aMissionReportsVideoIsCompressedBeforeTheReportIsSent() throws Exception {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000); // 200 MB free
        main = WFMMapDialogTest.clockedIn();
        waitFor(() -> missionRow(main, "Inspect fence") != null);
        missionRow(main, "Inspect fence").performClick();
        waitFor(() -> page(main) instanceof WFMMissionDetailFragment);
        View detail = page(main).requireView();
        tap(detail.findViewById(R.id.btnProgressState)); // start
        waitFor(() -> detail.findViewById(R.id.takePicture).isEnabled());
        tap(detail.findViewById(R.id.takePicture));
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("WFMImageDialog") != null);
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WFMImageDialog")).requireDialog()
                .findViewById(R.id.btnImageVideo).performClick();
        ShadowLooper.idleMainLooper();

        // The camera app records into the file it was given and answers OK.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ((android.widget.EditText) detail.findViewById(R.id.etReport)).setText("Fence intact");
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tap(detail.findViewById(R.id.btnProgressState)); // end, with the report
        // The main screen's own dialogs (sign-in) may lie above: the end-mission question is found by its text.
        java.util.function.Supplier<android.app.Dialog> endTask = () -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && org.robolectric.shadows.ShadowView.innerText(d.getWindow().getDecorView()).contains(main.getString(R.string.alert_message_complete_mission))).findFirst().orElse(null);
        waitFor(() -> endTask.get() != null);
        endTask.get().findViewById(android.R.id.button1).performClick();
        waitFor(() -> WfmServer.records().contains("\"media_type\":\"video\"") && WfmServer.records().contains("Fence intact"));
        // The worker had ffmpeg write the compressed copy (compressImg) of the video that was sent.
        java.io.File[] compressed = new java.io.File(main.getExternalFilesDir("JalsaNo"), "compressImg").listFiles();
        assertTrue(compressed != null && compressed.length == 1 && WfmServer.records().contains(compressed[0].getName()));
    }
}

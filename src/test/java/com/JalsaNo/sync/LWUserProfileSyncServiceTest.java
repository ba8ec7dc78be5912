package com.JalsaNo.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.JalsaNo.Main.R;
import com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings;
import com.JalsaNo.Main.ui.fragments.LoneWorkerAlertDialog;
import com.JalsaNo.Main.ui.fragments.LoneWorkerFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.wfm.WfmServer;

/** L1-L2: lone-worker login and profile from the stand-in, safe approval from the alert, logout. */
@RunWith(RobolectricTestRunner.class)
public class LWUserProfileSyncServiceTest {
    private FragmentActivity main;

    @After
    public void tearDown() {
        WfmServer.stop();
    }

    /** The lone-worker screen is open when the sign-in hands the lone-worker server's address: the app logs in there and reads the profile. */
    private void login() throws Exception {
        WfmJobs.newWorkManager();
        main = WfmJobs.show(new LoneWorkerFragment());
        WfmJobs.startServerAndSignIn();
        WfmJobs.awaitWork("GET_LW_TOKEN");
    }

    private LoneWorkerAlertDialog alert() {
        LoneWorkerAlertDialog alert = new LoneWorkerAlertDialog();
        alert.show(main.getSupportFragmentManager(), "LoneWorkerAlertDialog");
        WfmJobs.await(() -> alert.getView() != null);
        return alert;
    }

    private static int finished(String tag) throws Exception {
        return (int) WorkManager.getInstance(ApplicationProvider.getApplicationContext()).getWorkInfosByTag(tag).get()
                .stream().filter(w -> w.getState() == WorkInfo.State.SUCCEEDED).count();
    }

    @Test
    public void loginStoresTokenAndProfileIAmOkSendsTheSafeApprovalAndSwitchingOffLogsOut() throws Exception {
        login();
        assertNotNull(WfmJobs.prefs().getString("lw_token", null));
        WorkerSafeApprovalSettings.SafeApprovalData approval = WorkerSafeApprovalSettings.INSTANCE.getCurrentSafeApprovalData();
        assertTrue(approval instanceof WorkerSafeApprovalSettings.SafeApprovalData.IAmOK);
        assertEquals(900, approval.getTimerResetInSeconds());

        LoneWorkerAlertDialog alert = alert();
        alert.requireView().findViewById(R.id.btnIAmOkay).performClick();
        WfmJobs.awaitWork("SEND_SAFE_APPROVAL");
        assertEquals(1, finished("SEND_SAFE_APPROVAL"));
        WfmJobs.await(() -> !alert.isAdded());

        CompoundButton monitoring = main.findViewById(R.id.switchMonitoring);
        WfmJobs.await(monitoring::isEnabled);
        com.JalsaNo.Main.SignedInMain.finger(monitoring);
        WfmJobs.awaitWork("START_MONITORING");
        WfmJobs.await(monitoring::isChecked);
        com.JalsaNo.Main.SignedInMain.finger(monitoring);
        WfmJobs.awaitWork("END_MONITORING");
        assertEquals(1, finished("END_MONITORING"));
    }

    @Test
    public void aWrongPinIsRefusedAndReportedTheRightPinSendsTheSafeApproval() throws Exception {
        login();
        // the profile asks for the PIN
        WfmJobs.prefs().edit().putString("lw_profile", "{\"safeApprovalType\":\"PIN_CODE\",\"pinCode\":\"1234\",\"safeApprovalTimer\":600}").commit();
        com.JalsaNo.Main.lw.LWUserProfileProvider.INSTANCE.setProfileAssignments(null);
        WfmJobs.prefs().edit().putString("lw_profile", "{\"safeApprovalType\":\"PIN_CODE\",\"pinCode\":\"1234\",\"safeApprovalTimer\":600}").commit();
        LoneWorkerAlertDialog alert = alert();
        EditText pin = alert.requireView().findViewById(R.id.etPin);
        pin.setText("0000");
        alert.requireView().findViewById(R.id.btnIAmOkay).performClick();
        assertEquals(main.getString(R.string.wfm_wrong_pin), ShadowToast.getTextOfLatestToast());
        WfmJobs.awaitWork("SEND_ALERT");
        // the alert has done its work on the screen too (its request forgotten) before the user types again
        WfmJobs.await(() -> !WfmJobs.prefs().contains("lw_work_request"));
        assertTrue(WfmServer.records().replaceAll("\\s", "").contains("\"EventEnum\":\"WRONG_PIN_CODE\""));
        assertTrue(alert.isAdded());

        pin.setText("1234");
        alert.requireView().findViewById(R.id.btnIAmOkay).performClick();
        WfmJobs.awaitWork("SEND_SAFE_APPROVAL");
        WfmJobs.await(() -> !alert.isAdded());
    }
}

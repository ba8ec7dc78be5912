package com.JalsaNo.SelfRegister;

import static com.JalsaNo.Main.ui.fragments.WfmScreensTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.MTPermissionActivity;
import com.JalsaNo.Main.MTService;
import com.JalsaNo.Main.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import stubs.mtcore.PttServer;
import stubs.provisioning.ProvisioningServer;

/** Self-provisioning from the main screen against the stand-in provisioning server (JNI tests share the NATIVE sandbox of StartAppTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProvisioningTest {

    @After
    public void stop() throws Exception {
        ProvisioningServer.stop();
        // sign out and give the PTT stand-in its users back, for the tests that follow in this JVM
        if (MTService.isCoreSigninSuccess) MTService.coreSignOut();
        MTService.isCoreSigninSuccess = false;
        Path users = Paths.get("stubs/mt_core/users.txt");
        PttServer.setUsers(new String(Files.readAllBytes(Files.exists(users) ? users : Paths.get("..").resolve(users))));
    }

    /** Runs the main looper (and lets the request threads work) until done holds, for at most 10 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        fail("timed out");
    }

    static Dialog srDialog() {
        return SelfRegistration.getSRDialog(SelfRegistration.getInst());
    }

    /**
     * The main screen, signed out, bound to MTService; the user picks automatic sign-in (dialog 39), or the sign-in screen
     * (its manual row) and "Register" there: either starts SelfRegistration.
     */
    static JalsaNoMain startMainAndPickAutomaticSignIn(String provisioningUrl, boolean register) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("PTT_PREFS", 0).edit().putString("autogestion_url", provisioningUrl)
                .putString("hola_url", provisioningUrl).putBoolean("autosmsprovisioning", false).commit();
        MTService service = Robolectric.buildService(MTService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MTService.class), service.onBind(null));
        JalsaNoMain main = Robolectric.buildActivity(JalsaNoMain.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(register ? 1 : 0);
        if (register) tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_register));
        waitFor(() -> srDialog() != null && srDialog().isShowing());
        return main;
    }

    /** Provisioning up to the SMS code entry: the number is typed and sent. */
    static void startProvisioning(String number, boolean register) throws Exception {
        startMainAndPickAutomaticSignIn("http://127.0.0.1:" + ProvisioningServer.start(0) + "/Prov", register);
        Dialog numberDialog = srDialog();
        ((EditText) numberDialog.findViewById(R.id.usernumber_edit)).setText(number);
        numberDialog.findViewById(R.id.Continue01).performClick();
        waitFor(() -> srDialog() != numberDialog && srDialog().isShowing());
    }

    @Test
    public void provisionsWithNumberAndSmsCode() throws Exception {
        startProvisioning("5551234567", false);
        List<String> sms = ProvisioningServer.sentSms("5551234567");
        Dialog codeDialog = srDialog();
        ((EditText) codeDialog.findViewById(R.id.usernumber_edit)).setText(sms.get(sms.size() - 1));
        codeDialog.findViewById(R.id.Continue01).performClick();
        waitFor(() -> srDialog() != codeDialog && srDialog().isShowing());
        Dialog tariffs = srDialog();
        tariffs.findViewById(R.id.Next).performClick();
        waitFor(() -> srDialog() != tariffs && srDialog().isShowing());
        Dialog disclaimer = srDialog();
        SelfRegistration.LoginInfo login = SelfRegistration.getInst().UserLoginInfo;
        PttServer.setUsers("user 2001 " + login.Username + " " + login.Password + "\ngroup 5001 2 Dispatch 2001\n");
        disclaimer.findViewById(R.id.Acceptlegals).performClick();
        disclaimer.findViewById(R.id.Next).performClick();
        waitFor(() -> MTService.isCoreSigninSuccess);
        SharedPreferences prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("PTT_PREFS", 0);
        assertEquals("5551234567@ptt.local", prefs.getString("userName", null));
        assertEquals(login.Password, prefs.getString("password", null));
        assertEquals("127.0.0.1", prefs.getString("ip", null));
        assertTrue(ProvisioningServer.isRegistered("5551234567"));

        // later, the subscription can be read and cancelled on the same service
        SelfRegistration registration = SelfRegistration.getInst();
        SelfRegistration.LoginInfo info = registration.startGetSubscriptionInfo();
        assertNotSame(login, info);  // read again from the service
        assertEquals("Plan T30", info.Msg);
        registration.startCancelSubscription();
        waitFor(() -> !ProvisioningServer.isRegistered("5551234567"));
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        startProvisioning("5551234568", false);
        List<String> sms = ProvisioningServer.sentSms("5551234568");
        String wrong = sms.get(0).equals("1111") ? "2222" : "1111";
        Dialog codeDialog = srDialog();
        ((EditText) codeDialog.findViewById(R.id.usernumber_edit)).setText(wrong);
        codeDialog.findViewById(R.id.Continue01).performClick();
        waitFor(() -> srDialog() != codeDialog && srDialog().isShowing());
        TextView message = srDialog().findViewById(R.id.alertDialogDecs);
        assertEquals(ApplicationProvider.getApplicationContext().getString(R.string.msg_sms_authentication_failed), message.getText().toString());
        assertFalse(ProvisioningServer.isRegistered("5551234568"));
        assertNull(ApplicationProvider.getApplicationContext().getSharedPreferences("PTT_PREFS", 0).getString("userName", null));
    }

    @Test
    public void registerOnTheSignInScreenStartsTheSameProvisioning() throws Exception {
        startProvisioning("5551234569", true);
        assertFalse(ProvisioningServer.sentSms("5551234569").isEmpty());
    }
}

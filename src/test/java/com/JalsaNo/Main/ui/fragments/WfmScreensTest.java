package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.MTPermissionActivity;
import com.JalsaNo.Main.R;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;

import stubs.wfm.WfmServer;

/** The WFM screens as a user works them from the main screen's menu, against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WfmScreensTest {
    private JalsaNoMain main;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        WfmServer.start(0);
        Application app = ApplicationProvider.getApplicationContext();
        prefs = app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        prefs.edit().putString("wfm_server_url", WfmServer.url()).putString("lw_server_url", WfmServer.url())
                .putString("userName", "worker1").putString("password", "secret1").commit();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        UserAccessRightsProvider.getSelectedPhaseValue().init(1);
        main = Robolectric.buildActivity(JalsaNoMain.class).setup().get();
        ((JalsaNoApplication) app).setIsCoreSignInSuccess(true);
        // A validated network, as WorkManager's CONNECTED constraint asks on this SDK.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
    }

    @After
    public void tearDown() {
        WfmServer.stop();
    }

    static void waitFor(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("waited for " + what, cond.getAsBoolean());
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
        signIn();
        assertNotNull(prefs.getString("wfm_token", null));
        assertEquals(1, prefs.getInt("wfm_org_id", 0));
    }
}

package com.JalsaNo.Main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.Application.JalsaNoApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSettings;

import stubs.mtcore.PttServer;

/** A Hytera PNC550 radio: the vendor SDK's side-key broadcast reaches the PTT press and the signed-in user talks. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the sandbox of every test that loads mt_core
public class VendorKeyTest {

    @Test
    public void hyteraPttSideKeyStartsATalk() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        app.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE).edit().putBoolean("ptt_debounce", false)
                .putString("userName", "alice").putString("password", "alice123").putString("ip", "127.0.0.1").commit();
        Robolectric.buildActivity(JalsaNoMain.class).setup();
        // The main screen started the PTT service; Android creates it, and the user signs in.
        Robolectric.buildService(MTService.class, shadowOf(app).getNextStartedService()).create();
        MTService.theInst.doSignIn();
        MTService.coreSetActiveGroup(1); // Dispatch (groups count from 1)
        shadowOf(Looper.getMainLooper()).idle();

        ShadowBuild.setManufacturer("Hytera");
        ShadowBuild.setModel("PNC550");
        ((JalsaNoApplication) app).init();
        app.sendBroadcast(new Intent("com.dream.side.key.action").putExtra("keyCode", 1001).putExtra("operator", 0));
        shadowOf(Looper.getMainLooper()).idle();
        try {
            assertTrue(PttServer.status(), PttServer.status().contains("floor=1001"));
        } finally {
            MTService.coreSignOut();
        }
    }
}

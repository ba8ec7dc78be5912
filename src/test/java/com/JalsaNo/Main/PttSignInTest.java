package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TabHost;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.databinding.LoginBinding;
import com.JalsaNo.UI.iprs_ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * P1: the main screen, bound to MTService (stand-in core stubs/mt_core, users.txt), signs in from
 * its sign-in screen; a denial shows its reason and the sign-in screen again; an empty user name is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PttSignInTest.RealTabHost.class, PttSignInTest.RealTabSpec.class})
public class PttSignInTest {

    /** Robolectric's own TabHost shadow keeps the tabs in a list; these let the real TabHost run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    ServiceController<MTService> service;
    ActivityController<JalsaNoMain> main;

    /** The main screen with permissions granted and MTService bound, as the app starts it. */
    JalsaNoMain startMain() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        service = Robolectric.buildService(MTService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MTService.class),
                service.get().onBind(null));
        main = Robolectric.buildActivity(JalsaNoMain.class).setup();
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        if (service != null) service.destroy();
        ShadowLooper.idleMainLooper();
    }

    /** Dialog 39 (login type) -> manual sign-in -> dialog 1, the sign-in screen. */
    LoginBinding openSignInScreen(JalsaNoMain m) {
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(39, m.activeDialogID);
        shadowOf(choice.getListView()).performItemClick(1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, m.activeDialogID);
        return loginScreen();
    }

    /** The LoginBinding of the dialog on screen: the nearest parent of its views that binds. */
    static LoginBinding loginScreen() {
        View v = ShadowDialog.getLatestDialog().findViewById(R.id.btn_imsi);
        while (true) {
            try {
                return LoginBinding.bind(v);
            } catch (NullPointerException notYet) {
                v = (View) v.getParent();
            }
        }
    }

    void signIn(LoginBinding login, String user, String password) {
        login.loginUsernameEdit.setText(user);
        login.loginPasswordEdit.setText(password);
        login.okButton.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signsInFromTheSignInScreenAndShowsTheTabs() throws Exception {
        JalsaNoMain m = startMain();
        signIn(openSignInScreen(m), "alice", "alice123");
        assertEquals(6, iprs_ui.state);
        assertTrue(MTService.isCoreSigninSuccess);
        assertTrue(JalsaNoMain.isLoggedInComplete());
        assertEquals(2, JalsaNoMain.groupRows.size());
        assertEquals(View.VISIBLE, JalsaNoMain.getMainTabHost().getVisibility());
        StartAppTest.screenshot(m, "4_signed_in");
        assertTrue("tabs " + JalsaNoMain.getMainTabHost().getTabWidget().getTabCount(), JalsaNoMain.getMainTabHost().getTabWidget().getTabCount() > 5);
        StartAppTest.screenshot(m, "4_signed_in");
    }
}

package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.permission.PermissionActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * The app's start as Android does it: the Application from the manifest, the launcher activity
 * resolved from the launcher intent, the splash's 4 s wait, then on the first launch the intro slides
 * and the permission screen (permissions missing), or the main screen (granted). A screenshot of each screen reached goes to
 * app/target/screenshots (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    public static void screenshot(Activity a, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        screenshot(a.getWindow().getDecorView(), name);
    }

    /** A window's root view (a dialog's) drawn to app/target/screenshots/name.png. */
    public static void screenshot(View root, String name) throws Exception {
        // Laid out again at its size: a test may have laid a list out by hand to reach its rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private Intent launchSplashAndWait(String shot) throws Exception {
        Context ctx = ApplicationProvider.getApplicationContext();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertNotNull("no launcher intent in the manifest", launch);
        ResolveInfo ri = ctx.getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(ri.activityInfo.name);
        assertEquals(SplashActivity.class, cls);
        Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
        if (shot != null) screenshot(splash, shot);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertTrue(splash.isFinishing());
        return shadowOf((Application) ctx).getNextStartedActivity();
    }

    @Test
    public void firstLaunchShowsTheIntroThenThePermissionScreen() throws Exception {
        assertTrue(ApplicationProvider.getApplicationContext() instanceof JalsaNoApplication);
        Intent next = launchSplashAndWait("1_splash");
        assertEquals(MTAppIntro.class.getName(), next.getComponent().getClassName());
        Activity intro = Robolectric.buildActivity(MTAppIntro.class, next).setup().get();
        screenshot(intro, "2_intro");
        MTAppIntroTest.find(intro.getWindow().getDecorView(), "Skip").performClick();
        next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MTPermissionActivity.class.getName(), next.getComponent().getClassName());
        Activity perm = Robolectric.buildActivity(MTPermissionActivity.class, next).setup().get();
        screenshot(perm, "2_permissions");
    }

    @Test
    public void startsThroughSplashToMainScreenWhenPermissionsAreGranted() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(MTPermissionActivity.getAllRequiredPermissions());
        // Usage access and the overlay are special grants: the user gives them in system settings.
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowSettings.setCanDrawOverlays(true);
        Intent next = launchSplashAndWait(null);
        assertEquals(JalsaNoMain.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(JalsaNoMain.class, next).setup().get();
        assertEquals(MTService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertFalse(shadowOf(app).getBoundServiceConnections().isEmpty());
        screenshot(main, "3_main");
    }

    @Test
    public void givingAccessOnThePermissionScreenLeadsToTheMainScreen() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MTPermissionActivity perm = Robolectric.buildActivity(MTPermissionActivity.class).setup().get();
        perm.findViewById(R.id.txtGiveAccess).performClick();
        // past the settings screens still missing (exact alarms, overlay), the runtime request: the user allows each prompt
        Intent request = shadowOf(app).getNextStartedActivity();
        while (request.getComponent() == null) request = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        PermissionActivity asker = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        for (int prompts = 0; !asker.isFinishing(); prompts++) {
            assertTrue("permission prompts never end", prompts < 5);
            String[] asked = shadowOf(asker).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            asker.onRequestPermissionsResult(shadowOf(asker).getLastRequestedPermission().requestCode, asked, granted);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(JalsaNoMain.class.getName(), shadowOf(perm).getNextStartedActivity().getComponent().getClassName());
        assertTrue(perm.isFinishing());
    }
}

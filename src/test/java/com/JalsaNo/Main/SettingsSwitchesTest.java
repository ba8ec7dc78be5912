package com.JalsaNo.Main;

import static com.JalsaNo.Main.ui.fragments.WfmScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.JalsaNo.Main.databinding.SettingsBinding;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen's switches and buttons as a user works them: text to speech, the user log (advanced page) writing its
 * file, the PTT button's drag thresholds, the system's Bluetooth settings and audio effects, and the settings that code reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox of every test that loads mt_core
public class SettingsSwitchesTest {

    @Test
    public void textToSpeechAndTheUserLogFile() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        SharedPreferences prefs = JalsaNoMain.sharedPreferences;
        assertTrue(shadowOf(main).clickMenuItem(15));
        ShadowLooper.idleMainLooper();
        SettingsBinding settings = PttSignInTest.dialogBinding(SettingsBinding::bind, R.id.okButton);
        settings.getRoot().findViewById(R.id.textToSpeechButton).performClick();
        assertTrue(prefs.getBoolean("text_to_speech_enable", false));

        settings.btnAdvanceSetting.performClick();
        assertEquals(View.VISIBLE, settings.secretlayout.getVisibility());
        ShadowLooper.idleMainLooper();
        settings.scrollView1.scrollTo(0, settings.secretlayout.getTop());
        StartAppTest.screenshot(settings.getRoot().getRootView(), "settings_advanced");
        settings.setUserLogEnableButton.performClick();
        settings.okButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("setUserLogEnableButton", false));
        // the user log: Downloads/JalsaNo/FileLog/<name>.txt (through MediaStore), its header first
        String text;
        try (Cursor c = main.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[]{prefs.getString("_detailLogFileName", "") + ".txt"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Download/JalsaNo/FileLog", c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            Uri uri = Uri.withAppendedPath(MediaStore.Downloads.EXTERNAL_CONTENT_URI, c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = main.getContentResolver().openInputStream(uri)) {
                text = new String(in.readAllBytes(), "UTF-8");
            }
        }
        assertTrue(text, text.contains("Brand: " + main.getPackageName()) && text.contains("Version Code:" + BuildConfig.VERSION_CODE));
    }

    /** Settings (options item 15) on screen. */
    private static SettingsBinding openSettings(JalsaNoMain main) {
        assertTrue(shadowOf(main).clickMenuItem(15));
        ShadowLooper.idleMainLooper();
        return PttSignInTest.dialogBinding(SettingsBinding::bind, R.id.okButton);
    }

    @Test
    public void theButtonsOpenTheDragThresholdsTheBluetoothSettingsAndTheEqualizer() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(main);   // as the system builds the options menu
        main.onCreateOptionsMenu(menu);
        assertEquals(main.getString(R.string.settings), menu.findItem(15).getTitle().toString());
        String[] actions = {"android.settings.BLUETOOTH_SETTINGS", "android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL"};
        int[] buttons = {R.id.btn_bluetooth_settings, R.id.btn_equalizer_player};
        for (int i = 0; i < 2; i++) {
            // the system's settings app, which has these screens
            ResolveInfo screen = new ResolveInfo();
            screen.activityInfo = new ActivityInfo();
            screen.activityInfo.packageName = "com.android.settings";
            screen.activityInfo.name = actions[i];
            screen.activityInfo.applicationInfo = new ApplicationInfo();
            screen.activityInfo.applicationInfo.packageName = "com.android.settings";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(actions[i]), screen);
            tap(openSettings(main).getRoot().findViewById(buttons[i]));
            assertEquals(actions[i], shadowOf(main).getNextStartedActivity().getAction());
            assertEquals(-1, main.activeDialogID);
        }
        tap(openSettings(main).btnPttDragSetting);
        DialogFragment drag = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PttButtonDragSettingsDialog");
        assertTrue(drag.requireDialog().isShowing());
        assertEquals(-1, main.activeDialogID);
        // the smallest drag threshold saved applies to the button on screen
        ((android.widget.SeekBar) drag.requireDialog().findViewById(R.id.seekBar2)).setProgress(0);
        tap(((androidx.appcompat.app.AlertDialog) drag.requireDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(1f, com.JalsaNo.Main.ui.MovableFloatingActionButton.SETTING_PTT_PRESS_DISPLACEMENT_THRESHOLD, 0f);
    }

    @Test
    public void theDisconnectToneTheForegroundOnPttAndTheFloatingButtonAreStoredAndTheRestHidden() throws Exception {
        JalsaNoMain main = SignedInMain.start();
        // the system binds the floating button's service as it binds MTService
        shadowOf(main.getApplication()).setComponentNameAndServiceForBindService(new android.content.ComponentName(main, FloatingButtonService.class),
                org.robolectric.Robolectric.buildService(FloatingButtonService.class).create().get().onBind(null));
        SharedPreferences prefs = JalsaNoMain.sharedPreferences;
        SettingsBinding settings = openSettings(main);
        for (View none : new View[]{settings.vibrateOnCallButton, settings.toggleUserPriorityCall, settings.toggleButtonsessionRepeat,
                settings.toggleButtonPrivateRepeat, settings.radioGroupJoinToneButton, settings.dedicatedPTTLaunchButton,
                settings.rbAMR122, settings.rbAMR515, settings.rbAMRAuto, settings.bringAppToForegroundOnCallButton}) {
            assertFalse(none.isShown());
        }
        assertTrue(settings.rbRepeat.isChecked());
        assertTrue(settings.bringAppToForegroundButton.isChecked());
        tap(settings.rbOnce);
        tap(settings.bringAppToForegroundButton);
        tap(settings.toggleFloatingOverlayButton);
        assertTrue(settings.pttFlrContlToneVolToggle.isShown());
        tap(settings.pttFlrContlToneVolToggle);   // the network connect tone
        settings.sessionStartToneVolSeekbar.setProgress(30);
        settings.pttFlrContlToneVolSeekbar.setProgress(40);
        settings.alertToneVolSeekbar.setProgress(70);
        settings.loginSvrNameEditSec.setText("203.0.113.20");   // every brand has a secondary server
        tap(settings.okButton);
        assertEquals("203.0.113.20", prefs.getString("secondaryIp", ""));
        assertTrue(prefs.getBoolean("play_network_connect_tone", false));
        assertEquals(30, prefs.getInt("sessionStartToneVol", 0));
        assertEquals(40, prefs.getInt("pttFlrCntrlToneVol", 0));
        assertEquals(70, prefs.getInt("alertToneVol", 0));
        assertEquals(0, prefs.getInt("radioToneDisconnect", 60));
        assertFalse(prefs.getBoolean("bringAppToForegroundButton", true));
        // credentials that provisioning did not check (PasswordValidator) are a new user to SettingsSaveClickListener, who gets the floating PTT button
        assertTrue(shadowOf(main.getApplication()).getAllStartedServices().stream().anyMatch(service -> service.getComponent() != null
                && FloatingButtonService.class.getName().equals(service.getComponent().getClassName())));
    }
}

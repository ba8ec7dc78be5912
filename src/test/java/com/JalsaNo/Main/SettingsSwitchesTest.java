package com.JalsaNo.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.JalsaNo.Main.databinding.SettingsBinding;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The settings screen's switches as a user works them: text to speech, and the user log (advanced page) writing its file. */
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
}

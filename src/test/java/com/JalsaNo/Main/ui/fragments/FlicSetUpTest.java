package com.JalsaNo.Main.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.SignedInMain;
import com.JalsaNo.Main.StartAppTest;

import io.flic.flic2libandroid.Flic2Button;
import io.flic.flic2libandroid.Flic2Manager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.mtcore.PttServer;

/**
 * Settings -> "Flic buttons" opens the Flic set-up page; a scan pairs the button held down, which
 * is kept as a PTT button, and its press then talks on the selected group like the PTT key.
 */
@RunWith(RobolectricTestRunner.class)
public class FlicSetUpTest {

    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void scanPairsAButtonWhosePressTalks() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        JalsaNoMain main = SignedInMain.start();

        main.showDialog(12); // the settings screen
        SignedInMain.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnFlicButtonSettings).performClick();
        SignedInMain.idle();
        FlicSetUpFragment page = (FlicSetUpFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Button scan = (Button) find(page.requireView(), Button.class);
        assertTrue(scan.isEnabled());
        scan.performClick();
        SignedInMain.idle();
        assertEquals(main.getString(R.string.cancel_scan), scan.getText().toString());

        Flic2Manager.getInstance().holdToPair("80:e4:da:70:00:01"); // the user holds the button down
        java.util.function.BooleanSupplier saved = () -> app.getSharedPreferences("PTT_PREFS", 0).getString("key_buttons_flic", "")
                .contains("{\"address\":\"80:e4:da:70:00:01\",\"hasPTT\":true}");
        SignedInMain.waitFor("the pairing saved", saved); // saved in the background
        assertEquals(main.getString(R.string.scan_new_button), scan.getText().toString());
        RecyclerView list = (RecyclerView) find(page.requireView(), RecyclerView.class);
        assertEquals(1, list.getAdapter().getItemCount());
        StartAppTest.screenshot(main, "flic");

        Flic2Button button = Flic2Manager.getInstance().getButtons().get(0);
        button.press(true);
        SignedInMain.waitFor("the floor", () -> PttServer.status().contains("floor=1001"));
        button.press(false);
        SignedInMain.waitFor("the floor released", () -> PttServer.status().contains("floor=0"));
    }
}

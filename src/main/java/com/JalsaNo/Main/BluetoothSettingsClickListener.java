package com.JalsaNo.Main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.JalsaNo.Util.Log;

class BluetoothSettingsClickListener implements android.view.View.OnClickListener {
    public final JalsaNoMain main;

    public BluetoothSettingsClickListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    /**
     * Settings are relocked and dialog 12 is closed before the app leaves for the system Bluetooth
     * settings.
     */
    public void onClick(View v) {
        JalsaNoMain.setSettingsUnlocked(this.main, false);
        this.main.removeDialog(12);
        try {
            Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
            // resolveActivity avoids ActivityNotFoundException when no settings activity exists.
            // The catch handles any other launch failure.
            if (intent.resolveActivity(this.main.getPackageManager()) != null) {
                this.main.startActivity(intent);
            } else {
                Toast.makeText(JalsaNoMain.getAppContext(), this.main.getString(R.string.bluetooth_setting_not_found_toast), 0).show();
                Log.e("PTT", "bluetooth setting not found");
            }
        } catch (Exception ex) {
            Log.e("PTT", "bluetooth setting " + ex.getMessage());
            ex.printStackTrace();
        }
    }
}

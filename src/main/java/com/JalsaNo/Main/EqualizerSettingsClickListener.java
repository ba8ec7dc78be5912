package com.JalsaNo.Main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.JalsaNo.Util.Log;

class EqualizerSettingsClickListener implements android.view.View.OnClickListener {
    public final JalsaNoMain main;

    public EqualizerSettingsClickListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    /**
     * Settings are relocked and dialog 12 is closed before the app leaves for the system
     * audio-effects panel.
     */
    public void onClick(View v) {
        JalsaNoMain.setSettingsUnlocked(this.main, false);
        this.main.removeDialog(12);
        try {
            Intent intent = new Intent("android.media.action.DISPLAY_AUDIO_EFFECT_CONTROL_PANEL");
            // resolveActivity avoids ActivityNotFoundException on devices with no equalizer
            // activity. The catch handles any other launch failure.
            if (intent.resolveActivity(this.main.getPackageManager()) != null) {
                this.main.startActivity(intent);
            } else {
                Toast.makeText(JalsaNoMain.getAppContext(), this.main.getString(R.string.equalizer_not_found_toast), 0).show();
                Log.e("PTT", "equalizer not found");
            }
        } catch (Exception ex) {
            Log.e("PTT", "equalizer " + ex.getMessage());
            ex.printStackTrace();
        }
    }
}

package com.JalsaNo.Main;

import android.widget.CompoundButton;

/**
 * Shows the GPS-only hint when the switch is turned on. Turning it off shows nothing.
 */
class GpsOnlyToastCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final JalsaNoMain main;

    public GpsOnlyToastCheckedListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            this.main.makeText(R.string.gps_only_setting_toast, 1);
        }
    }
}

package com.JalsaNo.Main;

import android.widget.CompoundButton;

import com.JalsaNo.Util.Log;

/**
 * Only records that the Wi-Fi toggle changed. The checked value is ignored.
 */
class UseWifiToggleListener implements CompoundButton.OnCheckedChangeListener {
    public UseWifiToggleListener() {
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        JalsaNoMain.setUseWifiToggled(true);
        Log.e("PTT", "toggleUseWifi button click");
    }
}

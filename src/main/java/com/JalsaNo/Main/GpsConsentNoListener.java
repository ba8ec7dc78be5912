package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.Util.Log;

class GpsConsentNoListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public GpsConsentNoListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Withdrawal is sent only when tracking was on. The preference is set off either way, and
        // dialog 23 is closed.
        if (JalsaNoMain.sharedPreferences.getBoolean("allowGpsTracking", JalsaNoMain.getBranding(this.activity).defaultAllowGpsTrackingValue())) {
            Log.w("GPS Concent", "Message Sending on login asking for permissions");
            JalsaNoMain.sendGpsTrackingConsent(false);
        }
        PositionProvider.setAllowGpsTrackingPrefs(false);
        this.activity.removeDialog(23);
        this.activity.activeDialogID = -1;
    }
}

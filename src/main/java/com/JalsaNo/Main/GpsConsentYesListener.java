package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.Util.Log;

class GpsConsentYesListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public GpsConsentYesListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Consent is sent only when tracking was off, so confirming again sends nothing. The
        // preference is forced on either way.
        if (!JalsaNoMain.sharedPreferences.getBoolean("allowGpsTracking", JalsaNoMain.getBranding(this.activity).defaultAllowGpsTrackingValue())) {
            Log.w("GPS Concent", "Message Sending on login asking for permissions");
            JalsaNoMain.sendGpsTrackingConsent(true);
        }
        PositionProvider.setAllowGpsTrackingPrefs(true);
        this.activity.removeDialog(23);
        this.activity.activeDialogID = -1;
    }
}

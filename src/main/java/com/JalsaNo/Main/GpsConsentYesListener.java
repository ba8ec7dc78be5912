package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.Util.Log;

class GpsConsentYesListener implements View.OnClickListener {
    public final JalsaNoMain this$0;

    public GpsConsentYesListener(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Consent is sent only when tracking was off, so confirming again sends nothing. The
        // preference is forced on either way.
        if (!JalsaNoMain.sharedPreferences.getBoolean("allowGpsTracking", JalsaNoMain.getBranding(this.this$0).defaultAllowGpsTrackingValue())) {
            Log.w("GPS Concent", "Message Sending on login asking for permissions");
            JalsaNoMain.sendGpsTrackingConsent(true);
        }
        PositionProvider.setAllowGpsTrackingPrefs(true);
        this.this$0.removeDialog(23);
        this.this$0.activeDialogID = -1;
    }
}

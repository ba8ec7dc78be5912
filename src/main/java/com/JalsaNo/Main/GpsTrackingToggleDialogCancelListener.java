package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.branding.BrandingManager;

class GpsTrackingToggleDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;
    public final boolean val$allowGpsBefore;

    public GpsTrackingToggleDialogCancelListener(JalsaNoMain activity, boolean val$allowGpsBefore) {
        this.activity = activity;
        this.val$allowGpsBefore = val$allowGpsBefore;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Compares the stored tracking preference with the value captured before the dialog
        // opened. Only a real change is acted on: it is sent as consent, or a notice says it
        // applies after the next login.
        boolean allowGpsNow = JalsaNoMain.sharedPreferences.getBoolean("allowGpsTracking", JalsaNoMain.getBranding(this.activity).defaultAllowGpsTrackingValue());
        if (this.val$allowGpsBefore != allowGpsNow) {
            if (BrandingManager.getBranding().showLegalNoticeForGPS()) {
                JalsaNoMain.sendGpsTrackingConsent(allowGpsNow);
            } else {
                this.activity.makeText("This change will take in effect after next login!!!", 1);
            }
        }
        this.activity.removeDialog(26);
        this.activity.activeDialogID = -1;
    }
}

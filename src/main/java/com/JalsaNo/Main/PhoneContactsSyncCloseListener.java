package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.branding.BrandingManager;

class PhoneContactsSyncCloseListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public PhoneContactsSyncCloseListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dialog 18 is closed first. The GPS dialog follows only when the branding allows
        // tracking.
        this.activity.removeDialog(18);
        this.activity.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.activity.showGpsDialog();
        }
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.branding.BrandingManager;

import java.util.Timer;

class PhoneContactsSyncCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    public PhoneContactsSyncCancelListener(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling dialog 18 skips the sync and leaves syncDone unset, but still moves on to the
        // GPS dialog when tracking is allowed.
        this.val$timer.cancel();
        this.activity.removeDialog(18);
        this.activity.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.activity.showGpsDialog();
        }
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.branding.BrandingManager;

import java.util.Timer;

class PhoneContactsSyncCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain this$0;
    public final Timer val$timer;

    public PhoneContactsSyncCancelListener(JalsaNoMain this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling dialog 18 skips the sync and leaves syncDone unset, but still moves on to the
        // GPS dialog when tracking is allowed.
        this.val$timer.cancel();
        this.this$0.removeDialog(18);
        this.this$0.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.this$0.showGpsDialog();
        }
    }
}

package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.branding.BrandingManager;

class PhoneContactsSyncCloseListener implements View.OnClickListener {
    public final JalsaNoMain this$0;

    public PhoneContactsSyncCloseListener(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Dialog 18 is closed first. The GPS dialog follows only when the branding allows
        // tracking.
        this.this$0.removeDialog(18);
        this.this$0.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.this$0.showGpsDialog();
        }
    }
}

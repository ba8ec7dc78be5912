package com.JalsaNo.Main;

import android.content.SharedPreferences;
import android.view.View;

import com.JalsaNo.branding.BrandingManager;

import java.util.Timer;

class SyncAllPhoneContactsListener implements View.OnClickListener {
    public final JalsaNoMain this$0;
    public final Timer val$timer;

    public SyncAllPhoneContactsListener(JalsaNoMain this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Syncs the whole phoneContacts array, skipped when it is null or empty. syncDone is
        // recorded either way, via apply(), before the GPS dialog may show.
        this.this$0.onUIEvent(0, 0);
        if (this.this$0.phoneContacts != null && this.this$0.phoneContacts.length > 0) {
            this.this$0.syncContacts(this.this$0.phoneContacts);
        }
        this.val$timer.cancel();
        this.this$0.removeDialog(18);
        this.this$0.activeDialogID = -1;
        SharedPreferences.Editor editor = JalsaNoMain.sharedPreferences.edit();
        editor.putBoolean("syncDone", true);
        editor.apply();
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.this$0.showGpsDialog();
        }
    }
}

package com.JalsaNo.Main;

import android.content.SharedPreferences;
import android.view.View;

import com.JalsaNo.branding.BrandingManager;

import java.util.Timer;

class SyncAllPhoneContactsListener implements View.OnClickListener {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    public SyncAllPhoneContactsListener(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Syncs the whole phoneContacts array, skipped when it is null or empty. syncDone is
        // recorded either way, via apply(), before the GPS dialog may show.
        this.activity.onUIEvent(0, 0);
        if (this.activity.phoneContacts != null && this.activity.phoneContacts.length > 0) {
            this.activity.syncContacts(this.activity.phoneContacts);
        }
        this.val$timer.cancel();
        this.activity.removeDialog(18);
        this.activity.activeDialogID = -1;
        SharedPreferences.Editor editor = JalsaNoMain.sharedPreferences.edit();
        editor.putBoolean("syncDone", true);
        editor.apply();
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.activity.showGpsDialog();
        }
    }
}

package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.MTJavaContact;
import com.JalsaNo.branding.BrandingManager;

import java.util.Timer;

class SyncSelectedPhoneContactsListener implements View.OnClickListener {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    public SyncSelectedPhoneContactsListener(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Only the checked contacts are synced, and syncDone is set only when at least one was
        // chosen. With none chosen, a short toast shows, but the dialog still closes and the GPS
        // step follows.
        if (this.activity.selectedContacts.size() > 0) {
            this.activity.onUIEvent(0, 0);
            MTJavaContact[] contactsToSync = new MTJavaContact[this.activity.selectedContacts.size()];
            // toArray fills the pre-sized array and returns it, so no second array is allocated.
            contactsToSync = (MTJavaContact[]) this.activity.selectedContacts.toArray(contactsToSync);
            this.activity.syncContacts(contactsToSync);
            AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "syncDone", true);
        } else {
            this.activity.makeText(R.string.no_contact_selected, 0);
        }
        this.val$timer.cancel();
        this.activity.removeDialog(18);
        this.activity.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.activity.showGpsDialog();
        }
    }
}

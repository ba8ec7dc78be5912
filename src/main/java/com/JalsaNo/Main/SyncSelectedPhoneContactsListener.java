package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.MTJavaContact;
import com.JalsaNo.branding.BrandingManager;

import java.util.Timer;

class SyncSelectedPhoneContactsListener implements View.OnClickListener {
    public final JalsaNoMain this$0;
    public final Timer val$timer;

    public SyncSelectedPhoneContactsListener(JalsaNoMain this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Only the checked contacts are synced, and syncDone is set only when at least one was
        // chosen. With none chosen, a short toast shows, but the dialog still closes and the GPS
        // step follows.
        if (this.this$0.selectedContacts.size() > 0) {
            this.this$0.onUIEvent(0, 0);
            MTJavaContact[] contactsToSync = new MTJavaContact[this.this$0.selectedContacts.size()];
            // toArray fills the pre-sized array and returns it, so no second array is allocated.
            contactsToSync = (MTJavaContact[]) this.this$0.selectedContacts.toArray(contactsToSync);
            this.this$0.syncContacts(contactsToSync);
            AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "syncDone", true);
        } else {
            this.this$0.makeText(R.string.no_contact_selected, 0);
        }
        this.val$timer.cancel();
        this.this$0.removeDialog(18);
        this.this$0.activeDialogID = -1;
        if (BrandingManager.getBranding().isGpsTrackingAllowed()) {
            this.this$0.showGpsDialog();
        }
    }
}

package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.MTJavaContact;

import java.util.Timer;

class NewContactsSyncSelectedButtonListener implements View.OnClickListener {
    public final JalsaNoMain activity;
    public final Timer val$progressTimer;
    public final Timer val$timer;

    public NewContactsSyncSelectedButtonListener(JalsaNoMain activity, Timer timer, Timer timer2) {
        this.activity = activity;
        this.val$progressTimer = timer;
        this.val$timer = timer2;
    }

    @Override
    public void onClick(View v) {
        // Only the checked contacts are synced. With none selected, a toast shows, and the dialog,
        // both timers and syncDone are left untouched, so the user can still choose.
        if (this.activity.selectedContacts.size() > 0) {
            this.activity.onUIEvent(0, 0);
            MTJavaContact[] contactsToSync = new MTJavaContact[this.activity.selectedContacts.size()];
            contactsToSync = (MTJavaContact[]) this.activity.selectedContacts.toArray(contactsToSync);
            this.activity.syncContacts(contactsToSync);
            this.val$progressTimer.cancel();
            this.val$timer.cancel();
            this.activity.removeDialog(29);
            this.activity.activeDialogID = -1;
            AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "syncDone", true);
        } else {
            this.activity.makeText(R.string.no_contact_selected, 0);
        }
    }
}

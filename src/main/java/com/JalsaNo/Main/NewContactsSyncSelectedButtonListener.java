package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Util.MTJavaContact;

import java.util.Timer;

class NewContactsSyncSelectedButtonListener implements View.OnClickListener {
    public final JalsaNoMain this$0;
    public final Timer val$progressTimer;
    public final Timer val$timer;

    public NewContactsSyncSelectedButtonListener(JalsaNoMain this$0, Timer timer, Timer timer2) {
        this.this$0 = this$0;
        this.val$progressTimer = timer;
        this.val$timer = timer2;
    }

    @Override
    public void onClick(View v) {
        // Only the checked contacts are synced. With none selected, a toast shows, and the dialog,
        // both timers and syncDone are left untouched, so the user can still choose.
        if (this.this$0.selectedContacts.size() > 0) {
            this.this$0.onUIEvent(0, 0);
            MTJavaContact[] contactsToSync = new MTJavaContact[this.this$0.selectedContacts.size()];
            contactsToSync = (MTJavaContact[]) this.this$0.selectedContacts.toArray(contactsToSync);
            this.this$0.syncContacts(contactsToSync);
            this.val$progressTimer.cancel();
            this.val$timer.cancel();
            this.this$0.removeDialog(29);
            this.this$0.activeDialogID = -1;
            AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "syncDone", true);
        } else {
            this.this$0.makeText(R.string.no_contact_selected, 0);
        }
    }
}

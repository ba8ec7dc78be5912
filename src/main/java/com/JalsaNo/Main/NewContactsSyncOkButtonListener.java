package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;

import java.util.Timer;

class NewContactsSyncOkButtonListener implements View.OnClickListener {
    public final JalsaNoMain this$0;
    public final Timer val$progressTimer;
    public final Timer val$timer;

    public NewContactsSyncOkButtonListener(JalsaNoMain this$0, Timer timer, Timer timer2) {
        this.this$0 = this$0;
        this.val$progressTimer = timer;
        this.val$timer = timer2;
    }

    @Override
    public void onClick(View v) {
        this.this$0.onUIEvent(0, 0);
        // Syncs all of newContacts, skipped when it is null or empty. Both progressTimer and timer
        // are stopped and syncDone is saved regardless.
        if (this.this$0.newContacts != null && this.this$0.newContacts.length > 0) {
            this.this$0.syncContacts(this.this$0.newContacts);
        }
        this.val$progressTimer.cancel();
        this.val$timer.cancel();
        this.this$0.removeDialog(29);
        this.this$0.activeDialogID = -1;
        AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "syncDone", true);
    }
}

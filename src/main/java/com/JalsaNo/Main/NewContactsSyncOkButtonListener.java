package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Audio.AudioHelper;

import java.util.Timer;

class NewContactsSyncOkButtonListener implements View.OnClickListener {
    public final JalsaNoMain activity;
    public final Timer val$progressTimer;
    public final Timer val$timer;

    public NewContactsSyncOkButtonListener(JalsaNoMain activity, Timer timer, Timer timer2) {
        this.activity = activity;
        this.val$progressTimer = timer;
        this.val$timer = timer2;
    }

    @Override
    public void onClick(View v) {
        this.activity.onUIEvent(0, 0);
        // Syncs all of newContacts, skipped when it is null or empty. Both progressTimer and timer
        // are stopped and syncDone is saved regardless.
        if (this.activity.newContacts != null && this.activity.newContacts.length > 0) {
            this.activity.syncContacts(this.activity.newContacts);
        }
        this.val$progressTimer.cancel();
        this.val$timer.cancel();
        this.activity.removeDialog(29);
        this.activity.activeDialogID = -1;
        AudioHelper.saveBooleanPreference(JalsaNoMain.sharedPreferences, "syncDone", true);
    }
}

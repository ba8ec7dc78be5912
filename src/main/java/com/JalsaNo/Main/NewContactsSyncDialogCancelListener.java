package com.JalsaNo.Main;

import android.content.DialogInterface;

import java.util.Timer;

class NewContactsSyncDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;
    public final Timer val$progressTimer;
    public final Timer val$timer;

    public NewContactsSyncDialogCancelListener(JalsaNoMain activity, Timer timer, Timer timer2) {
        this.activity = activity;
        this.val$progressTimer = timer;
        this.val$timer = timer2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling dialog 29 sets newContacts to null, so later reads of it see null. Both
        // timers are stopped.
        this.activity.newContacts = null;
        this.val$progressTimer.cancel();
        this.val$timer.cancel();
        this.activity.removeDialog(29);
        this.activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

import java.util.Timer;

class NewContactsSyncDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain this$0;
    public final Timer val$progressTimer;
    public final Timer val$timer;

    public NewContactsSyncDialogCancelListener(JalsaNoMain this$0, Timer timer, Timer timer2) {
        this.this$0 = this$0;
        this.val$progressTimer = timer;
        this.val$timer = timer2;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling dialog 29 sets newContacts to null, so later reads of it see null. Both
        // timers are stopped.
        this.this$0.newContacts = null;
        this.val$progressTimer.cancel();
        this.val$timer.cancel();
        this.this$0.removeDialog(29);
        this.this$0.activeDialogID = -1;
    }
}

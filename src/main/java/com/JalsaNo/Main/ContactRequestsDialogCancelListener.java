package com.JalsaNo.Main;

import android.content.DialogInterface;

import java.util.Timer;

class ContactRequestsDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    public ContactRequestsDialogCancelListener(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancel path for dialog 21 matches the buttons: the timer is cancelled, the dialog
        // removed and activeDialogID reset. The request list is left as it is.
        this.val$timer.cancel();
        this.activity.removeDialog(21);
        this.activity.activeDialogID = -1;
    }
}

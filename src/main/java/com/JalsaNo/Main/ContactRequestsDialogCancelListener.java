package com.JalsaNo.Main;

import android.content.DialogInterface;

import java.util.Timer;

class ContactRequestsDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain this$0;
    public final Timer val$timer;

    public ContactRequestsDialogCancelListener(JalsaNoMain this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The cancel path for dialog 21 matches the buttons: the timer is cancelled, the dialog
        // removed and activeDialogID reset. The request list is left as it is.
        this.val$timer.cancel();
        this.this$0.removeDialog(21);
        this.this$0.activeDialogID = -1;
    }
}

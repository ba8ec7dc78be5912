package com.JalsaNo.Main;

import android.content.DialogInterface;

class Dialog22CancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain this$0;

    public Dialog22CancelListener(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling removes dialog 22 and resets activeDialogID to -1, so it no longer names this
        // dialog.
        this.this$0.removeDialog(22);
        this.this$0.activeDialogID = -1;
    }
}

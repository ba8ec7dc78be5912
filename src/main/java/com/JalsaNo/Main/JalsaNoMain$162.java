package com.JalsaNo.Main;

import android.content.DialogInterface;

class JalsaNoMain$162 implements DialogInterface.OnCancelListener {
    public final JalsaNoMain this$0;

    public JalsaNoMain$162(JalsaNoMain this$0) {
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

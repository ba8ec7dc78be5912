package com.JalsaNo.Main;

import android.content.DialogInterface;

class Dialog22CancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;

    public Dialog22CancelListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling removes dialog 22 and resets activeDialogID to -1, so it no longer names this
        // dialog.
        this.activity.removeDialog(22);
        this.activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

class EditPGroupNameDialogCancelListener implements DialogInterface.OnCancelListener {

    public final JalsaNoMain activity;

    public EditPGroupNameDialogCancelListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Cancelling dialog 20 removes it and clears activeDialogID, like the click handlers.
     */
    public void onCancel(DialogInterface dialoginterface) {
        activity.removeDialog(20);
        activity.activeDialogID = -1;
    }
}

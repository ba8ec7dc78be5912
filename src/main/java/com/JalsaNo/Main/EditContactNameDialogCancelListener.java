package com.JalsaNo.Main;

import android.content.DialogInterface;

class EditContactNameDialogCancelListener implements DialogInterface.OnCancelListener {

    public final JalsaNoMain activity;

    public EditContactNameDialogCancelListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Cancelling dialog 8 removes it and clears activeDialogID, like the click handlers.
     */
    public void onCancel(DialogInterface dialoginterface) {
        activity.removeDialog(8);
        activity.activeDialogID = -1;
    }
}

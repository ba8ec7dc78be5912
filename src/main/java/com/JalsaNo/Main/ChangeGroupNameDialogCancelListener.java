package com.JalsaNo.Main;

import android.content.DialogInterface;

class ChangeGroupNameDialogCancelListener implements DialogInterface.OnCancelListener {

    public final JalsaNoMain activity;

    public ChangeGroupNameDialogCancelListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Cancelling dialog 721 removes it and clears activeDialogID, like the click handlers.
     */
    public void onCancel(DialogInterface dialoginterface) {
        activity.removeDialog(721);
        activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

class JalsaNoMain$237 implements DialogInterface.OnCancelListener {

    public final JalsaNoMain activity;

    public JalsaNoMain$237(JalsaNoMain mobiletornadomain) {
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

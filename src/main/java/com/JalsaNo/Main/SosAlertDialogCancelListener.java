package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Cancel handler for dialog 108. If removal throws, the error is logged and activeDialogID keeps
 * its old value.
 */
class SosAlertDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain main;

    public SosAlertDialogCancelListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onCancel(DialogInterface dialog) {
        try {
            this.main.removeDialog(108);
            this.main.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

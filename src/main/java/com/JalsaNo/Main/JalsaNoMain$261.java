package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Cancel handler for dialog 108. If removal throws, the error is logged and activeDialogID keeps
 * its old value.
 */
class JalsaNoMain$261 implements DialogInterface.OnCancelListener {
    public final JalsaNoMain main;

    public JalsaNoMain$261(JalsaNoMain jalsaNoMain) {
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

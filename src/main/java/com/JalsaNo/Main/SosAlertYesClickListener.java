package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Button handler for dialog 108 that only removes it, with the same failure handling as the cancel
 * handler.
 */
class SosAlertYesClickListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain main;

    public SosAlertYesClickListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            this.main.removeDialog(108);
            this.main.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

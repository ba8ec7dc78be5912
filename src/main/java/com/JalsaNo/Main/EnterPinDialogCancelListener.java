package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Back-key or outside-touch cancel of dialog 41. It does the same as its cancel button, minus
 * hiding the keyboard.
 */
class EnterPinDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain main;

    public EnterPinDialogCancelListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onCancel(DialogInterface dialog) {
        try {
            this.main.removeDialog(41);
            this.main.activeDialogID = -1;
            JalsaNoMain.setSettingsUnlocked(this.main, false);
        } catch (Exception ex) {
        }
    }
}

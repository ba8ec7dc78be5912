package com.JalsaNo.Main;

import android.content.DialogInterface;

class LoginOptionDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;

    public LoginOptionDialogCancelListener(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling always resets is_user_denied to false, even if removing the dialog then
        // throws.
        JalsaNoMain.is_user_denied = false;
        try {
            // -1 marks no active dialog. The check stops removeDialog being called when no dialog
            // is recorded.
            if (this.activity.activeDialogID != -1) {
                this.activity.removeDialog(this.activity.activeDialogID);
            }
            this.activity.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

class JalsaNoMain$226 implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;

    public JalsaNoMain$226(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Closes dialog 107 and clears activeDialogID. If removal throws, the exception is only
        // printed and activeDialogID keeps its value.
        try {
            this.activity.removeDialog(107);
            this.activity.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

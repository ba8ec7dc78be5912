package com.JalsaNo.Main;

import android.content.DialogInterface;

class AddContactMethodItemClickListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;

    public AddContactMethodItemClickListener(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.removeDialog(37);
        this.activity.activeDialogID = -1;
        // Row 0 opens dialog 4 and row 1 opens dialog 3. Any other row only closes dialog 37.
        if (i == 0) {
            this.activity.showDialog(4);
        } else if (i == 1) {
            this.activity.showDialog(3);
        }
    }
}

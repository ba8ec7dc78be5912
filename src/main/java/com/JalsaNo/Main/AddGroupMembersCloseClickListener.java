package com.JalsaNo.Main;

import android.content.DialogInterface;

class AddGroupMembersCloseClickListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;

    public AddGroupMembersCloseClickListener(JalsaNoMain mobiletornadomain) {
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

package com.JalsaNo.Main;

import android.content.DialogInterface;

class AddGroupMembersSecondCloseClickListener implements DialogInterface.OnClickListener {

    public final JalsaNoMain activity;

    public AddGroupMembersSecondCloseClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Removes dialog 107 and clears activeDialogID. Exceptions are printed and not rethrown.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            activity.removeDialog(107);
            activity.activeDialogID = -1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

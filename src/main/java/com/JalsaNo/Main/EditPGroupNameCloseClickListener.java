package com.JalsaNo.Main;

import android.content.DialogInterface;

class EditPGroupNameCloseClickListener implements DialogInterface.OnClickListener {

    public final JalsaNoMain activity;

    public EditPGroupNameCloseClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Removes dialog 20 and clears activeDialogID. Exceptions are printed and the click is
     * otherwise ignored.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            activity.removeDialog(20);
            activity.activeDialogID = -1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

class ChangeGroupNameCloseClickListener implements DialogInterface.OnClickListener {

    public final JalsaNoMain activity;

    public ChangeGroupNameCloseClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Removes dialog 721 and clears activeDialogID. Exceptions are printed and the click is
     * otherwise ignored.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            activity.removeDialog(721);
            activity.activeDialogID = -1;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}

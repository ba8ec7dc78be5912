package com.JalsaNo.Main;

import android.content.DialogInterface;

class EditContactNameCloseClickListener implements DialogInterface.OnClickListener {

    public final JalsaNoMain activity;

    public EditContactNameCloseClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Removes dialog 8 and clears activeDialogID. Exceptions are printed to standard output, not
     * rethrown.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        try {
            activity.removeDialog(8);
            activity.activeDialogID = -1;
        } catch (Exception exception) {
            System.out.println(exception.toString());
        }
    }
}

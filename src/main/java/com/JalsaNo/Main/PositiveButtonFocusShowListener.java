package com.JalsaNo.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * When the dialog appears, focus goes to the positive button (-1 is BUTTON_POSITIVE), even in
 * touch mode.
 */
class PositiveButtonFocusShowListener implements DialogInterface.OnShowListener {
    public PositiveButtonFocusShowListener() {
    }

    public void onShow(DialogInterface dialog) {
        AlertDialog d = (AlertDialog) dialog;
        d.getButton(-1).setFocusable(true);
        d.getButton(-1).setFocusableInTouchMode(true);
        d.getButton(-1).requestFocus();
    }
}

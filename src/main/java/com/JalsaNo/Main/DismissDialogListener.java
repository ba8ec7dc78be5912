/*
 * Dialog click listener that closes the dialog, whichever button was pressed.
 */
package com.JalsaNo.Main;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface d1, int id) {
        d1.dismiss();
    }
}

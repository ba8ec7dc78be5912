package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing; the dialog's default dismissal still applies.
 */
class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

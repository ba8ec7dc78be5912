package com.JalsaNo.Main;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing; the dialog's default dismissal still applies.
 */
class JalsaNoMain$90 implements DialogInterface.OnClickListener {
    public JalsaNoMain$90() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}

package com.JalsaNo.Main;

import android.view.View;

class JalsaNoMain$232 implements View.OnClickListener {

    public final JalsaNoMain activity;

    public JalsaNoMain$232(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 38 without calling coreEditContact.
     */
    public void onClick(View view) {
        activity.removeDialog(38);
        activity.activeDialogID = -1;
    }
}

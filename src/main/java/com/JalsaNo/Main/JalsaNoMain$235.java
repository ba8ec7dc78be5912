package com.JalsaNo.Main;

import android.view.View;

class JalsaNoMain$235 implements View.OnClickListener {

    public final JalsaNoMain activity;

    public JalsaNoMain$235(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 7 without adding any contact.
     */
    public void onClick(View view) {
        activity.removeDialog(7);
        activity.activeDialogID = -1;
    }
}

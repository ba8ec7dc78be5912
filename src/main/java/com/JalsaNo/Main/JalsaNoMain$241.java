package com.JalsaNo.Main;

import android.view.View;

class JalsaNoMain$241 implements View.OnClickListener {

    public final JalsaNoMain activity;

    public JalsaNoMain$241(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 20 without renaming the group.
     */
    public void onClick(View view) {
        activity.removeDialog(20);
        activity.activeDialogID = -1;
    }
}

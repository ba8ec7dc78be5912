package com.JalsaNo.Main;

import android.view.View;

class JalsaNoMain$230 implements View.OnClickListener {

    public final JalsaNoMain activity;

    public JalsaNoMain$230(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Removes dialog 36 and clears activeDialogID, and does nothing else.
     */
    public void onClick(View view) {
        activity.removeDialog(36);
        activity.activeDialogID = -1;
    }
}

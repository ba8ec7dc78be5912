package com.JalsaNo.Main;

import android.view.View;

class OpenContactCancelButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public OpenContactCancelButtonListener(JalsaNoMain mobiletornadomain) {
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

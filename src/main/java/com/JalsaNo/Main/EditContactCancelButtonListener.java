package com.JalsaNo.Main;

import android.view.View;

class EditContactCancelButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public EditContactCancelButtonListener(JalsaNoMain mobiletornadomain) {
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

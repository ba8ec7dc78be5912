package com.JalsaNo.Main;

import android.view.View;

class EditContactNameCancelButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public EditContactNameCancelButtonListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 8 without renaming the contact.
     */
    public void onClick(View view) {
        activity.removeDialog(8);
        activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.view.View;

class EditPGroupNameCancelButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public EditPGroupNameCancelButtonListener(JalsaNoMain mobiletornadomain) {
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

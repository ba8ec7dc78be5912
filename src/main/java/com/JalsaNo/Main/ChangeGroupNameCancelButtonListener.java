package com.JalsaNo.Main;

import android.view.View;

class ChangeGroupNameCancelButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public ChangeGroupNameCancelButtonListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 721 without renaming the group.
     */
    public void onClick(View view) {
        activity.removeDialog(721);
        activity.activeDialogID = -1;
    }
}

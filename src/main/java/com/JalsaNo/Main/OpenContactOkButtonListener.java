package com.JalsaNo.Main;

import android.view.View;

class OpenContactOkButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public OpenContactOkButtonListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 36, then prepares and shows dialog 107 for currentContactId. Preparation must
     * come before showDialog.
     */
    public void onClick(View view) {
        activity.removeDialog(36);
        activity.activeDialogID = -1;
        JalsaNoMain.prepareContactDialog(activity.currentContactId, activity);
        activity.showDialog(107);
    }
}

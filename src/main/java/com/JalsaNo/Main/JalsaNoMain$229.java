package com.JalsaNo.Main;

import android.view.View;

class JalsaNoMain$229 implements View.OnClickListener {

    public final JalsaNoMain activity;

    public JalsaNoMain$229(JalsaNoMain mobiletornadomain) {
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

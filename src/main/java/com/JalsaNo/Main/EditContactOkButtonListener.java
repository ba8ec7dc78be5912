package com.JalsaNo.Main;

import android.view.View;

class EditContactOkButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public EditContactOkButtonListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    public void onClick(View view) {
        activity.removeDialog(38);
        activity.activeDialogID = -1;
        // The temp object must be a non-null String, or the cast or length() throws. Its length
        // goes in with it.
        String s = (String) activity.getTempObject();
        activity.coreEditContact(activity.currentContactId, activity.currentContactIndex, s, s.length(), false);
    }
}

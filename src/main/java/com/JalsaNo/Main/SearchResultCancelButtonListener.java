package com.JalsaNo.Main;

import android.view.View;

class SearchResultCancelButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public SearchResultCancelButtonListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Closes dialog 7 without adding any contact.
     */
    public void onClick(View view) {
        activity.removeDialog(7);
        activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.view.View;

class ShowMessageOkButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public ShowMessageOkButtonListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Removes dialog 33. Any Throwable, errors included, is swallowed silently.
     */
    public void onClick(View view) {
        try {
            activity.removeDialog(33);
            activity.activeDialogID = -1;
        } catch (Throwable throwable) {
        }
    }
}

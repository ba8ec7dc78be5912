package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

class IncomingCallAvoidClickListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public IncomingCallAvoidClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Sends event 0x1d instead of 0x1c. The screen locks last, after the dialog and notification
     * are cleared.
     */
    public void onClick(View view) {
        activity.cancelVibrate();
        activity.cancelRepeatAlertTone();
        activity.onUIEvent(0x1d, 0);
        activity.removeDialog(10);
        activity.activeDialogID = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.notificationBarCancel(107);
        } else {
            activity.notificationBarCancel(93);
        }
        activity.lockScreen();
    }
}

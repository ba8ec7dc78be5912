package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

class IncomingCallAvoidCancelListener implements DialogInterface.OnCancelListener {

    public final JalsaNoMain activity;

    public IncomingCallAvoidCancelListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Cancelling dialog 10 acts like the 0x1d button. It stops the alerts, sends 0x1d, and clears
     * the dialog and notification. Then it locks the screen.
     */
    public void onCancel(DialogInterface dialoginterface) {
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

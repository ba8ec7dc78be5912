package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

/**
 * Cancel counterpart of the event-33 button. It posts notification 97 and relocks, but calls no
 * removeDialog and only resets activeDialogID.
 */
class AlertCallAvoidCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain main;

    public AlertCallAvoidCancelListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onCancel(DialogInterface dialog) {
        this.main.cancelVibrate();
        this.main.cancelRepeatAlertTone();
        this.main.onUIEvent(33, 0);
        this.main.notificationBar(97, R.drawable.incoming_alert_notification, this.main.getString(R.string.incoming_alerts), 17);
        this.main.lockScreen();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.main.notificationBarCancel(108);
        } else {
            this.main.notificationBarCancel(93);
        }
        this.main.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

/**
 * Dismiss handler for dialog 11. It cancels id 93 whatever the API level, and 108 on Android O or
 * later, then posts notification 97 and relocks.
 */
class AlertCallDialogDismissListener implements DialogInterface.OnDismissListener {
    public final JalsaNoMain main;

    public AlertCallDialogDismissListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onDismiss(DialogInterface dialog) {
        this.main.cancelVibrate();
        this.main.cancelRepeatAlertTone();
        this.main.notificationBarCancel(93);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.main.notificationBarCancel(108);
        }
        this.main.notificationBar(97, R.drawable.incoming_alert_notification, this.main.getString(R.string.incoming_alerts), 17);
        this.main.lockScreen();
        // removeDialog runs last, so if it fails, the earlier steps have already taken effect.
        try {
            this.main.removeDialog(11);
            this.main.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

/**
 * Button on dialog 11 that sends UI event 33. It then cancels the alert notification, posts
 * notification 97 and relocks the screen.
 */
class AlertCallAvoidClickListener implements android.view.View.OnClickListener {
    public final JalsaNoMain main;

    public AlertCallAvoidClickListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onClick(View v) {
        this.main.cancelVibrate();
        this.main.cancelRepeatAlertTone();
        this.main.onUIEvent(33, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.main.notificationBarCancel(108);
        } else {
            this.main.notificationBarCancel(93);
        }
        // Posted after the cancel above, so notification 97 is the one left in the bar.
        this.main.notificationBar(97, R.drawable.incoming_alert_notification, this.main.getString(R.string.incoming_alerts), 17);
        this.main.lockScreen();
        this.main.removeDialog(11);
        this.main.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

/**
 * Button on dialog 11 that sends UI event 33's sibling, event 32. Unlike the other buttons, it
 * neither posts notification 97 nor relocks the screen.
 */
class AlertCallAcceptClickListener implements android.view.View.OnClickListener {
    public final JalsaNoMain main;

    public AlertCallAcceptClickListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onClick(View v) {
        this.main.cancelVibrate();
        this.main.cancelRepeatAlertTone();
        this.main.onUIEvent(32, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.main.notificationBarCancel(108);
        } else {
            this.main.notificationBarCancel(93);
        }
        this.main.removeDialog(11);
        this.main.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

class IncomingCallAcceptNoGsmHangupListener implements View.OnClickListener {

    public final JalsaNoMain activity;

    public IncomingCallAcceptNoGsmHangupListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * Vibration and tone stop before event 0x1c is sent. API 26 and later cancel notification 107;
     * earlier versions cancel 93.
     */
    public void onClick(View view) {
        activity.cancelVibrate();
        activity.cancelRepeatAlertTone();
        activity.onUIEvent(0x1c, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.notificationBarCancel(107);
        } else {
            activity.notificationBarCancel(93);
        }
        activity.removeDialog(10);
        activity.activeDialogID = -1;
    }
}

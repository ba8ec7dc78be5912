package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

/**
 * Dismiss handler for dialog 10. It clears the stop-PTT flag, then silences the vibration and the
 * repeating tone before any other cleanup.
 */
class IncomingCallAlertDialogDismissListener implements DialogInterface.OnDismissListener {
    public final JalsaNoMain main;

    public IncomingCallAlertDialogDismissListener(JalsaNoMain jalsaNoMain) {
        this.main = jalsaNoMain;
    }

    public void onDismiss(DialogInterface dialog) {
        MTService.needToStopPTT = false;
        if (this.main.alertDialog != null) {
            this.main.alertDialog.cancel();
            this.main.alertDialog = null;
        }
        this.main.cancelVibrate();
        this.main.cancelRepeatAlertTone();
        // A failure here is only logged, so the notification and lock-screen steps below still
        // run.
        try {
            this.main.removeDialog(10);
            this.main.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The id to cancel depends on the API level: 107 from level 26 up, 93 below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.main.notificationBarCancel(107);
        } else {
            this.main.notificationBarCancel(93);
        }
        this.main.lockScreen();
        if (this.main.alertDialog != null) {
            this.main.alertDialog.cancel();
            this.main.alertDialog = null;
        }
    }
}

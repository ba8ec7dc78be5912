package com.JalsaNo.Main;

import java.util.Timer;
import java.util.TimerTask;

class NewContactsSyncTimeoutTask extends TimerTask {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    public NewContactsSyncTimeoutTask(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void run() {
        // Runs once: it cancels its own timer first, then removes dialog 29. Failures during
        // removal are only printed.
        this.val$timer.cancel();
        try {
            this.activity.removeDialog(29);
            this.activity.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

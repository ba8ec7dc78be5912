package com.JalsaNo.Main;

import java.util.Timer;
import java.util.TimerTask;

class NewContactsSyncTimeoutTask extends TimerTask {
    public final JalsaNoMain this$0;
    public final Timer val$timer;

    public NewContactsSyncTimeoutTask(JalsaNoMain this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void run() {
        // Runs once: it cancels its own timer first, then removes dialog 29. Failures during
        // removal are only printed.
        this.val$timer.cancel();
        try {
            this.this$0.removeDialog(29);
            this.this$0.activeDialogID = -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

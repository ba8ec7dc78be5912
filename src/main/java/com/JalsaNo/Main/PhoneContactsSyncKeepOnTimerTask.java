package com.JalsaNo.Main;

import java.util.TimerTask;

class PhoneContactsSyncKeepOnTimerTask extends TimerTask {
    public final JalsaNoMain this$0;

    public PhoneContactsSyncKeepOnTimerTask(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        // Each tick calls onUIEvent(0, 0) on the Timer's background thread.
        this.this$0.onUIEvent(0, 0);
    }
}

package com.JalsaNo.Main;

import java.util.TimerTask;

class ContactRequestsKeepOnTimerTask extends TimerTask {
    public final JalsaNoMain this$0;

    public ContactRequestsKeepOnTimerTask(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        // Each tick calls onUIEvent(0, 0) on the Timer's background thread, not the UI thread.
        this.this$0.onUIEvent(0, 0);
    }
}

package com.JalsaNo.Main;

import java.util.TimerTask;

class ContactRequestsKeepOnTimerTask extends TimerTask {
    public final JalsaNoMain activity;

    public ContactRequestsKeepOnTimerTask(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each tick calls onUIEvent(0, 0) on the Timer's background thread, not the UI thread.
        this.activity.onUIEvent(0, 0);
    }
}

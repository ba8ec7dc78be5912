package com.JalsaNo.Main;

import java.util.TimerTask;

class PhoneContactsSyncKeepOnTimerTask extends TimerTask {
    public final JalsaNoMain activity;

    public PhoneContactsSyncKeepOnTimerTask(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each tick calls onUIEvent(0, 0) on the Timer's background thread.
        this.activity.onUIEvent(0, 0);
    }
}

package com.JalsaNo.Main;

import java.util.TimerTask;

/**
 * Sends UI event 0 with argument 0. It runs on the Timer's thread, not the UI thread.
 */
class AddGroupMembersTimerTask extends TimerTask {
    public final JalsaNoMain activity;

    public AddGroupMembersTimerTask(JalsaNoMain mobiletornadomain) {
        this.activity = mobiletornadomain;
    }

    @Override
    public void run() {
        this.activity.onUIEvent(0, 0);
    }
}

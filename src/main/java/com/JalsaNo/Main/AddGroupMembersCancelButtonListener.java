package com.JalsaNo.Main;

import android.view.View;

import java.util.Timer;

/**
 * Cancel button of dialog 107. It refreshes the groups tab if it is current, stops the timer and
 * closes the dialog without adding anyone.
 */
class AddGroupMembersCancelButtonListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public final Timer timer;

    public AddGroupMembersCancelButtonListener(JalsaNoMain mobiletornadomain, Timer timer2) {
        this.activity = mobiletornadomain;
        this.timer = timer2;
    }

    @Override
    public void onClick(View view) {
        if (JalsaNoMain.getMainTabHost().getCurrentTabTag().equals(this.activity.getString(R.string.groups))) {
            JalsaNoMain.refreshGroupsTab(0, this.activity);
        }
        this.timer.cancel();
        this.activity.setActiveGroup(JalsaNoMain.getEditedGroupIndex(this.activity));
        this.activity.removeDialog(107);
        this.activity.activeDialogID = -1;
    }
}

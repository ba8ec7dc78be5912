package com.JalsaNo.Main;

import android.content.DialogInterface;

import java.util.Timer;

/**
 * Runs when dialog 107 is cancelled, for example by back. It does the same cleanup as the cancel
 * button, setting the active group before stopping the timer.
 */
class AddGroupMembersDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain activity;

    public final Timer timer;

    public AddGroupMembersDialogCancelListener(JalsaNoMain mobiletornadomain, Timer timer2) {
        this.activity = mobiletornadomain;
        this.timer = timer2;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (JalsaNoMain.getMainTabHost().getCurrentTabTag().equals(this.activity.getString(R.string.groups))) {
            JalsaNoMain.refreshGroupsTab(0, this.activity);
        }
        this.activity.setActiveGroup(JalsaNoMain.getEditedGroupIndex(this.activity));
        this.timer.cancel();
        this.activity.removeDialog(107);
        this.activity.activeDialogID = -1;
    }
}

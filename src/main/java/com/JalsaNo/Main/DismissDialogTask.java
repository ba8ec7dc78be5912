package com.JalsaNo.Main;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;

import java.util.TimerTask;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Timer task that removes the dialog with the given id, cancels and clears the
 * dismiss timer, and stops the repeating alert tone. For dialogs {@code 113} and
 * {@code 114} the tone keeps playing while the incoming emergency sound is disabled.
 * </p>
 */

class DismissDialogTask extends TimerTask {
    public final int dialogId;
    public final JalsaNoMain mainActivity;

    public DismissDialogTask(int id, JalsaNoMain mainActivity) {
        this.mainActivity = mainActivity;
        this.dialogId = id;
    }

    @Override
    public void run() {
        JalsaNoMain mainActivity = this.mainActivity;
        int dialogId = this.dialogId;
        mainActivity.removeDialog(dialogId);
        // The timer is cancelled before its reference is cleared, and both steps are skipped when
        // no dismiss timer exists.
        if (JalsaNoMain.getDismissTimer(mainActivity) != null) {
            JalsaNoMain.getDismissTimer(mainActivity).cancel();
            JalsaNoMain.clearDismissTimer(mainActivity);
        }
        // For every id other than 113 and 114, the repeating tone is always stopped.
        if (dialogId != 113 && dialogId != 114) {
            mainActivity.cancelRepeatAlertTone();
        } else if (UserAccessRightsProvider.getDisableIncomingEmergencySound().getisDisableIncomingEmergencySound()) {
        } else {
            mainActivity.cancelRepeatAlertTone();
        }
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles cancellation of the speaker volume dialog when the dialog
 * is dismissed without explicit button interaction.
 * </p>
 *
 * <p>
 * When the dialog is cancelled, this listener removes it from the
 * Activity dialog stack using the dialog identifier {@code 112}.
 * </p>
 *
 * <p>
 * After cancellation, the active dialog tracker {@code activeDialogID}
 * is reset to {@code -1} indicating that no dialog is currently active.
 * </p>
 */

class DismissVolumeDialogCancelListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain mainActivity;

    public DismissVolumeDialogCancelListener(JalsaNoMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // This is the back or outside-touch path for dialog 112. It matches the dismiss button, so
        // activeDialogID does not keep pointing at a dialog that is gone.
        this.mainActivity.removeDialog(112);
        this.mainActivity.activeDialogID = -1;
    }
}

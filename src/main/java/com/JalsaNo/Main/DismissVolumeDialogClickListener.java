package com.JalsaNo.Main;

import android.view.View;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles cancel/dismiss action for the speaker volume adjustment dialog.
 * </p>
 *
 * <p>
 * When triggered, this listener removes the dialog identified by
 * {@code 112} from the Activity dialog stack without applying any volume changes.
 * </p>
 *
 * <p>
 * After dismissing the dialog, {@code activeDialogID} is reset to {@code -1}
 * to indicate that no dialog is currently active.
 * </p>
 */

class DismissVolumeDialogClickListener implements View.OnClickListener {
    public final JalsaNoMain mainActivity;

    public DismissVolumeDialogClickListener(JalsaNoMain activity) {
        this.mainActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // "volumecontrol;" is not touched here, so SeekBar moves made in the dialog are discarded.
        // Only VolumeSaveClickListener stores them.
        this.mainActivity.removeDialog(112);
        this.mainActivity.activeDialogID = -1;
    }
}

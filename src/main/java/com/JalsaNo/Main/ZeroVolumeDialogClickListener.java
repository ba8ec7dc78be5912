package com.JalsaNo.Main;

import android.view.View;

// Called on Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles the second button of dialog {@code 109}.
 * </p>
 *
 * <p>
 * On click, it performs the following actions:
 * </p>
 *
 * <ul>
 *   <li>Passes {@code 0} to {@link JalsaNoMain#setDialogChoice(int, JalsaNoMain)}.</li>
 *   <li>Closes the dialog by removing it from the Activity's dialog stack.</li>
 *   <li>Resets the currently active dialog ID to {@code -1}, indicating no dialog is active.</li>
 * </ul>
 */

class ZeroVolumeDialogClickListener implements View.OnClickListener {
    public final JalsaNoMain mainActivity;

    public ZeroVolumeDialogClickListener(JalsaNoMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        // Dialog 109 is shared with OpenUrlClickListener. Both set activeDialogID back to -1, the
        // value the code uses for "no dialog active".
        JalsaNoMain.setDialogChoice(0, this.mainActivity);
        this.mainActivity.removeDialog(109);
        this.mainActivity.activeDialogID = -1;
    }
}

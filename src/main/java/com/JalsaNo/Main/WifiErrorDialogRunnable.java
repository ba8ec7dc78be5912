package com.JalsaNo.Main;

import android.app.AlertDialog;
import android.content.DialogInterface;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * Displays an error dialog telling the user that authentication only works
 * on a cellular connection and that Wi-Fi has to be disconnected.
 * <p>
 * <b>Dialog behavior:</b>
 * <ul>
 * <li>Hides the sign-in progress.</li>
 * <li>Provides a <b>Retry</b> button handled by {@link WifiRetryClickListener}.</li>
 * <li>Provides a <b>Cancel</b> button.</li>
 * </ul>
 * <p>
 * Dismissing the warning resets the flag {@link JalsaNoMain#bShownWifiOnErrorShown}.
 */

class WifiErrorDialogRunnable implements Runnable {
    public final JalsaNoMain mainActivity;

    public WifiErrorDialogRunnable(JalsaNoMain mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Any exception while building or showing the dialog is printed, and the dialog is then
        // not shown.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
            builder.setTitle(JalsaNoMain.getBranding(this.mainActivity).getAppName());
            builder.setMessage("Authentication support is only on cellular connection, please disconnect wifi & try again.");
            // Sign-in progress is hidden before the dialog appears, so no spinner is left running
            // behind it.
            this.mainActivity.showSignInProgress(false, false);
            builder.setPositiveButton("Retry", new WifiRetryClickListener(this))
                    .setNegativeButton(R.string.cancel, new IndexedDialogClickListener(0));
            builder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears bShownWifiOnErrorShown before dismissing, the same as the Retry path does.
     */
    public static void dismissWifiWarning(DialogInterface dialog, int which) {
        hideWifiWarning(dialog, which);
    }

    private static void hideWifiWarning(DialogInterface dialog, int which) {
        JalsaNoMain.bShownWifiOnErrorShown = false;
        dialog.dismiss();
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles positive button interaction for error dialogs shown by
 * {@link ShowErrorDialogRunnable}.
 * </p>
 *
 * <ul>
 *   <li>If the error indicates no network availability, nothing further is done.</li>
 *   <li>Otherwise {@code mainActivity.prepareExit()} is called and the Activity is finished.</li>
 *   <li>For carrier compatibility errors ({@code R.string.bad_operator}),
 *       {@code JalsaNoMain.onBadOperatorExit} is called before finishing.</li>
 * </ul>
 */

class ErrorDialogPositiveListener implements DialogInterface.OnClickListener {
    public final ShowErrorDialogRunnable runnable;

    public ErrorDialogPositiveListener(ShowErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For the no-network message, the button only closes the dialog and the activity stays
        // open.
        if (!runnable.message.equalsIgnoreCase(this.runnable.mainActivity.getString(R.string.UI_STATE_ERROR_NO_NETWORK))) {
            // prepareExit runs before onBadOperatorExit and before finish.
            runnable.mainActivity.prepareExit();
            // The same case-insensitive comparison as ShowErrorDialogRunnable decides whether the
            // bad-operator exit runs.
            if (runnable.message.equalsIgnoreCase(this.runnable.mainActivity.getString(R.string.bad_operator))) {
                JalsaNoMain.onBadOperatorExit(runnable.mainActivity);
            }
            runnable.mainActivity.finish();
        }
    }
}

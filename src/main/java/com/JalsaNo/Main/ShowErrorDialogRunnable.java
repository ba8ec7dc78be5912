package com.JalsaNo.Main;

import android.app.AlertDialog;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * Displays an error alert dialog on the UI thread with a custom message.
 * <p>
 * The buttons are OK/Cancel, or Exit/Continue when the message
 * matches {@code R.string.bad_operator}.
 * <p>
 * Execution behavior:
 * <ul>
 * <li>Dismisses any previous dialog held in {@code errorDialog} before showing the new one.</li>
 * <li>Prevents cancellation via tap-outside or back-press.</li>
 * </ul>
 */
class ShowErrorDialogRunnable implements Runnable {
    public final JalsaNoMain mainActivity;
    public final String message;

    public ShowErrorDialogRunnable(JalsaNoMain mainActivity, String message) {
        this.mainActivity = mainActivity;
        this.message = message;
    }

    @Override
    public void run() {
        // Only one error dialog is kept in errorDialog, so a new message replaces any dialog still
        // showing.
        if (this.mainActivity.errorDialog != null) {
            this.mainActivity.errorDialog.dismiss();
            this.mainActivity.errorDialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
        CharSequence message_ = message;
        CharSequence str_NEGATIVE = mainActivity.getString(android.R.string.cancel);
        CharSequence str_POSITIVE = mainActivity.getString(R.string.ok);
        // The comparison ignores case. For bad operator, the positive button reads Exit and the
        // negative reads Continue, and both listeners repeat this check.
        if (message.equalsIgnoreCase(this.mainActivity.getString(R.string.bad_operator))) {
            str_POSITIVE = this.mainActivity.getString(R.string.exit);
            str_NEGATIVE = mainActivity.getString(R.string.continue_option);
        }
        // Not cancelable, so the back key cannot close the dialog and the user must choose a
        // button.
        builder.setMessage(message_).setCancelable(false).setPositiveButton(str_POSITIVE, new ErrorDialogPositiveListener(this)).setNegativeButton(str_NEGATIVE, new ErrorDialogNegativeListener(this));
        mainActivity.errorDialog = builder.create();
        // Touches outside the dialog are also ignored.
        mainActivity.errorDialog.setCanceledOnTouchOutside(false);
        mainActivity.errorDialog.show();
    }
}

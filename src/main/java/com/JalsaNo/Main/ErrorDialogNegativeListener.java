package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Message;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.Log;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles negative button interaction for error dialogs shown by
 * {@link ShowErrorDialogRunnable}.
 * </p>
 *
 * <ul>
 *   <li>The dialog is dismissed and message {@code 6} with {@code arg1 = 1}
 *       is sent to the MTService.</li>
 *   <li>If the error indicates an unsupported carrier
 *       ({@code R.string.bad_operator}), data roaming is
 *       enabled and application exit is scheduled.</li>
 * </ul>
 */

class ErrorDialogNegativeListener implements DialogInterface.OnClickListener {
    public final ShowErrorDialogRunnable runnable;

    public ErrorDialogNegativeListener(ShowErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // This sends message 6 with obj 0 and arg1 1, with replyTo set to the activity's
            // messenger so the service can answer it.
            Message msg = Message.obtain(null, 6, Integer.valueOf(0));
            msg.replyTo = this.runnable.mainActivity.replyMessenger;
            msg.arg1 = 1;
            MTService.mService.send(msg);
            // The comparison ignores case and uses the localized string. On "Continue" for bad
            // operator, data roaming is marked enabled and exit is flagged.
            if (this.runnable.message.equalsIgnoreCase(this.runnable.mainActivity.getString(R.string.bad_operator))) {
                JalsaNoMain.sharedPreferences.edit().putBoolean("dataRoamingEnabled", true).apply();
                UserAccessRightsProvider.getLogOffAndExit().setExit(true);
            }
        } catch (Exception e) {
            Log.e("PTT", "Main " + getClass().getSimpleName() + " MSG_AUTH_CHECK_COMPLETE RemoteException " + e.getMessage());
        }
    }
}

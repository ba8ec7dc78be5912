package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Message;
import android.os.RemoteException;

import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.LoginLevel;
import com.JalsaNo.permission.MTPermissionManager;

// Called on Caller Activity Context : JalsaNoMain.class
/**
 * <p>
 * Handles the Retry button interaction when the Wi-Fi warning dialog is shown.
 * </p>
 *
 * <p>
 * On Retry, the executed chain of operations:
 * </p>
 *
 * <ol>
 *   <li>Flag {@code bShownWifiOnErrorShown} is reset to {@code false}.</li>
 *   <li>The Wi-Fi warning dialog is dismissed.</li>
 *   <li>The previously active Android dialog (if any) is removed.</li>
 *   <li>The login level configuration is evaluated:
 *       <ul>
 *         <li>If automatic login is configured and allowed:
 *             send message {@code 11} to {@code MTService}.</li>
 *         <li>Otherwise, if all mandatory permissions are granted, call
 *             {@code showSignIn()}.</li>
 *         <li>Otherwise, request the mandatory Android permissions.</li>
 *       </ul>
 *   </li>
 * </ol>
 */

class WifiRetryClickListener implements DialogInterface.OnClickListener {
    public final WifiErrorDialogRunnable runnable;

    public WifiRetryClickListener(WifiErrorDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int witch) {
        // The flag is cleared and the warning closed before any login path starts.
        JalsaNoMain.bShownWifiOnErrorShown = false;
        dialog.dismiss();
        try {
            // The value -1 means no tracked dialog, so there is nothing to remove. A failed
            // removal is printed and the retry still continues.
            int activeDialogId = this.runnable.mainActivity.activeDialogID;
            if (activeDialogId != -1) {
                this.runnable.mainActivity.removeDialog(activeDialogId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginLevel loginLevel = JalsaNoMain.getBranding(this.runnable.mainActivity).getLoginLevel();
        // Without a stored value this follows the branding. For example, AUTOMATIC_LOGIN branding
        // with a stored false skips automatic login and goes to sign-in or the permission request.
        boolean canLoginAuto = JalsaNoMain.sharedPreferences.getBoolean("canLoginAutomatically", JalsaNoMain.getBranding(this.runnable.mainActivity).getLoginLevel() == LoginLevel.AUTOMATIC_LOGIN);
        if (loginLevel == LoginLevel.AUTOMATIC_LOGIN && canLoginAuto) {
            // This sends message 11 with the reply messenger. A RemoteException is only logged,
            // with no fallback to the sign-in screen.
            Message msg = Message.obtain(null, 11, Integer.valueOf(0));
            msg.replyTo = this.runnable.mainActivity.replyMessenger;
            try {
                MTService.mService.send(msg);
            } catch (RemoteException e2) {
                Log.e("PTT", getClass().getSimpleName() + " DIALOG_SIGN_IN_ID - RemoteException " + e2.getMessage());
            }
        } else if (MTPermissionManager.INSTANCE.checkMandatoryPermissions()) {
            JalsaNoMain.showSignIn(this.runnable.mainActivity);
        } else {
            MTPermissionManager.INSTANCE.callPermissionManager(this.runnable.mainActivity.permissionlistener, new ActionPerformer(this, 1), MTPermissionManager.INSTANCE.requestMandatoryPermissions());
        }
    }

    /**
     * Static entry point that opens the sign-in screen, and it always returns null.
     */
    public static Object resumeMainFlow(WifiRetryClickListener wifiRetryClickListener) {
        return wifiRetryClickListener.openMainScreen();
    }

    private Object openMainScreen() {
        JalsaNoMain.showSignIn(this.runnable.mainActivity);
        return null;
    }
}

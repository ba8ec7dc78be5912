/*
 * Restores the owner activity's views when dialog 12 is cancelled, then clears its dialog
 * bookkeeping. onCancel hides the given layout, lets the branding decide whether a visible roaming
 * view stays shown, and reveals the auto-login view only for automatic login. It resets the
 * activity's activeDialogID and dialog-shown flag.
 */
package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.JalsaNo.branding.LoginLevel;

// Called on Activity Context : JalsaNoMain.class
class DialogCancelRestoreListener implements DialogInterface.OnCancelListener {
    public final JalsaNoMain owner;
    public final LinearLayout layoutToHide;
    public final View roamingView;
    public final View autoLoginView;

    public DialogCancelRestoreListener(JalsaNoMain activityContext, LinearLayout layoutToHide, View roamingView, View autoLoginView) {
        this.owner = activityContext;
        this.layoutToHide = layoutToHide;
        this.roamingView = roamingView;
        this.autoLoginView = autoLoginView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (layoutToHide.getVisibility() == View.VISIBLE) {
            layoutToHide.setVisibility(View.GONE);
        }
        if (roamingView.getVisibility() == View.VISIBLE) {
            // A roaming view that is already visible stays visible only if the branding still
            // shows roaming; a hidden one is left hidden.
            roamingView.setVisibility(JalsaNoMain.getBranding(owner).isRoamingShown() ? View.VISIBLE : View.GONE);
        }
        // Only a hidden auto-login view is changed; with any other login level it stays hidden.
        if (autoLoginView.getVisibility() != View.VISIBLE) {
            if (JalsaNoMain.getBranding(owner).getLoginLevel() == LoginLevel.AUTOMATIC_LOGIN)
                autoLoginView.setVisibility(View.VISIBLE);
        }
        // If removing dialog 12 throws, the exception is swallowed and activeDialogID and the
        // shown flag keep their old values.
        try {
            owner.removeDialog(12);
            owner.activeDialogID = -1;
            JalsaNoMain.setDialogShown(owner, false);
        } catch (Exception e) {
        }
    }
}

/*
 * Serves as either a toast bad-token listener or a priority-dialog result callback for
 * JalsaNoMain, depending on what payload holds.
 */
package com.JalsaNo.Main;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import me.drakeet.support.toast.BadTokenListener;

public final class MainDialogCallback implements BadTokenListener, PriorityDialog.PriorityDialogRes {
    
    public final JalsaNoMain activity;
    /**
     * Holds a String when the object is used as a BadTokenListener and a Drawable when used for
     * priority results. Each callback casts, so one instance suits only one role.
     */
    public final Object payload;

    public MainDialogCallback(final JalsaNoMain activity, final Object payload) {
        this.activity = activity;
        this.payload = payload;
    }

    public void onBadTokenCaught(final Toast toast) {
        JalsaNoMain.handleBadTokenToast(this.activity, (String)this.payload, toast);
    }

    public void onOkClicked(final int n) {
        JalsaNoMain.applyPriorityDialogResult(this.activity, (Drawable)this.payload, n);
    }
}

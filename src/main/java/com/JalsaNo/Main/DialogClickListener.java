/*
 * Click listener that forwards a view click, with the bound object, to a static handler chosen by
 * mode.
 */
package com.JalsaNo.Main;

import android.app.Dialog;
import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    
    public final int mode;
    public final View.OnCreateContextMenuListener listener;

    /**
     * The field is typed as View.OnCreateContextMenuListener, which android.app.Dialog implements.
     * Modes 0 to 2 need an ApkInstallPermissionDialog and any other mode needs a Dialog, or
     * onClick throws ClassCastException.
     */
    public DialogClickListener(final View.OnCreateContextMenuListener activity, final int mode) {
        this.mode = mode;
        this.listener = activity;
    }

    public void onClick(final View view) {
        switch (this.mode) {
            case 0:
                ApkInstallPermissionDialog.onGrantClick((ApkInstallPermissionDialog) this.listener, view);
                break;
            case 1:
               ApkInstallPermissionDialog.onCancelClick((ApkInstallPermissionDialog) listener,view);
                break;
            case 2:
                ApkInstallPermissionDialog.onDismissClick((ApkInstallPermissionDialog) listener,view);
                break;
            default:
                MediaPreviewDialogRunnable.invokeDismissDialog((Dialog) this.listener, view);
        }
    }
}

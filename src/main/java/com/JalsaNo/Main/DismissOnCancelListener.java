package com.JalsaNo.Main;

import android.content.DialogInterface;

// Called on Activity Context : JalsaNoMain.class
/**
 * A cancel listener that dismisses and cancels the dialog it is attached to.
 */

class DismissOnCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Closes the dialog it is attached to when it is cancelled by back press or outside touch.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        dialog.cancel();
    }

    public DismissOnCancelListener() {
    }
}

package com.JalsaNo.Main;

import android.view.View;

class Dialog19CloseClickListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public Dialog19CloseClickListener(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes dialog 19 and resets activeDialogID to -1 so it no longer names it.
        this.activity.removeDialog(19);
        this.activity.activeDialogID = -1;
    }
}

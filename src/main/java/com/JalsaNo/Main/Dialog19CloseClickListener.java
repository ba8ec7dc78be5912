package com.JalsaNo.Main;

import android.view.View;

class Dialog19CloseClickListener implements View.OnClickListener {
    public final JalsaNoMain this$0;

    public Dialog19CloseClickListener(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onClick(View v) {
        // Closes dialog 19 and resets activeDialogID to -1 so it no longer names it.
        this.this$0.removeDialog(19);
        this.this$0.activeDialogID = -1;
    }
}

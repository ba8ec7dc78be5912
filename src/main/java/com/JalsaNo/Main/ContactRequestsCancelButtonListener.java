package com.JalsaNo.Main;

import android.view.View;

import java.util.Iterator;
import java.util.Timer;

class ContactRequestsCancelButtonListener implements View.OnClickListener {
    public final JalsaNoMain this$0;
    public final Timer val$timer;

    public ContactRequestsCancelButtonListener(JalsaNoMain this$0, Timer timer) {
        this.this$0 = this$0;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Cancel handler. Checked requests are dropped from the list without being added, and
        // unchecked ones stay in it.
        if (JalsaNoMain.getContactRequests(this.this$0) != null && JalsaNoMain.getContactRequests(this.this$0).size() > 0) {
            Iterator<JalsaNoMain.ContactRequestsState> it = JalsaNoMain.getContactRequests(this.this$0).iterator();
            while (it.hasNext()) {
                if (((JalsaNoMain.ContactRequestsState) it.next()).isChecked) {
                    it.remove();
                }
            }
        }
        // Cancels the timer passed in and closes dialog 21.
        this.val$timer.cancel();
        this.this$0.removeDialog(21);
        this.this$0.activeDialogID = -1;
    }
}

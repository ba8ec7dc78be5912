package com.JalsaNo.Main;

import android.view.View;

import java.util.Iterator;
import java.util.Timer;

class ContactRequestsCancelButtonListener implements View.OnClickListener {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    public ContactRequestsCancelButtonListener(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        // Cancel handler. Checked requests are dropped from the list without being added, and
        // unchecked ones stay in it.
        if (JalsaNoMain.getContactRequests(this.activity) != null && JalsaNoMain.getContactRequests(this.activity).size() > 0) {
            Iterator<JalsaNoMain.ContactRequestsState> it = JalsaNoMain.getContactRequests(this.activity).iterator();
            while (it.hasNext()) {
                if (((JalsaNoMain.ContactRequestsState) it.next()).isChecked) {
                    it.remove();
                }
            }
        }
        // Cancels the timer passed in and closes dialog 21.
        this.val$timer.cancel();
        this.activity.removeDialog(21);
        this.activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.os.Handler;
import android.view.View;

import java.util.Iterator;
import java.util.Timer;

/**
 * OK handler for dialog 21. It adds every checked contact request and drops it from the list.
 */
class ContactRequestsOkListener implements View.OnClickListener {
    public final JalsaNoMain activity;
    public final Timer val$timer;

    // Adds the accepted contact request as a contact
    class AddContactRunnable implements Runnable {
        final JalsaNoMain.ContactRequestsState val$state;

        AddContactRunnable(JalsaNoMain.ContactRequestsState contactRequestsState) {
            this.val$state = contactRequestsState;
        }

        @Override
        public void run() {
            JalsaNoMain main = ContactRequestsOkListener.this.activity;
            JalsaNoMain.ContactRequestsState contactRequestsState = this.val$state;
            // mContactID must parse as a long, or parseLong throws inside the posted runnable. The
            // ID string serves as both arguments, each passed with its length.
            long Uuin = Long.parseLong(contactRequestsState.mContactID);
            String str = this.val$state.mContactID;
            String str2 = this.val$state.mContactID;
            main.coreAddContactByID(Uuin, str.length(), str, str2.length(), 1);
        }
    }

    public ContactRequestsOkListener(JalsaNoMain activity, Timer timer) {
        this.activity = activity;
        this.val$timer = timer;
    }

    @Override
    public void onClick(View v) {
        boolean selected = false;
        if (JalsaNoMain.getContactRequests(this.activity) != null) {
            if (JalsaNoMain.getContactRequests(this.activity).size() > 0) {
                Iterator<JalsaNoMain.ContactRequestsState> it = JalsaNoMain.getContactRequests(this.activity).iterator();
                while (it.hasNext()) {
                    JalsaNoMain.ContactRequestsState state = (JalsaNoMain.ContactRequestsState) it.next();
                    if (state.isChecked) {
                        selected = true;
                        // Each add is posted 100 ms later on a Handler bound to the calling
                        // thread, so it runs after the list removal below.
                        new Handler().postDelayed(new AddContactRunnable(state), 100);
                        // Removing through the iterator avoids ConcurrentModificationException.
                        it.remove();
                    }
                }
                if (!selected) {
                    this.activity.makeText(R.string.select_at_least_one_contact, 1);
                }
            }
        }
        // The timer is cancelled and the dialog closed even when nothing was selected.
        this.val$timer.cancel();
        this.activity.removeDialog(21);
        this.activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;

class SearchResultAddContactOkListener implements View.OnClickListener {

    public final JalsaNoMain activity;
    public final Object[] contacts;

    public SearchResultAddContactOkListener(JalsaNoMain mobiletornadomain, Object[] objArr) {
        activity = mobiletornadomain;
        contacts = objArr;
    }

    /**
     * Only contacts[0] is added. Any error outside the add call gives no toast, such as an empty
     * array or a non-contact entry.
     */
    public void onClick(View view) {
        boolean flag = false;
        try {
            MTJavaContact mtjavacontact = (MTJavaContact) contacts[0];
            long l = mtjavacontact.ContactId;
            String s = mtjavacontact.DisplayName;
            try {
                flag = activity.coreAddContactByID(l, Long.toString(l).length(), s, s.length(), 1);
            } catch (Exception exception) {
                Log.e("PTT", (new StringBuilder()).append(getClass().getSimpleName()).append(" DIALOG_SHOW_SEARCH_RESULTS Exception ").append(exception.getMessage()).toString());
            }
            if (flag) {
                activity.makeText(R.string.add_new_contact_success_msg, 1);
            } else {
                activity.makeText(R.string.add_new_contact_failed_msg, 1);
            }
        } catch (Exception exception1) {
        }
        // Runs whether the add succeeded, failed or threw.
        activity.removeDialog(7);
        activity.activeDialogID = -1;
    }
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;

class SearchResultsItemClickListener implements DialogInterface.OnClickListener {

    public final JalsaNoMain activity;

    public SearchResultsItemClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * i indexes getTempObjectArr(), which must hold MTJavaContact entries. A failed add is logged,
     * and flag stays false.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        boolean flag = false;
        MTJavaContact mtjavacontact = (MTJavaContact) activity.getTempObjectArr()[i];
        long l = mtjavacontact.ContactId;
        String s = mtjavacontact.DisplayName;
        try {
            // The id and name go in with their string lengths; id 12345 gives length 5.
            flag = activity.coreAddContactByID(l, Long.toString(l).length(), s, s.length(), 1);
        } catch (Exception exception) {
            Log.e("PTT", (new StringBuilder()).append(getClass().getSimpleName()).append(" DIALOG_SHOW_SEARCH_RESULTS Exception ").append(exception.getMessage()).toString());
        }
        if (flag) {
            activity.makeText(R.string.add_new_contact_success_msg, 1);
        } else {
            activity.makeText(R.string.add_new_contact_failed_msg, 1);
        }
    }
}

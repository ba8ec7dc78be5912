package com.JalsaNo.Main;

import android.view.View;
import android.widget.EditText;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;

class EditContactNameOkButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;
    public final EditText input;
    public final MTJavaContact contact;

    public EditContactNameOkButtonListener(JalsaNoMain mobiletornadomain, EditText edittext, MTJavaContact mtjavacontact) {
        activity = mobiletornadomain;
        input = edittext;
        contact = mtjavacontact;
    }

    /**
     * Renames the contact with coreEditContactbyId. Invalid characters show a toast and return,
     * and dialog 8 stays open.
     */
    public void onClick(View view) {
        boolean flag = false;
        MTJavaContact mtjavacontact = contact;
        try {
            String s = input.getText().toString();
            if (JalsaNoMain.hasInvalidCharacters(activity, s)) {
                activity.makeText((new StringBuilder()).append(activity.getString(R.string.UIM_INVALID_CHARACTERS)).append(": ? \" < > & ' ;").toString(), 1);
                return;
            }
            // An unchanged name skips the core call, so flag stays false and the failure toast
            // still shows.
            if (!mtjavacontact.DisplayName.equals(s)) {
                flag = activity.coreEditContactbyId(mtjavacontact.ContactId, s, s.length(), true);
            }
            // Dialog 8 closes for any accepted name. On success no toast is shown here.
            try {
                activity.removeDialog(8);
                activity.activeDialogID = -1;
            } catch (Exception exception1) {
                System.out.println(exception1.toString());
            }
        } catch (Exception exception) {
            Log.e("PTT", (new StringBuilder()).append(getClass().getSimpleName()).append(" DIALOG_EDIT_CONTACT_NAME_ID Exception ").append(exception.getMessage()).toString());
        }
        if (!flag) {
            activity.makeText(R.string.edit_contact_failed_msg, 1);
        }
    }
}

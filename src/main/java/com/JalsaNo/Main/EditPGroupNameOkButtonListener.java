package com.JalsaNo.Main;

import android.view.View;
import android.widget.EditText;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaGroup;

class EditPGroupNameOkButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;
    public final EditText input;
    public final MTJavaGroup group;

    public EditPGroupNameOkButtonListener(JalsaNoMain mobiletornadomain, EditText edittext, MTJavaGroup mtjavagroup) {
        activity = mobiletornadomain;
        input = edittext;
        group = mtjavagroup;
    }

    /**
     * Renames the group with coreEditpGroup. Invalid characters return early with a toast, and so
     * does the emergency group name (trimmed, case-insensitive). In both cases dialog 20 stays
     * open.
     */
    public void onClick(View view) {
        boolean flag = false;
        try {
            String s = input.getText().toString();
            if (JalsaNoMain.hasInvalidCharacters(activity, s)) {
                activity.makeText((new StringBuilder()).append(activity.getString(R.string.UIM_INVALID_CHARACTERS)).append(": ? \" < > & ' ;").toString(), 1);
                return;
            }
            if (s.trim().equalsIgnoreCase(activity.getResources().getString(R.string.emergency_group))) {
                activity.makeText(activity.getString(R.string.invalid_group_name_eme), 1);
                return;
            }
            // An unchanged name skips the core call, so flag stays false and the failure toast
            // shows.
            if (!group.DisplayName.equals(s)) {
                flag = activity.coreEditpGroup(s, s.length());
            }
            // Dialog 20 is removed for any name that passed both checks, whether the edit
            // succeeded or not.
            try {
                activity.removeDialog(20);
                activity.activeDialogID = -1;
            } catch (Exception exception1) {
                System.out.println(exception1.toString());
            }
        } catch (Exception exception) {
            Log.e("PTT", (new StringBuilder()).append(getClass().getSimpleName()).append(" DIALOG_EDIT_PGROUP_NAME_ID Exception ").append(exception.getMessage()).toString());
        }
        if (!flag) {
            activity.makeText(R.string.edit_contact_failed_msg, 1);
        } else {
            activity.makeText(R.string.group_name_changed, 1);
            activity.removeDialog(20);
            activity.activeDialogID = -1;
        }
    }
}

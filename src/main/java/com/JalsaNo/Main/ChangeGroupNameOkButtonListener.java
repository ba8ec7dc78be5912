package com.JalsaNo.Main;

import android.view.View;
import android.widget.EditText;

import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaGroup;

class ChangeGroupNameOkButtonListener implements View.OnClickListener {

    public final JalsaNoMain activity;
    public final EditText input;
    public final MTJavaGroup group;

    public ChangeGroupNameOkButtonListener(JalsaNoMain mobiletornadomain, EditText edittext, MTJavaGroup mtjavagroup) {
        activity = mobiletornadomain;
        input = edittext;
        group = mtjavagroup;
    }

    /**
     * Renames with the trimmed text but compares the untrimmed text to the current name. Invalid
     * characters return early, and dialog 721 stays open.
     */
    public void onClick(View view) {
        boolean flag = false;
        MTJavaGroup grp = group;
        try {
            String s = input.getText().toString();
            if (JalsaNoMain.hasInvalidCharacters(activity, s)) {
                activity.makeText((new StringBuilder()).append(activity.getString(R.string.UIM_INVALID_CHARACTERS)).append(": ? \" < > & ' ;").toString(), 1);
                return;
            }
            // An unchanged name skips the core call, so flag stays false and the failure toast
            // shows.
            if (!grp.DisplayName.equals(s)) {
                flag = activity.coreChangeGroupNameByUser(grp.GroupId, grp.Type, s.toString().trim(), JalsaNoMain.isArtSupported);
            }
            // Dialog 721 closes for any name that passed the character check.
            try {
                activity.removeDialog(721);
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

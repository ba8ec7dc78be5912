package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.Util.MTJavaContact;

class ViewGroupMembersItemClickListener implements DialogInterface.OnClickListener {

    public final JalsaNoMain activity;

    public ViewGroupMembersItemClickListener(JalsaNoMain mobiletornadomain) {
        activity = mobiletornadomain;
    }

    /**
     * i is the tapped row and indexes rowDataList, so that list must still match the rows shown.
     */
    public void onClick(DialogInterface dialoginterface, int i) {
        activity.removeDialog(35);
        activity.activeDialogID = -1;
        // On tab 6 the row opens as a contact; a null lookup opens nothing. On other tabs the row
        // is added as a new contact.
        if (JalsaNoMain.getMainTabHost().getCurrentTab() == 6) {
            MTJavaContact mtjavacontact1 = (MTJavaContact) activity.coreGetContactFromId(((RowData) JalsaNoMain.rowDataList.get(i)).id, JalsaNoMain.isArtSupported);
            if (mtjavacontact1 != null) {
                JalsaNoMain.setSelectedContactName(activity, mtjavacontact1.DisplayName);
                JalsaNoMain.openContact(activity, mtjavacontact1, false);
            }
        } else {
            RowData rowdata = (RowData) JalsaNoMain.rowDataList.get(i);
            activity.setActiveGroup(0);
            activity.onUIEvent(6, rowdata.coreIndex);
            // Group 0 and event 6 must come first. Event 21 then gets the selected contact index,
            // and its result picks the toast.
            if (activity.onUIEvent(21, JalsaNoMain.getSelectedContactIndex(activity))) {
                activity.makeText(R.string.add_new_contact_success_msg, 1);
            } else {
                activity.makeText(R.string.add_new_contact_failed_msg, 1);
            }
        }
    }
}

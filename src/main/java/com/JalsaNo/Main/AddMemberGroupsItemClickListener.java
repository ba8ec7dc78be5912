package com.JalsaNo.Main;

import android.content.DialogInterface;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;

import java.util.ArrayList;

/**
 * Handles the choice of a group row when adding the currently selected contact to that group.
 */
class AddMemberGroupsItemClickListener implements DialogInterface.OnClickListener {
    public final JalsaNoMain activity;
    public final ArrayList rows;

    public AddMemberGroupsItemClickListener(JalsaNoMain mobiletornadomain, ArrayList arrayList) {
        this.activity = mobiletornadomain;
        this.rows = arrayList;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        boolean z;
        int isType = ((RowData) this.rows.get(i)).getIsType();
        long rowId = ((RowData) this.rows.get(i)).id;
        // length starts as the digit count of the row id, so id 12345 gives 5. It is then replaced
        // by the member count the core returns for that id.
        int length = Long.toString(((RowData) this.rows.get(i)).id).length();
        length = this.activity.coreGetNumGroupMemberFromId(rowId, length);
        // Type 3 groups are capped at the access-rights group size. A full group shows the limit
        // message and adds nothing.
        if (isType == 3 && length >= UserAccessRightsProvider.getGroupSize().getSize()) {
            this.activity.makeText(R.string.contact_selection_limit, 0);
            return;
        }
        boolean z2 = true;
        try {
            // Types 1 to 3 add the single selected contact directly. Any other type is forwarded
            // as UI event 21 with the row index plus one.
            if (isType == 1 || isType == 2 || isType == 3) {
                MTJavaContact mTJavaContact = (MTJavaContact)
                        this.activity.coreGetContact(this.activity.selectedContactType,
                                this.activity.selectedContactIndex, JalsaNoMain.isArtSupported);
                if (mTJavaContact != null) {
                    long[] jArr = new long[] {mTJavaContact.ContactId};
                    z = this.activity.coreAddOrRemoveUsersToGroupByUser(
                            ((RowData) this.rows.get(i)).getID(),
                            isType,
                            jArr,
                            1,
                            true,
                            JalsaNoMain.isArtSupported);
                    Log.d("PROXIMITY_TAG", new StringBuilder("going to change contact")
                            .append(z)
                            .toString());
                } else {
                    // No contact at the selected position counts as a failed add.
                    z = false;
                }
            } else {
                if (!this.activity.onUIEvent(21, i + 1)) {
                    z2 = false;
                }
                z = z2;
            }
        } catch (Exception e) {
            // Any exception counts as failure, so the user always sees either the success or the
            // failed message.
            String simpleName = getClass().getSimpleName();
            Log.e("PTT", simpleName
                    + " DIALOG_SHOW_ADD_MEMBER_GROUPS Exception "
                    + e.getMessage());
            z = false;
        }
        if (z) {
            this.activity.makeText(R.string.add_new_contact_success_msg, 1);
        } else {
            this.activity.makeText(R.string.add_new_contact_failed_msg, 1);
        }
    }
}

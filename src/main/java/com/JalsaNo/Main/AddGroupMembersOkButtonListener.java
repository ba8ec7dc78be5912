package com.JalsaNo.Main;

import android.view.View;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.MTJavaGroup;

import java.util.Timer;

/**
 * Confirm button of dialog 107. It adds the selected contacts to the edited group, refreshes the
 * groups tab when it is showing, and always cancels the timer and closes the dialog.
 */
class AddGroupMembersOkButtonListener implements View.OnClickListener {
    public final JalsaNoMain activity;

    public final Timer timer;

    public AddGroupMembersOkButtonListener(JalsaNoMain mobiletornadomain, Timer timer2) {
        this.activity = mobiletornadomain;
        this.timer = timer2;
    }

    @Override
    public void onClick(View view) {
        int size = this.activity.selectedContacts.size();
        int i = 0;
        long[] jArr;
        MTJavaGroup group;
        boolean coreAddContactsInBulkInPersonalGroup;
        if (size > 0) {
            int size2 = this.activity.selectedContacts.size();
            jArr = new long[size2];
            i = 0;
            while (i < size2) {
                // Collects the selected contact ids in selection order, so jArr.length equals the
                // count passed to the core.
                jArr[i] = ((RowData) this.activity.selectedContacts.get(i)).id;
                i++;
            }
            this.activity.setActiveGroup(JalsaNoMain.getEditedGroupIndex(this.activity));
            group = (MTJavaGroup) this.activity.coreGetGroup(JalsaNoMain.getEditedGroupIndex(this.activity), JalsaNoMain.isArtSupported);
            // Types 1 and 2 use the per-user add with the group id. All other types use the bulk
            // personal-group add with the group index.
            if (group.Type == 2 || group.Type == 1) {
                coreAddContactsInBulkInPersonalGroup = this.activity.coreAddOrRemoveUsersToGroupByUser(
                        group.GroupId, group.Type, jArr, size2, true, JalsaNoMain.isArtSupported);
            } else {
                coreAddContactsInBulkInPersonalGroup = this.activity.coreAddContactsInBulkInPersonalGroup(
                        size2, jArr, JalsaNoMain.getEditedGroupIndex(this.activity), JalsaNoMain.isArtSupported);
            }
            // After a successful add to a type 2 group, with group editing enabled, the members
            // are fetched again. radioGroupIndex is then pointed at the edited group.
            if (coreAddContactsInBulkInPersonalGroup && group.Type == 2 && group.Type == 2) {
                if (UserAccessRightsProvider.getEnableEditGroups().isEnableEditGroups()) {
                    this.activity.coreGetRadioGroupMembersByUser(
                            ((MTJavaGroup) this.activity.coreGetGroup(
                                            JalsaNoMain.getEditedGroupIndex(this.activity),
                                            JalsaNoMain.isArtSupported))
                                    .GroupId);
                    this.activity.radioGroupIndex = JalsaNoMain.getEditedGroupIndex(this.activity);
                }
            }
            if (JalsaNoMain.getMainTabHost().getCurrentTabTag().equals(this.activity.getString(R.string.groups))) {
                JalsaNoMain.refreshGroupsTab(0, this.activity);
            }
            this.activity.setActiveGroup(JalsaNoMain.getEditedGroupIndex(this.activity));
            this.timer.cancel();
            this.activity.removeDialog(107);
            this.activity.activeDialogID = -1;
            return;
        }
        // With nothing selected the user is prompted to choose a contact, but the dialog still
        // closes.
        this.activity.makeText(R.string.select_at_least_one_contact, 1);
        if (JalsaNoMain.getMainTabHost().getCurrentTabTag().equals(this.activity.getString(R.string.groups))) {
            JalsaNoMain.refreshGroupsTab(0, this.activity);
        }
        this.activity.setActiveGroup(JalsaNoMain.getEditedGroupIndex(this.activity));
        this.timer.cancel();
        this.activity.removeDialog(107);
        this.activity.activeDialogID = -1;
    }
}

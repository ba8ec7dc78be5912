package com.JalsaNo.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Util.MTJavaGroup;

import java.util.Vector;

/**
 * Adapter for the contact picker. A row's checked state mirrors whether its RowData is in
 * activity.selectedContacts.
 */
class AddGroupMembersListAdapter extends BaseAdapter {
    public final JalsaNoMain activity;

    public final Vector rows;

    public AddGroupMembersListAdapter(JalsaNoMain mobiletornadomain, Vector vector) {
        this.activity = mobiletornadomain;
        this.rows = vector;
    }

    @Override
    public int getCount() {
        // A null or empty rows vector counts as zero items.
        return this.rows != null && this.rows.size() > 0 ? this.rows.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // A null vector or an index past the end yields null instead of throwing.
        return (this.rows == null || this.rows.size() <= i) ? null : this.rows.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        RowData rowData = (RowData) this.rows.get(i);
        // Each call inflates a fresh row, so the checked state is set from selectedContacts at the
        // end.
        View inflate = ((LayoutInflater)
                        this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.addressbookcontacts, null);
        CheckedTextView checkedTextView = (CheckedTextView) inflate.findViewById(R.id.abContact);
        checkedTextView.setTag(Integer.valueOf(i));
        // Tapping a checked row unchecks it and removes it. A type 3 group needs existing members
        // plus the selection to stay below the group size, and allows at most 10 selected. Other
        // types allow up to 32, and the toggle is undone past that.
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RowData rowData = (RowData) rows.get(i);
                MTJavaGroup group = (MTJavaGroup)
                        activity.coreGetGroup(activity.currentGroupIndex, JalsaNoMain.isArtSupported);
                if (checkedTextView.isChecked()) {
                    checkedTextView.toggle();
                    activity.selectedContacts.removeElement(rowData);
                } else if (group.Type == 3) {
                    int size = JalsaNoMain.groupMembers.size()
                            + activity.selectedContacts.size();
                    if (size < UserAccessRightsProvider.getGroupSize().getSize()) {
                        if (activity.selectedContacts.size() < 10) {
                            checkedTextView.toggle();
                            activity.selectedContacts.addElement(rowData);
                        } else {
                            activity.makeText(R.string.contact_add_limit, 1);
                        }
                    } else {
                        activity.makeText(R.string.contact_selection_limit, 1);
                    }
                } else {
                    checkedTextView.toggle();
                    if (activity.selectedContacts.size() < 32) {
                        activity.selectedContacts.addElement(rowData);
                    } else {
                        checkedTextView.toggle();
                        activity.selectedContacts.removeElement(rowData);
                        activity.makeText(R.string.contact_selection_limit, 1);
                    }
                }
            }
        });
        checkedTextView.setText(rowData.name);
        // The list-level item listener is set again on every getView call. It applies a flat limit
        // of 10 selections whatever the group type.
        this.activity.contactListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.abContact);
                RowData rowData = (RowData) rows.get(i);
                if (checkedTextView.isChecked()) {
                    checkedTextView.toggle();
                    activity.selectedContacts.removeElement(rowData);
                } else if (activity.selectedContacts.size() < 10) {
                    checkedTextView.toggle();
                    activity.selectedContacts.addElement(rowData);
                } else {
                    activity.makeText(R.string.contact_selection_limit, 0);
                }
                view.refreshDrawableState();
            }
        });
        // A freshly inflated row starts unchecked, so only rows already selected need setting.
        if (this.activity.selectedContacts.contains(rowData)) {
            checkedTextView.setChecked(true);
        }
        return inflate;
    }
}

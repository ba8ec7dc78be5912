package com.JalsaNo.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.JalsaNo.Util.MTJavaContact;

/**
 * Adapter over newContacts. A null array reads as empty.
 */
class NewContactsSyncListAdapter extends BaseAdapter {
    public final JalsaNoMain activity;

    public NewContactsSyncListAdapter(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (this.activity.newContacts != null) {
            return this.activity.newContacts.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.activity.newContacts == null || this.activity.newContacts.length < position) {
            return null;
        }
        return this.activity.newContacts[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup vg) {
        // A row is inflated fresh on every call, and cv is not reused.
        MTJavaContact contact = this.activity.newContacts[position];
        LayoutInflater vi = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cv = vi.inflate(R.layout.addressbookcontacts, null);
        final CheckedTextView checkedText = (CheckedTextView) cv.findViewById(R.id.abContact);
        checkedText.setTag(Integer.valueOf(position));
        checkedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is read at click time. If it has since been replaced by a shorter one,
                // the out-of-range index is caught and only printed, leaving the check state and
                // selectedContacts unchanged.
                try {
                    MTJavaContact contact = NewContactsSyncListAdapter.this.activity.newContacts[position];
                    NewContactsSyncListAdapter.this.activity.onUIEvent(0, 0);
                    checkedText.toggle();
                    if (checkedText.isChecked()) {
                        // selectedContacts follows the check state of the row.
                        NewContactsSyncListAdapter.this.activity.selectedContacts.addElement(contact);
                    } else {
                        NewContactsSyncListAdapter.this.activity.selectedContacts.removeElement(contact);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        checkedText.setText(contact.DisplayName);
        return cv;
    }
}

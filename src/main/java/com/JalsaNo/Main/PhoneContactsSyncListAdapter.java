package com.JalsaNo.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.JalsaNo.Util.MTJavaContact;

/**
 * Adapter over phoneContacts. A null array reads as empty.
 */
class PhoneContactsSyncListAdapter extends BaseAdapter {
    public final JalsaNoMain activity;

    public PhoneContactsSyncListAdapter(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (this.activity.phoneContacts != null) {
            return this.activity.phoneContacts.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.activity.phoneContacts == null || this.activity.phoneContacts.length < position) {
            return null;
        }
        return this.activity.phoneContacts[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup vg) {
        // Rows are inflated fresh on each call, and the recycled view cv is not reused.
        MTJavaContact contact = this.activity.phoneContacts[position];
        LayoutInflater vi = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cv = vi.inflate(R.layout.addressbookcontacts, null);
        final CheckedTextView checkedText = (CheckedTextView) cv.findViewById(R.id.abContact);
        checkedText.setTag(Integer.valueOf(position));
        checkedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array is read at click time, so if phoneContacts was replaced, the row maps
                // to the new entry at that position.
                MTJavaContact contact = PhoneContactsSyncListAdapter.this.activity.phoneContacts[position];
                // Every tap calls onUIEvent(0, 0), as the timer tasks do.
                PhoneContactsSyncListAdapter.this.activity.onUIEvent(0, 0);
                checkedText.toggle();
                if (checkedText.isChecked()) {
                    // selectedContacts follows the check state. Toggling off removes the first
                    // matching element.
                    PhoneContactsSyncListAdapter.this.activity.selectedContacts.addElement(contact);
                } else {
                    PhoneContactsSyncListAdapter.this.activity.selectedContacts.removeElement(contact);
                }
            }
        });
        checkedText.setText(contact.DisplayName);
        return cv;
    }
}

package com.JalsaNo.Main;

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
    public final JalsaNoMain this$0;

    public NewContactsSyncListAdapter(JalsaNoMain this$0) {
        this.this$0 = this$0;
    }

    @Override
    public int getCount() {
        if (this.this$0.newContacts != null) {
            return this.this$0.newContacts.length;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (this.this$0.newContacts == null || this.this$0.newContacts.length < position) {
            return null;
        }
        return this.this$0.newContacts[position];
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup vg) {
        // A row is inflated fresh on every call, and cv is not reused.
        MTJavaContact contact = this.this$0.newContacts[position];
        LayoutInflater vi = (LayoutInflater) this.this$0.getSystemService("layout_inflater");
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
                    MTJavaContact contact = NewContactsSyncListAdapter.this.this$0.newContacts[position];
                    NewContactsSyncListAdapter.this.this$0.onUIEvent(0, 0);
                    checkedText.toggle();
                    if (checkedText.isChecked()) {
                        // selectedContacts follows the check state of the row.
                        NewContactsSyncListAdapter.this.this$0.selectedContacts.addElement(contact);
                    } else {
                        NewContactsSyncListAdapter.this.this$0.selectedContacts.removeElement(contact);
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

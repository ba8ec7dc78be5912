package com.JalsaNo.Main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * List adapter over the contact requests. A null list reads as empty, giving a count of 0.
 */
class ContactRequestsListAdapter extends BaseAdapter {
    public final JalsaNoMain activity;

    public ContactRequestsListAdapter(JalsaNoMain activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (JalsaNoMain.getContactRequests(this.activity) != null) {
            return JalsaNoMain.getContactRequests(this.activity).size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (JalsaNoMain.getContactRequests(this.activity) == null || JalsaNoMain.getContactRequests(this.activity).size() < position) {
            return null;
        }
        return JalsaNoMain.getContactRequests(this.activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(final int position, View cv, ViewGroup vg) {
        // A new row is inflated on every call, and the recycled view cv is not reused.
        final JalsaNoMain.ContactRequestsState state = (JalsaNoMain.ContactRequestsState) JalsaNoMain.getContactRequests(this.activity).get(position);
        LayoutInflater vi = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        cv = vi.inflate(R.layout.addressbookcontacts, null);
        final CheckedTextView checkedText = (CheckedTextView) cv.findViewById(R.id.abContact);
        checkedText.setTag(Integer.valueOf(position));
        // The click fetches the entry again by position, so the checked flag lands on whatever
        // request sits there at click time. The OK and Cancel handlers read isChecked.
        checkedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedText.toggle();
                ((JalsaNoMain.ContactRequestsState) JalsaNoMain.getContactRequests(ContactRequestsListAdapter.this.activity).get(position)).isChecked = checkedText.isChecked();
            }
        });
        // The row label is the raw contact ID.
        checkedText.setText(state.mContactID);
        checkedText.setChecked(state.isChecked);
        return cv;
    }
}

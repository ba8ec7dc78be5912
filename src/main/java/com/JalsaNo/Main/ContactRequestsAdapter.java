package com.JalsaNo.Main;

import android.app.Service;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * List adapter over the activity's contact requests. Every call reads the list again from the
 * activity instead of keeping a copy.
 */
class ContactRequestsAdapter extends BaseAdapter 
{ 
	final JalsaNoMain activity;

	ContactRequestsAdapter( JalsaNoMain activity ) 
	{
		this.activity = activity;
	}

	/**
	 * Returns zero for an empty list. The list must be non-null here, because isEmpty is called on
	 * it directly.
	 */
	public int getCount()
	{
		int count = 0;
		if( !JalsaNoMain.getContactRequests( activity ).isEmpty() )
			count = JalsaNoMain.getContactRequests( activity ).size();
		if( !JalsaNoMain.getContactRequests( activity ).isEmpty() )
			count = JalsaNoMain.getContactRequests( activity ).size();
		return count;
	}

	public long getItemId( int position )
	{
		return position;
	}

	public Object getItem( int position )
	{
		// Returns null when the request list is null.
		return JalsaNoMain.getContactRequests( activity ) != null && JalsaNoMain.getContactRequests( activity ).size() >= position ? JalsaNoMain.getContactRequests( activity ).get( position ) : null;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// With no requests, a plain text row saying there are none is returned instead of an
		// inflated row.
		if( JalsaNoMain.getContactRequests( activity ) == null || JalsaNoMain.getContactRequests( activity ).size() <= 0 )
		{
			TextView textView = new TextView( activity );
			textView.setText( R.string.no_buddy_requests );
			return textView;
		}
		JalsaNoMain.ContactRequestsState state = (JalsaNoMain.ContactRequestsState)JalsaNoMain.getContactRequests( activity ).get( position );
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService( Service.LAYOUT_INFLATER_SERVICE );
		// A fresh row is inflated on every call, and convertView is not reused.
		View inflate = inflater.inflate( R.layout.addressbookcontacts, null);
		CheckedTextView checkedView = (CheckedTextView)inflate.findViewById( R.id.abContact );
		checkedView.setTag( Integer.valueOf( position ) );
		// The listener writes the check state back into this position's entry.
		checkedView.setOnClickListener( new ContactRequestCheckClickListener(checkedView, state) );
		checkedView.setText( state.mContactID );
		checkedView.setChecked( state.isChecked );
		return inflate;
	}

	public boolean isEmpty() 
	{
		return JalsaNoMain.getContactRequests( activity ).isEmpty();
	}
}

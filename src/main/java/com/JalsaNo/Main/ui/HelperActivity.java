/*
 * Shows one list screen whose content is chosen by intent extras. LIST_TYPE picks the kind of list
 * and GROUP_ID picks the group. onCreate builds a Vector of RowData in one of two ways. It either
 * filters the group members returned by JalsaNoMain's core through getRowDataVec or copies
 * JalsaNoMain.groupRows. It then wraps the vector in the matching adapter and attaches that
 * adapter to the ListView.
 */
package com.JalsaNo.Main.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.JalsaNo.Main.MTContactsAdapter;
import com.JalsaNo.Main.MTGroupsAdapter;
import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Main.RowData;
import com.JalsaNo.Util.MTJavaContact;

import java.util.Vector;

public class HelperActivity extends FragmentActivity
{
	private ListView list;
	private ArrayAdapter<RowData> adapter;
	private Vector<RowData> vector;

	public static final int CONTACTS_TYPE = 5423;

	/**
	 * Returns an empty vector for null or empty input, and skips contacts with a non-positive
	 * ContactId or a null or empty DisplayName. The counter i only advances for kept contacts, so
	 * rows get gap-free positions from 1. For example, the contacts [valid, no name, valid] give
	 * rows 1 and 2.
	 */
	private Vector<RowData> getRowDataVec(MTJavaContact[] contacts, int groupId)
	{
		Vector<RowData> vec = new Vector<RowData>();
		if(contacts == null || contacts.length <= 0) {return vec;}

		int i=0;
		for (MTJavaContact contact: contacts) {
			if (contact.ContactId <= 0) continue;
			if (contact.DisplayName == null) continue;
			if (contact.DisplayName.length()<=0) continue;
			i++;
			// i is passed as two consecutive RowData arguments, an IsSelected of exactly 1 becomes
			// true, and the image always comes back null from getPhoneABImage.
			RowData rowData=new RowData( groupId, i, i, contact.ContactId, contact.DisplayName,contact.State, (contact.IsSelected==1) ,-1, getPhoneABImage(contact.ContactId));
			vec.add(rowData);
		}
		return vec;
	}

	/** Called when the activity is first created. */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.helper_layout);
	    list=(ListView)findViewById(R.id.theList);
	    Intent intent = getIntent();
	    // Without an intent or extras the method returns early, and the ListView is left with no
	    // adapter.
	    if (intent==null) return;
	    Bundle bundle = intent.getExtras();
	    if (bundle==null) return;
	    // Bundle.getInt returns 0 for an absent key, so a missing LIST_TYPE falls into the groups
	    // branch.
	    int listType = bundle.getInt("LIST_TYPE");
	    int groupId = bundle.getInt("GROUP_ID");
	    // Type 1 lists the members of GROUP_ID. Any other value lists the main screen's groups.
	    if ( listType == 1) {
			
	    	JalsaNoMain tornadoMain = JalsaNoMain.getInstance();
	    	if (tornadoMain != null) {
		    	// When getInstance() returns null, vector is not assigned here and is passed to
		    	// the adapter as it stands.
		    	vector = getRowDataVec(tornadoMain.coreGetGroupMembers(groupId), groupId);
	    	}
	    	adapter = new MTContactsAdapter(JalsaNoMain.getInstance(),R.layout.contact_entry, R.id.mainListText, vector, true);
				
		}
	    else {
	    	// Copies groupRows so the adapter gets its own Vector rather than the static one.
	    	vector = new Vector<RowData>(JalsaNoMain.groupRows);
	    	adapter=new MTGroupsAdapter(JalsaNoMain.getInstance(),R.layout.contact_entry_new, R.id.mainListText,vector);
		}

	    list.setAdapter(adapter);
	}

	private Bitmap getPhoneABImage(long id_ab)
	{
		return null;

	}

}

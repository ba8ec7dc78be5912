package com.JalsaNo.Main;

import android.view.View;
import android.widget.CheckedTextView;

class ContactRequestCheckClickListener  implements View.OnClickListener
{
	final CheckedTextView checkedView;

	final JalsaNoMain.ContactRequestsState state;

	ContactRequestCheckClickListener( CheckedTextView checkedView, JalsaNoMain.ContactRequestsState state )
	{
		this.checkedView = checkedView;
		this.state = state;
	}

	/**
	 * Toggles the check mark and copies the new state into the request entry, which outlives this
	 * row view.
	 */
	public void onClick( View view )
	{
		checkedView.toggle();
		state.isChecked = checkedView.isChecked();
	}
}

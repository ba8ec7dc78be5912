package com.JalsaNo.Main;

import android.view.View;

class DialingCancelClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	DialingCancelClickListener(JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Cancel button. It closes dialog 30 without reading or validating the input.
	 */
	public void onClick( View view )
	{
		activity.removeDialog( 30 );
		activity.activeDialogID = -1;
	}
}

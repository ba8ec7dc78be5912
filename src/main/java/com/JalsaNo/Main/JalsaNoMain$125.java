package com.JalsaNo.Main;

import android.view.View;

class JalsaNoMain$125  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	JalsaNoMain$125(JalsaNoMain activity )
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

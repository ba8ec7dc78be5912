package com.JalsaNo.Main;

import android.view.View;

class MessageDialogOkClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	MessageDialogOkClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Closes dialog 115, runs the shared close hook and clears the active ID.
	 */
	public void onClick( View v ) 
	{
		activity.removeDialog( 115 );
		JalsaNoMain.onDialogClosed(activity);
		activity.activeDialogID = -1;
	}
}

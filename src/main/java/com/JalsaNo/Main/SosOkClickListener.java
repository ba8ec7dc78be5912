package com.JalsaNo.Main;

import android.view.View;

class SosOkClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	SosOkClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Dismisses SOS dialog 113 without opening a map, then runs the SOS close hook.
	 */
	public void onClick( View v ) 
	{
		activity.removeDialog( 113 );
		JalsaNoMain.onDialogClosed(activity);
		activity.activeDialogID = -1;
		JalsaNoMain.onSosDialogClosed(activity);
	}
}

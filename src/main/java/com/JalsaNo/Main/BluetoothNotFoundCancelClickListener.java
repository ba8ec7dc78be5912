package com.JalsaNo.Main;

import android.view.View;

class BluetoothNotFoundCancelClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	BluetoothNotFoundCancelClickListener( JalsaNoMain activity ) 
	{
		this.activity = activity;
	}

	/**
	 * Closes dialog 111 without the speaker action that the other button performs.
	 */
	public void onClick( View v ) 
	{
		activity.removeDialog( 111 );
		JalsaNoMain.onDialogClosed(activity);
		activity.activeDialogID = -1;
	}
}

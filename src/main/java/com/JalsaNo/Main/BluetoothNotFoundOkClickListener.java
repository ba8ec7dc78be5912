package com.JalsaNo.Main;

import android.view.View;

class BluetoothNotFoundOkClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	BluetoothNotFoundOkClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Closes dialog 111 and runs the close hook, then performs the speaker button action.
	 */
	public void onClick( View v )
	{
		activity.removeDialog( 111 );
		JalsaNoMain.onDialogClosed(activity);
		activity.activeDialogID = -1;
		activity.handleSpeakerButtonClick();
	}
}

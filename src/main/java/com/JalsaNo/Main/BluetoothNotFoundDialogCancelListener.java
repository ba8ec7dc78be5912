package com.JalsaNo.Main;

import android.content.DialogInterface;

class BluetoothNotFoundDialogCancelListener  implements DialogInterface.OnCancelListener
{ 
	final JalsaNoMain activity;

	BluetoothNotFoundDialogCancelListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Cancel path for dialog 111. It behaves like the button that skips the speaker action.
	 */
	public void onCancel( DialogInterface dialog ) 
	{
		activity.removeDialog( 111 );
		JalsaNoMain.onDialogClosed(activity);
		activity.activeDialogID = -1;
	}
}

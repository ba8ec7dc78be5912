package com.JalsaNo.Main;

import android.content.DialogInterface;

class LogoffExitDialogCancelListener  implements DialogInterface.OnCancelListener 
{ 
	final JalsaNoMain activity;

	LogoffExitDialogCancelListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	public void onCancel( DialogInterface dialog ) 
	{
		activity.removeDialog( 110 );
		activity.activeDialogID = -1;
	}
}

package com.JalsaNo.Main;

import android.content.DialogInterface;

class JalsaNoMain$123  implements DialogInterface.OnCancelListener 
{ 
	final JalsaNoMain activity;

	JalsaNoMain$123( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	public void onCancel( DialogInterface dialog ) 
	{
		activity.removeDialog( 110 );
		activity.activeDialogID = -1;
	}
}

package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

class IncomingAlertDialogCancelListener  implements DialogInterface.OnCancelListener
{
	final JalsaNoMain activity;

	IncomingAlertDialogCancelListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Cancel path for dialog 11. It always cancels notification 93, also notification 108 on Android O or later, and
	 * leaves showIncomingAlertDialog set.
	 */
	public void onCancel( DialogInterface dialog ) 
	{
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.onUIEvent( 33, 0 );
		activity.notificationBarCancel( 93 );
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
			activity.notificationBarCancel( 108 );
		activity.notificationBar( 97, R.drawable.incoming_alert_notification, activity.getString( R.string.incoming_alerts ), 0x11 );
		activity.lockScreen();
		try
		{
			activity.removeDialog( 11 );
			activity.activeDialogID = -1;
		} 
		catch( Exception e ) 
		{
			e.printStackTrace();
		}
	}
}

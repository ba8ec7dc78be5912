package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

class IncomingAlertDialogDismissListener  implements DialogInterface.OnDismissListener 
{
	final JalsaNoMain activity;

	IncomingAlertDialogDismissListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Dismiss path for dialog 11. It matches the cancel path but sends no UI event and leaves
	 * showIncomingAlertDialog unchanged.
	 */
	public void onDismiss( DialogInterface dialog ) 
	{
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.notificationBarCancel( 93 );
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
		{
			activity.notificationBarCancel( 108 );
		}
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

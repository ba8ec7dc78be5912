package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

class IncomingCallDialogCancelListener  implements DialogInterface.OnCancelListener 
{ 
	final JalsaNoMain activity;

	IncomingCallDialogCancelListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Runs when the dialog is cancelled and repeats the button cleanup: event 29, removal of
	 * dialog 10, the notification cancel and the screen lock.
	 */
	public void onCancel( DialogInterface dialog ) 
	{
		MTService.needToStopPTT = false;
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.onUIEvent( 29, 0 );
		try
		{
			activity.removeDialog( 10 );
			activity.activeDialogID = -1;
		} 
		catch( Exception e ) 
		{
			e.printStackTrace();
		}
		// The notification ID depends on API level: 107 from Android O on, and 93 before.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			activity.notificationBarCancel( 107 );
		}else {
			activity.notificationBarCancel( 93 );
		}
		activity.lockScreen();
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
	}
}

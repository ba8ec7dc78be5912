package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.os.Build;

class IncomingCallDialogDismissListener  implements DialogInterface.OnDismissListener
{
	final JalsaNoMain activity;

	IncomingCallDialogDismissListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Dismiss path. It does the same cleanup as the cancel listener but sends no UI event.
	 */
	public void onDismiss( DialogInterface dialog ) 
	{
		MTService.needToStopPTT = false;
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		try 
		{
			activity.removeDialog( 10 );
			activity.activeDialogID = -1;
		} 
		catch( Exception e )
		{
			e.printStackTrace();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			activity.notificationBarCancel( 107 );
		}else {
			activity.notificationBarCancel( 93 );
		}
		// lockScreen runs whether or not the dialog removal succeeded.
		activity.lockScreen();
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
	}
}

package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

class IncomingCallAcceptClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	IncomingCallAcceptClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Stops the alert vibration and tone, reports UI event 28, hangs up any GSM call in progress,
	 * then closes dialog 10.
	 */
	public void onClick( View v ) 
	{
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.onUIEvent( 28, 0 );
		// Android O and later use notification ID 107, and older versions use 93.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			activity.notificationBarCancel( 107 );
		}else {
			activity.notificationBarCancel( 93 );
		}

		if( activity.isGSmCallInProgress() )
			MTService.CallHangup( activity );
		// A failed removal is only logged, so the rest of the cleanup still runs.
		try 
		{
			activity.removeDialog( 10 );
			activity.activeDialogID = -1;
		} 
		catch( Exception e ) 
		{
			e.printStackTrace();
		}
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
	}
}

package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

class IncomingCallDeclineClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	IncomingCallDeclineClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * currentDialog is cancelled both first and last, so one set during the steps in between is
	 * closed too.
	 */
	public void onClick( View v )
	{
		// Cleared first, so the PTT stop request is dropped even if a later step throws.
		MTService.needToStopPTT = false;
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.onUIEvent( 29, 0 );
		// A failed removal is only logged, so the notification cancel and the screen lock still
		// happen.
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
		activity.lockScreen();
		if( activity.currentDialog != null )
		{
			activity.currentDialog.cancel();
			activity.currentDialog = null;
		}
	}
}

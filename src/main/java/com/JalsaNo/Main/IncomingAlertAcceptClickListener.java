package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

class IncomingAlertAcceptClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	IncomingAlertAcceptClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Clears the incoming-alert flag, silences the alert, reports event 32 and removes dialog 11.
	 */
	public void onClick( View v ) 
	{
		MTService.showIncomingAlertDialog = false;
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.onUIEvent( 32, 0 );
		// Android O and later use notification ID 108, and older versions use 93.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			activity.notificationBarCancel( 108 );
		}else {
			activity.notificationBarCancel( 93 );
		}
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

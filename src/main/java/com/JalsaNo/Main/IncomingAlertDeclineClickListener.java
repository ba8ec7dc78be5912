package com.JalsaNo.Main;

import android.os.Build;
import android.view.View;

class IncomingAlertDeclineClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	IncomingAlertDeclineClickListener(JalsaNoMain activity)
	{
		this.activity = activity;
	}

	/**
	 * Like the event-32 handler, but reports event 33, posts notification 97 for incoming alerts
	 * and locks the screen.
	 */
	public void onClick( View v ) 
	{
		MTService.showIncomingAlertDialog = false;
		activity.cancelVibrate();
		activity.cancelRepeatAlertTone();
		activity.onUIEvent( 33, 0 );
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			activity.notificationBarCancel( 108 );
		}else {
		activity.notificationBarCancel( 93 );
		}
		// Posted after the old notification is cancelled, so the alerts stay reachable from the
		// status bar.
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

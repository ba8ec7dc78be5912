package com.JalsaNo.Main;

import android.view.View;

class LogoffExitCancelClickListener implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	LogoffExitCancelClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Clears the service-alert flag and closes dialog 110 without signing out.
	 */
	public void onClick( View v ) 
	{
		MTService.needToShowServiceAlert = false;
		activity.removeDialog( 110 );
		activity.activeDialogID = -1;
	}
}

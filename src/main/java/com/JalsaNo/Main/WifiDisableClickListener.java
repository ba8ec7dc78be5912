package com.JalsaNo.Main;

import android.view.View;

class WifiDisableClickListener implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	 WifiDisableClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Disables Wi-Fi, then drops the dialog reference and closes dialog 7854.
	 */
	public void onClick( View v )
	{
		activity.disableWifiConnection();
		activity.wifiDialog = null;
		activity.removeDialog( 7854 );
		activity.activeDialogID = -1;
	}
}

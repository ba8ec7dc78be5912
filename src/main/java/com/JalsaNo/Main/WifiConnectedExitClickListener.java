package com.JalsaNo.Main;

import android.view.View;

class WifiConnectedExitClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	WifiConnectedExitClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Leaves Wi-Fi as it is, drops the dialog, then runs prepareExit and finishes the activity.
	 */
	public void onClick( View v )
	{
		activity.wifiDialog = null;
		activity.removeDialog( 7854 );
		JalsaNoMain.prepareExit(activity);
		activity.finish();
		activity.activeDialogID = -1;
	}
}

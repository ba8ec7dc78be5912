package com.JalsaNo.Main;

import android.view.View;


import com.JalsaNo.Util.Log;

class LogoffExitClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	LogoffExitClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Sign-out choice for dialog 110. It clears the IPRS-started preference and signs out, resets
	 * the contacts and chat tabs, then removes all notifications.
	 */
	public void onClick( View view )
	{
		MTService.needToShowServiceAlert = false;
		// Stored false before the sign-out call, whatever that call returns.
		JalsaNoMain.sharedPreferences.edit().putBoolean( "IPRSWasStarted", false ).apply();
		int coreSignOut = JalsaNoMain.callCoreSignOut(activity);
		Log.v( "PTT", this.getClass().getSimpleName() + " coreSignOut return = " + coreSignOut );
		if( JalsaNoMain.getContactsTabState(activity) != 0 ) 
		{
			JalsaNoMain.setContactsTabState(0, activity);
			activity.refreshTabs( activity.getString( R.string.contacts ) );
		}
		if( JalsaNoMain.isChatOpen(activity) )
		{
			JalsaNoMain.resetChatView(activity);
			// An empty number with position -1 means no chat is open or selected.
			JalsaNoMain.setOpenChatNumber(activity, "");
			JalsaNoMain.setSelectedChatPosition( -1, activity);
			activity.refreshTabs( activity.getString( R.string.chat ) );
		}
		activity.removeDialog( 110 );
		activity.activeDialogID = -1;
		activity.notificationBarCancelAll();
	}
}

package com.JalsaNo.Main;

import android.content.Intent;
import android.view.View;

import com.JalsaNo.Main.IM.BaseMessageViewHolder;
import com.JalsaNo.Util.MTJavaMessage;

class SosSelectLocationClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	SosSelectLocationClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Closes SOS dialog 113 and opens a map for the most recent SOS message.
	 */
	public void onClick( View v )
	{
		activity.removeDialog( 113 );
		JalsaNoMain.onDialogClosed(activity);
		activity.activeDialogID = -1;
		MTJavaMessage sosMsg = MTService.recentSOSMessage;
		if( sosMsg != null ) 
		{
			String messageText = sosMsg.messageText;
			String[] splitMessage = messageText.split( "\n" );
			Intent makeMapIntent;
			try 
			{
				// The second line is taken as the location text.
				String str = splitMessage[ 1 ];
				// The flag marks messages that contain the emergency prefix.
				makeMapIntent = BaseMessageViewHolder.getMapMarkerIntent( activity.getApplicationContext(), str, messageText.contains( "\u26a0Emergency!\n" ) );
				activity.startActivity( makeMapIntent );
			} 
			catch( Exception e )
			{
				// Any failure while reading the second line or building or starting the map intent
				// shows the not-allowed message.
				activity.makeText( R.string.not_allowed, 0 );
			}
		}
		else
		{
			activity.makeText( R.string.location_not_available, 0 );
		}
		// Runs on every path, including when there is no SOS message.
		JalsaNoMain.onSosDialogClosed(activity);
	}
}

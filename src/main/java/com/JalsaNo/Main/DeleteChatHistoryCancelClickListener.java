package com.JalsaNo.Main;

import android.view.View;

class DeleteChatHistoryCancelClickListener  implements View.OnClickListener 
{ 
	final JalsaNoMain activity;

	DeleteChatHistoryCancelClickListener( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Cancel button. It closes dialog 31 without deleting anything.
	 */
	public void onClick( View view )
	{
		activity.removeDialog( 31 );
		activity.activeDialogID = -1;
	}
}

package com.JalsaNo.Main;

import android.app.Dialog;
import android.view.View;

/**
 * Button click handler that cancels the dialog passed in at construction.
 */
class JalsaNoMain$101  implements View.OnClickListener 
{ 
	final Dialog dialog;

	JalsaNoMain$101( Dialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick( View v )
	{
		dialog.cancel();
	}
}

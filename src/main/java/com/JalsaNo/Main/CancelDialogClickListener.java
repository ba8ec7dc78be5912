package com.JalsaNo.Main;

import android.app.Dialog;
import android.view.View;

/**
 * Button click handler that cancels the dialog passed in at construction.
 */
class CancelDialogClickListener  implements View.OnClickListener 
{ 
	final Dialog dialog;

	CancelDialogClickListener( Dialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick( View v )
	{
		dialog.cancel();
	}
}

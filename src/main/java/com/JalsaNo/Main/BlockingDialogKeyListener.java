/*
 * Dialog key listener that logs each key code and action, then returns true so the dialog treats
 * every key, including back, as handled.
 */
package com.JalsaNo.Main;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.JalsaNo.Util.Log;

class BlockingDialogKeyListener implements DialogInterface.OnKeyListener
{
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
    	Log.v("PTT",getClass().getSimpleName()+" keyCode="+keyCode+" KeyEvent="+event.getAction());
		return true;
	}

	public BlockingDialogKeyListener() {}
}

package com.JalsaNo.Main;

class JalsaNoMain$104  implements Runnable
{
	final JalsaNoMain activity;

	JalsaNoMain$104( JalsaNoMain activity )
	{
		this.activity = activity;
	}

	/**
	 * Shows the one-time dialogs, then clears the service flag requesting them.
	 */
	public void run() 
	{
		JalsaNoMain.showOneTimeDialogs(activity);
		// Cleared only after showing, so an exception leaves the request set.
		MTService.needToShowOneTimeDialogs = false;
	}
}

package com.JalsaNo.Main;

class ShowOneTimeDialogsRunnable  implements Runnable
{
	final JalsaNoMain activity;

	ShowOneTimeDialogsRunnable( JalsaNoMain activity )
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

package com.JalsaNo.SelfRegister;

import com.JalsaNo.Main.JalsaNoMain;

import java.util.TimerTask;

// Fires when the SMS code did not arrive in time; the UI work runs on the main thread.
class InboxReadTimeoutTask extends TimerTask
{

	public InboxReadTimeoutTask(SelfRegistration selfregistration, boolean flag)
	{
		owner = selfregistration;
		resetState = flag;
	}

	public void run()
	{
		// Runs on the Timer thread; with no main instance the timeout is dropped without retry.
		if(JalsaNoMain.getInstance() != null)
			JalsaNoMain.getInstance().runOnUiThread(new SmsNotReceivedWarningRunnable(this));
	}

	public final SelfRegistration owner;
	public final boolean resetState;
}

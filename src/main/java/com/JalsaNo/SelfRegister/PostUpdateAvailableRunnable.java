package com.JalsaNo.SelfRegister;

import android.os.Handler;
import android.os.Looper;

class PostUpdateAvailableRunnable
	implements Runnable
{

	public PostUpdateAvailableRunnable(SelfRegistration selfregistration)
	{
		owner = selfregistration;
	}

	/** Posts the update notice to the main thread, where the screen shows it. */
	public void run()
	{
		(new Handler(Looper.getMainLooper())).post(new ShowUpdateAvailableRunnable(this));
	}

	public final SelfRegistration owner;
}

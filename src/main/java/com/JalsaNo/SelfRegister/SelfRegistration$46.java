package com.JalsaNo.SelfRegister;

import android.os.Handler;
import android.os.Looper;

class SelfRegistration$46
	implements Runnable
{

	public SelfRegistration$46(SelfRegistration selfregistration)
	{
		owner = selfregistration;
	}

	/** Posts the update notice to the main thread, where the screen shows it. */
	public void run()
	{
		(new Handler(Looper.getMainLooper())).post(new SelfRegistration$46$1(this));
	}

	public final SelfRegistration owner;
}

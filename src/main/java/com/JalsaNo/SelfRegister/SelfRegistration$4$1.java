package com.JalsaNo.SelfRegister;

class SelfRegistration$4$1
	implements Runnable
{

	public SelfRegistration$4$1(SelfRegistration$4 outer)
	{
		parent = outer;
	}

	public void run()
	{
		SelfRegistration.runSetupTimeout(parent.owner);
		try
		{
			// If fetching tariffs throws, the hello screen is skipped and the try-later screen
			// shown.
			SelfRegistration.runGetTariffs(parent.owner);
			SelfRegistration.runDisplayHelloScreen(parent.owner);
		}
		catch(Exception exception)
		{
			SelfRegistration.runDisplayTryLaterScreen(parent.owner);
		}
	}

	public final SelfRegistration$4 parent;
}

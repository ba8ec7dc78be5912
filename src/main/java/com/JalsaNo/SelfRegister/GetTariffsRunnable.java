/*
 * Step posted by DisclaimerNextClickListener that arms the timeout, fetches tariffs and shows the
 * hello screen. If either call throws, it shows the try-later screen instead.
 */
package com.JalsaNo.SelfRegister;

class GetTariffsRunnable
	implements Runnable
{

	public GetTariffsRunnable(DisclaimerNextClickListener outer)
	{
		parent = outer;
	}

	public void run()
	{
		SelfRegistration.runSetupTimeout(parent.owner);
		try
		{
			SelfRegistration.runGetTariffs(parent.owner);
			SelfRegistration.runDisplayHelloScreen(parent.owner);
		}
		catch(Exception exception)
		{
			SelfRegistration.runDisplayTryLaterScreen(parent.owner);
		}
	}

	public final DisclaimerNextClickListener parent;
}

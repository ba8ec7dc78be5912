package com.JalsaNo.SelfRegister;

class SelfRegistration$38$1
	implements Runnable
{

	public SelfRegistration$38$1(SelfRegistration$38 outer)
	{
		parent = outer;
	}

	public void run()
	{
		SelfRegistration.runSetupTimeout(parent.owner);
		try
		{
			// A failed charge closes the charging dialog before the try-later screen appears.
			SelfRegistration.runPerformCharge(parent.owner);
		}
		catch(Exception exception)
		{
			SelfRegistration.runDismissProgressChargingDialog(parent.owner);
			SelfRegistration.runDisplayTryLaterScreen(parent.owner);
		}
	}

	public final SelfRegistration$38 parent;
}

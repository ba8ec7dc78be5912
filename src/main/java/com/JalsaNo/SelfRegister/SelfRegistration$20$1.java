package com.JalsaNo.SelfRegister;

class SelfRegistration$20$1
	implements Runnable
{

	public SelfRegistration$20$1(SelfRegistration$20 outer)
	{
		parent = outer;
	}

	public void run()
	{
		// Timeout setup runs first, then the warning is cleared, then the MSIDN request starts.
		SelfRegistration.runSetupTimeout(parent.owner);
		SelfRegistration.clearWarningView(parent.owner);
		SelfRegistration.runGetUserMSIDN(parent.owner);
	}

	public final SelfRegistration$20 parent;
}

/*
 * Posted from MsidnWarningOkClickListener, it sets up the timeout, clears the warning view, then
 * reruns the MSISDN request.
 */
package com.JalsaNo.SelfRegister;

class GetUserMsidnAfterOkRunnable
	implements Runnable
{

	public GetUserMsidnAfterOkRunnable(MsidnWarningOkClickListener outer)
	{
		parent = outer;
	}

	public void run()
	{
		SelfRegistration.runSetupTimeout(parent.owner);
		SelfRegistration.clearWarningView(parent.owner);
		SelfRegistration.runGetUserMSIDN(parent.owner);
	}

	public final MsidnWarningOkClickListener parent;
}

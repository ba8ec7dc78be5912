/*
 * Runs the charge after HelloScreenNextClickListener posts it, arming the timeout first. If
 * charging throws, it dismisses the charging dialog and shows the try-later screen.
 */
package com.JalsaNo.SelfRegister;

class PerformChargeRunnable
	implements Runnable
{

	public PerformChargeRunnable(HelloScreenNextClickListener outer)
	{
		parent = outer;
	}

	public void run()
	{
		SelfRegistration.runSetupTimeout(parent.owner);
		try
		{
			SelfRegistration.runPerformCharge(parent.owner);
		}
		catch(Exception exception)
		{
			SelfRegistration.runDismissProgressChargingDialog(parent.owner);
			SelfRegistration.runDisplayTryLaterScreen(parent.owner);
		}
	}

	public final HelloScreenNextClickListener parent;
}

package com.JalsaNo.SelfRegister;

class SelfRegistration$46$1
	implements Runnable
{

	public SelfRegistration$46$1(SelfRegistration$46 outer)
	{
		parent = outer;
	}

	public void run()
	{
		try
		{
			// Reads the owner's update fields when this runs, not when posted; exceptions are only
			// printed.
			SelfRegistration.getIntermediate(parent.owner).updateAvailable(parent.owner.isUpdatePending, parent.owner.isCheckingUpdate, parent.owner.apkNamePrefix, parent.owner.apkNameSuffix, parent.owner.apkName);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public final SelfRegistration$46 parent;
}

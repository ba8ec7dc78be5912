/*
 * Passes the owner's update flags and apk name parts, reached through parent, to the
 * intermediate's updateAvailable. Any exception is printed rather than rethrown.
 */
package com.JalsaNo.SelfRegister;

class ShowUpdateAvailableRunnable
	implements Runnable
{

	public ShowUpdateAvailableRunnable(PostUpdateAvailableRunnable outer)
	{
		parent = outer;
	}

	public void run()
	{
		try
		{
			SelfRegistration.getIntermediate(parent.owner).updateAvailable(parent.owner.isUpdatePending, parent.owner.isCheckingUpdate, parent.owner.apkNamePrefix, parent.owner.apkNameSuffix, parent.owner.apkName);
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public final PostUpdateAvailableRunnable parent;
}

/*
 * Brand profile on top of GeneralAvailability. It fixes the app names and server host, hides the
 * sign-out, exit and do-not-disturb controls and the auto-login settings, and turns on automatic
 * update checks. getDownloadUrl picks between two download paths by asking UtilFunation on each
 * call whether this is the kiosk build, and isMenuShown hides a fixed set of menu items.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.UtilFunation;

public class Vodacom extends GeneralAvailability
{

	@Override
	public String getAppName()
	{
		return "Savanna Talk";
	}

	@Override
	public String getAppTitle() 
	{
		return "Savanna Talk";
	}

	@Override
	public String getNotificationTitle()
	{
		return "PTT";
	}

	@Override
	public boolean needToChangeIconsOnHome()
	{
		return true;
	}

	@Override
	public boolean canCheckSimForServerAddress()
	{
		return false;
	}

	@Override
	public boolean automaticCheckForUpdateSetting()
	{
		return true;
	}

	@Override
	public String getDefaultServerAddress()
	{
		return "iprs.savanna.example";
	}

	@Override
	public String getPrivacyPolicyLink()
	{
		return "";
	}

	@Override
	public boolean isDNDVisible()
	{
		return false;
	}

	@Override
	public boolean isSignoutVisible()
	{
		return false;
	}

	@Override
	public boolean isExitVisible()
	{
		return false;
	}

	/**
	 * The kiosk check is repeated on every call, so the returned path follows whatever
	 * UtilFunation.isKioskVersion reports at that moment.
	 */
	@Override
	public String getDownloadUrl()
	{
		if(UtilFunation.isKioskVersion())
		{
			return "http://download.vendor.example/android/Savanna/kiosk";
		}
		else
		{
			return "http://download.vendor.example/android/Savanna";
		}
	}

	@Override
	public boolean isMenuShown(int i)
	{
		// The parent's isMenuShown is not consulted: the six listed ids are hidden, and every
		// other id is shown.
		switch(i)
		{
			case R.id.inviteContacts:
			case R.id.sign_out:
			case R.id.exit:
			case R.id.SendPasswordViaSMS:
			case R.id.ViewcontactRequests:
			case R.id.speaker:
				return false;
		}
		return true;
	}

	@Override
	public boolean isAllowedToEditAutoLogin()
	{
		return false;
	}

	@Override
	public boolean showAutoLoginInSettings()
	{
		return false;
	}
}

/*
 * Brand profile that takes every setting from GeneralAvailability and overrides only the display
 * names, the download and privacy links, and the group IM slider switch, all with constants.
 */
package com.JalsaNo.branding;

public class Turkcell extends GeneralAvailability
{
	@Override
	public String getAppName() 
	{
		return "Crescent Talk";
	}

	@Override
	public String getNotificationTitle() 
	{
		return "PTT";
	}

	@Override
	public String getDownloadUrl() 
	{
		return null;
	}

	@Override
	public String getPrivacyPolicyLink() 
	{
		return "";
	}

	@Override
	public String getAboutData() 
	{
		return "Crescent Talk";
	}

	@Override
	public boolean isGroupImSliderEnbaled() 
	{
		return true;
	}
}

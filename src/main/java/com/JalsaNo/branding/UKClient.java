/*
 * Brand profile that keeps the GeneralAvailability defaults except for the country code, the
 * default server address and inbox credential reading.
 */
package com.JalsaNo.branding;

public class UKClient extends GeneralAvailability
{
	@Override
	public int countryCode()
	{
		return 234;
	}
	
	@Override
	public String getDefaultServerAddress()
	{
		return "203.0.113.10";
	}
	
	@Override
	public boolean isCredentialReadFromInbox()
	{
		return false;
	}
}

/*
 * Supplies one brand's server, download address, about text and names on top of
 * GeneralAvailability, and turns silent SOS off; all other settings are inherited unchanged.
 */
package com.JalsaNo.branding;

public class Bupa extends GeneralAvailability {

	@Override
	public String getDownloadUrl() 
	{
		return "http://uk.voicehost.example";
	}
	
	@Override
	public String getDefaultServerAddress() 
	{
		return "203.0.113.10";
	}
	
	@Override
	public boolean	isSilentSoS()
	{
		return false ;
	}
	
	@Override
	public String getAboutData()
	{
		return "<b>Beta Care</b>";
	}
	
	@Override
	public String getAppName()
	{
		return "Beta Care" ;
	}
	
	@Override
	public String getNotificationTitle()
	{
		return "PTT";
	}
	
	@Override
	public String getPrivacyPolicyLink() 
	{
		return "" ;
	}
}

/*
 * Extends ClaroEquador but replaces both methods that class overrides, so every other setting
 * comes unchanged from GeneralAvailability. It sets its own server, download, disclaimer and
 * privacy addresses, its names, server-ID use and burst recording.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.UtilFunation;

public class ClaroColombia extends ClaroEquador {

	@Override
	public String getDefaultServerAddress() 
	{
		return "ptt.carrier-co.example";
	}
	
	@Override
	public String getAboutData()
	{
		return "<b>Gamma Link</b>";
	}
	
	@Override
	public boolean allowPTTAddressBookSync() 
	{
		return false ;
	}
	
	@Override
	public String getDownloadUrl() 
	{
		// Picks the kiosk address whenever UtilFunation.isKioskVersion() is true at the time of
		// the call.
		if (UtilFunation.isKioskVersion()) 
		{
			return "http://co.voicehost.example/android/download//kiosk";
		}
		return "http://co.voicehost.example/android/download/";
	}
	
	@Override
	public boolean useServerID()
	{
		return true ;
	}
	
	@Override
	public String getDisclaimerURL() 
	{
		return "https://www.carrier-co.example/portal/recursos/co/legal-regulatorio/lightbox/descripcion-ED-362.html" ;
	}

	@Override
	public boolean allowBurstRecording() 
	{
		return true ;
	}
	
	@Override
	public String getAppName()
	{
		return "Gamma Link" ;
	}
	
	@Override
	public String getPrivacyPolicyLink() 
	{
		return "https://www.carrier-co.example/portal/recursos/co/legal-regulatorio/lightbox/descripcion-ED-367.html" ;
	}
}

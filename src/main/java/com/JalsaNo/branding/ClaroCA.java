/*
 * Configures one brand directly on GeneralAvailability, so none of the other branding subclasses'
 * overrides reach it. It sets URLs and names, uses a ten-second no-network wait and enables burst
 * recording.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.UtilFunation;

public class ClaroCA extends GeneralAvailability {

	@Override
	public String getDownloadUrl() 
	{
		// The kiosk check runs on every call and picks the Kiosk path whenever it is true.
		if (UtilFunation.isKioskVersion()) 
		{
			return "http://download.vendor.example/android/GA/claro/CA/Kiosk";
		}
		return "http://download.vendor.example/android/GA/claro/CA";
	}
	
	@Override
	public String getDefaultServerAddress() 
	{
		return "ptt-uk.voicehost.example";
	}
	
	@Override
	public String getAboutData()
	{
		return "<b>Gamma Link</b>";
	}
	
	@Override
	public String getAppName()
	{
		return "Gamma Link" ;
	}

	@Override
	public boolean allowPTTAddressBookSync() 
	{
		return false ;
	}
	
	@Override
	public int secondsToWaitForNoNetwrork()
	{
		return 10 ;
	}
	
	@Override
	public boolean allowBurstRecording() 
	{
		return true ;
	}
	
	@Override
	public String getPrivacyPolicyLink() 
	{
		return "https://www.carrier-gt.example/portal/gt/cld/documentos/terms/" ;
	}

}

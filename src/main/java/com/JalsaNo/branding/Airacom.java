/*
 * Overrides a handful of GeneralAvailability settings for one brand: update checks on, no
 * SIM-based server lookup, a fixed default server, a ten-second no-network wait and its own names.
 * Everything else is inherited.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.UtilFunation;

public class Airacom extends GeneralAvailability {

	@Override
	public boolean automaticCheckForUpdateSetting() 
	{
		return true ;
	}
	
	@Override
	public String getDownloadUrl() 
	{
		// The kiosk check runs on every call, so the URL follows UtilFunation.isKioskVersion() at
		// the moment of asking.
		if (UtilFunation.isKioskVersion())
		{
			return "http://download.vendor.example/android/Airacom/kiosk";
		}
		return "http://download.vendor.example/android/Airacom";
	}
	
	@Override
	public boolean canCheckSimForServerAddress() 
	{
   		return false ;
	}
	
	@Override
	public boolean	isSessionToRepeatAlways()
	{
		return false ;
	}
	
	@Override
	public String getDefaultServerAddress() 
	{
		return "arc.voicehost.example";
	}
	
	@Override
	public int secondsToWaitForNoNetwrork()
	{
		return 10 ;
	}
	
	@Override
	public String getAppName()
	{
		return "Alpha Talk" ;
	}
	
	@Override
	public String getAppTitle()
	{
		return "Alpha Talk" ;
	}
	
	@Override
	public boolean	needToChangeIconsOnHome()
	{
		return false;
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

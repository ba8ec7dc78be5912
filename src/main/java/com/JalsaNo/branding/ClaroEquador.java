/*
 * Overrides only the default server and download address of GeneralAvailability; the download
 * address follows the kiosk check on each call.
 */
package com.JalsaNo.branding;

import com.JalsaNo.Util.UtilFunation;

public class ClaroEquador extends GeneralAvailability {

	@Override
	public String getDefaultServerAddress() 
	{
		return "ptt-uk.voicehost.example";
	}
	
	@Override
	public String getDownloadUrl() 
	{
		if (UtilFunation.isKioskVersion()) 
		{
			return "https://download.vendor.example/android/ClaroEc/Kiosk";
		}
		return "https://download.vendor.example/android/ClaroEc/";
	}
}

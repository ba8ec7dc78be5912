/*
 * Adjusts one brand on GeneralAvailability with a fixed server address and its own names. It
 * switches off several features, among them username display, inbox credential reading, silent SOS
 * and SIM-based server lookup.
 */
package com.JalsaNo.branding;

public class ClaroPTX extends GeneralAvailability {

	@Override
	public String getDownloadUrl() 
	{
		// Returns null rather than an address, so code reading this brand's download URL needs a
		// null check.
		return null;
	}
	
	@Override
	public String getDefaultServerAddress() 
	{
		return "203.0.113.147";
	}
	
	@Override
	public String getAboutData() 
	{
		return "Delta Voice";
	}
	
	@Override
	public String getNotificationTitle()
	{
		return "PTT";
	}
	
	@Override
	public boolean canShowUsername() 
	{
		return false ;
	}
	
	@Override
	public boolean	isCredentialReadFromInbox()
	{
		return false ;
	}
	
	@Override
	public boolean isSilentSoS() {
		return false ;
	}
	
	@Override
	public boolean	isCanOnScreenPTTButtonDisable()
	{
		return false;
	}
	
	@Override
	public String getAppName()
	{
		return "Delta Voice" ;
	}
	
	@Override
	public String getPrivacyPolicyLink() 
	{
		return "" ;
	}
	
	@Override
	public boolean allowPTTAddressBookSync() 
	{
		return false ;
	}
	
	@Override
	public boolean	canCheckSimForServerAddress()
	{
		return false ;
	}

}

/*
 * Configures one brand by extending its parent brand class rather than GeneralAvailability
 * directly, overriding URLs, id length limits, contact-adding options, slider and login flags, and
 * the menu filter. Values not overridden here come from that parent chain. isMenuShown combines
 * fixed answers with two other overridable getters, so changing those getters also changes which
 * menu items appear.
 */
package com.JalsaNo.branding;

import android.content.Context;

import com.JalsaNo.Main.R;

public class Claro extends Telcel {

	@Override
	public String getDownloadUrl() 
	{
		return "http://br.voicehost.example/download";
	}
	
	@Override
	public String getDefaultServerAddress() 
	{
		return "br.voicehost.example";
	}
	
	@Override
	public boolean canVibrateOnPTTIncoming() 
	{
		return true ;
	}
	
	private String	getSMSInvitationURL()
	{
		return "http://www.carrier-br.example/direct/download";
	}
	
	@Override
	public String getInvitationText(Context ctx)
	{
		// Joins the localized invitation text, one space and the URL from getSMSInvitationURL; ctx
		// must be non-null because getString is called on it.
		return	ctx.getString(R.string.invitation_text) + " " + getSMSInvitationURL() ;
	}
	
	@Override
	public boolean showCountryList()
	{
		return false ;
	}
	
	@Override
	public int	getMaximumIdLength()
	{
		return 17;
	}
	
	@Override
	public int	getMinimumIdLength()
	{
		return 10;
	}
	
	@Override
	public String	getPhoneNumValidationDefaultPrefix()
	{
		return "br";
	}
	
	@Override
	public boolean	allowBurstRecording()
	{
		return true;
	}
	
	@Override
	public boolean isCountryCodeFromList()
	{
		return true ;
	}
	
	@Override
	public boolean	showLoginPopUpWithoutWarning()
	{
		return true ;
	}
	
	@Override
	public String getNotificationTitle()
	{
		return "PTT";
	}
	
	@Override
	public int	countryCode()
	{
		return 32 ;
	}
	
	@Override
	public boolean	isCredentialReadFromInbox()
	{
		return false ;
	}
	
	@Override
	public boolean	allowManualLoginOnProvFailed()
	{
		return true ;
	}
	
	@Override
	public boolean	isCallSliderEnabled()
	{
		return false ;
	}
	
	@Override
	public boolean	allowAddContactByName()
	{
		return true ;
	}
	
	@Override
	public boolean	isAddByName()
	{
		return false ;
	}
	
	@Override
	public ContactAddingOptions getContactAddOptions() 
	{
		return ContactAddingOptions.BOTH ;
	}
	
	@Override
	public boolean	isContactFilterAvailable()
	{
		return false ;
	}
	
	@Override
	public String getPrivacyPolicyLink() 
	{
		return "" ;
	}
	
	@Override
	public String getAboutData() 
	{
		return "<b>Gamma Link</b>";
	}
	
	@Override
	public	boolean	allowPTTAddressBookSync() {
		return false ;
	}
	
	@Override
	public String getAppName()
	{
		return "Gamma Link" ;
	}
	
	@Override
	public boolean		isSignoutVisible()
	{
		return true ;
	}
	
	@Override
	public boolean	isExitVisible()
	{
		return true ;
	}
	
	@Override
	public boolean		isNoAutoDormantSet()
	{
		return false ;
	}
	
	@Override
	public boolean	isGroupImSliderEnbaled()
	{
		return true ;
	}
	
	@Override
	public boolean	isImSliderEnbaled()
	{
		return true ;
	}
	
	@Override
	public boolean	isMenuShown(int menuID)
	{
		// Assigned on every switch path, including default, so the compiler accepts the read at
		// the return.
		boolean showMenu ;
		
		switch (menuID) 
		{
		case R.id.my_status :

			// my_status and gps_status both follow isGpsStatusAvaiable, which this class does not
			// override, so the inherited value decides both items.
			showMenu = isGpsStatusAvaiable() ;
			break;
			
		case R.id.gps_status :

			showMenu = isGpsStatusAvaiable() ;
			break;	
						
		case R.id.speaker :
			
			showMenu = false ;
			break;
			
		case R.id.send_presence_sharing_request :
			
			showMenu = false ;
			break;
			
		case R.id.filter_contact_menu :

			// isContactFilterAvailable is overridden above to return false, so this item stays
			// hidden unless a subclass overrides that getter again.
			showMenu = isContactFilterAvailable() ;			
			break;
			
		case R.id.my_sos :
						
			showMenu = false;
			break;
			
		case R.id.add_new_contact :
						
			showMenu = false;
			break;

		case R.id.add_by_id :
						
			showMenu = false;
			break;
	
		case R.id.add_by_name :
						
			showMenu = false;
			break;
			
		case R.id.ViewcontactRequests :
			
			showMenu = false ;
			break;
			
		default:

			// Any id not listed is shown, so a new menu item appears by default; hiding it needs
			// its own case.
			showMenu = true ;
			break;
		}
		
		return showMenu ;
	}

}

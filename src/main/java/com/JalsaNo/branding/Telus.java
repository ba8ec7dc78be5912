/*
 * Supplies one brand profile. It inherits every setting from Telcel and overrides brand strings,
 * feature switches, ID length limits, resource IDs and menu rules with fixed values. Most methods
 * are constant getters. The exceptions are the server address, read from JalsaNoMain on each call;
 * the invitation text, looked up in Android string resources through the caller's Context; and
 * isMenuShown, which combines a fixed hidden-item list with other getters of this same object. No
 * state is stored, so the methods can be called in any order.
 */
package com.JalsaNo.branding;

import android.content.Context;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;

public class Telus extends Telcel
{
	@Override
	public String getAppName() 
	{
		return "Maple Talk";
	}

	@Override
	public String getNotificationTitle() 
	{
		return "Maple Talk";
	}

	@Override
	public int countryCode() 
	{
		return 41;
	}

	@Override
	public String getHeaderBrandName() 
	{
		return "MAPLETALK";
	}

	@Override
	public String getPhoneNumValidationDefaultPrefix() 
	{
		return "ca";
	}

	@Override
	public boolean isGpsTrackingAllowed() 
	{
		return true;
	}

	/**
	 * Tracking is permitted by isGpsTrackingAllowed above, but this supplies false as its starting
	 * value.
	 */
	@Override
	public boolean defaultAllowGpsTrackingValue() 
	{
		return false;
	}

	@Override
	public boolean isCredentialReadFromInbox() 
	{
		return false;
	}

	@Override
	public ContactAddingOptions getContactAddOptions() 
	{
		return ContactAddingOptions.BOTH;
	}

	@Override
	public boolean canSetSosShortcut() 
	{
		return true;
	}

	@Override
	public boolean isEditNameSupported() 
	{
		return false;
	}

	@Override
	public String getPrivacyPolicyLink() 
	{
		return "";
	}

	@Override
	public int gpspermissiontext() 
	{
		return R.string.gps_permission_text_telus;
	}

	/**
	 * Returns null, while getPrivacyPolicyLink returns an empty string, so the two "no value"
	 * results take different forms.
	 */
	@Override
	public String getDownloadUrl() 
	{
		return null;
	}

	@Override
	public boolean isExitVisible() 
	{
		return true;
	}

	@Override
	public boolean isPttErrorToneWOContact() 
	{
		return false;
	}

	@Override
	public boolean allowManualLoginOnProvFailed() 
	{
		return true;
	}

	@Override
	public boolean isProvisioningBoundToCellular() 
	{
		return true;
	}

	@Override
	public boolean isCallSliderEnabled() 
	{
		return false;
	}

	@Override
	public boolean isTcpRestrictedToWifi() 
	{
		return true;
	}
	
	
	@Override
	public boolean allowPresenceSharing() 
	{
		return true;
	}


	@Override
	public int wificonnectedmessage() 
	{
		return R.string.wifi_connected_message;
	}

	@Override
	public String getAboutData() 
	{
		return "Maple Talk";
	}

	@Override
	public String getDefaultServerAddress() 
	{
		// The server address is resolved at runtime from JalsaNoMain.getIpBasedOnMNC()
		// instead of a fixed host.
		return JalsaNoMain.getIpBasedOnMNC();
	}

	@Override
	public String getHolaUrl() 
	{
		return "http://authentication.maple.example/Hola/ptx.asmx";
	}

	@Override
	public boolean allowPTTAddressBookSync() 
	{
		return true;
	}

	@Override
	public boolean isSignoutVisible() 
	{
		return true;
	}

	@Override
	public int getSilentStatus() 
	{
		return 2;
	}

	@Override
	public boolean isSpeakerStateBtSetManual() 
	{
		return true;
	}

	@Override
	public boolean isSpeakerStateWiredSetManual() 
	{
		return true;
	}

	@Override
	public boolean isDualServerAvailable()
	{
		return true;
	}

	@Override
	public int newVersionAvailable()
	{
		return R.string.new_version_available_telus;
	}
	
	@Override
	public boolean isEndCallOnLongPress()
	{
		return true;
	}
	
	
	/**
	 * The Context must be non-null; getString resolves invitation_text_telus against the current
	 * resource configuration.
	 */
	@Override
	public String getInvitationText(Context context)
	{
		return context.getString(R.string.invitation_text_telus);
	}
	
	
	@Override
	public boolean isGroupImSliderEnbaled() 
	{
		return true;
	}
	
	@Override
	public boolean isImSliderEnbaled() 
	{
		return true;
	}
	
	@Override
	public boolean isContactFilterAvailable()
	{
		return true;
	}
	
	
	@Override
	public boolean isKeepAliveDivisionNeeded() 
	{
		return false;
	}
	
	@Override
	public boolean isSosGroupSpecial() 
	{
		return false;
	}
	
	@Override
	public boolean showLastCallerName()
	{
		return false;
	}
	
	
	@Override
	public boolean isNormalizeRequiredForSearch() 
	{
		return true;
	}


	@Override
	public boolean playTonesFromNotificationTone() 
	{
		return true;
	}
	
	@Override
	public boolean inSessionEndToneOn() 
	{
		return true;
	}
	
	@Override
	public boolean inSessionEndTalkToneOn() 
	{
		return false;
	}
	
	
	@Override
	public boolean defaultInSessionFlagValue()
	{
		return false;
	}
	
	
	@Override
	public boolean isAddByName() 
	{
		return true;
	}

	/**
	 * Together with getMinimumIdLength this gives a range of 10 to 12, and the maximum has to stay
	 * at or above that minimum.
	 */
	@Override
	public int getMaximumIdLength() 
	{
		return 12;
	}

	@Override
	public int getMinimumIdLength() 
	{
		return 10;
	}

	@Override
	public boolean isCountryCodeFromList() 
	{
		return false;
	}

	@Override
	public boolean showCountryList() 
	{
		return false;
	}

	@Override
	public boolean showLegalNoticeForGPS() 
	{
		return false;
	}
	
	@Override
	public boolean isMenuShown(int id) 
	{
		// Ids matched by no case fall through to the final true, so any menu item not listed here
		// is shown.
		switch(id)
		{
		// These five items are always hidden for this brand.
		case R.id.SendPasswordViaSMS:			
		case R.id.subscriptionStatus:
		case R.id.deactivateSubscription:
		case R.id.ViewcontactRequests:			
		case R.id.speaker:
			return false;
			
		case R.id.Check4Update: 
			// Delegates to the inherited isCheckForUpdatesAvailable, which this class does not
			// override.
			return isCheckForUpdatesAvailable();
			
		case R.id.add_by_id:
		case R.id.add_by_name:
			// Both add entries show only when the option is BOTH. Because getContactAddOptions
			// here always returns BOTH, they are shown unless a subclass overrides that getter.
			if(getContactAddOptions().equals(ContactAddingOptions.BOTH))
				return true;
			return false;
						
		case R.id.send_presence_sharing_request: 
			// allowPresenceSharing returns true in this class, so this item is shown.
			return allowPresenceSharing();
		}
		
		
		return true;
	}

	@Override
	public boolean showLoginPopUpWithoutWarning() 
	{
		return true;
	}
	
	@Override
	public int getMenuIcons(int id) 
	{
		// Only sign_in and reset_group_ptt_def_menu get a drawable, and every other id gets -1 in
		// place of a resource ID.
		switch(id)
		{
			case R.id.sign_in:
				return R.drawable.start_services;
			case R.id.reset_group_ptt_def_menu:
				return R.drawable.remove_default_ptt;
			default:
				return -1;
		}
	}

}

/*
 * Brand profile built on GeneralAvailability whose answers partly depend on the device.
 * canSetSosShortcut and isFCMRequired test Build.MODEL, lower-cased, for fixed substrings and also
 * test Build.MANUFACTURER. The download URL is chosen through DeviceModel and UtilFunation checks.
 * The other methods return fixed feature switches, ID limits, links and the server host.
 * getInvitationText appends getDownloadUrl, so any change to how the URL is chosen also changes
 * the invitation text. Nothing is cached, and every call re-reads Build and the helper checks.
 */
package com.JalsaNo.branding;

import android.content.Context;
import android.os.Build;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.UtilFunation;

public class WFMGeneralAvailability extends GeneralAvailability 
{

	/**
	 * Returns -1 for every id, so this profile assigns no menu icons.
	 */
	@Override
	public int getMenuIcons(int i) 
	{
		return -1;
	}
	

	@Override
	public String getAppName() 
	{
		return "WFM";
	}

	@Override
	public String getNotificationTitle() 
	{
		return "InstantTalk PTT";
	}

	@Override
	public boolean canSetSosShortcut() 
	{
		// A model containing any listed fragment, or a manufacturer matching the listed name
		// ignoring case, disables the shortcut. For example, a model "ABC-T320" lower-cases to
		// "abc-t320", matches "t320" and yields false.
		String model = Build.MODEL;
		
		if(model.toLowerCase().contains("rg310") || 
		   model.toLowerCase().contains("t298s") || 
		   model.toLowerCase().contains("t320") || 
		   model.toLowerCase().contains("tk1000") || 
		   model.toLowerCase().contains("telo_te580") || 
		   model.toLowerCase().contains("telo_te580_ish") || 
		   model.toLowerCase().contains("te580_mt") || 
		   model.toLowerCase().contains("te580_b28_mt") ||
		   model.toLowerCase().contains("soten_xl01a") ||
		   model.toLowerCase().contains("telo_te385") ||
		   model.toLowerCase().contains("telo_te390") ||
		   model.toLowerCase().contains("te390_mt") ||
		   Build.MANUFACTURER.equalsIgnoreCase("voyager"))
		{
			return false;
		}	
		else
			return true;
	}

	@Override
	public boolean canShowUsername() 
	{
		return true;
	}

	@Override
	public boolean isGpsStatusAvaiable() 
	{
		return true;
	}

	@Override
	public int getMaxMsgLen() 
	{
		return 167;
	}

	@Override
	public boolean isDefaultContactAvailable() 
	{
		return true;
	}

	@Override
	public boolean isPrivateEmergencyNeeded() 
	{
		return true;
	}

	@Override
	public boolean allowSendDeviceDetailInfo() 
	{
		return true;
	}

	@Override
	public boolean isMuteGroupNeeded()
	{
		return true;
	}

	@Override
	public String getPrivacyPolicyLink() 
	{
		return "https://vendor.example/privacy/";
	}

	/**
	 * The ID length range for this profile is 11 to 18, and the maximum has to stay at or above
	 * the minimum.
	 */
	@Override
	public int getMaximumIdLength() 
	{
		return 18;
	}

	@Override
	public int getMinimumIdLength() 
	{
		return 11;
	}

	@Override
	public boolean allowBurstRecording() 
	{
		return true;
	}

	/**
	 * True only when UtilFunation.isKioskVersion reports the kiosk build, checked on each call.
	 */
	@Override
	public boolean isOtherAppUsedStatsListener() 
	{
		return UtilFunation.isKioskVersion();
	}

	@Override
	public boolean isAddByName() 
	{
		return true;
	}

	@Override
	public ContactAddingOptions getContactAddOptions() 
	{
		return ContactAddingOptions.BOTH;
	}

	
	@Override
	public String getDownloadUrl()
	{
		// The DeviceModel device check runs before the kiosk check, so a matching device gets its
		// own path even in the kiosk build.
		if(DeviceModel.isSonimXp5Device())
		{
			return "http://download.vendor.example/android/GA/Sonim";
		}
		else if(UtilFunation.isKioskVersion())
		{
			return "http://download.vendor.example/android/GA/kiosk";
		}
		else
		{
			return "http://download.vendor.example/android/GA";
		}
	}
	
	
	@Override
	public LoginLevel getLoginLevel()
	{	
		return LoginLevel.AUTOMATIC_LOGIN;
	}

	
	@Override
	public String getHeaderBrandName() 
	{
		return "GA";
	}

	
	@Override
	public String getHolaUrl() 
	{			
		return "http://aloha.vendor.example/Hola/ptx.asmx";		
	}

	
	@Override
	public boolean isMenuShown(int id) 
	{
		// Eight ids are always hidden and three follow the matching getters. Any other id is
		// shown, and the parent's version is not called.
		switch(id)
		{
		case R.id.SendPasswordViaSMS:			
		case R.id.subscriptionStatus:
		case R.id.deactivateSubscription:
		case R.id.ViewcontactRequests:			
		case R.id.inviteContacts:
		case R.id.add_new_contact:
		case R.id.speaker:
		case R.id.my_sos:
			return false;
			
		case R.id.Check4Update: 
			// isCheckForUpdatesAvailable and isContactFilterAvailable are inherited and not
			// overridden here.
			return isCheckForUpdatesAvailable();
			
		case R.id.filter_contact_menu:
			return isContactFilterAvailable();
						
		case R.id.send_presence_sharing_request: 
			return allowPresenceSharing();
		}
		
		return true;
	}

	
	@Override
	public boolean isFCMRequired() 
	{
		String model = Build.MODEL;
		
		// The clauses are evaluated left to right and stop at the first match, which yields false.
		// Two clauses are compound: the certificate check counts only when the model lacks "cm17",
		// and the manufacturer match counts only when JalsaNoMain.IsFlipNonTouchKeypadDevice
		// returns false.
		if(model.toLowerCase().contains("xp6700") || 
		   model.toLowerCase().contains("xp7700") ||
		   model.toLowerCase().contains("xp8") ||
		   model.toLowerCase().contains("smart-ex 01")  ||
		   DeviceModel.isRugGearPremiumDevice() ||
		   DeviceModel.isRuggear725() ||
		   (DeviceModel.isManufacturerCertificate() && !model.toLowerCase().contains("cm17")) ||
		   model.toLowerCase().contains("tvx") ||
		   (Build.MANUFACTURER.equalsIgnoreCase("galmerio") && !JalsaNoMain.IsFlipNonTouchKeypadDevice()) ||
		   model.toLowerCase().contains("g390") || 
		   model.toLowerCase().contains("t298s") || 
		   model.toLowerCase().contains("t320") || 
		   model.toLowerCase().contains("s700") || 
		   model.toLowerCase().contains("tvx588d") || 
		   DeviceModel.isCatDevice() || 
		   model.toLowerCase().contains("tc56"))
		{
			return false;
		}
		
		return true;
	}
	

	@Override
	public boolean isPTTDebounceRequired() 
	{
		return true;
	}

	
	@Override
	public boolean allowPhoneBookSync() 
	{
		return false;
	}

	
	@Override
	public boolean allowlocaDbSync() 
	{
		return true;
	}

	
	@Override
	public boolean allowPTTAddressBookSync() 
	{
		return false;
	}

	
	@Override
	public boolean callArchiverEveryTime() 
	{
		return false;
	}

	@Override
	public String getAboutData() 
	{
		// The about text contains HTML bold tags, which appear literally unless the text is
		// rendered as HTML.
		return "<b>WFM</b>";
	}

	
	@Override
	public boolean isSosGroupSpecial() 
	{
		return false;
	}


	@Override
	public boolean hasNeedToAddPrefix() 
	{
		return false;
	}

	@Override
	public boolean canCheckSimForServerAddress() 
	{
		return true;
	}

	
	@Override
	public String getDefaultServerAddress() 
	{
		return "ptt-il.cloud.example";
	}

	
	@Override
	public String getInvitationText(Context context) 
	{
		// The resource string and getDownloadUrl are joined with no separator, so any spacing must
		// come from the invitation_text resource. The Context must be non-null.
		return context.getString(R.string.invitation_text) + getDownloadUrl();
	}
}

/*
 * Gives default answers for the Brand queries, so a brand class can extend it and override only
 * what differs, as FlashCom, Genesis, Grapevine and HotMobile do. Most methods return constants,
 * but several call one another, so an override changes results it never touches. getAppTitle reads
 * getAppName, and getDefaultLoginMode reads defaultSMSProvisioningValue. getInvitationText and
 * isCheckForUpdatesAvailable read getDownloadUrl, and isMenuShown reads the latter.
 * Device-dependent answers such as isFCMRequired, canSetSosShortcut and defaultPttButton match
 * lowercased Build.MODEL substrings, Build.MANUFACTURER and DeviceModel checks.
 */
package com.JalsaNo.branding;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.JalsaNo.Main.JalsaNoMain;
import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.UtilFunation;

public class GeneralAvailability implements Brand {

    /**
     * Returns a string resource id rather than text, to be resolved through a Context.
     */
    @Override
    public int newVersionAvailable() {
        return R.string.new_version_available;
    }

    public ContactAddingOptions getContactAddOptions() {
        return ContactAddingOptions.BOTH ;
    }

    @Override
    public String getNotificationTitle() {
        return "InstantTalk PTT";
    }

    @Override
    public String getAppName() {
        return "InstantTalk PTT";
    }

    /**
     * Delegates to getAppName, so a subclass that only renames the app also changes its title;
     * Genesis and HotMobile override both.
     */
    @Override
    public String getAppTitle() {
		return getAppName();
	}

    @Override
    public String getAboutData() {
		return "<b>Instant</b><i>talk</i>";
	}

    /**
     * false hides the item and break falls through to the final true, so any id not listed is
     * shown. add_new_contact has no body and falls into the inviteContacts case, so both are
     * hidden. Check4Update, filter_contact_menu and send_presence_sharing_request depend on
     * overridable methods. With this class's defaults, the first is shown because getDownloadUrl
     * is non-empty, while the other two are hidden.
     */
    @Override
    public boolean isMenuShown(int menuId) {
		
		switch(menuId){
		case R.id.subscriptionStatus:
			return false;
		case R.id.deactivateSubscription:
			return false;
			
		case R.id.SendPasswordViaSMS:
			return false;
		case R.id.Check4Update:
			if(!isCheckForUpdatesAvailable())
				return false;
			break;
        case R.id.add_new_contact:
		case R.id.inviteContacts:
			return false;
		case R.id.ViewcontactRequests:
			return false;
		case R.id.filter_contact_menu:
			if(!isContactFilterAvailable())
				return false;
			break;
        case R.id.send_presence_sharing_request:
            if(!allowPresenceSharing())
                return false;
            break;

            case R.id.speaker:
           return false;
            case R.id.my_sos:
                return false;
		}
		
		return true;
	}

    @Override
    public boolean isEndCallOnLongPress() {
        return false;
    }

    @Override
    public boolean callArchiverEveryTime() {
        return false;
    }

    @Override
    public boolean allowPhoneBookSync() {
        return true;
    }

    @Override
    public boolean allowPTTAddressBookSync() {
        return false;
    }

    /**
     * Returns -1 whatever the index.
     */
    @Override
    public int getMenuIcons(int i) {
        return -1;
    }

    @Override
    public boolean isEditNameSupported() {
        return false;
    }

    @Override
    public boolean isAddByName() {
		return true;
    }

    @Override
    public boolean allowAddContactByName() {
        return true;
    }

    @Override
    public boolean isSyncContactAvailabel() {
		return false;
	}

    /**
     * This false is what hides filter_contact_menu in isMenuShown unless a subclass overrides it.
     */
    @Override
    public boolean isContactFilterAvailable() {
		return false;
	}

    @Override
    public int secondsToWaitForNoNetwrork() {
		return 10;
	}

    @Override
    public boolean allowSendDeviceDetailInfo() {
		return true;
	}
    
    @Override
	public boolean isGpsTrackingAllowed() {
		return false;
	}
	
	@Override
	public boolean allowSubscription()
	{
		return false;
	}
	
	@Override
	public boolean isAutoLoginShown()
	{
		return true;
	}

    @Override
    public boolean isAutomaticLoginSet() {
        return true;
    }

    @Override
    public boolean overrideIconsFeature() {
        return false;
    }

    @Override
    public String getHeaderBrandName() {
		return "GA";
	}

    @Override
	public String getDisclaimerURL()
	{
		return "";
	}


    @Override
    public boolean showDisclaimer() {
		return true;

	}

    @Override
    public boolean isPriorityCallOn() {
		return true;
	}

    @Override
    public boolean showAutoLoginInSettings() {
		return true;
		
	}

    @Override
    public boolean enableDisclaimer() {
		return true;
	}

    @Override
    public boolean isSpeakerNotificationVisible() {
		return true;
	}

    @Override
    public boolean isRoamingShown()
	{
		return false;
	}

    @Override
    public boolean isRoamingEnabled() {
		return true;
	}

    @Override
    public boolean isNatShown()
	{
		return false;
	}

    @Override
    public boolean allowlocaDbSync() {
		return true;
	}

    @Override
    public boolean useServerID() {
		return true;
	}

    @Override
    public boolean isUpdateSOAPBased() {
		return false;
	}

    @Override
    public boolean isServerAddressEditable() {
		return true;
	}

    @Override
    public boolean isPTTDebounceRequired() {
		return true;
	}

    @Override
    public boolean isAllowedToEditAutoLogin() {
		return true;
	}

    @Override
    public boolean isTcpRestrictedToWifi()
	{
		return false;
	}

    @Override
    public boolean canCheckSimForServerAddress() {
		return true;
	}

    @Override
    public boolean isLoginPopupRequired() {
		return true;
	}

    @Override
    public boolean isMuteGroupNeeded() {
		return true;
	}

    /**
     * E880 and 780 Etera devices get 2. Other devices get 0 when defaultSMSProvisioningValue is
     * true and 1 when it is false. With this class's false default the result is 1, so a subclass
     * returning true from defaultSMSProvisioningValue switches other devices to 0.
     */
    @Override
    public int getDefaultLoginMode() {
		if(DeviceModel.isE880Device() || DeviceModel.is780EteraDevice())
			return 2;
		return defaultSMSProvisioningValue() ? 0 : 1;
	}

    @Override
    public boolean isDNDVisible() {
		return true;
	}

    @Override
    public boolean isExitVisible() {
		return true;
	}

    @Override
    public boolean isSignoutVisible() {
		return false;
	}

    @Override
    public boolean showLoginPopUpWithoutWarning() {
		return false;
	}

    @Override
    public boolean isOpenLockScreenPTT() {
		return true;
	}

    @Override
	public boolean isCopyrightVisible(){
		return true;
	}

    @Override
    public boolean isKeepAliveDivisionNeeded() {
		return true;
	}

    @Override
    public boolean isBackButtontextRequire() {
        return false;
    }

    @Override
    public boolean useAudioBoost() {
        return false;
    }

    @Override
    public boolean isPTTLiteModeDisabled() {
        return false;
    }

    @Override
    public int getSilentStatus() {
        return 2;
    }

    @Override
    public boolean isGpsStatusAvaiable() {
        return true;
    }

    @Override
    public int gpspermissiontext() {
        return R.string.gps_permission_text;
    }


    @Override
    public boolean showLegalNoticeForGPS() {
        return false;
    }

    @Override
    public boolean defaultAllowGpsTrackingValue(){
        return true;
    }

    @Override
    public boolean defaultInSessionFlagValue() {
        return true;
    }

    @Override
    public int defaultEmergencyToneMode() {
        return 0;
    }

    @Override
    public boolean automaticCheckForUpdateSetting() {
        return false;
    }

    @Override
    public boolean isSessionToRepeatAlways()
    {
        return false;
    }

    @Override
    public boolean needToChangeIconsOnHome() {
        return true;
    }

    @Override
    public boolean isProvisioningBoundToCellular() {
        return false;
    }

    @Override
    public boolean getStopAudioInPageMe() {
        return true;
    }

    /**
     * Read by getDefaultLoginMode; false here yields login mode 1 on devices other than E880 and
     * 780 Etera.
     */
    @Override
    public boolean defaultSMSProvisioningValue() {
        return false;
    }

    @Override
    public boolean isSpeakerStateBtSetManual() {
        return false;
    }

    @Override
    public boolean isSpeakerStateWiredSetManual() {
        return true;
    }

    /**
     * Only a model whose lowercased name contains rg310 gets false; for example, model RG310
     * matches, and every other model gets true.
     */
    @Override
    public boolean isImSliderEnbaled() {
        return !Build.MODEL.toLowerCase().contains("rg310");
    }

    @Override
    public boolean isSilentSoSShown() {
        return false;
    }


    @Override
    public boolean isSosGroupSpecial() {
        return false;
    }

    @Override
    public boolean keepPTTEnableForChatRoom() {
        return true;
    }

    @Override
    public boolean showCountryList() {
        return false;
    }

    @Override
    public boolean isCountryCodeFromList() {
        return false;
    }

    @Override
    public String getPhoneNumValidationDefaultPrefix() {
        return "";
    }


    @Override
    public int countryCode() {
        return 235;
    }

    @Override
    public String getPhoneNumValidationPrefix() {
        return null;
    }

    @Override
    public int getMaximumIdLength() {
        return 18;
    }

    @Override
    public int getMinimumIdLength() {
        return 11;
    }

    @Override
    public int getMaximumGroupLength() {
        return 12;
    }

    @Override
    public boolean isNormalizeRequiredForSearch() {
        return false;
    }

    @Override
    public boolean showLastCallerName() {
        return true;
    }

    @Override
    public boolean hasNeedToAddPrefix() {
        return false;
    }

    @Override
    public boolean showErrorOnProvFailed() {
        return false;
    }

    @Override
    public boolean defaultUseAlsoGPS() {
        return false;
    }

    @Override
    public boolean wipeCredentialsOnDenialPacket() {
        return false;
    }

    @Override
    public boolean getAutoLoginValue() {
        return true;
    }

    @Override
    public boolean isPrivateEmergencyNeeded() {
        return true;
    }

    @Override
    public String getPrivacyPolicyLink() {
		return "https://vendor.example/privacy/";
	}

    @Override
    public boolean playTonesFromNotificationTone() {
        return false;

    }

    /**
     * Returns a View visibility constant, so the value can be passed straight to setVisibility.
     */
    @Override
    public int getInSessionPttVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getMaxMsgLen() {
        return 167;
    }

    @Override
    public int wificonnectedmessage() {
        return R.string.wifi_connected_message;
    }

    @Override
    public boolean useAMRCodec122() {
        return false;
    }

    @Override
    public boolean isGroupImSliderEnbaled() {
        return false;
    }

    @Override
    public int jitterPrefetchDefaultValue() {
        return 3;
    }

    @Override
    public boolean inSessionEndToneOn() {
        return false;
    }

    @Override
    public boolean inSessionEndTalkToneOn() {
        return false;
    }

    @Override
    public boolean getIgnoreRejectForward() {
        return true;
    }

    @Override
    public boolean isPttErrorToneWOContact() {
        return true;
    }

    @Override
    public String getHolaUrl() {
        return "http://hola.vendor.example/Hola/ptx.asmx";
    }

    @Override
    public String getAutoGestionURL() {
        return "http://203.0.113.10:8080/MTWebService/AutoGestion.asmx";
    }

    @Override
    public boolean isDualServerAvailable() {
        return true;
    }

    /**
     * Checks run top to bottom, and the first matching exclusion returns false; a device matching
     * none gets true. Model tests lowercase Build.MODEL and look for substrings, so a model such
     * as XP8800 matches the xp8 rule.
     */
    @Override
    public boolean isFCMRequired() {
        if(Build.MODEL.toLowerCase().contains("xp6700")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("xp7700")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("xp8")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("smart-ex 01")){
            return false;
        }

        if(DeviceModel.isRugGearPremiumDevice()){
            return false;
        }

        if(DeviceModel.isRuggear725()){
            return false;
        }

        // Devices that pass isManufacturerCertificate are excluded unless their model contains
        // cm17; such a device with model CM17 continues to the later rules and may still get true.
        if(DeviceModel.isManufacturerCertificate()){
            if(!Build.MODEL.toLowerCase().contains("cm17")) {
                return false;
            }
        }

        if(Build.MODEL.toLowerCase().contains("tvx")){
            return false;
        }

        // Galmerio devices skip FCM only when they are not flip non-touch keypad devices.
        if(Build.MANUFACTURER.equalsIgnoreCase("galmerio") && !JalsaNoMain.IsFlipNonTouchKeypadDevice()){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("g390")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("t298s")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("t320")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("s700")){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("tvx588d")) {
            return false;
        }

        if(DeviceModel.isCatDevice()){
            return false;
        }

        if(Build.MODEL.toLowerCase().contains("tc56")) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isDefaultContactAvailable() {
        return true;
    }

    @Override
    public boolean isSilentSoS() {
        return true;
    }

    @Override
    public boolean isCallSliderEnabled() {
        return true;
    }

    @Override
    public boolean isCanOnScreenPTTButtonDisable() {
        return true;
    }

    @Override
    public boolean canVibrateOnPTTIncoming() {
        return false;
    }

    @Override
    public boolean canShowUsername() {
        return true;
    }

    /**
     * Any model whose lowercased name contains one of the listed substrings gets false; for
     * example, TELO_TE390 lowercases to telo_te390 and matches. Other devices get false only when
     * the manufacturer is voyager in any case, and true otherwise.
     */
    @Override
    public boolean canSetSosShortcut() {
        String model = Build.MODEL;

        if(model.toLowerCase().contains("rg310")
                || model.toLowerCase().contains("t298s")
                || model.toLowerCase().contains("t320")
                || model.toLowerCase().contains("tk1000")
                || model.toLowerCase().contains("telo_te580")
                || model.toLowerCase().contains("telo_te580_ish")
                || model.toLowerCase().contains("te580_mt")
                || model.toLowerCase().contains("te580_b28_mt")
                || model.toLowerCase().contains("soten_xl01a")
                || model.toLowerCase().contains("telo_te385")
                || model.toLowerCase().contains("telo_te390")
                || model.toLowerCase().contains("te390_mt")){
            return false;
        }

        return !Build.MANUFACTURER.equalsIgnoreCase("voyager");
    }

    /**
     * Returns 2 for the device families checked in order below and 0 for all others. rg220 is
     * tested before the manufacturer is read. In the long condition, rg500 must equal the whole
     * model ignoring case, while the other model tests are substring matches, so RG500 matches
     * that clause but RG500X does not. Samsung handsets get 2 only for the listed fragments: i547
     * and sm-g870w are compared in lower case, and 5690 and 7710 as they stand.
     */
    @Override
    public int defaultPttButton() {
        String model = Build.MODEL;

        if(model.toLowerCase().contains("rg220")){
            return 2;
        }

        String manufacturer = Build.MANUFACTURER;

        if(manufacturer.equalsIgnoreCase("galmerio")
                || DeviceModel.isScreenLessDevices()
                || DeviceModel.isE880Device()
                || DeviceModel.isInricoScreenLessDevices()
                || model.equalsIgnoreCase("rg500")
                || model.toLowerCase().contains("s700")
                || model.toLowerCase().contains("tvx588d")
                || DeviceModel.isRugGearPremiumDevice()
                || DeviceModel.isRuggedDevice()
                || DeviceModel.isCatDevice()
                || DeviceModel.isCyrusDevice()
                || DeviceModel.isScreenLessWithLCDDevices()
                || model.toLowerCase().contains("inrico")
                || DeviceModel.isMobileCar()
                || DeviceModel.isSonimDevice()
                || DeviceModel.isManufacturerCertificate()){
            return 2;
        }

        if(model.toLowerCase().contains("titan")){
            return 2;
        }

        if(manufacturer.equalsIgnoreCase("samsung")){
            if(model.toLowerCase().contains("i547")
                    || model.contains("5690")
                    || model.contains("7710")
                    || model.toLowerCase().contains("sm-g870w"))
                return 2;
        }

        return 0;
    }

    @Override
    public LoginLevel getLoginLevel(){
        return LoginLevel.AUTOMATIC_LOGIN;
    }

    public int getNatValue()
    {
        return 0;
    }

    @Override
    public String registerationUrl() {
        return "";
    }

    @Override
    public boolean clearAllOnDenial() {
        return false;
    }

    /**
     * The Sonim XP5 check comes first, so a kiosk build on that device still gets the Sonim URL;
     * other kiosk builds get the kiosk URL and the rest get the general one. getInvitationText and
     * isCheckForUpdatesAvailable both call this through virtual dispatch, so a subclass override
     * changes them too.
     */
    @Override
    public String getDownloadUrl() {
        if(DeviceModel.isSonimXp5Device()){
            return "http://download.vendor.example/android/GA/Sonim";
        }

        if(UtilFunation.isKioskVersion()){
            return "http://download.vendor.example/android/GA/kiosk";
        }

        return "http://download.vendor.example/android/GA";
    }

    @Override
    public boolean isCredentialReadFromInbox() {
        return true;
    }

    @Override
    public boolean wipeCredentialOnSIMChange() {
        return false;
    }

    /**
     * This false hides send_presence_sharing_request in isMenuShown; FlashCom returns true and
     * shows it.
     */
    @Override
    public boolean allowPresenceSharing() {
        return false;
    }

    @Override
    public String getDefaultServerAddress() {
        return "ptt-uk.cloud.example";
    }

    @Override
    public boolean allowCallByNumber() {
        return true;
    }

    @Override
    public boolean isEnabledBringAppToForgroundOnCall() {
        return false;
    }

    @Override
    public boolean isMusicPlayerResumeOnCallEnd() {
        return false;
    }

    /**
     * False on any screenless, E880 or 780 Etera device; true only when all three checks fail.
     */
    @Override
    public boolean allowBurstRecording() {
        return !DeviceModel.isAllScreenLessDevices() && !DeviceModel.isE880Device() && !DeviceModel.is780EteraDevice();
    }

    /**
     * Follows the kiosk build flag, so only kiosk versions report true.
     */
    @Override
    public boolean isOtherAppUsedStatsListener() {
        return UtilFunation.isKioskVersion();
    }

    @Override
    public boolean allowManualLoginOnProvFailed() {
        return true;
    }

    /**
     * True only for devices that DeviceModel reports as mobile car.
     */
    @Override
    public boolean isNoAutoDormantSet() {
        if(DeviceModel.isMobileCar()){
            return true;
        }

        return false;
    }

    /**
     * Appends the possibly overridden getDownloadUrl result directly to the localized invitation
     * text, with no separator.
     */
    @Override
    public String getInvitationText(Context context) {
        return context.getString(R.string.invitation_text) + getDownloadUrl();
    }

    /**
     * True only for a non-null, non-empty URL. A subclass returning null or an empty string, as
     * FlashCom and Grapevine return null, hides Check4Update through isMenuShown.
     */
    @Override
    public boolean isCheckForUpdatesAvailable() {
        String downloadUrl = getDownloadUrl();
        return downloadUrl != null && downloadUrl.length() > 0;
    }
}

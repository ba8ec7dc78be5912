/*
 * Supplies the Push telcel branding as a long list of GeneralAvailability overrides for login,
 * contacts, GPS, roaming, SOS, sliders, provisioning and menus. Most methods return constants.
 * isSosGroupSpecial and isMenuShown chain through other overrides in this class, so changing
 * canSetSosShortcut or isContactFilterAvailable also changes which menu items appear.
 * getInvitationText builds its message from a private link helper.
 */
package com.JalsaNo.branding;

import android.content.Context;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.UtilFunation;

public class Telcel extends GeneralAvailability {
	@Override
	public String getAppName() {
		return "Push telcel";
	}

	@Override
	public boolean isAddByName() {
		return false;
	}

	@Override
	public boolean isSosGroupSpecial() {
		// Follows canSetSosShortcut, which returns false, so this is false as well. isMenuShown
		// then hides my_sos too.
		return canSetSosShortcut();
	}

	@Override
	public boolean canSetSosShortcut() {
		return false;
	}

	@Override
	public boolean isLoginPopupRequired() {
		return false;
	}

	@Override
	public boolean allowAddContactByName() {
		return false;
	}

	@Override
	public boolean showLastCallerName() {
		return false;
	}

	@Override
	public boolean allowCallByNumber() {
		return true;
	}

	@Override
	public boolean getAutoLoginValue() {
		return true;
	}

	@Override
	public boolean isNoAutoDormantSet() {
		return false;
	}

	@Override
	public int getNatValue() {
		return 0;
	}

	@Override
	public boolean isAutomaticLoginSet() {
		return true;
	}

	@Override
	public boolean canShowUsername() {
		return false;
	}

	@Override
	public String getPrivacyPolicyLink() {
		return "https://img1.client-seven.example/push/terminos.html";
	}

	@Override
	public String getDisclaimerURL() {
		return "https://www.client-seven.example/legales-push";
	}

	/**
	 * Identifier length bounds are 10 and 12, matching Orange, with "mx" as the phone validation
	 * prefix.
	 */
	@Override
	public int getMinimumIdLength() {
		return 10;
	}

	@Override
	public int getMaximumIdLength() {
		return 12;
	}

	@Override
	public String getNotificationTitle() {
		return "PTT";
	}

	@Override
	public boolean isAutoLoginShown() {
		return false;
	}

	@Override
	public int countryCode() {
		return 144;
	}

	@Override
	public String getDefaultServerAddress() {
		return "ptt-il.voicecloud.example";
	}

	@Override
	public String getDownloadUrl() {
		// The kiosk check picks between two download locations. Non-kiosk builds get the base one.
		if (UtilFunation.isKioskVersion())
			return "http://download.ptt-vendor.example/android/PushTelcel/kiosk";
		else
			return "http://download.ptt-vendor.example/android/PushTelcel";
	}

	@Override
	public String getHeaderBrandName() {
		return "PUSHTELCEL";
	}

	@Override
	public String getHolaUrl() {
		return "http://aloha.ptt-vendor.example/Hola/ptx.asmx";
	}

	/**
	 * Private helper that only getInvitationText uses, so it has no effect elsewhere.
	 */
	private String getSMSInvitationURL() {
		return "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
	}

	@Override
	public String getInvitationText(Context context) {
		// Puts a single space between the localized invitation text and the link.
		return context.getString(R.string.invitation_text) + " " + getSMSInvitationURL();
	}

	@Override
	public String getAutoGestionURL() {
		return "http://mx.voicecloud.example/MTWebService/AutoGestion.asmx";
	}

	@Override
	public boolean isPttErrorToneWOContact() {
		return false;
	}

	@Override
	public boolean isSilentSoS() {
		return false;
	}

	@Override
	public boolean isGroupImSliderEnbaled() {
		return false;
	}

	@Override
	public boolean isImSliderEnbaled() {
		return false;
	}

	@Override
	public boolean isCallSliderEnabled() {
		return false;
	}

	@Override
	public LoginLevel getLoginLevel() {
		return LoginLevel.AUTOMATIC_LOGIN;
	}

	@Override
	public int getDefaultLoginMode() {
		// Fixed at 1, unlike TeamVOX, which derives its mode from defaultSMSProvisioningValue.
		return 1;
	}

	@Override
	public boolean canCheckSimForServerAddress() {
		return false;
	}

	@Override
	public ContactAddingOptions getContactAddOptions() {
		return ContactAddingOptions.ADD_BY_ID;
	}

	@Override
	public boolean isNatShown() {
		return false;
	}

	@Override
	public boolean isRoamingEnabled() {
		return true;
	}

	@Override
	public boolean isRoamingShown() {
		return false;
	}

	@Override
	public boolean inSessionEndToneOn() {
		return true;
	}

	@Override
	public boolean canVibrateOnPTTIncoming() {
		return true;
	}

	@Override
	public boolean isCountryCodeFromList() {
		return true;
	}

	@Override
	public boolean isNormalizeRequiredForSearch() {
		return true;
	}

	@Override
	public boolean isDefaultContactAvailable() {
		return true;
	}

	/**
	 * False here, so isMenuShown hides filter_contact_menu through the call at its case.
	 */
	@Override
	public boolean isContactFilterAvailable() {
		return false;
	}

	@Override
	public boolean allowSubscription() {
		return true;
	}

	@Override
	public boolean allowBurstRecording() {
		return false;
	}

	@Override
	public boolean isEndCallOnLongPress() {
		return false;
	}

	@Override
	public boolean isGpsTrackingAllowed() {
		return false;
	}

	@Override
	public boolean defaultAllowGpsTrackingValue() {
		return false;
	}

	@Override
	public boolean isCanOnScreenPTTButtonDisable() {
		return false;
	}

	@Override
	public boolean isCredentialReadFromInbox() {
		return false;
	}

	@Override
	public boolean showCountryList() {
		return true;
	}

	@Override
	public boolean allowPresenceSharing() {
		return true;
	}

	@Override
	public boolean hasNeedToAddPrefix() {
		return false;
	}

	@Override
	public String getAboutData() {
		return "<b>Push</b> Telcel ";
	}

	@Override
	public boolean isGpsStatusAvaiable() {
		return false;
	}

	@Override
	public int getSilentStatus() {
		return 2;
	}

	@Override
	public boolean isSilentSoSShown() {
		return false;
	}

	@Override
	public boolean isExitVisible() {
		return false;
	}

	@Override
	public boolean isSignoutVisible() {
		return false;
	}

	@Override
	public boolean needToChangeIconsOnHome() {
		return true;
	}

	@Override
	public boolean showAutoLoginInSettings() {
		return false;
	}

	@Override
	public String getPhoneNumValidationDefaultPrefix() {
		return "mx";
	}

	/**
	 * Returns a string resource id rather than text, so callers must resolve it through a Context.
	 */
	@Override
	public int newVersionAvailable() {
		return R.string.new_version_available;
	}

	@Override
	public boolean showErrorOnProvFailed() {
		return true;
	}

	@Override
	public boolean allowlocaDbSync() {
		return false;
	}

	/**
	 * When provisioning fails an error is shown and manual login is not offered.
	 */
	@Override
	public boolean allowManualLoginOnProvFailed() {
		return false;
	}

	@Override
	public boolean isMenuShown(int id) {
		// sign_in and sign_out are always shown, and the stacked ids from speaker to
		// ViewcontactRequests are hidden. filter_contact_menu and my_sos follow
		// isContactFilterAvailable and isSosGroupSpecial, and both are currently false. For
		// example, my_sos calls isSosGroupSpecial, which calls canSetSosShortcut and gets false,
		// so the item is hidden. Unmatched ids reach return true.
		switch (id) {
			case R.id.sign_in:
				return true;
			case R.id.sign_out:
				return true;
			case R.id.filter_contact_menu:
				return isContactFilterAvailable();
			case R.id.speaker:
			case R.id.adhocCall:
			case R.id.add_by_name:
			case R.id.add_by_id:
			case R.id.user_profile:
			case R.id.my_status:
			case R.id.gps_status:
			case R.id.exit:
			case R.id.SendPasswordViaSMS:
			case R.id.ViewcontactRequests:
				return false;
			case R.id.my_sos:
				return isSosGroupSpecial();
		}

		return true;
	}

	// No menu item gets a custom icon for this brand
	@Override
	public int getMenuIcons(int id) {
		return -1;
	}
}

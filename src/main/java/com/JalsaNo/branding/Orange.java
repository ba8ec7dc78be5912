/*
 * Supplies the Team Connect branding by extending Claro, keeping its behaviour and overriding GPS,
 * login, roaming, contact and menu settings. GPS tracking is allowed but off by default, and a
 * legal notice is shown. getInvitationText, isMenuShown and getMenuIcons decide the shared pieces
 * of UI. Some of their answers come from inherited methods, so they can change if Claro or
 * GeneralAvailability changes.
 */
package com.JalsaNo.branding;

import android.content.Context;

import com.JalsaNo.Main.R;

public class Orange extends Claro {
	@Override
	public boolean isGpsTrackingAllowed() {
		return true;
	}

	@Override
	public boolean defaultAllowGpsTrackingValue() {
		return false;
	}

	@Override
	public String getInvitationText(Context context) {
		// Joins the localized invitation text directly to this class's getDownloadUrl() result. A
		// subclass that overrides getDownloadUrl therefore changes the invitation as well.
		return context.getString(R.string.invitation_text) + getDownloadUrl();
	}

	@Override
	public boolean isNormalizeRequiredForSearch() {
		return true;
	}

	@Override
	public boolean showLegalNoticeForGPS() {
		return true;
	}

	/**
	 * Together with getMaximumIdLength this sets the identifier length bounds to 10 and 12. The
	 * "fr" prefix below is used for phone number validation.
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
	public String getPhoneNumValidationDefaultPrefix() {
		return "fr";
	}

	@Override
	public String getDownloadUrl() {
		return "http://app.client-four.example/download";
	}

	@Override
	public String getHolaUrl() {
		return "http://app.client-four.example/Hola/ptx.asmx";
	}

	@Override
	public String getHeaderBrandName() {
		return "ORANGEFRANCE";
	}

	@Override
	public String getAppName() {
		return "Team Connect";
	}

	@Override
	public String getDefaultServerAddress() {
		return "push.client-four.example";
	}

	@Override
	public boolean isSosGroupSpecial() {
		return false;
	}

	@Override
	public boolean canSetSosShortcut() {
		return false;
	}

	@Override
	public String getNotificationTitle() {
		return "Orange Team Connect";
	}

	@Override
	public String getPrivacyPolicyLink() {
		return "";
	}

	@Override
	public boolean isAutoLoginShown() {
		return true;
	}

	/**
	 * Automatic login is set, its value is true and it appears in settings, so this brand logs in
	 * by itself but lets the user see the option.
	 */
	@Override
	public boolean isAutomaticLoginSet() {
		return true;
	}

	@Override
	public boolean getAutoLoginValue() {
		return true;
	}

	@Override
	public boolean showAutoLoginInSettings() {
		return true;
	}

	@Override
	public boolean isGroupImSliderEnbaled() {
		return true;
	}

	@Override
	public boolean isImSliderEnbaled() {
		return true;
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
	public ContactAddingOptions getContactAddOptions() {
		return ContactAddingOptions.BOTH;
	}

	@Override
	public boolean allowPTTAddressBookSync() {
		return true;
	}

	@Override
	public int countryCode() {
		return 33;
	}

	@Override
	public boolean isCanOnScreenPTTButtonDisable() {
		return false;
	}

	@Override
	public boolean showCountryList() {
		return false;
	}

	@Override
	public boolean isProvisioningBoundToCellular() {
		return true;
	}

	@Override
	public boolean isCountryCodeFromList() {
		return false;
	}

	@Override
	public boolean isPttErrorToneWOContact() {
		return false;
	}

	@Override
	public boolean isAddByName() {
		return false;
	}

	@Override
	public int getNatValue() {
		return 0;
	}

	/**
	 * Roaming is enabled but its control is hidden, as is the NAT control, so users cannot change
	 * either.
	 */
	@Override
	public boolean isRoamingEnabled() {
		return true;
	}

	@Override
	public boolean isRoamingShown() {
		return false;
	}

	@Override
	public boolean isNatShown() {
		return false;
	}

	@Override
	public String getAboutData() {
		return "Team Connect";
	}

	@Override
	public boolean isSilentSoS() {
		return false;
	}

	@Override
	public boolean isSilentSoSShown() {
		return false;
	}

	@Override
	public int getSilentStatus() {
		return 2;
	}

	@Override
	public boolean isCredentialReadFromInbox() {
		return false;
	}

	@Override
	public boolean isMenuShown(int id) {
		// Every case returns directly. sign_in, sign_out and reset_group_ptt_def_menu are always
		// shown, while the filter, presence sharing and update items follow inherited checks. The
		// stacked ids from speaker to subscriptionStatus are hidden. An unmatched id leaves the
		// switch and reaches return true. For example, add_new_contact gives false and any
		// unlisted id gives true.
		switch (id) {
			case R.id.sign_in:
				return true;
			case R.id.sign_out:
				return true;
			case R.id.filter_contact_menu:
				return isContactFilterAvailable();
			case R.id.send_presence_sharing_request:
				return allowPresenceSharing();
			case R.id.Check4Update:
				return isCheckForUpdatesAvailable();
			case R.id.reset_group_ptt_def_menu:
				return true;
			case R.id.speaker:
			case R.id.SendPasswordViaSMS:
			case R.id.ViewcontactRequests:
			case R.id.inviteContacts:
			case R.id.add_new_contact:
			case R.id.deactivateSubscription:
			case R.id.subscriptionStatus:
				return false;
		}

		return true;
	}

	@Override
	public int getMenuIcons(int id) {
		// -1 means no brand-specific icon. Only sign_in and reset_group_ptt_def_menu get
		// drawables, and every other id returns -1.
		int icon = -1;
		switch (id) {
			case R.id.sign_in:
				icon = R.drawable.start_services;
				break;
			case R.id.reset_group_ptt_def_menu:
				icon = R.drawable.remove_default_ptt;
				break;
		}

		return icon;
	}
}

/*
 * Supplies the Nova Talk branding as fixed overrides of GeneralAvailability covering the server
 * address, login behaviour, sliders, country code and about text. No method here reads runtime
 * state. Auto-login is shown and editable in settings, and credentials are read from the inbox.
 */
package com.JalsaNo.branding;

public class NovaTalk extends GeneralAvailability {

	@Override
	public String getDownloadUrl() {
		return "http://download.ptt-vendor.example/nova";
	}

	@Override
	public String getAppName() {
		return "Nova Talk";
	}

	@Override
	public String getDefaultServerAddress() {
		return "tenant.voicecloud.example";
	}

	@Override
	public String getNotificationTitle() {
		return "PTT";
	}

    /**
     * Returns the parent's value unchanged, so this brand's limit follows whatever
     * GeneralAvailability defines.
     */
    @Override
    public int getMaximumIdLength() {
        return super.getMaximumIdLength();
    }

    @Override
	public boolean isAutoLoginShown() {
		return true;
	}

	/**
	 * True here, which differs from brands such as Redline, Orange and Telcel that turn inbox
	 * credential reading off.
	 */
	@Override
	public boolean isCredentialReadFromInbox() {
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
	public boolean isCallSliderEnabled() {
		return false;
	}

	/**
	 * Automatic login is combined with auto-login being shown in settings, so the user can still
	 * see that setting.
	 */
	@Override
	public LoginLevel getLoginLevel() {
		return LoginLevel.AUTOMATIC_LOGIN;
	}

	@Override
	public boolean canCheckSimForServerAddress() {
		return false;
	}

	@Override
	public int countryCode() {
		return 41;
	}

	@Override
	public boolean isCanOnScreenPTTButtonDisable() {
		return true;
	}

	@Override
	public boolean canShowUsername() {
		return false;
	}

	@Override
	public boolean isServerAddressEditable() {
		return false;
	}

	@Override
	public String getAboutData() {
		return "<b>Nova Talk</b>";
	}

	@Override
	public boolean isSilentSoS() {
		return false;
	}

	@Override
	public String getPrivacyPolicyLink() {
		return "";
	}
}

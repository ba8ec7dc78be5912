package com.JalsaNo.branding;

public class Redline extends GeneralAvailability {

	@Override
	public String getAppName() {
		return "FlexTalk PTX";
	}

	@Override
	public String getDefaultServerAddress() {
		return "";
	}

	@Override
	public String getNotificationTitle() {
		return "PTT";
	}

	@Override
	public boolean isCredentialReadFromInbox() {
		return false;
	}

	@Override
	public String getDownloadUrl() {
		// Returns null instead of a URL, so callers must handle this brand having no download
		// link.
		return null;
	}

	@Override
	public boolean canCheckSimForServerAddress() {
		return false;
	}

	@Override
	public String getAboutData() {
		return "<b>FlexTalk PTX</b>";
	}

	@Override
	public boolean isCopyrightVisible() {
		return false;
	}

	@Override
	public String getPrivacyPolicyLink() {
		return "";
	}
}

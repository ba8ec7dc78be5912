/*
 * Rebrands the general defaults with its own app name, title, server address and download URL, and
 * turns on automatic update checks.
 */
package com.JalsaNo.branding;

public class HotMobile extends GeneralAvailability {

	public String getPrivacyPolicyLink() {
		return "";
	}

	public String getNotificationTitle() {
		return "PTT";
	}

	@Override
	public boolean automaticCheckForUpdateSetting() {
		return true;
	}

	@Override
	public boolean needToChangeIconsOnHome() {
		return true;
	}

	@Override
	public String getAppName() {
		return "MIRS 4G MT - PTT";
	}

	@Override
	public String getAppTitle() {
		return "MIRS 4G MT - PTT";
	}

	public String getDefaultServerAddress() {
		return "ptt-il.cloud.example";
	}

	public boolean canCheckSimForServerAddress() {
		return false;
	}


	/**
	 * Returns one URL for every build, without the parent's kiosk or Sonim branches.
	 */
	public String getDownloadUrl()
	{
		return "http://download.vendor.example/android/GA/Hot";
	}
}

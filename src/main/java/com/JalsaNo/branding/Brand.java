/*
 * Defines the settings every brand class supplies: names, URLs, feature flags, limits and menu
 * choices. BrandingManager.getBranding picks one implementation from the app's package name, and
 * callers then read these values instead of branching on the brand themselves. Subclasses of
 * GeneralAvailability override only the methods whose values differ, so adding a method here means
 * giving every direct implementer a body.
 */
package com.JalsaNo.branding;

import android.content.Context;

public interface Brand {

	/**
	 * Interface fields are implicitly public static final, so these login-mode codes 0, 1 and 2
	 * are shared constants that any class can read as Brand.LOGIN_MODE_MANUAL and so on.
	 */
	int LOGIN_MODE_MANUAL = 1;
	int LOGIN_MODE_NONE = 2;
	int LOGIN_MODE_SELFPROVISIONING = 0;

	String getAboutData ();
	String getAppName();
	String getAppTitle();
	boolean automaticCheckForUpdateSetting() ;
	boolean canCheckSimForServerAddress();
	String getDefaultServerAddress();
	boolean isGpsStatusAvaiable();
	/**
	 * May return null: one implementation returns null rather than a URL, so callers need a null
	 * check before using the result.
	 */
	String getDownloadUrl();
	ContactAddingOptions getContactAddOptions();
	String getAutoGestionURL();
	/**
	 * Takes a Context so an implementation can load localized strings; one implementation appends
	 * a URL to a string resource, and that needs a non-null context.
	 */
	String getInvitationText(Context ctx);
	boolean isExitVisible() ;
	boolean isSignoutVisible() ;
	boolean isCopyrightVisible() ;
	boolean enableDisclaimer() ;
	boolean showDisclaimer() ;
	String getDisclaimerURL() ;
	int getMaxMsgLen() ;
	int getNatValue() ;
	boolean canShowUsername() ;
	boolean canVibrateOnPTTIncoming() ;
	boolean	canSetSosShortcut();
	boolean isNatShown() ;
	boolean isRoamingShown() ;
	boolean isSessionToRepeatAlways() ;
	boolean playTonesFromNotificationTone();
	boolean isRoamingEnabled() ;
	boolean useAudioBoost();
	boolean isContactFilterAvailable();
	boolean needToChangeIconsOnHome();
	boolean isDualServerAvailable();
	boolean allowPhoneBookSync() ;
	boolean allowPTTAddressBookSync() ;
	boolean allowlocaDbSync() ;
	boolean allowSubscription() ;
	boolean allowCallByNumber() ;
	boolean	showAutoLoginInSettings();
	boolean overrideIconsFeature() ;
	boolean isAutoLoginShown() ;
	boolean isAllowedToEditAutoLogin() ;
	boolean isSpeakerNotificationVisible();
	boolean isServerAddressEditable() ;
	String getNotificationTitle();
	boolean isLoginPopupRequired();
	/**
	 * Receives a menu item id, such as an R.id value, and returns whether that item should appear;
	 * one implementation hides a fixed set of ids and shows any id it does not list.
	 */
	boolean isMenuShown(int id);
	int getMaximumIdLength();
	int getMinimumIdLength();
	
	boolean isPttErrorToneWOContact();
	
	String getPhoneNumValidationDefaultPrefix();
	String getPhoneNumValidationPrefix();
	boolean isCredentialReadFromInbox();

	LoginLevel getLoginLevel();
	
	String getPrivacyPolicyLink();
	boolean allowPresenceSharing();
	boolean wipeCredentialOnSIMChange();
	boolean allowBurstRecording() ;
	int getInSessionPttVisibility();
	boolean isOtherAppUsedStatsListener() ;
	boolean	defaultAllowGpsTrackingValue() ;
	boolean	defaultUseAlsoGPS();
	boolean	defaultSMSProvisioningValue();
	boolean isCountryCodeFromList();
	boolean isSpeakerStateWiredSetManual();
	boolean isSpeakerStateBtSetManual();
	int gpspermissiontext();
	int wificonnectedmessage() ;
	boolean	isGpsTrackingAllowed();
	int countryCode();
	boolean useServerID();
	boolean showCountryList();
	int getDefaultLoginMode();
	boolean hasNeedToAddPrefix();
	boolean isPTTDebounceRequired();
	boolean isPTTLiteModeDisabled();
	boolean allowSendDeviceDetailInfo();
	boolean wipeCredentialsOnDenialPacket();
	boolean isEditNameSupported();
	int getMenuIcons(int id);
	int getMaximumGroupLength();
	boolean isEnabledBringAppToForgroundOnCall();
	boolean isTcpRestrictedToWifi();
	boolean isAddByName();
	boolean isMuteGroupNeeded();
	boolean clearAllOnDenial();
	boolean isPriorityCallOn();
	boolean isKeepAliveDivisionNeeded();
	boolean allowAddContactByName();
	boolean isDNDVisible();
	String getHeaderBrandName();
	boolean keepPTTEnableForChatRoom();
	boolean allowManualLoginOnProvFailed();
	boolean showErrorOnProvFailed();
	boolean callArchiverEveryTime();
	boolean isImSliderEnbaled();
	boolean isGroupImSliderEnbaled();
	boolean isCallSliderEnabled();
	boolean useAMRCodec122();
	boolean isSilentSoS();
	boolean isPrivateEmergencyNeeded();
	int defaultEmergencyToneMode();
	boolean isAutomaticLoginSet();
	boolean inSessionEndToneOn();
	boolean inSessionEndTalkToneOn();
	String	registerationUrl();
	boolean	isSyncContactAvailabel();
	String getHolaUrl();
	boolean showLoginPopUpWithoutWarning();
	boolean showLastCallerName();
	boolean getAutoLoginValue() ;
	boolean isEndCallOnLongPress() ;
	int newVersionAvailable();
	boolean defaultInSessionFlagValue();
	boolean isCheckForUpdatesAvailable();
	boolean isSosGroupSpecial();
	boolean showLegalNoticeForGPS();
	int jitterPrefetchDefaultValue ();
	boolean getStopAudioInPageMe();
	boolean isMusicPlayerResumeOnCallEnd();
	int getSilentStatus();
	boolean isNormalizeRequiredForSearch();
	boolean isBackButtontextRequire();
	boolean isDefaultContactAvailable();
	boolean isCanOnScreenPTTButtonDisable();
	boolean isOpenLockScreenPTT();
	boolean isNoAutoDormantSet();
	int defaultPttButton();
	boolean isSilentSoSShown();
	boolean isUpdateSOAPBased();
	boolean getIgnoreRejectForward();
	boolean isProvisioningBoundToCellular();
	boolean isFCMRequired();
	int secondsToWaitForNoNetwrork();
	
}

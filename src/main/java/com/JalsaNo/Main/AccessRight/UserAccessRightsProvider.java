package com.JalsaNo.Main.AccessRight;

/**
 * The access rights of the signed-in user, one instance of each right for the whole process.
 * Every reader gets the same object, so a value set on a right is seen everywhere at once. The
 * rights whose classes take their settings from the caller get no display string, a maximum of 1
 * and core role indexes 34 to 40, which no other right uses.
 */
public final class UserAccessRightsProvider {

    private static final UserAccessRightType.LogOffAndExit logOffAndExit = new UserAccessRightType.LogOffAndExit();
    private static final UserAccessRightType.Connectivity connectivity = new UserAccessRightType.Connectivity();
    private static final UserAccessRightType.Presence presence = new UserAccessRightType.Presence();
    private static final UserAccessRightType.ForegroundInSession foregroundInSession = new UserAccessRightType.ForegroundInSession();
    private static final UserAccessRightType.Location location = new UserAccessRightType.Location();
    private static final UserAccessRightType.PTTCallPreemption pttCallPreemption = new UserAccessRightType.PTTCallPreemption();
    private static final UserAccessRightType.PhoneCallPresence phoneCallPresence = new UserAccessRightType.PhoneCallPresence();
    private static final UserAccessRightType.WakeupService wakerAction = new UserAccessRightType.WakeupService();
    private static final UserAccessRightType.Audio_Codec audioCodecMode = new UserAccessRightType.Audio_Codec();
    private static final UserAccessRightType.MaxGroupSize groupSize = new UserAccessRightType.MaxGroupSize();
    private static final UserAccessRightType.Override_Icon_Assignment overrideIcons = new UserAccessRightType.Override_Icon_Assignment();
    private static final UserAccessRightType.SessionToRepeat sessionToRepeat = new UserAccessRightType.SessionToRepeat();
    private static final UserAccessRightType.AlwaysOnTop alwaysOnTop = new UserAccessRightType.AlwaysOnTop();
    private static final UserAccessRightType.MicrophoneSource microphoneSource = new UserAccessRightType.MicrophoneSource();
    private static final UserAccessRightType.TimeStampMode timeStampMode = new UserAccessRightType.TimeStampMode();
    private static final UserAccessRightType.WFMCapability selectedPhaseValue = new UserAccessRightType.WFMCapability();
    private static final UserAccessRightType.LoneWorkerCapability loneWorkerData = new UserAccessRightType.LoneWorkerCapability();
    private static final UserAccessRightType.EnableEditGroups enableEditGroups = new UserAccessRightType.EnableEditGroups();
    private static final UserAccessRightType.AGCControl aGCControl = new UserAccessRightType.AGCControl();
    private static final UserAccessRightType.NoiseSuppression noiseSuppression = new UserAccessRightType.NoiseSuppression();
    private static final UserAccessRightType.AudioCodecAutomatic audioCodecAutomatic = new UserAccessRightType.AudioCodecAutomatic();
    private static final UserAccessRightType.LiteModeApp liteAppMode = new UserAccessRightType.LiteModeApp();
    private static final UserAccessRightType.SMART_VOLUME smartVolume = new UserAccessRightType.SMART_VOLUME(0, 1, 0, 34, false);
    private static final UserAccessRightType.MultiChannel multiChannel = new UserAccessRightType.MultiChannel(0, 1, 0, 35, false);
    private static final UserAccessRightType.LocalCallRecording localCallRecordingEnabled = new UserAccessRightType.LocalCallRecording(0, 1, 0, 36, false);
    private static final UserAccessRightType.EmergencyModeRing emergencyMode = new UserAccessRightType.EmergencyModeRing(0, 1, 0, 37, false);
    public static final UserAccessRightType.SendEmergencyAlertShortPress sendEmergencyAlertShortPress = new UserAccessRightType.SendEmergencyAlertShortPress(0, 1, 0, 38, false);
    private static final UserAccessRightType.DisableIncomingEmergencySound disableIncomingEmergencySound = new UserAccessRightType.DisableIncomingEmergencySound(0, 1, 0, 39, false);
    private static final UserAccessRightType.SendLocationInEmergency sendLocationInEmergency = new UserAccessRightType.SendLocationInEmergency(0, 1, 0, 40, false);

    private UserAccessRightsProvider() {
    }

    public static UserAccessRightType.LogOffAndExit getLogOffAndExit() {
        return logOffAndExit;
    }

    public static UserAccessRightType.Connectivity getConnectivity() {
        return connectivity;
    }

    public static UserAccessRightType.Presence getPresence() {
        return presence;
    }

    public static UserAccessRightType.ForegroundInSession getForegroundInSession() {
        return foregroundInSession;
    }

    public static UserAccessRightType.Location getLocation() {
        return location;
    }

    public static UserAccessRightType.PTTCallPreemption getPttCallPreemption() {
        return pttCallPreemption;
    }

    public static UserAccessRightType.PhoneCallPresence getPhoneCallPresence() {
        return phoneCallPresence;
    }

    public static UserAccessRightType.WakeupService getWakerAction() {
        return wakerAction;
    }

    public static UserAccessRightType.Audio_Codec getAudioCodecMode() {
        return audioCodecMode;
    }

    public static UserAccessRightType.MaxGroupSize getGroupSize() {
        return groupSize;
    }

    public static UserAccessRightType.Override_Icon_Assignment getOverrideIcons() {
        return overrideIcons;
    }

    public static UserAccessRightType.SessionToRepeat getSessionToRepeat() {
        return sessionToRepeat;
    }

    public static UserAccessRightType.AlwaysOnTop getAlwaysOnTop() {
        return alwaysOnTop;
    }

    public static UserAccessRightType.MicrophoneSource getMicrophoneSource() {
        return microphoneSource;
    }

    public static UserAccessRightType.TimeStampMode getTimeStampMode() {
        return timeStampMode;
    }

    public static UserAccessRightType.WFMCapability getSelectedPhaseValue() {
        return selectedPhaseValue;
    }

    public static UserAccessRightType.LoneWorkerCapability getLoneWorkerData() {
        return loneWorkerData;
    }

    public static UserAccessRightType.EnableEditGroups getEnableEditGroups() {
        return enableEditGroups;
    }

    public static UserAccessRightType.AGCControl getAGCControl() {
        return aGCControl;
    }

    public static UserAccessRightType.NoiseSuppression getNoiseSuppression() {
        return noiseSuppression;
    }

    public static UserAccessRightType.AudioCodecAutomatic getAudioCodecAutomatic() {
        return audioCodecAutomatic;
    }

    public static UserAccessRightType.LiteModeApp getLiteAppMode() {
        return liteAppMode;
    }

    public static UserAccessRightType.SMART_VOLUME getSmartVolume() {
        return smartVolume;
    }

    public static UserAccessRightType.MultiChannel getMultiChannel() {
        return multiChannel;
    }

    public static UserAccessRightType.LocalCallRecording getLocalCallRecordingEnabled() {
        return localCallRecordingEnabled;
    }

    public static UserAccessRightType.EmergencyModeRing getEmergencyMode() {
        return emergencyMode;
    }

    public static UserAccessRightType.SendEmergencyAlertShortPress getSendEmergencyAlertShortPress() {
        return sendEmergencyAlertShortPress;
    }

    public static UserAccessRightType.DisableIncomingEmergencySound getDisableIncomingEmergencySound() {
        return disableIncomingEmergencySound;
    }

    public static UserAccessRightType.SendLocationInEmergency getSendLocationInEmergency() {
        return sendLocationInEmergency;
    }
}

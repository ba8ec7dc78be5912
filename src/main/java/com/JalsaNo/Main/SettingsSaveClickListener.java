package com.JalsaNo.Main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.JalsaNo.Audio.AudioHelper;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.SelfRegister.SelfRegistration;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.Log;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.branding.LoginLevel;

import java.io.IOException;

// Applies the values of the settings dialog and stores them in the shared preferences.
class SettingsSaveClickListener implements View.OnClickListener {
    /**
     * Set from the toggle's state at click time and then kept in step by the checked-change
     * listeners registered in onClick.
     */
    private boolean isPowerUser;
    private boolean isDataRoamingEnabled;
    private boolean isScreenWakeupEnabled;
    public final JalsaNoMain mainActivity;
    public final LinearLayout advancedSettingsLayout;
    public final LinearLayout basicSettingsLayout;
    public final View roamingView;
    public final MTEditText userNameField;
    public final MTEditText passwordField;
    public final MTEditText ipField;
    public final View autoLoginView;
    public final MTEditText secondaryServerField;
    public final View settingsView;
    public final EditText burstFolderField;
    public final ToggleButton autoLoginToggle;
    public final ToggleButton autoSmsProvisioningToggle;
    public final ToggleButton historyToggle;
    public final ToggleButton sosSoundToggle;
    public final ToggleButton quickDialToggle;
    public final ToggleButton audioBoostToggle;
    public final ToggleButton disablePttToggle;
    public final Spinner pttButtonSpinner;
    public final ToggleButton geoClientToggle;
    public final RadioButton disconnectToneRepeatButton;
    public final String subscriberId;
    public final ToggleButton inSessionAlertReceiveToggle;
    public final ToggleButton inSessionAlertPressToggle;
    public final ToggleButton noiseSuppressorToggle;
    public final ToggleButton agcToggle;
    public final ToggleButton alwaysOnTopToggle;
    public final ToggleButton pttDebounceToggle;
    public final ToggleButton keepLocalDbToggle;
    public final boolean wakeOnEnabled;
    public final ToggleButton wakeOnToggle;
    public final ToggleButton titanCameraToggle;
    public final ToggleButton bringAppToForegroundToggle;
    public final ToggleButton bringAppToFgToggle;
    public final ToggleButton userLogToggle;
    public final ToggleButton watchDockToggle;
    public final ToggleButton dndOnGsmCallToggle;
    public final EditText downloadUrlField;

    public SettingsSaveClickListener(JalsaNoMain mainActivity, LinearLayout advancedSettingsLayout,
            LinearLayout basicSettingsLayout, View roamingView, MTEditText userNameField, MTEditText passwordField,
            MTEditText ipField, View autoLoginView, MTEditText secondaryServerField, View settingsView,
            EditText burstFolderField, ToggleButton autoLoginToggle, ToggleButton autoSmsProvisioningToggle,
            ToggleButton historyToggle, ToggleButton sosSoundToggle, ToggleButton quickDialToggle,
            ToggleButton audioBoostToggle, ToggleButton disablePttToggle, Spinner pttButtonSpinner,
            ToggleButton geoClientToggle, RadioButton disconnectToneRepeatButton, String subscriberId,
            ToggleButton inSessionAlertReceiveToggle, ToggleButton inSessionAlertPressToggle,
            ToggleButton noiseSuppressorToggle, ToggleButton agcToggle, ToggleButton alwaysOnTopToggle,
            ToggleButton pttDebounceToggle, ToggleButton keepLocalDbToggle, boolean wakeOnEnabled,
            ToggleButton wakeOnToggle, ToggleButton titanCameraToggle, ToggleButton bringAppToForegroundToggle,
            ToggleButton bringAppToFgToggle, ToggleButton userLogToggle, ToggleButton watchDockToggle,
            ToggleButton dndOnGsmCallToggle, EditText downloadUrlField) {
        this.mainActivity = mainActivity;
        this.advancedSettingsLayout = advancedSettingsLayout;
        this.basicSettingsLayout = basicSettingsLayout;
        this.roamingView = roamingView;
        this.userNameField = userNameField;
        this.passwordField = passwordField;
        this.ipField = ipField;
        this.autoLoginView = autoLoginView;
        this.secondaryServerField = secondaryServerField;
        this.settingsView = settingsView;
        this.burstFolderField = burstFolderField;
        this.autoLoginToggle = autoLoginToggle;
        this.autoSmsProvisioningToggle = autoSmsProvisioningToggle;
        this.historyToggle = historyToggle;
        this.sosSoundToggle = sosSoundToggle;
        this.quickDialToggle = quickDialToggle;
        this.audioBoostToggle = audioBoostToggle;
        this.disablePttToggle = disablePttToggle;
        this.pttButtonSpinner = pttButtonSpinner;
        this.geoClientToggle = geoClientToggle;
        this.disconnectToneRepeatButton = disconnectToneRepeatButton;
        this.subscriberId = subscriberId;
        this.inSessionAlertReceiveToggle = inSessionAlertReceiveToggle;
        this.inSessionAlertPressToggle = inSessionAlertPressToggle;
        this.noiseSuppressorToggle = noiseSuppressorToggle;
        this.agcToggle = agcToggle;
        this.alwaysOnTopToggle = alwaysOnTopToggle;
        this.pttDebounceToggle = pttDebounceToggle;
        this.keepLocalDbToggle = keepLocalDbToggle;
        this.wakeOnEnabled = wakeOnEnabled;
        this.wakeOnToggle = wakeOnToggle;
        this.titanCameraToggle = titanCameraToggle;
        this.bringAppToForegroundToggle = bringAppToForegroundToggle;
        this.bringAppToFgToggle = bringAppToFgToggle;
        this.userLogToggle = userLogToggle;
        this.watchDockToggle = watchDockToggle;
        this.dndOnGsmCallToggle = dndOnGsmCallToggle;
        this.downloadUrlField = downloadUrlField;
    }

    /**
     * Order matters: the session reset and the change checks compare against stored preferences,
     * which stay unchanged until editor.apply() below, so every comparison sees the values from
     * before this save. Only the secondary server, which nothing compares, is stored earlier.
     */
    @Override
    public void onClick(View view) {
        // Reopening the dialog then starts on the basic page.
        if(advancedSettingsLayout.getVisibility() == View.VISIBLE)
        {
            advancedSettingsLayout.setVisibility(View.GONE);
            basicSettingsLayout.setVisibility(View.VISIBLE);
        }
        // Roaming settings stay visible only when the branding allows them.
        if(roamingView.getVisibility() == View.VISIBLE)
        {
            roamingView.setVisibility(JalsaNoMain.getBrandingConfig(mainActivity).isRoamingShown()? View.VISIBLE: View.GONE);
        }

        String newUserName = userNameField.getText().toString().trim();
        String newPassword = passwordField.getText().toString().trim();
        String newServerIP = ipField.getText().toString().trim();

        // Stored defaults are the default server IP and empty credentials, so a first save with
        // any typed values counts as a change.
        String currentServerIP = JalsaNoMain.sharedPreferences.getString("ip", JalsaNoMain.getServerIP());
        String currentUserName = JalsaNoMain.sharedPreferences.getString("userName", "");
        String currentPassword = JalsaNoMain.sharedPreferences.getString("password", "");
        // The session is reset only when a session is active and the trimmed IP, user name or
        // password differs from what is stored.
        if (JalsaNoMain.isSessionActive(mainActivity) &&
                (!currentServerIP.equals(newServerIP) ||
                        !currentUserName.equals(newUserName) ||
                        !currentPassword.equals(newPassword)))
        {
            JalsaNoMain.resetSession(mainActivity);
        }

        if(autoLoginView.getVisibility() != View.VISIBLE && JalsaNoMain.getBrandingConfig(mainActivity).getLoginLevel() == LoginLevel.AUTOMATIC_LOGIN)
        {
            autoLoginView.setVisibility(View.VISIBLE);
        }
        // An exception while closing dialog 12 is ignored so the values are still saved.
        try
        {
            mainActivity.removeDialog(12);
            mainActivity.activeDialogID = -1;
            JalsaNoMain.setSettingsDialogOpen(mainActivity, false);
        }
        catch (Exception ex)
        {

        }

        if(JalsaNoMain.getBrandingConfig(mainActivity).isDualServerAvailable())
        {
            JalsaNoMain.sharedPreferences.edit().putString("secondaryIp", secondaryServerField.getText().toString().trim()).apply();
        }

        // Progress is multiplied by 1000 before storing; progress 30 is stored as 30000.
        int NAT_Interval = ((SeekBar) settingsView.findViewById(R.id.natIntervalSeekbar)).getProgress()*1000;
        SeekBar historySeekbar = (SeekBar) settingsView.findViewById(R.id.historySeekbar);
        String burstFolder = ((EditText)burstFolderField).getText().toString();
        historyToggle.isChecked();
        boolean isSosSoundRequired = sosSoundToggle.isChecked();
        // Read before any preference is written so that a change of the quick-dial default can be
        // detected for the tab refresh below.
        boolean originalDialBehaviour = JalsaNoMain.isQuickDialDefault(mainActivity);
        boolean isQuickDialDefaultDialing = quickDialToggle.isChecked();
        boolean AudioBoost = audioBoostToggle.isChecked();
        boolean DisablePTTButton = disablePttToggle.isChecked();
        int pttButton = pttButtonSpinner.getSelectedItemPosition();
        boolean GeoClient = geoClientToggle.isChecked();
        ToggleButton enableDataRoaming = (ToggleButton) settingsView.findViewById(R.id.login_enable_data_roaming);
        isDataRoamingEnabled = enableDataRoaming.isChecked();
        // Replaces any listener set by an earlier click, so only one listener updates this field.
        enableDataRoaming.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                isDataRoamingEnabled = isChecked;
            }
        });
        ToggleButton enableScreenWakeup = (ToggleButton) settingsView.findViewById(R.id.login_enable_screen_wakeup);
        isScreenWakeupEnabled = enableScreenWakeup.isChecked();
        enableScreenWakeup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                isScreenWakeupEnabled = isChecked;
            }
        });

        ToggleButton enablePowerUser = (ToggleButton) settingsView.findViewById(R.id.enable_power_user_toggle);
        isPowerUser = enablePowerUser.isChecked();
        enablePowerUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                isPowerUser = isChecked;
            }
        });

        int errorToneVolume;
        int incomingToneVolume, outgoingToneVolume, speakerVolume;
        int microphoneVolume ;
        int sessionRepeatNewCount = 0;
        SeekBar errToneVolSeekbar = (SeekBar) settingsView.findViewById(R.id.errToneVolSeekbar);
        // setMax clamps a larger progress to the new maximum, so the stored value is in 0..100.
        errToneVolSeekbar.setMax(100);
        errorToneVolume = errToneVolSeekbar.getProgress();

        SeekBar sessionStartToneVolSeekbar = (SeekBar) settingsView.findViewById(R.id.sessionStartToneVolSeekbar);
        sessionStartToneVolSeekbar.setMax(100);
        sessionStartToneVolSeekbar.getProgress();

        SeekBar pttFlrContlToneVolSeekbar = (SeekBar) settingsView.findViewById(R.id.pttFlrContlToneVolSeekbar);
        pttFlrContlToneVolSeekbar.setMax(100);
        pttFlrContlToneVolSeekbar.getProgress();

        ToggleButton pttFlrContlToneVolToggle = (ToggleButton) settingsView.findViewById(R.id.pttFlrContlToneVolToggle);
        boolean play_network_connect_tone = pttFlrContlToneVolToggle.isChecked();

        SeekBar alertToneVolSeekbar = (SeekBar) settingsView.findViewById(R.id.alertToneVolSeekbar);
        alertToneVolSeekbar.setMax(100);
        alertToneVolSeekbar.getProgress();

        incomingToneVolume = ((SeekBar) settingsView.findViewById(R.id.incomingToneVolSeekbar)).getProgress();
        outgoingToneVolume = ((SeekBar) settingsView.findViewById(R.id.outgoingToneVolSeekbar)).getProgress();
        SeekBar microphoneVolSeekbar= (SeekBar) settingsView.findViewById(R.id.microphoneVolSeekbar);
        // Microphone volume is limited to 0..5.
        microphoneVolSeekbar.setMax(5);
        microphoneVolume=microphoneVolSeekbar.getProgress();
        SeekBar loundessBossterSeekbar= (SeekBar) settingsView.findViewById(R.id.loundessBossterSeekbar);
        // The loudness booster cannot be moved here; its value is read as is, capped at 10.
        loundessBossterSeekbar.setEnabled(false);
        loundessBossterSeekbar.setMax(10);
        speakerVolume=loundessBossterSeekbar.getProgress();
        sessionRepeatNewCount = ((Spinner) settingsView.findViewById(R.id.sessionRepeatOptions)).getSelectedItemPosition();
        ToggleButton isDefaultPTTButtonToggleButton = (ToggleButton) settingsView.findViewById(R.id.toggleButtonSetDefaultPTT);
        boolean isDefaultPTTButtonChecked = isDefaultPTTButtonToggleButton.isChecked();

        // Seekbar position 0 maps to the minimum private call timeout; each step adds one.
        int idleTimeoutValue = MTService.privateCallTimeOutMin + ((SeekBar) settingsView.findViewById(R.id.idleTimeoutSeekbar)).getProgress();
        SeekBar DisconnectToneRepeatSeekbar =(SeekBar) settingsView.findViewById(R.id.DisconnectToneRepeatSeekbar);
        // Stays 0 when the repeat option is not chosen; otherwise 60 plus 12 per seekbar step,
        // e.g. step 5 gives 120.
        int radioToneDisconnect=0;
        if(disconnectToneRepeatButton.isChecked()){
            radioToneDisconnect=60+DisconnectToneRepeatSeekbar.getProgress()*12;
        }
        int passAudioOnPtt=((Spinner) settingsView.findViewById(R.id.passAudiOnPttOptions)).getSelectedItemPosition();
        int prefs_audio_recorder_source=((Spinner) settingsView.findViewById(R.id.audioSourceButtonOptions)).getSelectedItemPosition();
        SharedPreferences.Editor editor = JalsaNoMain.sharedPreferences.edit();
        ToggleButton toggleUseWifi = (ToggleButton) settingsView.findViewById(R.id.toggleUseWifi);
        boolean isUseWifi=toggleUseWifi.isChecked();
        // Turning Wi-Fi off while connected over Wi-Fi shows the dialog and reports a network loss
        // to the core.
        if(!isUseWifi && mainActivity.isWiFiConnected())
        {
            mainActivity.showWifiConnectedDialgo();
            JalsaNoMain.staticcoreNetworkLoss();
            Log.v("PTT", "toggleUseWifi workWIthWIFIToggle set false set staticcoreNetworkLoss");
        }
        else {
            // Resumes only when the earlier loss came from the Wi-Fi setting, Wi-Fi is allowed
            // again and connected.
            if(JalsaNoMain.isNetworkLossByWifi() && isUseWifi && mainActivity.isWiFiConnected())
            {
                JalsaNoMain.setNetworkLossByWifi( false);
                // Applied at once so the flag is stored before the core reconnects or resumes.
                editor.putBoolean("workWithWifi".trim(), true).apply();
                // State 0 needs a full reconnect; any other state only resumes.
                if(iprs_ui.state == 0)
                {

                    JalsaNoMain.reconnectCore(mainActivity);
                }
                else
                {
                    JalsaNoMain.staticcoreNetworkResume();
                }
                Log.v("PTT", "toggleUseWifi workWIthWIFIToggle set true set staticcoreNetworkResume");
            }
        }


        editor.putString("subscriberID".trim(), subscriberId);
        editor.putString("userName".trim(), newUserName);
        editor.putString("password".trim(), newPassword);
        // A later put of the same key replaces the earlier one, so a change of the geo client
        // setting stores empty credentials.
        if (MTService.isGeoClient != GeoClient) {
            editor.putString("userName".trim(), "");
            editor.putString("password".trim(), "");
        }
        editor.putString("ip", newServerIP);
        editor.putInt("passAudiOnPtt".trim(), passAudioOnPtt);
        editor.putBoolean("workWithWifi".trim(),isUseWifi);
        // A different CRC of the credentials means another user or server was entered
        long lastPasswordValidationCrc = JalsaNoMain.sharedPreferences.getLong("PasswordValidator", 0);
        long newCRC = SelfRegistration.getCRC(newUserName+newPassword+newServerIP);
        boolean isUserChanged = false;
        if(newCRC != lastPasswordValidationCrc)
        {
            isUserChanged = true;
        }

        editor.putInt("natInterval", NAT_Interval);
        if (historySeekbar.getProgress() < historySeekbar.getMax()) //Means history in progress is selected
        {
            editor.putInt("chatHistory", historySeekbar.getProgress());
        }
        else //Means history in progress maxima is selected i.e. limitlessness
        {
            editor.putInt("chatHistory", -1);
        }
        editor.putBoolean("dataRoamingEnabled", isDataRoamingEnabled);

        editor.putString("burstFolder", burstFolder);
        editor.putBoolean("screenWakeupEnabled", isScreenWakeupEnabled);
        editor.putBoolean("powerUserEnabled", isPowerUser);
        editor.putBoolean("canLoginAutomatically", autoLoginToggle.isChecked());
        // Auto SMS provisioning is always stored as off on BB10.
        editor.putBoolean("autosmsprovisioning", JalsaNoMain.isBB10() ? false : autoSmsProvisioningToggle.isChecked());
        editor.putBoolean("isSosSoundRequired", isSosSoundRequired);
        editor.putBoolean("isQuickDialDefaultDialing", isQuickDialDefaultDialing);
        editor.putBoolean("AudioBoost",AudioBoost);

        editor.putBoolean("insessionpttAlert_receive", inSessionAlertReceiveToggle.isChecked());
        editor.putBoolean("insessionpttAlert_press", inSessionAlertPressToggle.isChecked());
        // The _user flag records that the user changed this option from its stored value, default
        // true.
        if(JalsaNoMain.sharedPreferences.getBoolean("DisablePTTButton",true) != DisablePTTButton)
            editor.putBoolean("DisablePTTButton"+"_user",true);
        boolean prefs_audio_player_noise_suppressor = noiseSuppressorToggle.isChecked();
        editor.putBoolean("prefs_audio_player_noise_suppressor",prefs_audio_player_noise_suppressor);
        boolean prefs_audio_player_agc = agcToggle.isChecked();
        editor.putBoolean("prefs_audio_player_agc",prefs_audio_player_agc);
        Log.d("PTT","save "+" AGC "+agcToggle.isChecked()+"Player NS "+noiseSuppressorToggle.isChecked()+" AGC "+agcToggle.isChecked());
        editor.putBoolean("DisablePTTButton",DisablePTTButton);
        editor.putBoolean("alwaysOnTop", alwaysOnTopToggle.isChecked());
        editor.putBoolean("ptt_debounce", pttDebounceToggle.isChecked());
        editor.putBoolean("keep_local_db", keepLocalDbToggle.isChecked());
        editor.putInt("prefs_audio_recorder_source", prefs_audio_recorder_source);

        if(JalsaNoMain.sharedPreferences.getBoolean("play_network_connect_tone",true) != play_network_connect_tone)
            editor.putBoolean("play_network_connect_tone"+"_user",true);
        editor.putBoolean("play_network_connect_tone",play_network_connect_tone);

        // A new user drops GPS data and old branding, reloads branding when allowed, and does not
        // store the chosen PTT button.
        if(isUserChanged)
        {
            MTService.gpsDataVector.clear();
            MTBranding.getInstance(mainActivity.getApplicationContext()).deleteOldUserBrandingData();

            if(MTBranding.allowBranding){
                try {
                    MTBranding.getInstance(mainActivity.getApplicationContext()).replaceJsonFile(false);
                } catch (IOException ex) {
                    // A failed branding reload is only logged; saving continues.
                    Log.d("PTT", this.getClass().getSimpleName()+"replaceJsonFile "+ex.toString());
                }
            }
            editor.putBoolean("callBrandingArchiver", true);
            mainActivity.setBranding();
            editor.putInt("pttButton"+"_user",-1);
        }
        else
        {
            // The chosen PTT button is stored only when the user is unchanged.
            editor.putInt("pttButton"+"_user",1);
            editor.putInt("pttButton", pttButton);
        }

        // Checking whether location tracking can be disabled for this client
        if(UserAccessRightsProvider.getLocation().canDisableLocationTracking())
        {
            PositionProvider.setAllowGpsTrackingPrefs(((ToggleButton) settingsView.findViewById(R.id.locationTrackingLayoutButton)).isChecked());
        }
        ToggleButton gpsOnly = (ToggleButton) settingsView.findViewById(R.id.gpsOnlyLayoutButton);
        boolean isWakeOnChanged = false;
        // True unless wake-on goes from off to on; that case is not stored here and shows dialog
        // 108 instead.
        if((wakeOnEnabled && !wakeOnToggle.isChecked()) || (wakeOnEnabled == wakeOnToggle.isChecked()))
        {
            editor.putBoolean("wake_on", wakeOnToggle.isChecked());
        }
        else
        {
            isWakeOnChanged = true;
        }

        String model = Build.MODEL.toLowerCase();
        // On Titan models with the camera button enabled, PTT button choice 3 is stored as 2.
        if(model.contains("titan"))
        {
            if(titanCameraToggle.isChecked())
            {
                if(pttButton == 3)
                {
                    editor.putInt("pttButton", 2);
                }
            }
            editor.putBoolean("TitanCameraButton", titanCameraToggle.isChecked());
        }

        TelephonyManager tManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);

        editor.putInt("incomingToneVol", incomingToneVolume);
        editor.putInt("outgoingToneVol", outgoingToneVolume);
        editor.putInt("errorToneVol", errorToneVolume);
        editor.putInt("sessionStartToneVol", sessionStartToneVolSeekbar.getProgress());
        editor.putInt("pttFlrCntrlToneVol", pttFlrContlToneVolSeekbar.getProgress());
        editor.putInt("alertToneVol", alertToneVolSeekbar.getProgress());
        editor.putInt("microphoneVol", microphoneVolume);
        editor.putInt("speakerVol", speakerVolume);

        if(isWakeOnChanged)
        {
            mainActivity.showDialog(108);
        }
        editor.putBoolean("autoUpdate", JalsaNoMain.isAutoUpdateEnabled);

        // Only applied once the core is initialised
        if(MTService.isCoreInitSuccess)
        {
            // Each option below is written and passed to the core only when it differs from the
            // stored value; the defaults in getBoolean decide what counts as a change on first
            // save.
            boolean isBringAppToForegroundButtonChecked = JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton",true);
            if(isBringAppToForegroundButtonChecked != bringAppToForegroundToggle.isChecked())
            {
                editor.putBoolean("bringAppToForegroundButton",bringAppToForegroundToggle.isChecked());
                mainActivity.coreSetIsRequiredAppTOFGOnCall(bringAppToForegroundToggle.isChecked());
            }
            isBringAppToForegroundButtonChecked = JalsaNoMain.sharedPreferences.getBoolean("bringAppToFGButton",true);
            if(isBringAppToForegroundButtonChecked != bringAppToFgToggle.isChecked())
            {
                editor.putBoolean("bringAppToFGButton", bringAppToFgToggle.isChecked());
            }

            isBringAppToForegroundButtonChecked = JalsaNoMain.sharedPreferences.getBoolean("setUserLogEnableButton",false);
            if(isBringAppToForegroundButtonChecked != userLogToggle.isChecked())
            {
                editor.putBoolean("setUserLogEnableButton", userLogToggle.isChecked());
                mainActivity.coreSetUserDebugLevel(userLogToggle.isChecked());
                // TODO: Do we need to shutdown the MTService now
                // Turned on: a new user log file (Downloads/JalsaNo/FileLog), its header written first
                if (userLogToggle.isChecked()) {
                    String logName = "PTT_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.ROOT).format(new java.util.Date());
                    JalsaNoMain.sharedPreferences.edit().putString("_detailLogFileName", logName).apply();
                    com.JalsaNo.Manager.FileLogManager.getInstance().createFileLogWithDirectory(mainActivity, logName, JalsaNoMain.sharedPreferences.getLong("userId", 0));
                }
            }

            isBringAppToForegroundButtonChecked = JalsaNoMain.sharedPreferences.getBoolean("WatchDock",false);
            if(isBringAppToForegroundButtonChecked != watchDockToggle.isChecked())
            {
                editor.putBoolean("WatchDock", watchDockToggle.isChecked());
            }
            isBringAppToForegroundButtonChecked = JalsaNoMain.sharedPreferences.getBoolean("setUserInDNDOnGSMCall",false);
            if(isBringAppToForegroundButtonChecked != dndOnGsmCallToggle.isChecked())
            {
                editor.putBoolean("setUserInDNDOnGSMCall", dndOnGsmCallToggle.isChecked());
                mainActivity.coreSetDNDPersistance(dndOnGsmCallToggle.isChecked());
            }


            // applySessionRepeat runs only when the repeat choice changed.
            if (JalsaNoMain.sharedPreferences.getInt("sessionToRepeatNew", 0) != sessionRepeatNewCount)
            {
                editor.putInt("sessionToRepeatNew", sessionRepeatNewCount);

                JalsaNoMain.applySessionRepeat(sessionRepeatNewCount,mainActivity);


            }
            // Stored default is 60, so a first save with repeat off writes 0.
            if (JalsaNoMain.sharedPreferences.getInt("radioToneDisconnect", 60) != radioToneDisconnect)
            {
                editor.putInt("radioToneDisconnect", radioToneDisconnect);
            }
            // A changed idle call timeout is passed on to the core as well
            if (JalsaNoMain.sharedPreferences.getInt("privateIdleTOWithinInterval", MTService.privateCallTimeOutMax) != idleTimeoutValue)
            {
                editor.putInt("privateIdleTOWithinInterval", idleTimeoutValue);
                mainActivity.coreSetPrivateIdleTimeoutWithin(idleTimeoutValue);
            }
        }
        // The download URL is updated only when the branding has one, the typed value is not
        // empty, and it differs from the stored URL, which defaults to the branding URL.
        final String downloadUrl = downloadUrlField.getText().toString().trim();
        String currentDownloadUrl = JalsaNoMain.sharedPreferences.getString("download_url", BrandingManager.getBranding().getDownloadUrl());
        if (!JalsaNoMain.isEmptyString(BrandingManager.getBranding().getDownloadUrl())
                && !JalsaNoMain.isEmptyString(downloadUrl) && !downloadUrl.equals(currentDownloadUrl)) {
            JalsaNoMain.updateDownloadUrl(mainActivity, downloadUrl);
        }

        // All values put above are written here.
        editor.apply();
        // Without the dashboard as default screen only the PTT button is refreshed; otherwise the
        // current fragment, if any, is refreshed.
        if(!JalsaNoMain.sharedPreferences.getBoolean("wfm_show_dashboard_screen_by_default",false))
        {
            mainActivity.setPTTButton(mainActivity.coreIsPttEnabled());
        }
        else
        {
            Fragment fragObj = mainActivity.getCurrentFragment();
            if (fragObj != null)
            {
                JalsaNoMain.refreshFragment(mainActivity, fragObj, null);
            }
        }

        // Leaving the quick-dial tab switches to tab 0 so it is rebuilt with the new settings.
        if (AudioHelper.matchesResourceString(R.string.quick_dial, mainActivity, JalsaNoMain.getMainTabHost().getCurrentTabTag())) {
            JalsaNoMain.getMainTabHost().setCurrentTab(0);

        } else if (AudioHelper.matchesResourceString(R.string.square_menu, mainActivity, JalsaNoMain.getMainTabHost().getCurrentTabTag())) {
            JalsaNoMain.refreshSquareMenu(mainActivity);
        }
        // Tabs are rebuilt only when the quick-dial default changed and the current tab is the one
        // that is no longer the default.
        if (originalDialBehaviour != isQuickDialDefaultDialing) {
            if (isQuickDialDefaultDialing && AudioHelper.matchesResourceString(R.string.square_menu, mainActivity, JalsaNoMain.getMainTabHost().getCurrentTabTag())) {
                mainActivity.refreshTabs(mainActivity.getString(R.string.quick_dial));
            } else if (!isQuickDialDefaultDialing && AudioHelper.matchesResourceString(R.string.quick_dial, mainActivity, JalsaNoMain.getMainTabHost().getCurrentTabTag())) {
                mainActivity.refreshTabs(mainActivity.getString(R.string.square_menu));
            }
        }
        if(!mainActivity.isNetworkAvailable())
        {
            JalsaNoMain.handleNetworkUnavailable();
        }
        // A changed user with a signed-in core triggers a reconnect and clears the previous user's
        // scan lists, mute group, user data and selections.
        if(isUserChanged && MTService.isCoreSigninSuccess)
        {
            editor.putInt("pttButton", -1).apply();
            Log.v("PTT", "User changed in setting, so doing reconnect");
            MTService.iprs_ui_detail_log_message_cb("User changed in setting, so doing reconnect");
            JalsaNoMain.reconnectUser(mainActivity);

            mainActivity.callScanListRadio(true,true);
            // Written through separate editors and applied at once, apart from the editor above.
            JalsaNoMain.sharedPreferences.edit().remove("ScanListData").apply();
            JalsaNoMain.sharedPreferences.edit().remove("MuteGroup").apply();
            if(JalsaNoMain.userDataVector != null && JalsaNoMain.userDataVector.size()>0){
                JalsaNoMain.userDataVector.clear();
            }
            if(JalsaNoMain.scanListVectorData.scanListVector != null && JalsaNoMain.scanListVectorData.scanListVector.size() > 0){
                JalsaNoMain.scanListVectorData.scanListVector.clear();
            }
            JalsaNoMain.clearUserData(mainActivity);
            JalsaNoMain.listSelectionAdapter.DeSelecetAll(JalsaNoMain.selectedItems);
            JalsaNoMain.sharedPreferences.edit().putBoolean("man_down_on_duty", false).apply();

            if(JalsaNoMain.sharedPreferences.getBoolean("isFloatingOverlayDefault",false)) {
                mainActivity.startFloatingOverlay();
            }

            JalsaNoMain.clearSessionState(mainActivity);

            mainActivity.closeOptionsMenu();

            mainActivity.restart();
            // The ringer-mode preference is reset once it has been used for this new user.
            if(mainActivity.getPrefByRingerMode())
            {
                mainActivity.setPrefByRingerMode(false);
                mainActivity.coreSetInitialUserState(1);
                JalsaNoMain.staticCallSetSpeakerOn(true,mainActivity.getApplicationContext());
            }
        }
        // For login state 0 or 1 the stored credentials are cleared and the IP reset to the
        // default server, then applied a second time.
        if(JalsaNoMain.getLoginState() == 0 || JalsaNoMain.getLoginState() == 1)
        {
            JalsaNoMain.setLoginState(-1);
            editor.putString("userName".trim(), "");
            editor.putString("password".trim(), "");
            editor.putString("ip", JalsaNoMain.getServerIP());
            editor.apply();
        }
    }

}

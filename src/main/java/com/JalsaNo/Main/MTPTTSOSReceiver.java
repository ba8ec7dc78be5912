/*
 * Turns hardware-button broadcasts from many handset models into push-to-talk, SOS, speaker and
 * group-selection actions in the running app. onReceive dispatches on the intent action, with
 * model or manufacturer checks, and then also inspects any attached KeyEvent. PTT presses go
 * through onPTTHardKeyPress, which can debounce them with a static Timer that onPTTHardKeyRelease
 * cancels, and end in pttDown or pttRelease. Channel keys step a stored slot through
 * JalsaNoMain.radioGroupRows with wrap-around and call changeChanel, which joins the group on the
 * UI thread and announces it. State is shared through static fields here and in JalsaNoMain and
 * MTService, so the slot, session type and preferences one call reads are those earlier broadcasts
 * wrote.
 */
package com.JalsaNo.Main;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.UI.iprs_ui;
import com.JalsaNo.Util.DeviceModel;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTUtil;
import com.JalsaNo.Util.UtilFunation;
import com.JalsaNo.branding.BrandingManager;
import com.JalsaNo.kiosk.KioskKt;
import com.inrico.bridge.PocBridgeManager;

import java.util.Objects;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class MTPTTSOSReceiver extends BroadcastReceiver {
    /**
     * Delay in milliseconds before a debounced PTT press takes effect. A release that arrives
     * sooner cancels it, so pttDown is never called for that press.
     */
    private static final int TIME_DELAY = 200;
    /**
     * Minimum gap in milliseconds between two accepted channel up or down presses.
     */
    private static final long TIME_DELAY_FOR_CHANNEL = 800;

    /**
     * Times of the last accepted press for the speaker, channel-up and channel-down keys. As
     * instance fields they carry over only between broadcasts delivered to the same receiver
     * object. At their initial 0 the first difference is the whole clock value, so the first press
     * is always accepted.
     */
    private long speakerKeyPressTime = 0, channelUpKeyPressTime = 0, channelDownKeyPressTime = 0;

    /**
     * Extra keys for the key code and key action of the key-event broadcast handled near the end
     * of the switch.
     */
    private static final String Lolaage_TAG_keyCode = "com.lolaage.keyEvent.keyCode";
    private static final String Lolaage_TAG_KeyEventAction = "com.lolaage.keyEvent.KeyEventAction";

    /**
     * Key codes compared with the KEY_CODE extra of the hard-key report broadcast.
     */
    private static final int KEYCODE_PTT = 1015;
    private static final int KEYCODE_EMERGENCY = 1079;

    /**
     * True when the session type was 2 at the last onReceive. pttRelease reads it to decide
     * whether to bring the app forward.
     */
    public static boolean isGroup=false;
    /**
     * Last fixed slot chosen by the P1 to P4 buttons, so a repeat press of the same button is
     * ignored. Starting at -1 lets the first press through, and in this class only those cases set
     * it.
     */
    private static int mLastKnob = -1;

    /**
     * Alternates on each state-change broadcast that carries no direction. False means the next
     * broadcast is treated as a press, true means it is treated as a release.
     */
    private static boolean pttPress = false;
    /**
     * Pending debounced PTT press. It is non-null only between scheduling in onPTTHardKeyPress and
     * the timer firing or being cancelled.
     */
    private static Timer timer;
    private static Timer timerForChannelDown;

    /**
     * Always speaks with the second argument true, unlike the calls below that pass the
     * text-to-speech preference.
     */
    public static void TextToSpeak(String text) {
        JalsaNoMain.speakOut(text, true);
    }

    /**
     * Entry point that the slot-selection broadcast posts with a one-second delay.
     */
    public static void selectKnobSlot(Context context) {
        handleKnobSlotSelection(context);
    }

    /**
     * Called from the timer thread after it fires, so a later release finds no pending press to
     * cancel.
     */
    public static void clearPttTimer() {
        timer = null;
    }

    /**
     * Joins the group at 0-based index knobSlot. It bails out when the list is null, or when the
     * list has rows and the index is past its end; an empty list still ends the current call and
     * plays the alarm callback. It announces the name, or the 1-based slot number when the name
     * contains Hebrew text, so slot 2 is spoken as "3".
     */
    public static void changeChanel(int knobSlot) {
        if (JalsaNoMain.radioGroupRows == null) return;
        if (!JalsaNoMain.radioGroupRows.isEmpty() && knobSlot >= JalsaNoMain.radioGroupRows.size()) return;
        if (JalsaNoMain.getInstance() != null) {
            // All call and speech work is posted to the activity's UI thread, so nothing happens
            // when no JalsaNoMain instance exists.
            JalsaNoMain.getInstance().runOnUiThread(() -> {
                // The current call is ended before the new group is originated.
                JalsaNoMain.endCallStatic(true);
                Log.d("PTT", " Select the slot: " + knobSlot);
                try {
                    Log.d("PTT", "ScreenLess radioGRoup Vector Size " + JalsaNoMain.radioGroupRows.size());
                    if (!JalsaNoMain.radioGroupRows.isEmpty()) {
                        Log.d("PTT", "MTPTTSOSReceiver ScreenLess Slot is: " + knobSlot + " Radio Group Selected " + JalsaNoMain.radioGroupRows.get(knobSlot).getName());
                        // The second argument is the digit count of the group ID, so ID 4021 gives
                        // 4.
                        JalsaNoMain.getInstance().coreOriginateUnknownCall(JalsaNoMain.radioGroupRows.get(knobSlot).getID(), String.valueOf(JalsaNoMain.radioGroupRows.get(knobSlot).getID()).length(), false, false);
                        if (MTUtil.isContainHebrew(JalsaNoMain.radioGroupRows.get(knobSlot).getName())) {
                            TextToSpeak(String.valueOf(knobSlot + 1));
                        } else {
                            TextToSpeak("" + JalsaNoMain.radioGroupRows.get(knobSlot).getName());
                        }
                    }
                    MTService.iprs_ui_start_ui_alarm_call_back(28, 1000, 0, false);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    Log.e("PTT", "MTPTTSOSReceiver " + e.getMessage());
                }
            });
        }
    }

    /**
     * Wrapper that the debounce timer posts to the UI thread to start the deferred press.
     */
    public static void runPttDownDeferred(Context context) {
        pttDown(context);
    }

    /**
     * Reads a key broadcast whose extras are plain values and logs every key first. The "keycode"
     * key switches the speaker according to its value. Any other key whose value equals 1 or 0 is
     * treated as an SOS press or release.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void intentBundle(Context context, Intent intent) {
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Log.d("PTT", "[" + key + "=" + extras.get(key) + "]");
                if (key.contentEquals("keycode")) {
                    extras.get(key);
                    // Objects.equals against an int literal compares with a boxed Integer, so a
                    // value stored as another number type does not match.
                    if (Objects.equals(extras.get(key), 292)) {
                        JalsaNoMain.getInstance().handleSpeakerButtonClick(true);
                    }
                    if (Objects.equals(extras.get(key), 291)) {
                        JalsaNoMain.getInstance().handleSpeakerButtonClick(false);
                    }
                } else {
                    // Value 1 maps to hardSosKeyPress(1), the press, and 0 maps to
                    // hardSosKeyPress(2), the release; these are the same codes the other SOS
                    // paths use.
                    if (extras.get(key).equals(1)) {
                        JalsaNoMain.getInstance().hardSosKeyPress(1);
                    }
                    if (extras.get(key).equals(0)) {
                        JalsaNoMain.getInstance().hardSosKeyPress(2);
                    }
                }
            }
        }
    }

    /**
     * Applies the slot stored from a slot-selection broadcast, treating it as 1-based, so slot 3
     * selects row index 2. When that row is not the current call, it is saved to the scan list and
     * announced. A slot past the list size gets a "not programmed" tone and message, UI events 10
     * and 12 and active group 0, while an empty list gets the no-members message. Any
     * RuntimeException is logged and dropped.
     */
    private static void handleKnobSlotSelection(Context context) {
        try {
            Log.d("PTT", "ScreenLess radioGRoup Vector Size " + JalsaNoMain.radioGroupRows.size());
            if (JalsaNoMain.radioGroupRows.size() >= JalsaNoMain.getSelectedSlot(context)) {
                JalsaNoMain.getSelectedSlot(context);
                RowData rowData = JalsaNoMain.radioGroupRows.get(JalsaNoMain.getSelectedSlot(context) - 1);
                // Selecting the group that is already in the call is skipped, so re-sending the
                // same slot gives no announcement.
                if (MTService.mCurrentCallId != rowData.getID()) {
                    JalsaNoMain.getInstance().saveSingleGroupInScanList(rowData.getID(), true);
                    Log.d("PTT", "MTPTTSOSReceiver ScreenLess Slot is: " + JalsaNoMain.getSelectedSlot(context) + " Radio Group Selected " + rowData.getName());
                    if (MTUtil.isContainHebrew(rowData.getName())) {
                        TextToSpeak(String.valueOf(JalsaNoMain.getSelectedSlot(context)));
                    } else {
                        TextToSpeak("" + rowData.getName() + "");
                    }
                }
            } else if (JalsaNoMain.radioGroupRows.size() > 0) {
                Log.d("PTT", "MTPTTSOSReceiver ScreenLess Slot " + JalsaNoMain.getSelectedSlot(context) + " FlagTTS " + JalsaNoMain.sharedPreferences.getBoolean("text_to_speech_enable", false));
                // Speech in progress is stopped first so the "not programmed" message is not
                // queued behind it.
                if (JalsaNoMain.textToSpeechManager.getTextToSpeech().isSpeaking()) {
                    JalsaNoMain.textToSpeechManager.getTextToSpeech().stop();
                    MTService.iprs_audio_play_sound_call_back(13);
                }
                MTService.iprs_audio_play_sound_call_back(13);
                JalsaNoMain.speakOut(
                        JalsaNoMain.getInstance().getResources().getString(R.string.screenless_tts_knob_not_programmed),
                        JalsaNoMain.sharedPreferences.getBoolean("text_to_speech_enable", false));
                JalsaNoMain.getInstance().onUIEvent(10, 0);
                JalsaNoMain.getInstance().onUIEvent(12, 0);
                JalsaNoMain.getInstance().setActiveGroup(0);
            } else {
                JalsaNoMain.speakOut(JalsaNoMain.getInstance().getResources().getString(R.string.no_group_members), JalsaNoMain.sharedPreferences.getBoolean("text_to_speech_enable", false));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Log.e("PTT", "MTPTTSOSReceiver " + e.getMessage());
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity. The
     * MTService flags are set right after so the rest of the app treats the main UI as shown.
     */
    private static void launchActivityFromIntent(Context context) {
        // intent is to bring activity to foreground
        Intent i = new Intent();
        i.setClass(context, JalsaNoMain.class);
        //add the FLAG_ACTIVITY_NEW_TASK flag
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);

        MTService.isMainTabsUIAlive = true;
        MTService.isMainTabsUIShown = true;

    }

    /**
     * Handles every PTT key-down path. On one device model it forwards the press to the bridge,
     * and it drops the press on a locked screen when wake_on is off and the session type is 0.
     * Otherwise it calls pttDown at once or, when the debounce preference is on, after TIME_DELAY;
     * that preference defaults to the branding value.
     */
    public static void onPTTHardKeyPress(Context context) {
        boolean isKeyguardLocked = ((KeyguardManager)
                JalsaNoApplication.getAppContext()
                        .getSystemService(Context.KEYGUARD_SERVICE))
                .inKeyguardRestrictedInputMode();

        if (DeviceModel.isInricoIRC380()) {
            if (PocBridgeManager.isPocMaster())
                PocBridgeManager.applyPTTKey(PocBridgeManager.KEY_TYPE.POC_PTT_KEY, PocBridgeManager.KEY_STATE.DOWN);
        }

        // Preferences may not be loaded yet when a broadcast arrives before the activity has run,
        // so they are opened here.
        if (JalsaNoMain.sharedPreferences == null)
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);

        if (!JalsaNoMain.sharedPreferences.getBoolean("wake_on", false) && isKeyguardLocked && JalsaNoMain.mCurrentSessionType == 0)
            return;

        //For debounce
        if (JalsaNoMain.sharedPreferences.getBoolean("ptt_debounce", BrandingManager.getBranding().isPTTDebounceRequired())) {
            // A new press replaces any press still pending, so two presses within 200 ms produce
            // one deferred pttDown.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            final Timer pttTimer = new Timer();
            timer = pttTimer;
            // Timeline: a press at t=0 schedules the run for t=200. A release at t=150 cancels it
            // so only pttRelease runs, while a release at t=300 comes after pttDown.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (JalsaNoMain.getInstance() != null) {
                        JalsaNoMain.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                runPttDownDeferred(context);
                            }
                        });
                    }
                    // The timer's own thread is cancelled too, because a Timer keeps its thread
                    // alive until cancelled.
                    clearPttTimer();
                    pttTimer.cancel();
                }
            }, TIME_DELAY);
        } else {
            pttDown(context);
        }
    }

    /**
     * Cancels any pending debounced press before releasing, so a short tap never starts
     * transmission. pttRelease still runs either way, and the intent is not read.
     */
    public static void onPTTHardKeyRelease(Context context, Intent intent) {
        if (JalsaNoMain.sharedPreferences == null)
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);

        Timer pending = timer;
        if (pending != null) {
            pending.cancel();
            timer = null;
        }
        pttRelease(context);
    }

    /**
     * Starts a transmission, doing nothing while MTService reports media open or when no
     * JalsaNoMain instance exists. In a type-2 session with the foreground option off, it sets the
     * UI flags and calls onPTT directly. Otherwise, with the service running, it may wake the
     * device and start the activity before onPTT. With neither, only the kiosk build wakes the
     * device and launches the activity, and onPTT is not called.
     */
    private static void pttDown(Context context) {
        if (MTService.isMediaOpen) {
            Log.v("PTT", "pttDown return bcz ismediaopen is true");
            return;
        }
        MTService.hideStatusBar();
        if (JalsaNoMain.getInstance() != null) {
            Log.v("PTT", "get default contact id" + JalsaNoMain.getDefaultPTTContactId());
            boolean bringAppToForegroundButton = JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true);
            if ((JalsaNoMain.mCurrentSessionType == 2) && !bringAppToForegroundButton) {
                MTService.isMainTabsUIAlive = true;
                MTService.isMainTabsUIShown = true;

                // mIn is set false on press and true in pttRelease, pairing the two paths.
                JalsaNoMain.mIn = false;
                JalsaNoMain.getInstance().onPTT();
            } else if (MTService.theInst != null) {
                JalsaNoMain.mIn = false;
                if (JalsaNoMain.sharedPreferences.getBoolean("wake_on", false)) {
                    if (android.os.Build.MANUFACTURER.equalsIgnoreCase("newland") && android.os.Build.MODEL.toLowerCase().contains("nls-mt90")) {
                        Log.d("PTT", "turnDeviceOn inside MTPTTSOS PTTDown 193");
                        KioskKt.turnDeviceOnLock(JalsaNoMain.getInstance());
                    }
                    MTService.startActivity();
                }
                JalsaNoMain.getInstance().onPTT();
                // LCD screenless devices redraw the current group on the small screen after each
                // press.
                if (DeviceModel.isScreenLessWithLCDDevices() && MTService.isCoreSigninSuccess) {
                    try {
                        if (JalsaNoMain.getRadioGroupsVector() == null) {
                            JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 0xffffff, 1, 0);
                        } else if (JalsaNoMain.getRadioGroupsVector().isEmpty()) {
                            JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20,
                                    20, context.getString(R.string.no_groups), 0xffffff, 1, 0);
                        } else {
                            int slot = JalsaNoMain.getSelectedSlot(context);
                            // An unset slot of -1 is shown as slot 0.
                            slot = slot == -1 ? 0 : slot;
                            // Integer addition runs before concatenation, so slot 2 with group
                            // "Ops" draws "3 Ops".
                            JalsaNoMain.drawTextForLcdScreen(context, 0, 20, 128, 20, 20, slot + 1 + " " + JalsaNoMain.getRadioGroupsVector().get(slot).getName(), 0xffffff, 1, 0);
                        }
                    } catch (Exception e) {
                        Log.e("PTT", e.getMessage());
                    }
                }
            } else if (UtilFunation.isKioskVersion()) {
                boolean bringAppToForegroundButton1 = JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true);
                if (bringAppToForegroundButton1) {
                    Log.d("PTT", "turnDeviceOn inside MTPTTSOS PTTDown 707");
                    KioskKt.turnDeviceOnLock(JalsaNoMain.getInstance());
                    launchActivityFromIntent(context);
                }
            }
        }

    }

    /**
     * Ends a transmission and, unless the screen is on and the app has focus, brings the main UI
     * back; media open skips everything. The activity is started when there is no JalsaNoMain
     * instance, when the session is not a group session, or when the foreground preference is on,
     * which it is by default.
     */
    private static void pttRelease(Context context) {
        if (MTService.isMediaOpen) {
            Log.v("PTT", "pttrelease return bcz ismediaopen is true");
            return;
        }
        MTService.hideStatusBar();
        PowerManager pm =
                (PowerManager) JalsaNoApplication.getAppContext().getSystemService(
                        Context.POWER_SERVICE);
        if (JalsaNoMain.getInstance() != null) {
            JalsaNoMain.mIn = true;
            JalsaNoMain.getInstance().onPTTRelease();
        }
        // With the screen on and the activity focused the UI is already visible, so nothing is
        // launched.
        if (pm.isScreenOn() && JalsaNoMain.bHaveFocus) {
            return;
        }
        if ((JalsaNoMain.getInstance() == null) || !isGroup || JalsaNoMain.sharedPreferences.getBoolean("bringAppToForegroundButton", true)) {
            if (MTService.theInst != null) {
                JalsaNoMain.getInstance();
                MTService.startActivity();
            } else {
                Intent i = new Intent();
                i.setClass(context, JalsaNoMain.class);
                //add the FLAG_ACTIVITY_NEW_TASK flag
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (JalsaNoMain.getInstance() != null && UtilFunation.isKioskVersion()) {
                    Log.d("PTT", "turnDeviceOn inside MTPTTSOS PTTDown 193");
                    KioskKt.turnDeviceOnLock(JalsaNoMain.getInstance());
                }
                context.startActivity(i);

                MTService.isMainTabsUIAlive = true;
                MTService.isMainTabsUIShown = true;
            }
            //If group call close option menu.
            if (JalsaNoMain.getInstance() != null) {
                // LCD screenless devices keep their options menu as it is.
                if (!DeviceModel.isScreenLessWithLCDDevices())
                    JalsaNoMain.getInstance().closeOptionsMenu();
            }
        }

    }

    /**
     * Reads the standard EXTRA_KEY_EVENT: ACTION_DOWN becomes an SOS press and ACTION_UP a
     * release. Other actions, a missing bundle or event, or no JalsaNoMain instance do nothing.
     */
    private void sendSOSUsingByKeyEvent(Intent intent) {
        BaseBundle bundle = intent.getExtras();
        if (bundle == null) return;
        KeyEvent event = (KeyEvent) bundle.get(Intent.EXTRA_KEY_EVENT);
        if (event == null) return;
        int action = event.getAction();
        if ((action == KeyEvent.ACTION_DOWN) && (JalsaNoMain.getInstance() != null)) {
            JalsaNoMain.getInstance().hardSosKeyPress(1);
            Log.d("PTT", "sendSOSUsingByKeyEvent() Action Down");
        } else if ((action == KeyEvent.ACTION_UP) && (JalsaNoMain.getInstance() != null)) {
            Log.d("PTT", "sendSOSUsingByKeyEvent() action Up");
            JalsaNoMain.getInstance().hardSosKeyPress(2);
        }
    }

    /**
     * Method to be executed when channel down key press detected.
     */
    public void onChannelDown(Context context) {
        // Moves the stored slot back one row, wrapping from 0 to the last row. Presses are ignored
        // when there is no group list, no activity or no network, when iprs_ui.state is above 7,
        // and within TIME_DELAY_FOR_CHANNEL of the last accepted press.
        long diff = System.currentTimeMillis() - channelDownKeyPressTime;
        if ((JalsaNoMain.radioGroupRows == null) || (JalsaNoMain.getInstance() == null) || !JalsaNoMain.getInstance().isNetworkAvailable() || (iprs_ui.state > 7))
            return;

        //For debounce channel
        if (diff > TIME_DELAY_FOR_CHANNEL || diff == 0) {
            int knobSlot = JalsaNoMain.getSelectedSlot(context);
            Log.d("PTT", "Channel down press" + knobSlot);
            channelDownKeyPressTime = System.currentTimeMillis();

            // At least two rows are needed; with one row, or a slot of -1, nothing changes.
            if ((knobSlot > 0) && (JalsaNoMain.radioGroupRows.size() > 1)) {
                boolean isChannelUISupported = UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed();

                // When the previous row is of type 2, multi-channel rights are granted and the
                // scan list has more than one entry, addRadioThoughChannel handles the step
                // instead of changeChanel. This local isGroup hides the static field and is always
                // 1 here, since the size was checked above.
                int isChannel = JalsaNoMain.radioGroupRows.get(knobSlot - 1).type == 2 ? 1 : 0;
                int isGroup = JalsaNoMain.radioGroupRows.size() > 1 ? 1 : 0;
                int scanListSize = JalsaNoMain.scanListVectorData.scanListVector.size();

                if (isChannelUISupported && scanListSize > 1 && isChannel != 0) {
                    JalsaNoMain.getInstance().addRadioThoughChannel("down");
                    JalsaNoMain.setSelectedSlot(context, knobSlot - 1);
                } else if (isGroup != 0) {
                    // checkKnobButtonConf can veto the move, leaving the slot unchanged.
                    if (!JalsaNoMain.checkKnobButtonConf(knobSlot - 1))
                        return;
                    JalsaNoMain.setSelectedSlot(context, knobSlot - 1);
                    changeChanel(JalsaNoMain.getSelectedSlot(context));
                }

            } else if ((knobSlot == 0) && (JalsaNoMain.radioGroupRows.size() > 1)) {
                if (!JalsaNoMain.checkKnobButtonConf(JalsaNoMain.radioGroupRows.size() - 1))
                    return;
                JalsaNoMain.setSelectedSlot(context, JalsaNoMain.radioGroupRows.size() - 1);
                changeChanel(JalsaNoMain.getSelectedSlot(context));
            }
        }
    }

    /**
     * Method to be executed when channel up key press detected.
     */
    public void onChannelUp(Context context) {
        // Mirror of onChannelDown: moves the stored slot forward one row and wraps from the last
        // row to 0. It uses the same guards and the same 800 ms debounce, on its own timestamp.
        long diff = System.currentTimeMillis() - channelUpKeyPressTime;
        if ((JalsaNoMain.radioGroupRows == null) || (JalsaNoMain.getInstance() == null) || !JalsaNoMain.getInstance().isNetworkAvailable() || (iprs_ui.state > 7))
            return;

        //For debounce channel up
        if (diff > TIME_DELAY_FOR_CHANNEL || diff == 0) {
            int knobSlot = JalsaNoMain.getSelectedSlot(context);
            Log.d("PTT", "Channel Up press " + knobSlot);
            channelUpKeyPressTime = System.currentTimeMillis();

            // A slot of -1 also takes this branch and moves to row 0.
            if ((JalsaNoMain.radioGroupRows.size() - 1 > knobSlot) && (JalsaNoMain.radioGroupRows.size() > 1)) {
                if ((knobSlot + 1) < JalsaNoMain.radioGroupRows.size()) {

                    int isChannel = JalsaNoMain.radioGroupRows.get(knobSlot + 1).type == 2 ? 1 : 0;
                    int scanListSize = JalsaNoMain.scanListVectorData.scanListVector.size();

                    if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed() && scanListSize > 1 && isChannel != 0) {
                        JalsaNoMain.getInstance().addRadioThoughChannel("up");
                        JalsaNoMain.setSelectedSlot(context, knobSlot + 1);
                    } else {
                        if (!JalsaNoMain.checkKnobButtonConf(knobSlot + 1))
                            return;
                        JalsaNoMain.setSelectedSlot(context, knobSlot + 1);
                        changeChanel(knobSlot + 1);
                    }
                }
            } else if ((JalsaNoMain.radioGroupRows.size() - 1 == knobSlot) && (JalsaNoMain.radioGroupRows.size() > 1)) {
                if (!JalsaNoMain.checkKnobButtonConf(0))
                    return;
                JalsaNoMain.setSelectedSlot(context, 0);
                changeChanel(0);
            }

        }
    }

    /**
     * Dispatches on the action string, with model and manufacturer substrings choosing per-device
     * behaviour; nothing runs while sign-in progress is shown or all audio is disabled. Cases that
     * break rather than return fall through to the EXTRA_KEY_EVENT check after the switch. One
     * broadcast can therefore trigger both an action case and a key-code case.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JalsaNoMain.isSignInProgressVisible) return;
        if (JalsaNoMain.checkAllAudioDisable()) return;
        if (JalsaNoMain.sharedPreferences == null) {
            JalsaNoMain.sharedPreferences = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);
        }

        // Refreshed on every broadcast, so pttRelease sees the session type as of the latest key.
        isGroup = (JalsaNoMain.mCurrentSessionType == 2) ? true : false;
        Log.d("PTT", "Broadcast Received : " + (intent.getAction() != null ? intent.getAction() : null));
        Log.d("PTT", intent.getAction() + " Device " + Build.DEVICE + " Mana " + Build.MANUFACTURER + " Model " + Build.MODEL);

        // The SOS_BUTTON broadcast is ignored on these models
        if (!(Build.MODEL.toLowerCase().contains("telo_te610") || Build.MODEL.toLowerCase().contains("ur5") || Build.MODEL.toLowerCase().contains("toronto_sd7")) || !intent.getAction().equals("android.intent.action.SOS_BUTTON")) {

            // These models route P1 to P4 to joinRadioForM5MT_TVX50M.
            boolean isM5Device = Build.MODEL.toLowerCase().contains("m5_mt") || Build.MODEL.toLowerCase().contains("tvx50m")
                    || Build.MODEL.toLowerCase(Locale.ROOT).contains("telox_m6");

            // These models treat the "one" key broadcasts as SOS press and release.
            boolean isScreenLess = Build.MODEL.toLowerCase().contains("telo_te385") || Build.MODEL.toLowerCase().contains("soten_xl01a");

            switch (intent.getAction()) {
                // Handled by model: one model gets an SOS press, another joins radio 1 and
                // returns, and screenless devices dismiss an alert.
                case "com.android.extKey.voice.down":
                    if (Build.MODEL.toLowerCase().contains("t199-em30")) {
                        if (JalsaNoMain.getInstance() != null) {
                            JalsaNoMain.getInstance().hardSosKeyPress(1);
                        }
                    }
                    if (Build.MODEL.toLowerCase().contains("s200")) {
                        JalsaNoMain.getInstance().joinRadioForM5MT_TVX50M(1);
                        return;
                    }
                    if (DeviceModel.isInricoScreenLessDevices()) {
                        // && binds tighter than ||. This therefore runs when the flag and the
                        // network are both set, or when iprs_ui.state is 6 regardless of either.
                        if (JalsaNoMain.getInstance() != null
                                && (JalsaNoMain.getInstance().getFlag()
                                && JalsaNoMain.getInstance().isNetworkAvailable()
                                || iprs_ui.state == 6)) {
                            JalsaNoMain.getInstance().avoidAlertMEFromScreenlessUI();
                        }
                    }
                    break;
                case "com.android.extKey.voice.up":
                    if (Build.MODEL.toLowerCase().contains("t199-em30")) {
                        if (JalsaNoMain.getInstance() != null) {
                            JalsaNoMain.getInstance().hardSosKeyPress(2);
                        }
                    }
                    break;
                // On screenless devices the switch ends here whether or not the alert is
                // cancelled, so the channel-down check below is not reached.
                case "com.android.extKey.two.down":
                    if (Build.MODEL.toLowerCase().contains("s200")) {
                        JalsaNoMain.getInstance().joinRadioForM5MT_TVX50M(2);
                        return;
                    }
                    if (JalsaNoMain.getInstance() != null) {
                        if (DeviceModel.isInricoScreenLessDevices()) {
                            if (JalsaNoMain.getInstance().getFlag()
                                    && JalsaNoMain.getInstance().isNetworkAvailable()
                                    && iprs_ui.state == 6) {
                                JalsaNoMain.getInstance().cancelAlertCall();
                            }
                            break;
                        }
                    }
                    if (Build.MODEL.toLowerCase().contains("t620")) {
                        onChannelDown(context);
                    }
                    break;
                // SOS press actions from many sources all map to hardSosKeyPress(1); one model
                // ignores the "three" key.
                case "com.android.extKey.three.down":
                case "android.intent.action.sos.down":
                case "android.intent.action.BSOS.down":
                case "android.intent.action.SOS.down":
                case "com.android.action.tdccamera.down":
                case "com.sonim.intent.action.SOS_KEY_DOWN":
                case "com.ecom.intent.action.SOS_BUTTON_DOWN":
                case "android.intent.action.FUNCTION_KEY1_DOWN_PRESSED":
                    if (intent.getAction().contains("com.android.extKey.three.down") && Build.MODEL.toLowerCase(Locale.getDefault()).contains("irc590"))
                        return;
                    Log.v("PTT", "android.intent.action.SOS.down received");
                    if (JalsaNoMain.getInstance() != null) {
                        JalsaNoMain.getInstance().hardSosKeyPress(1);
                    }
                    break;
                // On one model this key is channel up, and on the screenless models it is an SOS
                // press.
                case "com.dfl.voice.down":
                case "com.android.extKey.one.down":
                    if (Build.MODEL.toLowerCase().contains("t620")) {
                        onChannelUp(context);
                        return;
                    }
                    if (isScreenLess) {
                        Log.v("PTT", "Screenlsess ACTION_DOWN received");
                        if (JalsaNoMain.getInstance() != null) {
                            JalsaNoMain.getInstance().hardSosKeyPress(1);
                        }
                    }
                    break;
                // Two models ignore this release, and screenless models send the SOS release.
                case "com.dfl.voice.up":
                case "com.android.extKey.one.up":
                    if (Build.MODEL.toLowerCase().contains("tvh30_39t512") || Build.MODEL.toLowerCase().contains("tvxone"))
                        return;
                    if (isScreenLess) {
                        if (JalsaNoMain.getInstance() != null) {
                            Log.v("PTT", "Screenlsess ACTION_UP received");
                            JalsaNoMain.getInstance().hardSosKeyPress(2);
                        }
                    }
                    break;

                // PTT press actions from many sources, all passing through onPTTHardKeyPress and
                // its debounce.
                case "com.bluebird.android.barcodeservice.KEY_PTT_PRESS":
                case "android.intent.action.PTT.down":
                case "com.android.action.PTT_DOWN":
                case "com.zello.ptt.down":
                case "com.ecom.intent.action.PTT_BUTTON_DOWN":
                case "com.chivin.action.MEDIA_PTT_DOWN":
                case "android.intent.action.pocptt.down":
                case "com.dfl.a9.camdown":
                case "com.android.cusKey.ptt.down":
                case "android.intent.action.FUNCTION_KEY_DOWN_PRESSED":
                case "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN":
                case "ACTION_KECODE_DOWN":
                    Log.v("PTT", "android.intent.action.PTT.down received");
                    // For this manufacturer the ordered broadcast is aborted, so lower-priority
                    // receivers do not also act on it.
                    if (Build.MANUFACTURER.toLowerCase().contains("ulefone")) {
                        abortBroadcast();
                    }

                    onPTTHardKeyPress(context);
                    break;

                // PTT release actions, each cancelling a pending debounced press and then
                // releasing.
                case "com.zello.ptt.up":
                case "android.intent.action.PTT.up":
                case "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP":
                case "com.chivin.action.MEDIA_PTT_UP":
                case "com.android.action.PTT_UP":
                case "android.intent.action.pocptt.up":
                case "com.dfl.a9.camup":
                case "com.android.cusKey.ptt.up":
                case "android.intent.action.FUNCTION_KEY_RELEASED":
                case "com.ecom.intent.action.PTT_BUTTON_UP":
                case "com.bluebird.android.barcodeservice.KEY_PTT_RELEASE":
                case "ACTION_KECODE_UP":
                    Log.v("PTT", "android.intent.action.PTT.up received");
                    onPTTHardKeyRelease(context, intent);
                    break;

                // SOS release actions; one model does not send the release.
                case "com.sonim.intent.action.SOS_KEY_UP":
                case "com.android.extKey.three.up":
                case "com.ecom.intent.action.SOS_BUTTON_UP":
                case "android.intent.action.FUNCTION_KEY1_RELEASED":
                case "android.intent.action.BSOS.up":
                case "android.intent.action.sos.up":
                case "android.intent.action.SOS.up":
                case "com.android.action.tdccamera.up":
                    Log.v("PTT", "android.intent.action.SOS.up received");
                    if (intent.getAction().contains("com.android.extKey.three.down") && Build.MODEL.toLowerCase(Locale.getDefault()).contains("irc590"))
                        return;
                    if (JalsaNoMain.getInstance() != null) {
                        if (!Build.MODEL.toLowerCase().contains("ur7")) //for UR7
                            JalsaNoMain.getInstance().hardSosKeyPress(2);
                    }
                    break;

                // Channel-up actions, all debounced by onChannelUp.
                case "com.android.knob.add":
                case "android.intent.action.channelup.press":
                case "android.intent.action.CHANNEL.next":
                case "com.zello.intent.channelUp":
                case "com.ruggear.intent.action.PTT.CHANNEL.next":
                case "android.intent.action.CHANNELUP.down":
                case "android.intent.action.pttUp.down":
                case "com.motorolasolutions.intent.action.ACTION_BUTTON_NEXT":
                case "android.intent.action.CHANNELUP":
                case "android.intent.action.right.down":
                    onChannelUp(context);
                    break;
                // Channel-down actions, all debounced by onChannelDown.
                case "com.android.knob.sub":
                case "android.intent.action.channeldown.press":
                case "com.zello.intent.channelDown":
                case "com.ruggear.intent.action.PTT.CHANNEL.prev":
                case "android.intent.action.CHANNEL.prev":
                case "android.intent.action.pttDown.down":
                case "android.intent.action.CHANNELDOWN.down":
                case "com.motorolasolutions.intent.action.ACTION_BUTTON_PREVIOUS":
                case "android.intent.action.CHANNELDOWN":
                case "android.intent.action.left.down":
                    onChannelDown(context);
                    break;
                // Stores the slot from the "frequencyNum" extra, or -1 when it is absent, along
                // with the broadcast time. The slot is applied one second later through
                // selectKnobSlot, and the Handler posts to the looper of the thread running
                // onReceive.
                case "com.intent.action.multi_slot":
                case "com.dfl.knob":
                    JalsaNoMain.setSelectedSlotFromBroadcastTime(context, System.currentTimeMillis());
                    JalsaNoMain.setSelectedSlot(context, intent.getIntExtra("frequencyNum", -1));
                    Log.d("PTT", " ScreenLess Intent: " + intent + " selectSlot " + JalsaNoMain.getSelectedSlot(context));
                    if (JalsaNoMain.radioGroupRows == null)
                        return;
                    // Apply the selected slot after a short delay
                    new Handler().postDelayed(() -> selectKnobSlot(context), 1000);
                    break;
                // On LCD screenless devices a long function press sends an SOS when signed in with
                // network. It then brings up the activity and redraws the current group as pttDown
                // does.
                case "android.intent.action.FUNC_LONG_PRESS":
                    if (DeviceModel.isScreenLessWithLCDDevices()) {
                        Log.v("PTT", "android.intent.action.SOS_BUTTON received");
                        if (MTService.isCoreSigninSuccess && JalsaNoMain.getInstance().isNetworkAvailable()) {
                            MTService.sendSos("Sos From UI");
                            if (MTService.theInst != null) {
                                MTService.startActivity();
                                try {
                                    if (JalsaNoMain.getRadioGroupsVector() == null) {
                                        JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 0xffffff, 1, 0);
                                    } else if (JalsaNoMain.getRadioGroupsVector().isEmpty()) {
                                        JalsaNoMain.drawTextForLcdScreen(JalsaNoMain.getInstance().getBaseContext(), 0, 20, 128, 20, 20, context.getString(R.string.no_groups), 0xffffff, 1, 0);
                                    } else {
                                        int slot = JalsaNoMain.getSelectedSlot(context);
                                        slot = slot == -1 ? 0 : slot;
                                        JalsaNoMain.drawTextForLcdScreen(context, 0, 20, 128, 20, 20, slot + 1 + " " + JalsaNoMain.radioGroupRows.get(slot).getName(), 0xffffff, 1, 0);
                                    }
                                } catch (Exception e) {
                                    Log.e("PTT", e.getMessage());
                                }
                            }
                        }
                    }
                    break;
                // Dedicated SOS actions send an SOS only after core sign-in, aborting the ordered
                // broadcast; one model is excluded.
                case "com.ruggear.intent.action.SOS":
                case "android.intent.action.SOS_BUTTON":
                case "com.android.action.SOS":
                case "com.android.cusKey.video.longPress":
                case "android.intent.action.CAMERA_BUTTON":
                case "android.intent.action.KEYCODE_CAMERA":
                    Log.v("PTT", intent.getAction() + " SOS_BUTTON received");
                    if (MTService.isCoreSigninSuccess && !Build.MODEL.toLowerCase().contains("ur7")) { //for UR7
                        abortBroadcast();
                        MTService.sendSos("Sos From UI");
                    }
                    break;
                // For these actions the extras carry key values rather than a KeyEvent, so
                // intentBundle decodes them.
                case "com.bluebird.android.keyevent":
                case "com.motorolasolutions.intent.action.ACTION_BUTTON_SOS":
                    intentBundle(context, intent);
                    break;
                // This action carries a KeyEvent, and after sign-in sendSOSUsingByKeyEvent turns
                // its down and up into SOS press and release.
                case "com.symbol.button.L1":
                    Log.v("PTT", intent.getAction() + " SOS_BUTTON received");
                    if (MTService.isCoreSigninSuccess) {
                        sendSOSUsingByKeyEvent(intent);
                    }
                    break;
                // Both extras default to 0, which matches no key code or report type, so an
                // incomplete report does nothing. Report type 1 is treated as a press and 2 as a
                // release.
                case "com.samsung.android.knox.intent.action.HARD_KEY_REPORT":
                    int mKeyCode = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_CODE", 0);
                    int mKeyReportType = intent.getIntExtra("com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE", 0);
                    switch (mKeyCode) {
                        case KEYCODE_PTT: {
                            if (mKeyReportType == 1) {
                                Log.v("PTT", "PTT Pressed called");
                                onPTTHardKeyPress(context);
                            } else if (mKeyReportType == 2) {
                                onPTTHardKeyRelease(context, intent);
                                Log.v("PTT", "PTT Released called");
                            }
                        }
                        break;
                        case KEYCODE_EMERGENCY: {
                            if (mKeyReportType == 1) {
                                Log.v("PTT", "SOS KEY Pressed called");
                                if (JalsaNoMain.getInstance() != null) {
                                    JalsaNoMain.getInstance().hardSosKeyPress(1);
                                }
                            } else if (mKeyReportType == 2) {
                                Log.v("PTT", "SOS KEY Released called");
                                if (JalsaNoMain.getInstance() != null) {
                                    JalsaNoMain.getInstance().hardSosKeyPress(2);
                                }
                            }
                        }
                        break;
                    }

                    break;

                // These actions carry their direction in the action name, so no extras are read.
                case "shmaker.android.intent.action.SCANER_KEYEVENT_DOWN":
                case "lte.trunk.action.KEYEVENT_PTT_DOWN":
                    onPTTHardKeyPress(context);
                    break;
                case "shmaker.android.intent.action.SCANER_KEYEVENT_UP":
                case "lte.trunk.action.KEYEVENT_PTT_UP":
                    onPTTHardKeyRelease(context, intent);
                    break;
                case "lte.trunk.action.KEYEVENT_SOS_DOWN":
                    if (JalsaNoMain.getInstance() != null) {
                        JalsaNoMain.getInstance().hardSosKeyPress(1);

                    }
                    break;
                case "lte.trunk.action.KEYEVENT_SOS_UP":
                    if (JalsaNoMain.getInstance() != null)
                        JalsaNoMain.getInstance().hardSosKeyPress(2);
                    break;

                // When ending is enabled, the hang-up key releases PTT while the activity is
                // unfocused and ends the call while it is focused.
                case "android.intent.action.KEY_HANG_UP":
                    if (JalsaNoMain.coreIsEndEnabledStaticCall()) {
                        abortBroadcast();
                        if (!JalsaNoMain.bHaveFocus)
                            onPTTHardKeyRelease(context, intent);
                        else
                            JalsaNoMain.endCallStatic(true);
                    }
                    break;
                // A long press of the pound key toggles the speaker only while the activity has
                // focus.
                case "android.intent.action.KEY_POUND_LONGPRESS":
                    if (JalsaNoMain.bHaveFocus) {
                        abortBroadcast();
                        JalsaNoMain.toggleSpeakerStatic();
                    }
                    break;
                // With multi-channel rights this key steps the channel through
                // addRadioThoughChannel. Otherwise it cycles forward like channel up but without
                // the debounce; with three rows, slot 2 wraps to 0.
                case "android.intent.zrk.button1.down":
                case "android.intent.action.PTT_CORNER.down": {
                    if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
                        JalsaNoMain.getInstance().addRadioThoughChannel("down");
                        return;
                    }
                    Log.d("PTT", "Channel conner press " + JalsaNoMain.getSelectedSlot(context) + " " + JalsaNoMain.getInstance().isNetworkAvailable());
                    int knobSlot = JalsaNoMain.getSelectedSlot(context);
                    if (JalsaNoMain.radioGroupRows == null || !JalsaNoMain.getInstance().isNetworkAvailable())
                        return;
                    if (JalsaNoMain.radioGroupRows.size() - 1 > knobSlot) {
                        if (!JalsaNoMain.checkKnobButtonConf(knobSlot + 1))
                            return;
                        JalsaNoMain.setSelectedSlot(context, knobSlot + 1);
                        changeChanel(JalsaNoMain.getSelectedSlot(context));
                        Log.d("PTT", "Channel conner press " + JalsaNoMain.getSelectedSlot(context) + "group name: " + JalsaNoMain.radioGroupRows.get(JalsaNoMain.getSelectedSlot(context)).getName());
                    } else if (JalsaNoMain.radioGroupRows.size() - 1 == JalsaNoMain.getSelectedSlot(context)) {
                        if (!JalsaNoMain.checkKnobButtonConf(0))
                            return;
                        JalsaNoMain.setSelectedSlot(context, 0);
                        changeChanel(JalsaNoMain.getSelectedSlot(context));
                        Log.d("PTT", "Channel conner press  knob: " + JalsaNoMain.getSelectedSlot(context) + " group name: " + JalsaNoMain.radioGroupRows.get(JalsaNoMain.getSelectedSlot(context)).getName());
                    }
                    break;
                }
                // P1 to P4 jump to fixed 0-based slots 0 to 3, this case being slot 3, unless the
                // same button was the last one used. M5-type models join radio 1 to 4 instead, and
                // multi-channel rights step the channel.
                case "android.intent.action.MAP.down":
                case "android.intent.action.P4.down":
                    if (isM5Device) {
                        JalsaNoMain.getInstance().joinRadioForM5MT_TVX50M(4);
                        return;
                    }

                    if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
                        JalsaNoMain.getInstance().addRadioThoughChannel("down");
                        return;
                    } else {
                        Log.d("PTT", "Channel down press" + JalsaNoMain.getSelectedSlot(context));
                        if (JalsaNoMain.getInstance().isNetworkAvailable()) {
                            if (mLastKnob == 3) {
                                return;
                            }
                            // changeChanel returns silently when the slot is past the list, but
                            // mLastKnob is still set. With two rows this button therefore leaves
                            // the group unchanged, and a repeat press is ignored.
                            changeChanel(3);
                            mLastKnob = 3;
                        }
                    }
                    break;
                // P1 maps to slot 0.
                case "android.intent.action.P1.down":
                    if (isM5Device) {
                        JalsaNoMain.getInstance().joinRadioForM5MT_TVX50M(1);
                        return;
                    }

                    if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
                        JalsaNoMain.getInstance().addRadioThoughChannel("down");
                        return;
                    } else {
                        Log.d("PTT", "Channel down press" + JalsaNoMain.getSelectedSlot(context));
                        if (JalsaNoMain.getInstance().isNetworkAvailable()) {
                            if (mLastKnob == 0) {
                                return;
                            }
                            changeChanel(0);
                            mLastKnob = 0;
                        }
                    }
                    break;
                // P2 maps to slot 1. This case checks for a JalsaNoMain instance before the
                // network test.
                case "android.intent.action.P2.down":
                    if (isM5Device) {
                        JalsaNoMain.getInstance().joinRadioForM5MT_TVX50M(2);
                        return;
                    }

                    if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
                        JalsaNoMain.getInstance().addRadioThoughChannel("down");
                        return;
                    } else {
                        Log.d("PTT", "Channel down press" + JalsaNoMain.getSelectedSlot(context));
                        if (JalsaNoMain.getInstance() != null) {
                            if (JalsaNoMain.getInstance().isNetworkAvailable()) {
                                if (mLastKnob == 1) {
                                    return;
                                }
                                changeChanel(1);
                                mLastKnob = 1;
                            }
                        }
                    }
                    break;
                // P3 maps to slot 2.
                case "android.intent.action.P3.down":
                    if (isM5Device) {
                        JalsaNoMain.getInstance().joinRadioForM5MT_TVX50M(3);
                        return;
                    }

                    if (UserAccessRightsProvider.getMultiChannel().isMultiChannelAllowed()) {
                        JalsaNoMain.getInstance().addRadioThoughChannel("down");
                        return;
                    } else {
                        Log.d("PTT", "Channel down press" + JalsaNoMain.getSelectedSlot(context));
                        if (JalsaNoMain.getInstance().isNetworkAvailable()) {
                            if (mLastKnob == 2) {
                                return;
                            }
                            changeChanel(2);
                            mLastKnob = 2;
                        }
                    }
                    break;
                // Records the press time so SPK.up can tell a hold from a tap.
                case "android.intent.action.SPK.down":
                    speakerKeyPressTime = System.currentTimeMillis();
                    Log.d("PTT", "speaker Press");
                    break;
                case "com.lolaage.keyEvent":
                    // Key code 292 is handled as SOS and 313 as PTT. The action default of 0
                    // equals KeyEvent.ACTION_DOWN, so a missing action extra is read as a press.
                    int keyEventCode = intent.getIntExtra(Lolaage_TAG_keyCode, 0);
                    int keyEventAction = intent.getIntExtra(Lolaage_TAG_KeyEventAction, 0);
                    switch (keyEventCode) {
                        case 292: //for emergency
                            if (keyEventAction == KeyEvent.ACTION_DOWN) {
                                Log.v("PTT", "SOS press received");
                                if (JalsaNoMain.getInstance() != null) {
                                    JalsaNoMain.getInstance().hardSosKeyPress(1);
                                }
                            }
                            if (keyEventAction == KeyEvent.ACTION_UP) {
                                Log.v("PTT", "SOS release received");
                                if (JalsaNoMain.getInstance() != null) {
                                    JalsaNoMain.getInstance().hardSosKeyPress(2);
                                }
                            }
                            break;
                        case 313: //for Push to talk
                            if (keyEventAction == KeyEvent.ACTION_DOWN) {
                                Log.v("PTT", "ptt press received");
                                onPTTHardKeyPress(context);
                            }
                            if (keyEventAction == KeyEvent.ACTION_UP) {
                                Log.v("PTT", "ptt release received");
                                onPTTHardKeyRelease(context, intent);
                            }
                            break;
                    }
                    break;

                // A hold longer than two seconds toggles the speaker. Down at 10000 and up at
                // 12500 gives 2500 and toggles, while up at 11500 gives 1500 and only logs.
                case "android.intent.action.SPK.up":
                    Log.d("PTT", "speaker release");
                    long diff = (long) (System.currentTimeMillis() - speakerKeyPressTime);
                    Log.d("PTT", " diff: " + diff + " Current time: " + System.currentTimeMillis() + " Speaker key press: " + speakerKeyPressTime);
                    if (diff > 2 * 1000) {
                        Log.d("PTT", "speaker switch");
                        if (JalsaNoMain.getInstance() != null)
                            JalsaNoMain.getInstance().handleSpeakerButtonClick();
                    } else
                        Log.i("PTT", "Spekaer------- press without holding");
                    break;
                // The state-change broadcast does not say which way the key moved, so pttPress
                // alternates. The first broadcast presses and returns before the key-event check,
                // and the next one releases; only the manufacturer check gates it.
                case "com.honeywell.intent.action.AUDIO_PTT_STATE_CHANGE":
                    Log.d("PTT", "new action " + intent.getAction() + " ptt press " + pttPress);
                    if (Build.MANUFACTURER.toLowerCase().contains("honeywell")) {
                        if (!pttPress) {
                            pttPress = true;
                            onPTTHardKeyPress(context);
                            return;
                        } else {
                            onPTTHardKeyRelease(context, intent);
                            pttPress = false;
                        }
                    }
                    break;
            }

            // Generic key-event path reached by every case that breaks: key code 286 is PTT and
            // 284 is SOS, each acted on only when a JalsaNoMain instance exists.
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event == null) return;
            int action = event.getAction();
            switch (event.getKeyCode()) {
                case 286:
                    if (action == KeyEvent.ACTION_DOWN && JalsaNoMain.getInstance() != null) {
                        Log.v("PTT", "ptt press received " + action);
                        onPTTHardKeyPress(context);
                    } else if (action == KeyEvent.ACTION_UP && JalsaNoMain.getInstance() != null) {
                        Log.v("PTT", "ptt release received " + action);
                        onPTTHardKeyRelease(context, intent);
                    }
                    break;
                case 284:
                    if (action == KeyEvent.ACTION_DOWN && JalsaNoMain.getInstance() != null) {
                        JalsaNoMain.getInstance().hardSosKeyPress(1);
                        Log.d("PTT", "SOS Action Down " + action);
                    } else if (action == KeyEvent.ACTION_UP && JalsaNoMain.getInstance() != null) {
                        Log.d("PTT", "SOS action Up " + action);
                        JalsaNoMain.getInstance().hardSosKeyPress(2);
                    }
                    break;
            }
        }

    }
}

package com.dream.callapi;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import com.dream.call.listener.DreamPhoneStateListener;
import com.dream.call.param.dsp.PhysicalPttListener;

import java.util.ArrayList;

public class DrmCallClientListenerStub extends IDrmCallSrvListener.Stub
        implements android.os.Handler.Callback {
    /**
     * Settings.System keys read by the PTT, top-key and call-state observers; each is reached
     * through a getter so the observer reads the same key it registered for.
     */
    private static String PHONE_STATUS_INCALL = "phone_status_incall";
    private static String PTT_STATUS = "ptt_status";
    private static String TOP_STATUS = "top_status";
    /**
     * Public Settings.System keys for the two channel-key observers; only a change to them
     * matters, not the stored value.
     */
    public static String CHANNEL_KEY_UP = "channel_key_up";
    public static String CHANNEL_KEY_DOWN = "channel_key_down";
    private final String TAG = "DrmCallClientListenerStub";
    /**
     * Handler on the main looper; binder callbacks post here so that listener calls run on the
     * main thread instead of a binder thread.
     */
    private android.os.Handler mMsgHandler;
    /**
     * Plain lists with no locking; add/remove methods change them while handleMessage and the
     * observer callbacks iterate them.
     */
    private ArrayList<PhysicalPttListener> mPhysicalPttListeners = new ArrayList<>();
    private ArrayList<DreamPhoneStateListener> mDreamPhoneStateListener = new ArrayList<>();
    private boolean state = false;  //是否拦截物理ptt
    /**
     * One-way switch, false at start and set to true by any observer's onChange, never cleared in
     * this class; volatile because it is written in observer callbacks and read in handleMessage,
     * which may run on different threads.
     */
    private volatile boolean useNewApi = false;

    /**
     * contains uses equals, so registering the same listener twice leaves one entry and one
     * notification per event.
     */
    public void addPhysicalPttListener(PhysicalPttListener listener) {
        if (!mPhysicalPttListeners.contains(listener)) {
            mPhysicalPttListeners.add(listener);
        }
    }

    /**
     * Removes the first equal entry; an unknown listener is ignored.
     */
    public void removePhysicalPttListener(PhysicalPttListener listener) {
        mPhysicalPttListeners.remove(listener);
    }

    public void addDreamPhoneStateListener(DreamPhoneStateListener listener) {
        if (!mDreamPhoneStateListener.contains(listener)) {
            mDreamPhoneStateListener.add(listener);
        }
    }

    /**
     * The contains check makes removing an absent listener a no-op.
     */
    public void removeDreamPhoneStateListener(DreamPhoneStateListener listener) {
        if (mDreamPhoneStateListener.contains(listener))
            mDreamPhoneStateListener.remove(listener);
    }

    public void setInterceptPttState(boolean b) {
        state = b;
    }

    public boolean getinterceptPttState() {
        return state;
    }

    /**
     * Passing this as the callback routes every posted message to handleMessage on the main
     * thread.
     */
    public DrmCallClientListenerStub() {
        mMsgHandler = new android.os.Handler(Looper.getMainLooper(), this);
    }

    /**
     * Always returns true to mark the message handled. The whole switch is wrapped in one try, so
     * if a listener throws, the remaining listeners for that message are skipped, but the error is
     * only printed and the looper keeps running. Codes not listed fall through with no effect.
     */
    @Override
    public boolean handleMessage(Message msg) {
        Log.d(TAG, "SDK handleMessage, what=" + msg.what + ", arg1=" + msg.arg1 + ", arg2="
                + msg.arg2 + ", obj=" + msg.obj
        );
        try {
            switch (msg.what) {
                case 7000: {
                    if (!useNewApi) {
                        for (PhysicalPttListener listener : mPhysicalPttListeners) {
                            // dsp_onPhysicalPtt encodes active as 1 or 0, so arg1 == 1 restores
                            // the boolean; any other value reads as false.
                            listener.onPhysicalPtt(msg.arg1 == 1 ? true : false);
                        }
                    }
                    break;
                }
                // Code 7014 comes from dsp_onPhysicalPttforThirdpart; it is received and dropped
                // here.
                case 7014: {
                    break;
                }

                case 10023: {
                    if (!useNewApi) {
                        for (DreamPhoneStateListener listener : mDreamPhoneStateListener) {
                            // arg1 carries the rssi value from drm_call_onNBRssi_change unchanged.
                            listener.onNBRssiChange(msg.arg1);
                        }
                    }
                    break;
                }
                case 10022: {
                    if (!useNewApi) {
                        for (DreamPhoneStateListener listener : mDreamPhoneStateListener) {
                            // Each listener is told of the incoming call and then asked to hang
                            // up, in that order; the call-state observer does the same for a
                            // nonzero in-call value.
                            listener.onIncomingCall();
                            listener.hangUp();
                        }
                    }
                    break;
                }
                case 10024: {
                    // No useNewApi check here, so voip setup ids reach listeners even after an
                    // observer has fired.
                    for (DreamPhoneStateListener listener : mDreamPhoneStateListener) {
                        // obj holds the id string from drm_call_onVoipCall_setup; a null id is
                        // passed on as null.
                        listener.onNewCallSetup((String) msg.obj);
                    }
                    break;
                }
                case 10025: {
                    Log.v(TAG, "HYT_CALL_SEVICE_onVoipDefaultContactSet " + mDreamPhoneStateListener);
                    // Default-contact ids are forwarded regardless of useNewApi, like code 10024.
                    for (DreamPhoneStateListener listener : mDreamPhoneStateListener) {
                        Log.v(TAG, "onVoipDefaultContactSet" + (String) msg.obj);
                        listener.onSetDefaultContact((String) msg.obj);
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * This and the following reply and notification callbacks with empty bodies accept the
     * service's event and do nothing with it.
     */
    @Override
    public void enst_onHangupCallReply(int arg1, int arg2) {

    }

    @Override
    public void enst_onSetupCallReply(int arg1, int arg2) {
    }

    @Override
    public void enst_onCallSetupTimeUpdate() {
    }

    @Override
    public void enst_onTxDemandReply(int arg1, int arg2) {
    }

    @Override
    public void enst_onTxCeasedReply(int arg1, int arg2) {
    }

    @Override
    public void enst_onCallStatusChanged() {
    }

    @Override
    public void enst_onAnswerCallReply(int arg1, int arg2) {
    }

    @Override
    public void enst_onEncryptStateChanged(int arg1, int arg2) {
    }

    @Override
    public void mpt_onCallSetupTimeUpdate() {
    }

    @Override
    public void mpt_onTxDemandReply(int arg1, byte[] arg2) {
    }

    @Override
    public void mpt_onTxCeasedReply(int arg1, byte[] arg2) {
    }

    @Override
    public void mpt_onCallStatusChanged() {
    }

    @Override
    public void mpt_onCallSetupFailed(int arg1) {
    }

    @Override
    public void mpt_onAnswerCallReply(int arg1, byte[] arg2) {
    }

    @Override
    public void mpt_onHangupCallReply(int arg1, byte[] arg2) {
    }

    @Override
    public void mpt_onSetupCallReply(int arg1, byte[] arg2) {
    }

    @Override
    public void ensc_onDigitalCallStatusChanged() {
    }

    @Override
    public void ensc_onDigitalSetupCallReply(int arg1) {
    }

    @Override
    public void ensc_onDigitalHangupCallReply(int arg1) {
    }

    @Override
    public void ensc_onAnalogStatusNotify() {
    }

    @Override
    public void ensc_onAnalogEmergencyStatusNotify() {
    }

    @Override
    public void ensc_onEncryptStateChanged(int arg1, int arg2, int arg3) {
    }

    @Override
    public void dsp_onPhysicalPtt(boolean active) {
        // obtainMessage takes a Message from the pool already bound to mMsgHandler; sendMessage
        // only queues it, so the binder thread returns at once and listeners run later on the main
        // thread.
        Message msg = mMsgHandler.obtainMessage(7000);
        msg.arg1 = (active ? 1 : 0);
        mMsgHandler.sendMessage(msg);
    }

    @Override
    public void dsp_onPhysicalPttforThirdpart(boolean active) {
        // Same encoding as the physical PTT path but under code 7014, which handleMessage ignores.
        Message msg = mMsgHandler.obtainMessage(7014);
        msg.arg1 = (active ? 1 : 0);
        mMsgHandler.sendMessage(msg);
    }

    @Override
    public void dsp_audio_onUnsolAudioModeChanged(int mode) {

    }

    @Override
    public void dsp_audio_onUnsolModeListChanged(int[] modes) {
    }

    @Override
    public void dsp_audio_onSolGetAudioModeData() {
    }

    @Override
    public void gps_onGpsData() {
    }

    @Override
    public void drm_call_onNBRssi_change(int rssi) {
        // The raw rssi travels in arg1; no scaling is done on either side.
        Message msg = mMsgHandler.obtainMessage(10023);
        msg.arg1 = rssi;
        mMsgHandler.sendMessage(msg);
    }

    @Override
    public void drm_call_sevice_onCallListChangeonAddToCallList() {
        // No payload; handleMessage only needs the code to trigger onIncomingCall and hangUp.
        Message msg = mMsgHandler.obtainMessage(10022);
        mMsgHandler.sendMessage(msg);
    }

    @Override
    public void drm_call_onVoipCall_setup(String id) {
        // The id rides in obj because arg1 and arg2 can only hold ints.
        Message msg = mMsgHandler.obtainMessage(10024);
        msg.obj = id;
        mMsgHandler.sendMessage(msg);
    }

    @Override
    public void drm_call_onVoipDefaultContact_set(String id) {
        Message msg = mMsgHandler.obtainMessage(10025);
        msg.obj = id;
        mMsgHandler.sendMessage(msg);
    }

    @Override
    public void phone_onAudioMode(int mode) {
    }

    @Override
    public void phone_onMute(boolean mute) {
    }

    @Override
    public void phone_onPhoneBind(boolean bind) {
    }

    @Override
    public void phone_onBringToForeground(boolean flag) {
    }

    @Override
    public void phone_onIncomingCall() {
    }

    @Override
    public void phone_onCallUpdate() {
    }

    @Override
    public void phone_onDisconnect() {
    }

    @Override
    public void phone_onSupportedAudioMode(int arg1) {
    }

    @Override
    public void tftsbt_onCallIncoming() {
    }

    @Override
    public void tftsbt_onCallConnect() {
    }

    @Override
    public void tftsbt_onCallRelease() {
    }

    @Override
    public void tftsbt_onCallOutNotification() {
    }

    @Override
    public void tftsbt_onOutgoingCallProgressNotificaiton() {
    }

    @Override
    public void tftsbt_onSetupCallReply(int arg1) {
    }

    @Override
    public void tftsbt_onHangupCallReply(int arg1) {
    }

    @Override
    public void tftsbt_onCallAnswerReply(int arg1) {
    }

    @Override
    public void tftsbt_onTxDemandReply(int arg1) {
    }

    @Override
    public void tftsbt_onTxCeaseReply(int arg1) {
    }

    @Override
    public void tftsbt_onTxGranted() {
    }

    @Override
    public void tftsbt_onE2EEModeChanged(int arg1, int arg2) {
    }

    @Override
    public void tftsbt_onPreSetupCall() {
    }

    @Override
    public void tftsbt_onCadIndicationAck() {
    }

    @Override
    public void tftsbt_onAIEIndicationAck(int arg1, boolean arg2, boolean arg3) {
    }

    @Override
    public void tftsbt_onEmergencyAlarmStatusChanged(int arg1, int arg2) {
    }

    @Override
    public void tftsbd_onCallConnect() {
    }

    @Override
    public void tftsbd_onCallRelease() {
    }

    @Override
    public void tftsbd_onCallIncoming() {
    }

    @Override
    public void tftsbd_onHangupReply(int arg1) {
    }

    @Override
    public void tftsbd_onCallOutNotification() {
    }

    @Override
    public void tftsbd_onCallingPartyNotification() {
    }

    @Override
    public void tftsbd_onTxDemandReply(int arg1) {
    }

    @Override
    public void tftsbd_onTxCeaseReply(int arg1) {
    }

    @Override
    public void tftsbd_onSetupCallReply(int arg1) {
    }

    @Override
    public void tftsbd_onE2EEModeChanged(int arg1, int arg2) {
    }

    @Override
    public void tftsbd_onTxGranted() {
    }

    @Override
    public void tftsbd_onTxCeasedNotification() {
    }

    @Override
    public void tftsbd_onChannelStatusUpdate(int arg1, int arg2, int arg3) {
    }

    @Override
    public void roip_tftsb_onReceivedStatus() {
    }

    @Override
    public void roip_tftsb_onTxGranted() {
    }

    @Override
    public void roip_tftsb_onTxGranted2Others() {
    }

    @Override
    public void roip_tftsb_onReceivedShortData() {
    }

    @Override
    public void roip_tftsb_onCallIncoming() {
    }

    @Override
    public void roip_tftsb_onCallSetup() {
    }

    @Override
    public void roip_tftsb_onIncomingConcatenatedSDS() {
    }

    @Override
    public void roip_tftsb_onCallReleased() {
    }

    @Override
    public void roip_tftsb_onCallCanceled() {
    }

    @Override
    public void roip_tftsb_onCalledRinging() {
    }

    @Override
    public void roip_tftsb_onPrepareMessageForEncryption(byte[] arg1) {
    }

    @Override
    public void roip_tftsb_onShortDataSent() {
    }

    @Override
    public void roip_tftsb_onCallError() {
    }

    @Override
    public void roip_tftsb_onTxNotGranted() {
    }

    @Override
    public void roip_tftsb_onTxDemanded() {
    }

    @Override
    public void roip_tftsb_onTxInterrupted() {
    }

    @Override
    public void roip_tftsb_onTxCeased() {
    }

    @Override
    public void roip_tftsb_onTxDemandQueued() {
    }

    @Override
    public void roip_tftsb_onCallQueued() {
    }

    @Override
    public void roip_tftsb_onGroupAttached() {
    }

    @Override
    public void roip_tftsb_onGroupDetached() {
    }

    @Override
    public void roip_tftsb_onCallEstablished() {
    }

    @Override
    public void roip_tftsb_onShortDataFailed() {
    }

    @Override
    public void roip_tftsb_onStatusSent() {
    }

    @Override
    public void roip_tftsb_onStatusFailed() {
    }

    @Override
    public void roip_tftsb_onReceivedEncryptedShortData() {
    }

    @Override
    public void roip_tftsb_onTftsbRoIPPendingCallSetup() {
    }

    @Override
    public void roip_tftsb_onDisconnected() {
    }

    @Override
    public void roip_tftsb_onConnected() {
    }

    @Override
    public void roip_tftsb_onCallResumed() {
    }

    @Override
    public void roip_tftsb_onConnectBBIFailed() {
    }

    @Override
    public void roip_tftsb_onGroupAttachFailed() {
    }

    @Override
    public void roip_tftsb_onDynGroupAttached() {
    }

    @Override
    public void roip_tftsb_onDynGroupDetached() {
    }

    @Override
    public void roip_tftsb_onShortDataNotDelivered(byte code) {
    }

    @Override
    public void roip_tftsb_onShortDataConfirmedByUser(byte arg1, String arg2) {
    }

    @Override
    public void poc_notifyTextMessageReceived() {
    }

    @Override
    public void poc_notifySendLocationDataRequest() {
    }

    @Override
    public void poc_notifySendMessageResponse() {
    }

    @Override
    public void poc_notifyCallResponse() {
    }

    @Override
    public void poc_notifyStatusMessageReceived() {
    }

    @Override
    public void poc_notifyCallStateChange() {
    }

    @Override
    public void poc_notifyConnectionState(int arg1, int arg2, String arg3) {
    }

    @Override
    public void record_solGetCallRecordingState(int arg1, String arg2) {
    }

    @Override
    public void record_solGetIsCallRecorderEnabled(boolean enabled, String arg2) {
    }

    @Override
    public void record_unsolOnRecordError(int arg1, String arg2) {
    }

    @Override
    public void record_unsolOnRecordState() {
    }

    @Override
    public void record_solGetCallRecordingTime() {
    }

    @Override
    public void ui_callDisplayedModeChanged(String arg1, int arg2, int arg3) {
    }

    @Override
    public void ui_currentShowCallChanged() {
    }

    @Override
    public void notification_onAttemptStartIncallUI() {
    }

    /**
     * Static accessors for the key constants, called from the anonymous observers below.
     */
    private static String getPttStatusKey() {
        return PTT_STATUS;
    }

    private static String getTopStatusKey() {
        return TOP_STATUS;
    }

    private static String getPhoneStatusInCallKey() {
        return PHONE_STATUS_INCALL;
    }

    /**
     * Stores the new observer in pttContentObserver, replacing any earlier one; unRegisterPtt
     * removes only the observer currently held, so pair each call with it before calling again.
     */
    public void regiPtt(Context context) {
        // new Handler() binds to the calling thread's Looper, so onChange runs on that thread and
        // the caller's thread must have a Looper.
        pttContentObserver = new ContentObserver(new Handler()) {

            // Remembers the last reported PTT state across changes so an invalid value can release
            // a held PTT.
            public boolean pttOn = false;

            @Override
            public void onChange(boolean selfChange) {
                setUseNewApi(DrmCallClientListenerStub.this);
                // -1 marks a missing setting, since getInt throws instead of returning a value.
                int status = -1;
                try {
                    status = Settings.System.getInt(context.getContentResolver(), getPttStatusKey());
                } catch (Settings.SettingNotFoundException e) {
                    Log.e(getTag(DrmCallClientListenerStub.this), "ptt_status error");
                }
                if (status != 1 && status != 0) {
                    if (!pttOn)
                        return;
                }
                pttOn = status == 1 ? true : false;
                for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                    l.onPTT(pttOn);
                }
            }
        };
        // true for notifyForDescendants, so changes under the key's URI also trigger onChange.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(getPttStatusKey()), true,
                pttContentObserver);
    }

    /**
     * Each field holds the observer its register method added so the unRegister method can remove
     * that instance; null means nothing is registered.
     */
    private ContentObserver pttContentObserver = null;
    private ContentObserver topKeyContentObserver = null;
    private ContentObserver callStateObserver = null;
    private ContentObserver rssiContentObserver = null;
    private ContentObserver channelKeyUpContentObserver = null;
    private ContentObserver channelKeyDownContentObserver = null;

    /**
     * Static accessors that the anonymous observer classes call with the outer instance.
     */
    private static String getTag(DrmCallClientListenerStub client) {
        return client.TAG;
    }

    private static ArrayList<DreamPhoneStateListener> getDreamPhoneStateListeners(DrmCallClientListenerStub client) {
        return client.mDreamPhoneStateListener;
    }

    public void regiTopKey(Context context) {
        // Like regiPtt, the observer's Handler uses the calling thread's Looper.
        topKeyContentObserver = new ContentObserver(new Handler()) {

            public boolean topPressed = false;

            @Override
            public void onChange(boolean selfChange) {
                setUseNewApi(DrmCallClientListenerStub.this);
                // A missing top_status setting logs and returns without notifying anyone, unlike
                // the PTT path.
                int status = 0;
                try {
                    status = Settings.System.getInt(context.getContentResolver(), getTopStatusKey());
                } catch (Settings.SettingNotFoundException e) {
                    Log.e(getTag(DrmCallClientListenerStub.this), "top_status error");
                    return;
                }
                // Snapshot taken before the loop because each pass may change topPressed; the
                // default branch tests the state as it was when the change arrived, so with
                // topPressed true, status 7 and two listeners, both get onTopButton(false), not
                // only the first.
                final boolean wasPressed = topPressed;

                for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                    // Mapping: 0 gives a short click then release, 1 a press, 2 a long click with
                    // no press-state change, 3 a release without a click. topPressed is only
                    // updated inside the loop, so with no listeners it does not change.
                    switch (status) {
                        case 0:
                            l.onTopButtonShortClick();
                            l.onTopButton(false);
                            topPressed = false;
                            break;
                        case 1:
                            l.onTopButton(true);
                            topPressed = true;
                            break;
                        case 2:
                            l.onTopButtonLongClick();
                            break;
                        case 3:
                            l.onTopButton(false);
                            topPressed = false;
                            break;
                        default:
                            if (wasPressed) {
                                l.onTopButton(false);
                                topPressed = false;
                            }
                            break;
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(getTopStatusKey()), true,
                topKeyContentObserver);
    }

    /**
     * Unregisters only when an observer is held and then clears the field, so a second call is a
     * no-op.
     */
    public void unRegisterPtt(Context context) {
        if (pttContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(pttContentObserver);
            pttContentObserver = null;
        }
    }

    public void unRegisterTopKey(Context context) {
        if (topKeyContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(topKeyContentObserver);
            topKeyContentObserver = null;
        }
    }

    public void regiPhoneCallState(Context context) {
        // Rebuilds and registers a fresh observer each call, replacing the field like regiPtt.
        callStateObserver = new ContentObserver(new Handler()) {

            @Override
            public void onChange(boolean selfChange) {
                setUseNewApi(DrmCallClientListenerStub.this);
                // Defaulting to 0 means a missing setting is handled as a call end, and listeners
                // get onCallEnd.
                int incall = 0;
                try {
                    incall = Settings.System.getInt(context.getContentResolver(), getPhoneStatusInCallKey());
                } catch (Settings.SettingNotFoundException e) {
                    Log.e(getTag(DrmCallClientListenerStub.this), "phone_status_incall error");
                }
                // Only 0 counts as not in a call; any other value, for example 2, runs the
                // incoming-call branch.
                if (incall == 0) {
                    for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                        l.onCallEnd();
                    }
                } else {
                    for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                        l.onIncomingCall();
                        l.hangUp();
                    }
                }
            }
        };
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(getPhoneStatusInCallKey()), true,
                callStateObserver);
    }

    public void unRegisterPhoneCallState(Context context) {
        if (callStateObserver != null) {
            context.getContentResolver().unregisterContentObserver(callStateObserver);
            callStateObserver = null;
        }
    }

    /**
     * 监听信号强度变化
     *
     * @param context
     */
    public void regiRssi(Context context) {
        // The observer's Handler again uses the calling thread's Looper.
        rssiContentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                setUseNewApi(DrmCallClientListenerStub.this);
                for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                    try {
                        // The setting is read again for each listener inside the loop; if it is
                        // missing, the exception is printed and the next listener tries again, so
                        // no listener gets a value that time.
                        l.onNBRssiChange(Settings.System.getInt(context.getContentResolver(), "HYT_CALL_SEVICE_onNBRssiChange"));
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The same literal key as the read above, which must stay in step with it.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor("HYT_CALL_SEVICE_onNBRssiChange"), true,
                rssiContentObserver);
    }

    public void unRegisterRssi(Context context) {
        if (rssiContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(rssiContentObserver);
            rssiContentObserver = null;
        }
    }

    /**
     * 通道键监听
     *
     * @param context
     */
    public void registerChannelKey(Context context) {
        // These two observers post to the main looper explicitly, unlike the others, so their
        // callbacks run on the main thread whatever thread registers them.
        channelKeyUpContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                setUseNewApi(DrmCallClientListenerStub.this);
                for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                    // The stored value is never read: any change under channel_key_up reports true
                    // and any change under channel_key_down reports false.
                    l.onChannelButtonChanged(true);

                }
            }
        };
        channelKeyDownContentObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                setUseNewApi(DrmCallClientListenerStub.this);
                for (DreamPhoneStateListener l : getDreamPhoneStateListeners(DrmCallClientListenerStub.this)) {
                    l.onChannelButtonChanged(false);
                }
            }
        };
        // Both observers are registered in one call and removed together by unRegisterChannelKey.
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(CHANNEL_KEY_UP), true,
                channelKeyUpContentObserver);
        context.getContentResolver().registerContentObserver(Settings.System.getUriFor(CHANNEL_KEY_DOWN), true,
                channelKeyDownContentObserver);
    }

    /**
     * 注销通道键监听
     *
     * @param context
     */
    public void unRegisterChannelKey(Context context) {
        // Each observer is checked and cleared on its own, so a partial state still cleans up what
        // is held.
        if (channelKeyUpContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(channelKeyUpContentObserver);
            channelKeyUpContentObserver = null;
        }
        if (channelKeyDownContentObserver != null) {
            context.getContentResolver().unregisterContentObserver(channelKeyDownContentObserver);
            channelKeyDownContentObserver = null;
        }
    }

    /**
     * Static setter called from the anonymous observers; it only ever sets the flag to true.
     */
    private static void setUseNewApi(DrmCallClientListenerStub client) {
        client.useNewApi = true;
    }
}

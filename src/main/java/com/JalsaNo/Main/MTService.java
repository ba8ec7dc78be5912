package com.JalsaNo.Main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.JalsaNo.Audio.AudioFX.Loudness;
import com.JalsaNo.Audio.AudioPlayer;
import com.JalsaNo.Audio.AudioRecorder;
import com.JalsaNo.Audio.theAudioManager;
import com.JalsaNo.DB.CallLogDbAdapter;
import com.JalsaNo.KeepAlive.AlarmManagerUI;
import com.JalsaNo.KeepAlive.ComponentHelper;
import com.JalsaNo.KeepAlive.Socket.SocketIOHandler;
import com.JalsaNo.KeepAlive.TCPKeekAliveService;
import com.JalsaNo.Manager.PhoneStateInfo;
import com.JalsaNo.Main.AccessRight.UserAccessRightType;
import com.JalsaNo.Main.AccessRight.UserAccessRightsProvider;
import com.JalsaNo.Main.Application.JalsaNoApplication;
import com.JalsaNo.Main.ArchiverPackage.ERemoteActions;
import com.JalsaNo.Model.GetMyRecordingSchedule;
import com.JalsaNo.Model.MyRecordingScheduleData;
import com.JalsaNo.Model.MyRecordingScheduleItem;
import com.JalsaNo.Position.PositionProvider;
import com.JalsaNo.Repository.shift.ShiftRepository;
import com.JalsaNo.Util.Log;
import com.JalsaNo.Util.MTJavaContact;
import com.JalsaNo.Util.MTJavaDialogInfo;
import com.JalsaNo.Util.MTJavaGroup;
import com.JalsaNo.Util.MTJavaMessage;
import com.JalsaNo.Util.RemoteVideo;
import com.JalsaNo.graphql_client.UrlInterceptor;
import com.JalsaNo.truetime.TimerTTClient;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

import javax.inject.Inject;
import javax.inject.Named;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The PTT service. It holds the native core (libmt_core, whose natives are declared here), takes
 * the commands the screens send to its Messenger (mService), drives the keep-alive connection
 * (TCPKeekAliveService) through the com.JalsaNo.TCPKeekAlive.* intents, and hands every core
 * callback to the main screen's MTUIHandler (JalsaNoMain.uiHandler) as a message.
 */
@AndroidEntryPoint(Service.class)
public class MTService extends Hilt_MTService {

    static {
        // ConnectivityReceiver loads the library too; loading it here lets the service call the
        // core before that receiver class is touched. A second load is a no-op.
        System.loadLibrary("mt_core");
    }

    private static final String TAG = "PTT";
    private static final String PTT_PREFS = "PTT_PREFS";
    private static final String ACTION_START_SV = "com.JalsaNo.Main.START_SV";
    private static final String ACTION_TCP_PREFIX = "com.JalsaNo.TCPKeekAlive.";
    private static final String ACTION_TCP_START = "com.JalsaNo.TCPKeekAlive.START";
    private static final String ACTION_TCP_STOP = "com.JalsaNo.TCPKeekAlive.STOP";
    private static final String SOS_STATUS_ACTION = "com.JalsaNoMain.SOSActivity.SOS_STATUS_ACTION";
    private static final int ALARM_DISCONNECT_TONE = 25;
    private static final int ALARM_BATTERY = 32;

    // ---------------------------------------------------------------- injected (Hilt)
    @Inject
    @Named("url_interceptor")
    UrlInterceptor wfmURLInterceptor;
    @Inject
    ShiftRepository shiftRepository;
    @Inject
    SharedPreferences prefs;
    @Inject
    TimerTTClient timerTTClient;
    @Inject
    Gson gson;

    // ---------------------------------------------------------------- handles
    public static MTService theInst = null;
    /** The service's command Messenger, as the screens reach it. */
    public static Messenger mService = null;
    public Messenger mMessenger;
    private TCPKeekAliveService tcpKeepAlive;
    private BatteryChangeReceiver batteryChangeReceiver;
    private SettingsContentObserver settingsContentObserver;
    private PhoneStateInfo phoneStateInfo;
    private Handler mainHandler;

    // ---------------------------------------------------------------- state the code reads
    public static boolean isCoreSigninSuccess = false;
    public static boolean isCoreInitSuccess = false;
    public static boolean isServiceBindComplete = false;
    public static boolean isMainTabsUIAlive = false;
    public static boolean isMainTabsUIShown = false;
    public static boolean isMediaSelectionAndViewOn = false;
    public static boolean isMediaOpen = false;
    public static boolean isApprovedByServer = false;
    public static boolean isWakerShouldNotSigned = false;
    public static boolean needToShowServiceAlert = false;
    public static boolean needToStopPTT = false;
    public static boolean issosstopbykeyPress = false;
    public static boolean issostimerStart = false;
    public static boolean sosIniteator = false;
    public static boolean isActiveGroupIsLarge = false;
    public static boolean isInVideoCall = false;
    public static boolean mAudioFocused = false;
    public static boolean mAudioFocusDuck = false;
    public static boolean btIsState = false;
    public static boolean isMeTalking = false;
    public static boolean invitedByMe = false;
    public static boolean isManDownRaise = false;
    public static boolean isManDownAlramStarted = false;
    public static boolean showIncomingAlertDialog = false;
    public static boolean isUserRemoveContact = false;
    public static boolean isGeoClient = false;
    public static boolean isBatteryChargingMode = false;
    public static boolean isRecordingScheduleOn = false;
    public static boolean mIMPermissionAvailible = false;
    public static boolean needToShowOneTimeDialogs = true;
    private static boolean needToSignInAfterConnected = false;

    public static int SigninRetrive = 0;
    /** Private-call idle timeout bounds, in seconds (the settings seek bar adds its progress to the minimum). */
    public static int privateCallTimeOutMin = 5;
    public static int privateCallTimeOutMax = 60;
    public static long mCurrentCallId = 0;
    public static long Call_InitiatorId = 0;
    public static long LastMessageID = 0;

    public static CallLogDbAdapter callLogDbAdapter = null;
    public static BurstOperations burstOperations = null;
    public static MTJavaMessage recentSOSMessage = null;

    public static String emergancyUserName = "";
    public static String Media_Package = "";
    public static String audioFilepath = "";
    public static String mCurrentCallAudioFileName = "";
    public static String roomName = "";
    public static String subjectName = "";
    public static String myRecordingAttendanceId = "";
    public static String myRecordingScheduleId = "";

    public static Vector<RowGPSData> gpsDataVector = new Vector<>();
    public static List<MyRecordingScheduleData> myRecordingScheduleData = new ArrayList<>();
    public static List<MyRecordingScheduleItem> myRecordingScheduleItems = new ArrayList<>();

    // Lone worker: the last user activity, the alert timer and the device-status values reported with a safe approval.
    public static long lastActivityTime = System.currentTimeMillis();
    public static long preAlarmStartTime = 0;
    /** Seconds of inactivity after which the lone-worker alert is sent. */
    public static long lwTimerReset = 0;
    public static Timer lwTimer = new Timer();
    public static String noLocationTime = null;
    public static String batteryHighTemp = null;
    public static String lowBatteryValue = null;
    private static CountDownTimer noLocationTimer = null;
    /** The current time, ticking once a second while a screen observes it; the lone-worker screens recompute from it. */
    public static LiveData<Long> currentTimeLiveData = new TimeTickLiveData();
    public static MutableLiveData<Boolean> enableSocketIOConnection = new MutableLiveData<>(false);
    private final StateObserver socketIOObserver = new StateObserver(this, 0);

    public int currentAudioVolume = 0;

    private static ToneGenerator toneGenerator = null;
    private static final AudioRecorder audioRecorder = new AudioRecorder();
    private static AudioPlayer audioPlayer = null;
    private static int lastCoreState = 0;

    // ---------------------------------------------------------------- natives of the core (stubs/mt_core)
    public static native boolean coreInit(String filesDir);
    public static native boolean coreSignIn(String user, String password, String server);
    public static native void coreSignOut();
    public static native void coreNetworkLoss();
    public static native void coreNetworkResume();
    public static native void coreStopPortChange();
    public static native void coreSendKeepAlive();
    public static native void coreSendAlarmCallback(int alarmId);
    public static native void coreVoiceCallStarted();
    public static native void coreVoiceCallEnded();
    public static native boolean coreOnUIEvent(int uiEvent, int uiFlag);
    public static native boolean coreOnContactUIEvent(int uiEvent, int groupIndex, int contactIndex);
    public static native boolean coreOnGroupUIEvent(int uiEvent, int groupIndex);
    public static native boolean coreSetActiveGroup(int groupIndex);
    public static native boolean coreIsPttEnabled();
    public static native boolean coreIsEndEnabled();
    public static native int coreGetCurrentCallGroupIndex();
    public static native int coreGetNumGroups();
    public static native int coreGetNumContacts();
    public static native MTJavaGroup coreGetGroup(int groupIndex, boolean isArt);
    public static native MTJavaContact[] coreGetGroupMembers(int groupIndex);
    public static native MTJavaContact coreGetContact(int contactType, int contactIndex, boolean isArt);
    public static native MTJavaContact coreGetContactFromId(long contactId, boolean isArt);
    public static native int coreGetNumGroupMemberFromId(long groupId, int idLen);
    public static native void coreGetRadioGroupMembersByUser(long groupId);
    public static native boolean coreAddContactByID(long contactId, int idLen, String name, int nameLen, int type);
    public static native boolean coreAddContactsInBulk(int count, long[] ids, String[] names, boolean[] art, boolean isArt);
    public static native boolean coreAddContactsInBulkInPersonalGroup(int count, long[] ids, int groupIndex, boolean isArt);
    public static native boolean coreEditContact(long contactId, int contactIndex, String name, int nameLen, boolean isArt);
    public static native boolean coreEditContactbyId(long contactId, String name, int nameLen, boolean isArt);
    public static native boolean coreEditpGroup(String name, int nameLen);
    public static native boolean coreChangeGroupNameByUser(long groupId, int type, String name, boolean isArt);
    public static native boolean coreAddOrRemoveUsersToGroupByUser(long groupId, int type, long[] ids, int count, boolean add, boolean isArt);
    public static native boolean coreRemoveGroupByUser(long groupId, int type, String name, boolean isArt);
    public static native boolean coreOriginateCall(long contactId, int callType, boolean allowCallType, boolean isEmergency, int ipZone);
    public static native boolean coreOriginateUnknownCall(long id, int idLen, boolean allowCallType, boolean isEmergency);
    public static native boolean coreRequestCallBack(long contactId, int callType);
    public static native long corePrepareTextDialog(long id, int idLen, int type, boolean isArt);
    public static native MTJavaDialogInfo coreGetDialogInfo(int dialogId, boolean canCreate);
    public static native long coreSendTextMessage(long dialogKey, String text);
    public static native boolean coreSendSos(String reason);
    public static native boolean coreSendSosData(int type, String data);
    public static native void coreRecordCBFunc(byte[] buffer, int length, int channels, int sampleRate, int codecMode);
    public static native void coreAsyncCBFunc(int what, boolean ok);
    public static native void coreNotifyPositionReady();
    public static native void coreSetClientGps(boolean on);
    public static native void coreUpdateGpsCapabilities(boolean on);
    public static native boolean coreSetDNDPersistance(boolean on);
    public static native boolean coreSetInitialUserState(int state);
    public static native boolean coreSetIsRequiredAppTOFGOnCall(boolean on);
    public static native boolean coreSetPrivateIdleTimeoutWithin(int seconds);
    public static native boolean coreSetUserDebugLevel(boolean on);
    public static native boolean coreSetOldSosFlow(boolean on);
    public static native boolean corePassVideoCall(long callId, String roomName, int status, int requestId, int rejectReason, String subjectName);
    public static native boolean corePassCameraStruct(long userId, int mediaType, String fileName, int cameraId, int seconds,
                                                      boolean hasVolume, int version, int errorReason, boolean isError, String url, int stateReason);

    // ---------------------------------------------------------------- service life cycle
    @Override
    public void onCreate() {
        super.onCreate();
        theInst = this;
        mainHandler = new Handler(Looper.getMainLooper());
        mMessenger = new Messenger(new IncomingHandler(Looper.getMainLooper()));
        mService = mMessenger;
        isCoreInitSuccess = coreInit(getFilesDir().getAbsolutePath());
        Log.v(TAG, "MTService onCreate core init " + isCoreInitSuccess);
        burstOperations = new BurstOperations(this);
        // A new BurstOperations holds no call-log file: the next talker is logged with a file of its
        // own even when it repeats the last logged session and talker (kept by iprs_ui for the process).
        com.JalsaNo.UI.iprs_ui.isLastLogInserted.set(false);
        theAudioManager.getAudioManager().Init((AudioManager) getSystemService(AUDIO_SERVICE));
        tcpKeepAlive = new TCPKeekAliveService(this);
        tcpKeepAlive.onCreate();

        batteryChangeReceiver = new BatteryChangeReceiver();
        ComponentHelper.registerBatteryReceiver(this, batteryChangeReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        settingsContentObserver = new SettingsContentObserver(this, this, mainHandler);
        getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver);
        enableSocketIOConnection.observeForever(socketIOObserver);
        // Signal strength, cell, data connection and service state kept in JalsaNoMain while the service runs.
        phoneStateInfo = new PhoneStateInfo(this);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateInfo, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS
                | PhoneStateListener.LISTEN_CELL_LOCATION | PhoneStateListener.LISTEN_DATA_CONNECTION_STATE | PhoneStateListener.LISTEN_SERVICE_STATE);
        new PerformAction(0).perform();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        Log.v(TAG, "MTService onStartCommand " + action);
        if (action != null && action.startsWith(ACTION_TCP_PREFIX)) {
            tcpKeepAlive.onStart(intent, startId);
        } else if (ACTION_START_SV.equals(action)) {
            // Started by a push message: sign in again if the user had signed in before.
            if (!isCoreSigninSuccess && pttPrefs().getBoolean("canLoginAutomatically", false)) {
                doSignIn();
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mMessenger.getBinder();
    }

    @Override
    public void onDestroy() {
        enableSocketIOConnection.removeObserver(socketIOObserver);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateInfo, PhoneStateListener.LISTEN_NONE);
        getContentResolver().unregisterContentObserver(settingsContentObserver);
        try {
            unregisterReceiver(batteryChangeReceiver);
        } catch (Exception e) {
            Log.e(TAG, "MTService onDestroy " + e.getMessage());
        }
        tcpKeepAlive.onDestroy();
        if (isCoreSigninSuccess) {
            coreSignOut();
        }
        mService = null;
        theInst = null;
        super.onDestroy();
    }

    private SharedPreferences pttPrefs() {
        return getSharedPreferences(PTT_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The commands the screens send: 11 sign in, 36 sign in again with the newly stored address,
     * 6 with arg1 1 (go on after the operator check) sign in, 30 the keep-alive connection gave up
     * (no network).
     */
    private final class IncomingHandler extends Handler {
        IncomingHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Log.v(TAG, "MTService command " + msg.what + " arg1 " + msg.arg1);
            switch (msg.what) {
                case 6:
                    if (msg.arg1 == 1) {
                        doSignIn();
                    }
                    break;
                case 11:
                    doSignIn();
                    break;
                case 36:
                    // The address changed: leave the old server first.
                    coreSignOut();
                    doSignIn();
                    break;
                case 30:
                    iprs_ui_detail_log_message_cb("Keep-alive connection lost: " + getString(msg.arg1));
                    coreNetworkLoss();
                    break;
                default:
                    super.handleMessage(msg);
            }
        }
    }

    /**
     * Signs in with the stored credentials and server address.
     */
    public void doSignIn() {
        SharedPreferences sp = pttPrefs();
        String user = sp.getString("userName", "");
        String password = sp.getString("password", "");
        String ip = sp.getString("ip", JalsaNoMain.getServerIP());
        if (user.isEmpty() || password.isEmpty()) {
            Log.v(TAG, "MTService doSignIn: no credentials stored");
            return;
        }
        setNeedToSignInAfterConnected(true);
        boolean started = coreSignIn(user, password, ip);
        Log.v(TAG, "MTService doSignIn " + user + "@" + ip + " started " + started);
    }

    // ---------------------------------------------------------------- core -> UI
    /**
     * The core's single callback for UI events: what/arg1/arg2/obj as MTUIHandler reads them. The
     * message is queued on the main looper, so the UI sees it there whatever thread the core runs on.
     */
    public static void core_ui_message_call_back(int what, int arg1, int arg2, Object obj) {
        if (what == 16) {
            onCoreState(arg1);
        } else if (what == 49) {
            sendSosStatusBroadcast(arg1);
        } else if (what == 31 && obj instanceof MTJavaMessage && sosIniteator) {
            recentSOSMessage = (MTJavaMessage) obj;
        }
        JalsaNoMain main = JalsaNoMain.getInstance();
        Handler h = main != null ? main.uiHandler : null;
        if (h == null) {
            Log.v(TAG, "MTService no UI for core message " + what);
            return;
        }
        h.sendMessage(Message.obtain(h, what, arg1, arg2, obj));
    }

    /**
     * The core reports a talk burst: the local user (isMe) or another user took the floor, or the
     * floor was released (empty name, id 0).
     */
    public static void core_set_current_talker(long id, String name, int sessionType, long sessionId,
                                               String sessionName, boolean isMe, boolean isPttDisable) {
        RowData row = new RowData();
        row.id = id;
        row.name = name == null ? "" : name;
        isMeTalking = isMe;
        if (isMe || id > 0) {
            mCurrentCallId = sessionId;
            Call_InitiatorId = id;
        }
        CurrentTalkerRowData talker = new CurrentTalkerRowData(row, sessionType, sessionId,
                sessionName == null ? "" : sessionName, false, isPttDisable);
        core_ui_message_call_back(1, isMe ? 1 : 0, 0, talker);
    }

    /**
     * The core tells the signed-in user's id, which is also the keep-alive ID and the user id the
     * archiver and the contact cache read (setting userId); 0 after a sign-out.
     * The keep-alive server's address comes from the settings tcpKeepAliveIp (default: the PTT
     * server address "ip") and tcpKeepAlivePort.
     */
    public static void core_set_my_id(long id) {
        MTService service = theInst;
        if (service == null) {
            return;
        }
        Intent intent = new Intent();
        if (id == 0) {
            intent.setAction(ACTION_TCP_STOP);
        } else {
            SharedPreferences sp = service.pttPrefs();
            sp.edit().putLong("userId", id).apply();
            String ip = sp.getString("tcpKeepAliveIp", sp.getString("ip", ""));
            int port = sp.getInt("tcpKeepAlivePort", 0);
            TCPKeekAliveService.theTCPConnectionInfo.setConnectionInfo(ip.isEmpty() ? null : ip, (short) port);
            TCPKeekAliveService.theTCPConnectionInfo.setID(id);
            intent.setAction(ACTION_TCP_START);
        }
        service.tcpKeepAlive.onStart(intent, 0);
    }

    /**
     * The core hands one of the signed-in user's access rights as the server sent it: the value of
     * the right whose role index (AccessRightsData.getCppIndexRole()) is role.
     */
    public static void core_set_access_right(int role, int value) {
        for (java.lang.reflect.Field f : UserAccessRightsProvider.class.getDeclaredFields()) {
            try {
                f.setAccessible(true);
                Object right = f.get(null);
                if (right instanceof UserAccessRightType.AccessRightsData && ((UserAccessRightType.AccessRightsData) right).getCppIndexRole() == role) {
                    ((UserAccessRightType.AccessRightsData) right).setValue(value);
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, "MTService access right " + role + ": " + e.getMessage());
            }
        }
    }

    /**
     * The core hands the signed-in user's servers as the server sent them (an empty address: none),
     * whether the WFM and the archiver sign in by the SIM's IMSI, and the IM licence. They are kept
     * under the settings their readers use. The lone-worker address goes to the application's
     * subject, which rebuilds the lone-worker client and logs in there. The WFM address goes to its
     * subject when it changed from the one kept: the application's WFM flow acts only on an address
     * newer than the sign-in (JalsaNoApplication.initiateWfm); the one handed with the sign-in is
     * read from the setting by the WFM pages, where the user signs in.
     */
    public static void core_set_server_info(String wfmUrl, String lwUrl, String archiverUrl, String videoUrl,
                                            boolean signInWithImsi, boolean imPermission) {
        mIMPermissionAvailible = imPermission;
        JalsaNoApplication app = JalsaNoApplication.getInstance();
        SharedPreferences sp = app.getSharedPreferences(PTT_PREFS, Context.MODE_PRIVATE);
        String oldWfmUrl = sp.getString("wfm_server_url", wfmUrl);
        sp.edit().putString("wfm_server_url", wfmUrl).putString("lw_server_url", lwUrl).putString("archiver_url", archiverUrl)
                .putString("video_server_url", videoUrl).putBoolean("sign_in_with_imsi", signInWithImsi).commit();
        if (!oldWfmUrl.equals(wfmUrl)) {
            app.getSubjectWfmAddressChange().onNext(wfmUrl);
        }
        app.getSubjectLWAddressChange().onNext(lwUrl);
    }

    private static void onCoreState(int state) {
        lastCoreState = state;
        if (state == 6) {
            isApprovedByServer = true;
            SigninRetrive = 0;
        } else if (state == 0) {
            isApprovedByServer = false;
            isMeTalking = false;
        }
    }

    private static void sendSosStatusBroadcast(int sosState) {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        if (context == null) {
            return;
        }
        // 0 is no SOS; any other state means an SOS is active.
        if (sosState == 0) {
            sosIniteator = false;
        }
        // The SOS screen shows the last status when it opens, and this broadcast when it is open.
        SOSActivity.sosStatusResId = sosState == 0 ? R.string.sos_status_cleared : R.string.sos_alert;
        Intent intent = new Intent(SOS_STATUS_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("SOSStatus", SOSActivity.sosStatusResId);
        context.sendBroadcast(intent);
    }

    // ---------------------------------------------------------------- wrappers of the core
    public static void coreStaticSendKeepAlive() {
        if (isCoreInitSuccess) {
            coreSendKeepAlive();
        }
    }

    public static void coreSendAlarmCallbackStaticCall(int alarmId) {
        coreSendAlarmCallback(alarmId);
    }

    public static void coreAsyncCBFuncStaticCall(int what, boolean ok) {
        coreAsyncCBFunc(what, ok);
    }

    public static void coreRecordCBFuncStaticCall(byte[] buffer, int length, int channels, int sampleRate, int codecMode) {
        coreRecordCBFunc(buffer, length, channels, sampleRate, codecMode);
    }

    public static void coreVoiceCallStartedStaticCall() {
        coreVoiceCallStarted();
    }

    public static void coreVoiceCallEndedStaticCall() {
        coreVoiceCallEnded();
    }

    public static void NotifiyPositionReady() {
        coreNotifyPositionReady();
    }

    public static void set_client_gps_callback(boolean on) {
        coreSetClientGps(on);
    }

    public static void updateGPSCapabilities(boolean on) {
        coreUpdateGpsCapabilities(on);
    }

    public static void sendSos(String reason) {
        Log.v(TAG, "MTService sendSos " + reason);
        sosIniteator = true;
        coreSendSos(reason);
    }

    public static void sendSOSData(int type, String data) {
        coreSendSosData(type, data == null ? "" : data);
    }

    public void passVideoCall(long callId, String roomName, int status, int requestId, int rejectReason, String subjectName) {
        corePassVideoCall(callId, roomName == null ? "" : roomName, status, requestId, rejectReason, subjectName == null ? "" : subjectName);
    }

    public void passStruct(long userId, int mediaType, String fileName, int cameraId, int seconds, boolean hasVolume,
                           int version, int errorReason, boolean isError, String url, int stateReason) {
        corePassCameraStruct(userId, mediaType, fileName == null ? "" : fileName, cameraId, seconds, hasVolume,
                version, errorReason, isError, url == null ? "" : url, stateReason);
    }

    /** A remote-camera upload failed: reported to the requester as a client error. */
    public void reportCameraErrorToServer(int errorReason) {
        passStruct(TCPKeekAliveService.theTCPConnectionInfo.getID(), 0, "", 0, 0, false, 0, errorReason, true, "", 0);
    }

    // ---------------------------------------------------------------- callbacks the core makes
    /**
     * Arms a core timer: AlarmManagerUI gets the request code after firstMs, then every repeatMs
     * when repeat is set. Codes it does not handle itself go back to the core.
     */
    public static void iprs_ui_start_ui_alarm_call_back(int requestCode, int firstMs, int repeatMs, boolean repeat) {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AlarmManagerUI.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("repeatAlarm", repeat);
        intent.putExtra("repeatInterval", (long) repeatMs);
        intent.putExtra("pid", android.os.Process.myPid());
        PendingIntent pi = PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long at = System.currentTimeMillis() + firstMs;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || am.canScheduleExactAlarms()) {
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(at, pi), pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, at, pi);
        }
    }

    public static void iprs_ui_cancel_ui_alarm_call_back(int requestCode) {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AlarmManagerUI.class);
        intent.putExtra("requestCode", requestCode);
        PendingIntent pi = PendingIntent.getService(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pi);
    }

    /**
     * Plays one of the core's tones: 1 PTT granted, 2 PTT released/denied, 3 incoming call,
     * 4 incoming alert, 5 message, 6 disconnect, 7 emergency press, 8 emergency release,
     * 13 error/not programmed; other ids give a short beep.
     */
    public static void iprs_audio_play_sound_call_back(int soundId) {
        int tone;
        int ms;
        switch (soundId) {
            case 1: tone = ToneGenerator.TONE_PROP_BEEP; ms = 120; break;
            case 2: tone = ToneGenerator.TONE_PROP_BEEP2; ms = 150; break;
            case 3: tone = ToneGenerator.TONE_SUP_RINGTONE; ms = 1000; break;
            case 4: tone = ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD; ms = 600; break;
            case 5: tone = ToneGenerator.TONE_PROP_ACK; ms = 200; break;
            case 6: tone = ToneGenerator.TONE_PROP_PROMPT; ms = 300; break;
            case 7: tone = ToneGenerator.TONE_CDMA_EMERGENCY_RINGBACK; ms = 800; break;
            case 8: tone = ToneGenerator.TONE_PROP_NACK; ms = 300; break;
            case 13: tone = ToneGenerator.TONE_SUP_ERROR; ms = 400; break;
            default: tone = ToneGenerator.TONE_PROP_BEEP; ms = 100; break;
        }
        try {
            synchronized (MTService.class) {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME);
                }
                toneGenerator.startTone(tone, ms);
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "MTService tone " + soundId + ": " + e.getMessage());
        }
    }

    /** The user has the floor: the microphone's frames go to the core (coreRecordCBFunc) until the core stops the recorder. */
    public static void iprs_audio_start_record_call_back() {
        audioRecorder.StartRecord(null, getSampleRatePlayer() == 2);
    }

    public static void iprs_audio_stop_record_call_back() {
        audioRecorder.StopRecord();
    }

    /** Another user's burst: the core starts the player, hands it the burst's PCM frames, then stops it (what is queued plays out). */
    public static void iprs_audio_start_play_call_back() {
        if (audioPlayer == null) audioPlayer = new AudioPlayer(theAudioManager.GetStreamType());
        audioPlayer.playTrack();
    }

    public static void iprs_audio_play_data_call_back(byte[] pcm, int length) {
        audioPlayer.writeData(theInst, pcm, 0, length, true, Loudness.INSTANCE.getLoudness());
    }

    public static void iprs_audio_stop_play_call_back() {
        audioPlayer.stopTrack(true);
    }

    public static void iprs_ui_detail_log_message_cb(String message) {
        Handler handler = theInst != null ? theInst.mainHandler : null;
        if (handler != null) {
            handler.post(new DispatchRunnable(message, 3));
        } else {
            onDetailLogMessage(message);
        }
    }

    public static void onDetailLogMessage(String message) {
        Log.d(TAG, "core: " + message);
    }

    /**
     * The presence the user chose last (prefs "presence"; 6 online, 7 page-me, 8 do not disturb).
     */
    public static int iprs_ui_get_stored_presence_call_back() {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        if (context == null) {
            return 6;
        }
        return context.getSharedPreferences(PTT_PREFS, Context.MODE_PRIVATE).getInt("presence", 6);
    }

    // ---------------------------------------------------------------- tones
    public static void playDisconnectTone() {
        iprs_audio_play_sound_call_back(6);
    }

    public static void playEmergencyPressTone() {
        iprs_audio_play_sound_call_back(7);
    }

    public static void playEmergencyReleaseTone() {
        iprs_audio_play_sound_call_back(8);
    }

    /** A forced sign-out silences any tone and the pending disconnect tone. */
    public static void cancelTonesOnFroceSignout() {
        synchronized (MTService.class) {
            if (toneGenerator != null) {
                toneGenerator.stopTone();
            }
        }
        iprs_ui_cancel_ui_alarm_call_back(ALARM_DISCONNECT_TONE);
    }

    public static boolean onSoundDurationError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.e(TAG, "MTService sound error what " + what + " extra " + extra);
        // false lets the completion listener release the player.
        return false;
    }

    // ---------------------------------------------------------------- statics the screens call
    public static boolean isAlive() {
        return theInst != null;
    }

    public static boolean isUserInEmergencyAndSpeaking() {
        return sosIniteator && isMeTalking;
    }

    public static boolean isNeedToSignInAfterConnected() {
        return needToSignInAfterConnected;
    }

    public static void setNeedToSignInAfterConnected(boolean need) {
        needToSignInAfterConnected = need;
    }

    /** Sample-rate index of received audio: wideband codec 16 kHz (index 2), else 8 kHz (index 0). */
    public static int getSampleRatePlayer() {
        return UserAccessRightsProvider.getAudioCodecMode().getAudioCodecMode()
                == UserAccessRightType.Audio_Codec.AudioCodecModeValue.WideBW ? 2 : 0;
    }

    public static void speakerOn(boolean on) {
        theAudioManager.getAudioManager().SetSpeaker(on);
    }

    /** Applies the stored speaker choice. */
    public void setSpeaker() {
        speakerOn(pttPrefs().getBoolean("isSpeakerOn", true));
    }

    /** Brings the main screen up. */
    public static void startActivity() {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        Intent intent = new Intent(context, JalsaNoMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /** In kiosk mode the main screen is the home screen: bring the existing one back on top. */
    public static void handleWithStartActivityForKiosk() {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        Intent intent = new Intent(context, JalsaNoMain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        isMainTabsUIShown = true;
    }

    /** Closes the notification shade so that the PTT screen is seen. */
    @SuppressWarnings("deprecation")
    public static void hideStatusBar() {
        Context context = theInst != null ? theInst : JalsaNoApplication.getAppContext();
        try {
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (SecurityException e) {
            Log.e(TAG, "MTService hideStatusBar " + e.getMessage());
        }
    }

    /** Re-registration (alarm 34): sign out of the core, then sign in again. */
    public static void startRestart() {
        MTService service = theInst;
        if (service == null) {
            return;
        }
        coreSignOut();
        service.doSignIn();
    }

    /** Scan-list timer (alarm 28): the screen reselects the default radio channel. */
    public static void resetScanListToDRC() {
        core_ui_message_call_back(83, 0, 0, null);
    }

    /** Ends the GSM call in progress, so that the PTT call can be taken. */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static void CallHangup(JalsaNoMain activity) {
        try {
            TelecomManager tm = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (tm != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                tm.endCall();
            }
        } catch (SecurityException e) {
            Log.e(TAG, "MTService CallHangup " + e.getMessage());
        }
    }

    /** A headset connected: route PTT audio to it over SCO. */
    public static void onBluetoothConnectListener() {
        btIsState = true;
        theAudioManager.getAudioManager().StartSCO(true);
        if (JalsaNoMain.getInstance() != null) {
            JalsaNoMain.getInstance().handelSpeakerButtonState();
        }
    }

    public static void onBluetoothDisconnectListener() {
        btIsState = false;
        theAudioManager.getAudioManager().StartSCO(false);
        if (JalsaNoMain.getInstance() != null) {
            JalsaNoMain.getInstance().handelSpeakerButtonState();
        }
    }

    public static boolean isGoogleDriveSite(String url) {
        return url != null && (url.contains("drive.google.com") || url.contains("docs.google.com"));
    }

    public static boolean isDropboxSite(String url) {
        return url != null && url.contains("dropbox.com");
    }

    /**
     * The core reports that a list of sites (ids with their states) is available: each is written
     * to the detail log.
     */
    public static void onSiteListReceived(long[] siteIds, int[] states) {
        for (int i = 0; i < siteIds.length && i < states.length; i++) {
            onDetailLogMessage("site " + siteIds[i] + " state " + states[i]);
        }
    }

    // ---------------------------------------------------------------- video call invitation
    /**
     * The core got a video-call invitation (call id, room, request id, subject). It is handled on
     * the main thread; while already in a video call it is refused as busy.
     */
    public static void remoteVideoInfoReceived(long callId, String room, int requestId, String subject) {
        if (isInVideoCall && theInst != null) {
            theInst.passVideoCall(callId, room, RemoteVideo.InviteStatus.ResponseReject.getValue(), requestId,
                    RemoteVideo.RejectReason.BusyOnAnotherCall.getValue(), subject);
            return;
        }
        pendingVideo = new LongTaskRunnable(requestId, 2, room, subject, callId);
        Handler handler = theInst != null ? theInst.mainHandler : new Handler(Looper.getMainLooper());
        handler.post(new ServiceTaskRunner(2));
    }

    private static LongTaskRunnable pendingVideo = null;

    public static void runRemoteVideoInfoCallback() {
        LongTaskRunnable task = pendingVideo;
        pendingVideo = null;
        if (task != null) {
            task.run();
        }
    }

    /** Fetches a video token from the archiver, then opens the video screen to join the room. */
    public static void onRemoteVideoInfoReceived(long callId, String room, int requestId, String subject) {
        roomName = room;
        subjectName = subject;
        invitedByMe = false;
        JalsaNoMain.getArchiverViewModel().refreshArchiver(
                new EnumMap<ERemoteActions.ERemoteActionType, JSONObject>(ERemoteActions.ERemoteActionType.class),
                new VideoCallJoinResponse(room, subject, requestId, callId));
    }

    // ---------------------------------------------------------------- network strength
    /** Reads the signal strength again every minute while signed in. */
    public static void runNetworkStrengthCallback() {
        MTService service = theInst;
        if (service == null || !isCoreSigninSuccess) {
            return;
        }
        onDetailLogMessage("signal strength " + JalsaNoMain.signalStrength + " dBm");
        service.mainHandler.postDelayed(new ServiceTaskRunner(3), 60000);
    }

    /** With no network there is no reading. */
    public static void resetNetworkStrength() {
        JalsaNoMain.signalStrength = 0;
    }

    // ---------------------------------------------------------------- position
    /** Starts the position provider once the service is up. */
    public static Object runOnCreateCallback() {
        MTService service = theInst;
        if (service != null) {
            LocationManager lm = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
            return PositionProvider.getPositionProvider().Init(lm, service);
        }
        return false;
    }

    // ---------------------------------------------------------------- battery
    /** Battery check (alarm 32): reads the last battery broadcast. */
    public void checkForBattery() {
        Intent battery = ComponentHelper.registerStickyReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            onBatteryChanged(battery);
        }
    }

    /**
     * Keeps the values a lone-worker safe approval reports: the charge level when it is 15 % or
     * lower, and the temperature when it is 45 °C or higher.
     */
    void onBatteryChanged(Intent battery) {
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        int plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        isBatteryChargingMode = plugged != 0;
        int percent = (level < 0 || scale <= 0) ? -1 : level * 100 / scale;
        lowBatteryValue = (percent >= 0 && percent <= 15 && !isBatteryChargingMode) ? String.valueOf(percent) : null;
        batteryHighTemp = temperature >= 450 ? String.valueOf(temperature / 10f) : null;
    }

    // ---------------------------------------------------------------- lone worker
    private static final class TimeTickLiveData extends LiveData<Long> implements Runnable {
        private Handler handler;

        @Override
        protected void onActive() {
            handler = new Handler(Looper.getMainLooper());
            run();
        }

        @Override
        protected void onInactive() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            setValue(theInst != null ? theInst.currentTime() : System.currentTimeMillis());
            handler.postDelayed(this, 1000);
        }
    }

    private long currentTime() {
        return timerTTClient != null ? timerTTClient.getTimeLong() : System.currentTimeMillis();
    }

    /** Any PTT or IM activity restarts the lone-worker inactivity count. */
    public void updateLastActivityTime() {
        lastActivityTime = currentTime();
    }

    /**
     * Counts down the no-location interval; when it runs out without a usable location source
     * (GPS, or Wi-Fi/cell location, as enabled), the time is kept for the safe approval.
     */
    public void noLocationCountDownTimer(int seconds, boolean gpsEnabled, boolean networkLocationEnabled) {
        if (noLocationTimer != null) {
            noLocationTimer.cancel();
        }
        noLocationTime = null;
        noLocationTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                boolean located = (gpsEnabled && lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                        || (networkLocationEnabled && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
                noLocationTime = located ? null : String.valueOf(currentTime());
            }
        };
        noLocationTimer.start();
    }

    /** A lone-worker alert raises the man-down SOS; a later safe approval stops it. */
    public static void sendLWAlert() {
        isManDownRaise = true;
        sendSos("Lone worker alert");
    }

    /**
     * While monitoring, checks once a second whether the safe-approval time has passed since the
     * last activity: then the alert opens over the main screen, whatever page shows. Ending the
     * monitoring cancels it.
     */
    public static void startLWTimer() {
        lwTimer.cancel();
        lwTimer = new Timer();
        lwTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                if (lastActivityTime + lwTimerReset * 1000 < (theInst != null ? theInst.currentTime() : System.currentTimeMillis())) {
                    new Handler(Looper.getMainLooper()).post(MTService::showLWAlert);
                }
            }
        }, 1000, 1000);
    }

    /** Opens the safe-approval alert on the main screen unless it is open; its pre-alarm counts down from now. */
    public static void showLWAlert() {
        JalsaNoMain main = JalsaNoMain.getInstance();
        androidx.fragment.app.FragmentManager pages = main != null ? main.getSupportFragmentManager() : null;
        if (pages == null || pages.isStateSaved() || pages.findFragmentByTag("LoneWorkerAlertDialog") != null
                || !com.JalsaNo.Main.lw.LWUserProfileProvider.WorkerSafeApprovalSettings.INSTANCE.isLWMonitorOn()) {
            return;
        }
        preAlarmStartTime = theInst != null ? theInst.currentTime() : System.currentTimeMillis();
        new com.JalsaNo.Main.ui.fragments.LoneWorkerAlertDialog().show(pages, "LoneWorkerAlertDialog");
    }

    // ---------------------------------------------------------------- recording schedule (socket.io)
    /**
     * Connects to the archiver's socket.io channel while recording schedules are enabled, and
     * listens for schedule changes.
     */
    public static void toggleRecordingScheduler(MTService service, Boolean enable) {
        if (Boolean.TRUE.equals(enable)) {
            String key = service.pttPrefs().getString("archiver_token", "");
            SocketIOHandler.setSocket("", key);
            SocketIOHandler.addListener("RecordingSchedule", new SocketListener());
            SocketIOHandler.establishConnection();
        } else {
            SocketIOHandler.removeListener("RecordingSchedule", null);
            SocketIOHandler.closeConnection();
        }
    }

    /**
     * A schedule event: {"RecordingScheduleId": id, "Deleted": true} drops that schedule;
     * anything else fetches the schedules again.
     */
    public static void dispatchStaticCallback(Object[] args) {
        if (args == null || args.length == 0) {
            return;
        }
        try {
            JSONObject event = args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject(String.valueOf(args[0]));
            String id = event.optString("RecordingScheduleId", "");
            if (event.optBoolean("Deleted", false) && !id.isEmpty()) {
                removeRecordingScheduler(id);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> JalsaNoMain.getArchiverViewModel().fetchRecordingSchedule());
            }
        } catch (Exception e) {
            Log.e(TAG, "MTService recording schedule event " + e.getMessage());
        }
    }

    public static void removeRecordingScheduler(String recordingScheduleId) {
        for (MyRecordingScheduleData data : myRecordingScheduleData) {
            data.getGetMyRecordingSchedule().removeIf(new ScheduleMatchPredicate(recordingScheduleId));
        }
        myRecordingScheduleItems.removeIf(item -> recordingScheduleId.equals(item.getId()));
        if (recordingScheduleId.equals(myRecordingScheduleId)) {
            myRecordingScheduleId = "";
            isRecordingScheduleOn = false;
        }
    }

    public static boolean shouldRemoveRecordingSchedule(String recordingScheduleId, GetMyRecordingSchedule schedule) {
        return recordingScheduleId.equals(schedule.getRecordingScheduleId());
    }
}
